// Stand-in for the cocos2d-android engine: a scene that hands over to the wrapped scene once its
// time is up. Draws nothing.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.ccColor3B;

public class CCFadeTransition extends CCScene {
	private final CCScene inScene;

	private CCFadeTransition(float duration, CCScene scene) {
		inScene = scene;
		schedule("finish", duration);
	}

	/**
	 * The colour is ignored, unlike cocos2d, which fades through it.
	 */
	public static CCFadeTransition transition(float duration, CCScene scene, ccColor3B color) {
		return new CCFadeTransition(duration, scene);
	}

	public void finish(float dt) {
		CCDirector.sharedDirector().replaceScene(inScene);
	}
}
