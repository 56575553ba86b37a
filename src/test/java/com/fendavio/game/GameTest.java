/*
 * Drives the whole game through Robolectric. Each test starts MainActivity afresh and then
 * advances only by running the main Looper's clock and sending taps to the GL view. idle lets the
 * director's frame loop run for that many milliseconds, tap sends a down and an up at design
 * coordinates, and field reads the scenes' private state by reflection. play walks through the
 * splash, the menu and character select into a GamePlayScene, where most tests begin. Some tests
 * move sprites by hand or call scene methods directly to reach a crash, a wrap or a long timer
 * quickly.
 */
package com.fendavio.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;

import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The game played through the launcher Activity, as a user plays it. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/**
	 * Global's fields are static and outlive an Activity, so the sound flags are reset before each
	 * launch.
	 */
	@Before
	public void startApp() {
		// a new process: the sound is on
		Global.m_nGamePauseChk = false;
		Global.SetVolume(false);
		Robolectric.buildActivity(MainActivity.class).setup();
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static CCNode layer() {
		// allNodes lists parents first, so index 0 is the scene and index 1 is its first child,
		// the layer of the current screen.
		return CCDirector.sharedDirector().getRunningScene().allNodes(new ArrayList<>()).get(1);
	}

	static Object field(Object o, String name) {
		try {
			java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static CCSprite sprite(Object o, String name, int i) {
		return ((CCSprite[]) field(o, name))[i];
	}

	/** A tap at design coordinates (720 x 1280, y from the top). */
	static void tap(float x, float y) {
		ViewGroup content = CCDirector.sharedDirector().getActivity().findViewById(android.R.id.content);
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			long now = SystemClock.uptimeMillis();
			// The view counts y from the top, so y is only scaled. The director's convertToGL then
			// gives height - y*G_SCALEY, which equals Global.getY(y), so the tap lands on the
			// design point. A menu fires only on a down and an up over the same item.
			content.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(now, now, action, Global.getX(x), y * Global.G_SCALEY, 0));
		}
	}

	static boolean played(int resId) {
		// Muted effects never reach SoundPool.play, so this also shows whether the mute held.
		return shadowOf(Global.m_soundPool).wasResourcePlayed(resId);
	}

	static GamePlayScene play() {
		// 800 ms gets past the splash, 600,1100 is the menu's play button and 370,1100 is
		// character select's start button, as the tests below show. Each 300 ms wait lets the
		// scene change finish.
		idle(800);
		tap(600, 1100);
		idle(300);
		tap(370, 1100);
		idle(300);
		return (GamePlayScene) layer();
	}

	static String timer(GamePlayScene game) {
		return ((CCLabel) field(game, "m_lbt_second")).getString();
	}

	static CCNode endLayer(GamePlayScene game, String name) {
		return (CCNode) field(field(game, "m_lGameEndLayer"), name);
	}

	@Test
	public void launchShowsSplashThenMenu() {
		assertTrue(layer() instanceof SplashScene);
		idle(400);
		assertTrue(layer() instanceof SplashScene);
		idle(400);
		assertTrue(layer() instanceof MainMenuScene);
	}

	@Test
	public void menuPlayOpensCharacterSelect() {
		idle(800);
		tap(600, 1100);
		assertTrue(played(R.raw.sfx_restart));
		idle(300);
		assertTrue(layer() instanceof MainLevelSelect);
	}

	@Test
	public void soundToggleMutesAndHoldsOnTheNextMenu() {
		idle(800);
		MainMenuScene menu = (MainMenuScene) layer();
		CCNode on = (CCNode) field(menu, "m_btnSoundon"), off = (CCNode) field(menu, "m_btnSoundoff");
		tap(120, 1100);
		assertTrue(Global.m_nGamePauseChk);
		assertTrue(off.getVisible() && !on.getVisible());
		tap(120, 1100);
		assertFalse(Global.m_nGamePauseChk);
		assertTrue(on.getVisible() && !off.getVisible());
		tap(120, 1100);

		// A new menu reads the shared flag, so it shows the soundoff button from the start.
		MainMenuScene again = new MainMenuScene();
		assertTrue(((CCNode) field(again, "m_btnSoundoff")).getVisible());
		assertFalse(((CCNode) field(again, "m_btnSoundon")).getVisible());
		// This tap reaches the running menu, not the new one, which was never added to the scene.
		// With the sound muted, no effect plays.
		tap(600, 1100);
		assertFalse(played(R.raw.sfx_restart));
	}

	@Test
	public void characterSelectKeepsOneSelected() {
		idle(800);
		tap(600, 1100);
		idle(300);
		CCMenuItemToggle[] birds = (CCMenuItemToggle[]) field(layer(), "m_mCharacterSelToggle");
		assertEquals(1, birds[0].getSelectedIndex());
		assertEquals(0, Global.character_id);
		tap(360, 840);
		// A second tap would wrap a CCMenuItemToggle back to index 0, so index 1 afterwards shows
		// that the scene keeps the tapped bird selected.
		tap(360, 840);
		for (int i = 0; i < 5; i++)
			assertEquals(i == 3 ? 1 : 0, birds[i].getSelectedIndex());
		assertEquals(3, Global.character_id);
		tap(370, 1100);
		idle(300);
		assertTrue(layer() instanceof GamePlayScene);
	}

	@Test
	public void beforeTheFirstTapTheWorldMovesButNotTheTimer() {
		GamePlayScene game = play();
		CCSprite bird = (CCSprite) field(game, "m_sParrotBird"), hint = (CCSprite) field(game, "m_sTapSprite");
		float birdY = bird.getPosition().y, landX = sprite(game, "m_sGamePlayLand", 0).getPosition().x,
				bgX = sprite(game, "m_sGamePlayBackground", 0).getPosition().x, cloudX = sprite(game, "m_sCloudSprite", 0).getPosition().x;
		// The opacity is taken at 500 ms and compared 1000 ms later, so the hint must still be
		// changing after the first half second.
		idle(500);
		int opacity = hint.getOpacity();
		idle(1000);
		assertNotEquals(birdY, bird.getPosition().y, 0.5f);
		assertNotEquals(opacity, hint.getOpacity());
		assertTrue(sprite(game, "m_sGamePlayLand", 0).getPosition().x < landX);
		assertTrue(sprite(game, "m_sGamePlayBackground", 0).getPosition().x < bgX);
		assertTrue(sprite(game, "m_sCloudSprite", 0).getPosition().x < cloudX);
		assertEquals("00:00:00", timer(game));
	}

	@Test
	public void tapsFlapAndObstaclesWrap() {
		GamePlayScene game = play();
		CCSprite bird = (CCSprite) field(game, "m_sParrotBird"), ship = sprite(game, "m_sObstacleShip", 0);
		float birdY = bird.getPosition().y, shipX = ship.getPosition().x;
		tap(360, 600);
		assertTrue(played(R.raw.sfx_wing));
		// A flap sets the tilt at once, before any frame runs.
		assertEquals(-25, bird.getRotation(), 0);
		idle(150);
		assertTrue(bird.getPosition().y > birdY);
		assertTrue(ship.getPosition().x < shipX);
		assertNotEquals("00:00:00", timer(game));

		CCSprite tree = sprite(game, "m_sGamePlayTree", 1);
		// Pushing both obstacles past the left edge makes the next frame wrap them far to the
		// right at a new height.
		ship.setPosition(Global.getX(-100), 0);
		tree.setPosition(Global.getX(-130), 0);
		idle(20);
		// The tolerance of 2 covers one frame of scrolling after the wrap. Because getY inverts,
		// getY(460) is the top of the band from 460 to 780.
		assertEquals(Global.getX(1610), ship.getPosition().x, 2);
		assertTrue(ship.getPosition().y <= Global.getY(460) && ship.getPosition().y >= Global.getY(780));
		assertEquals(Global.getX(2580), tree.getPosition().x, 2);
		assertTrue(tree.getPosition().y <= Global.getY(1200) && tree.getPosition().y >= Global.getY(1400));
	}

	@Test
	public void timerCountsTenthsAndRollsOverAtAMinute() {
		GamePlayScene game = play();
		tap(360, 600);
		idle(1000);
		int ticks = (int) field(game, "m_iScore");
		// About ten ticks pass in a second, so the timer counts tenths. Ten ticks show "00:01:00":
		// minutes, seconds and tenths, two digits each.
		assertEquals(10, ticks, 1);
		assertEquals("00:0" + ticks / 10 + ":0" + ticks % 10, timer(game));
		for (int i = ticks; i < 125; i++)
			game.updateScore(0.1f);
		assertEquals("00:12:05", timer(game));
		for (int i = 125; i < 600; i++)
			game.updateScore(0.1f);
		assertEquals("01:00:00", timer(game));
	}

	@Test
	public void crashStopsWorldAndTimerThenGroundEndsTheGame() {
		GamePlayScene game = play();
		CCSprite bird = (CCSprite) field(game, "m_sParrotBird"), land = sprite(game, "m_sGamePlayLand", 0);
		tap(360, 600);
		idle(100);
		// A tree placed just under the bird forces a collision within the next frames.
		sprite(game, "m_sGamePlayTree", 0).setPosition(bird.getPosition().x, bird.getPosition().y - Global.getX(100));
		idle(50);
		assertTrue(played(R.raw.sfx_hit));
		assertTrue(((CCSprite) field(game, "sp")).getOpacity() <= 80);
		float landX = land.getPosition().x, birdY = bird.getPosition().y;
		String time = timer(game);
		idle(600);
		assertEquals(landX, land.getPosition().x, 0);
		assertEquals(time, timer(game));
		assertTrue(bird.getPosition().y < birdY);
		assertFalse(endLayer(game, "m_sGameFixBg").getVisible());
		idle(3000);
		assertTrue(endLayer(game, "m_sGameFixBg").getVisible());
		// A game that ends with a crash never plays the ground-hit sound, unlike the fall in the
		// next test.
		assertFalse(played(R.raw.sfx_hit_ground));
	}

	@Test
	public void aboveTheScreenTouchIsOffAndTheGroundEndsTheGame() {
		GamePlayScene game = play();
		CCSprite bird = (CCSprite) field(game, "m_sParrotBird");
		tap(360, 600);
		// Above the screen, touch is switched off. It comes back once the bird has dropped below
		// the top.
		bird.setPosition(bird.getPosition().x, Global.G_SHEIGHT + Global.getX(50));
		idle(20);
		assertFalse(game.isTouchEnabled());
		idle(200);
		assertTrue(bird.getPosition().y < Global.G_SHEIGHT);
		assertTrue(game.isTouchEnabled());
		// Polls frame by frame for up to 3 s so that the panel's first visible frame is caught,
		// and the 520 ms below counts from it.
		for (int t = 0; t < 3000 && !endLayer(game, "m_sGameFixBg").getVisible(); t += 16)
			idle(16);
		assertTrue(played(R.raw.sfx_hit_ground));
		assertTrue(endLayer(game, "m_sGameFixBg").getVisible());
		// the end panel starts once: it is in place 0.5 s later
		idle(520);
		assertEquals(Global.getY(540), endLayer(game, "m_sGameEndBg").getPosition().y, 0.01f);
	}

	@Test
	public void gameEndKeepsTheBestTimeOfTheBestScore() {
		GamePlayScene game = play();
		tap(360, 600);
		idle(3000);
		// Three idle seconds after one flap end the game. The end panel then sits centred at
		// design y 540.
		assertEquals(Global.G_SWIDTH / 2, endLayer(game, "m_sGameEndBg").getPosition().x, 0.01f);
		assertEquals(Global.getY(540), endLayer(game, "m_sGameEndBg").getPosition().y, 0.01f);
		String time = timer(game);
		assertEquals(time, ((CCLabel) endLayer(game, "m_lbtCurTimer")).getString());
		assertEquals(time, ((CCLabel) endLayer(game, "m_lbtBestTimer")).getString());

		// the app starts again: the best time comes back from the preferences
		Global.maxScore = 0;
		Global.bestTime = "00:00:00";
		GameEndScene end = new GameEndScene();
		// The arguments are the score and then the three parts of the time: 5, 0, 0, 5 shows
		// "00:00:05".
		end.startLayerMove(5, 0, 0, 5);
		assertEquals("00:00:05", ((CCLabel) field(end, "m_lbtCurTimer")).getString());
		// The best label keeps the first game's time, so a score of 5 did not beat the maxScore
		// read back.
		assertEquals(time, ((CCLabel) field(end, "m_lbtBestTimer")).getString());
		end.startLayerMove(7000, 12, 5, 123);
		// A score of 7000 beats it: its time becomes the best, with 123 printed as is, and 7000 is
		// written to the "game" preferences.
		assertEquals("12:05:123", ((CCLabel) field(end, "m_lbtBestTimer")).getString());
		assertEquals(7000, CCDirector.sharedDirector().getActivity().getSharedPreferences("game", Context.MODE_PRIVATE).getInt("maxScore", 0));
	}

	@Test
	public void gameEndButtonsReplayAndGoToTheMenu() {
		GamePlayScene game = play();
		tap(360, 600);
		idle(3000);
		// 470,850 is the end panel's replay button and 250,850 is its menu button. Replay builds a
		// new GamePlayScene.
		tap(470, 850);
		assertTrue(played(R.raw.sfx_restart));
		idle(300);
		GamePlayScene replay = (GamePlayScene) layer();
		assertNotSame(game, replay);
		tap(360, 600);
		idle(3000);
		tap(250, 850);
		idle(300);
		assertTrue(layer() instanceof MainMenuScene);
	}
}
