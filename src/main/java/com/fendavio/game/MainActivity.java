/*
 * Starts the game: it puts an engine GL view in the Activity, sizes Global from the window and
 * runs a scene that holds SplashScene. The lifecycle callbacks stop, restart and end the
 * director's frames.
 */
package com.fendavio.game;

import android.app.Activity;
import android.os.Bundle;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.types.CGSize;

/** The launcher: runs the engine in its view and starts with the splash screen. */
public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CCGLSurfaceView view = new CCGLSurfaceView(this);
		setContentView(view);
		CCDirector.sharedDirector().attachInView(view);

		// The window size is read only after attachInView. Global.init comes before the first
		// scene is built because scene layout reads Global's scale.
		CGSize size = CCDirector.sharedDirector().winSize();
		Global.init(this, size.width, size.height);

		CCScene scene = CCScene.node();
		scene.addChild(new SplashScene());
		CCDirector.sharedDirector().runWithScene(scene);
	}

	@Override
	protected void onPause() {
		super.onPause();
		CCDirector.sharedDirector().pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		CCDirector.sharedDirector().resume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		CCDirector.sharedDirector().end();
	}
}
