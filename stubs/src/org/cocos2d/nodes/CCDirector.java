// Stand-in for the cocos2d-android engine: runs the scene, with a frame loop of about 60 frames a
// second on the main Looper, and hands the view's touches to its layers and menus. Draws nothing.
package org.cocos2d.nodes;

import java.util.ArrayList;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCDirector implements Runnable {
	private static final CCDirector sharedDirector = new CCDirector();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private CCGLSurfaceView view;
	private CGSize winSize;
	private CCScene runningScene;
	private long lastFrame;

	public static CCDirector sharedDirector() {
		return sharedDirector;
	}

	public void attachInView(CCGLSurfaceView view) {
		this.view = view;
		DisplayMetrics metrics = view.getResources().getDisplayMetrics();
		winSize = CGSize.make(metrics.widthPixels, metrics.heightPixels);
	}

	public Activity getActivity() {
		return (Activity) view.getContext();
	}

	public CGSize winSize() {
		return winSize;
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	public void runWithScene(CCScene scene) {
		runningScene = scene;
		resume();
	}

	/**
	 * Swaps at once and starts nothing on the new scene. cocos2d swaps on the next frame and calls
	 * onEnter.
	 */
	public void replaceScene(CCScene scene) {
		runningScene.onExit();
		runningScene = scene;
	}

	public CGPoint convertToGL(CGPoint p) {
		return CGPoint.ccp(p.x, winSize.height - p.y);
	}

	public void pause() {
		handler.removeCallbacks(this);
	}

	public void resume() {
		pause();
		lastFrame = SystemClock.uptimeMillis();
		handler.post(this);
	}

	public void end() {
		pause();
		runningScene = null;
	}

	@Override
	public void run() {
		long now = SystemClock.uptimeMillis();
		float dt = (now - lastFrame) / 1000f;
		lastFrame = now;
		handler.postDelayed(this, 16);
		CCScene scene = runningScene;
		for (CCNode node : scene.allNodes(new ArrayList<>()))
			if (runningScene == scene)
				node.tick(dt);
	}

	/** A down goes to each touch-enabled layer; a down and an up on the same item tap a menu. */
	public void onTouch(MotionEvent event) {
		CCScene scene = runningScene;
		CGPoint p = convertToGL(CGPoint.make(event.getX(), event.getY()));
		for (CCNode node : scene.allNodes(new ArrayList<>())) {
			if (runningScene != scene)
				return;
			// Layers get only downs here, whereas cocos2d also sends moves and ends to
			// touch-enabled layers.
			if (node instanceof CCMenu)
				((CCMenu) node).touch(event.getActionMasked(), p);
			else if (node instanceof CCLayer && ((CCLayer) node).isTouchEnabled() && event.getActionMasked() == MotionEvent.ACTION_DOWN)
				((CCLayer) node).ccTouchesBegan(event);
		}
	}
}
