/*
 * Holds the app-wide state that the scenes share through static fields: the screen scale, the
 * chosen character, the best score and time, and the sound effects. init must run first. It sets
 * the scale that getX, getY and the node factories use, and it creates the Context and SoundPool
 * that playEffect and the preferences methods need. newSprite, newButton and newToggleButton all
 * go through place, so every node is scaled to the screen and tagged the same way. loadGameInfo
 * and saveGameInfo move maxScore and bestTime between these fields and the private preferences
 * file "game".
 */
package com.fendavio.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.util.SparseIntArray;

import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;

/**
 * State and helpers shared by the scenes. The layout is designed at 720 x 1280 with y counted
 * from the top; getX and getY turn design coordinates into screen points.
 */
public class Global {
	public static float G_SWIDTH, G_SHEIGHT;
	public static float G_SCALEX, G_SCALEY;
	public static float G_SpeedScaleX, G_SpeedScaleY;

	// true while the sound is off and the soundoff button shows
	public static boolean m_nGamePauseChk = false;
	public static int character_id;

	public static int maxScore;
	public static String bestTime = "00:00:00";

	private static Context m_context;
	static SoundPool m_soundPool;
	// R.raw id to SoundPool sound id
	private static final SparseIntArray m_soundIds = new SparseIntArray();
	private static boolean m_bMute;

	/** Called once at start by MainActivity with the window size in points. */
	public static void init(Context context, float width, float height) {
		m_context = context;
		G_SWIDTH = width;
		G_SHEIGHT = height;
		// Example: a 1080 x 1920 window gives 1.5 on both axes. A window of another aspect ratio
		// gets different x and y factors, so the art is stretched.
		G_SCALEX = G_SpeedScaleX = width / 720.0f;
		G_SCALEY = G_SpeedScaleY = height / 1280.0f;

		// At most four effects sound at once. load is asynchronous, so an effect played before its
		// load finishes may stay silent.
		m_soundPool = new SoundPool.Builder().setMaxStreams(4).build();
		int[] effects = { R.raw.sfx_restart, R.raw.sfx_wing, R.raw.sfx_hit, R.raw.sfx_hit_ground };
		for (int resId : effects)
			m_soundIds.put(resId, m_soundPool.load(context, resId, 1));
	}

	public static float getX(float x) {
		return x * G_SCALEX;
	}

	public static float getY(float y) {
		// Flips y so that design y grows downward: with height 1920 and scale 1.5, getY(540) =
		// 1920 - 810 = 1110.
		return G_SHEIGHT - y * G_SCALEY;
	}

	private static <T extends CCNode> T place(T node, float x, float y, int tag) {
		node.setScaleX(G_SCALEX);
		node.setScaleY(G_SCALEY);
		node.setPosition(x, y);
		node.setTag(tag);
		return node;
	}

	public static CCSprite newSprite(String name, float x, float y, CCNode parent, int z, int tag) {
		CCSprite sprite = place(CCSprite.sprite(name + ".png"), x, y, tag);
		parent.addChild(sprite, z);
		return sprite;
	}

	public static CCMenuItemImage newButton(String name, float x, float y, Object target, String selector, boolean flag, int tag) {
		return place(CCMenuItemImage.item(name + "_normal.png", name + "_pressed.png", target, selector), x, y, tag);
	}

	/** Item 0 shows character index not selected, item 1 selected. */
	public static CCMenuItemToggle newToggleButton(String name, float x, float y, Object target, String selector,
			boolean flag1, boolean flag2, int index, int tag) {
		// With name "t" and index 2 this gives t2_off.png and t2_on.png; each image serves as both
		// the normal and the pressed image.
		String off = name + index + "_off.png", on = name + index + "_on.png";
		return place(CCMenuItemToggle.item(target, selector, CCMenuItemImage.item(off, off, null, null),
				CCMenuItemImage.item(on, on, null, null)), x, y, tag);
	}

	public static void playEffect(int resId) {
		if (!m_bMute)
			m_soundPool.play(m_soundIds.get(resId), 1, 1, 1, 0, 1);
	}

	/** true mutes the effects, false lets them play again. */
	public static void SetVolume(boolean mute) {
		m_bMute = mute;
	}

	private static SharedPreferences prefs() {
		return m_context.getSharedPreferences("game", Context.MODE_PRIVATE);
	}

	public static void loadGameInfo() {
		maxScore = prefs().getInt("maxScore", 0);
		bestTime = prefs().getString("bestTime", "00:00:00");
	}

	public static void saveGameInfo() {
		prefs().edit().putInt("maxScore", maxScore).putString("bestTime", bestTime).apply();
	}
}
