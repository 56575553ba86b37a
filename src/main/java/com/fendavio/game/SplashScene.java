/*
 * A splash layer that shows one full-screen image, scaled to the screen, then fades to
 * MainMenuScene after half a second.
 */
package com.fendavio.game;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.ccColor3B;

public class SplashScene extends CCLayer {

	public SplashScene() {
		this.createBackground();
	}	
	
	
	public void createBackground(){			
		CCSprite sBackgroundSplash=CCSprite.sprite("bg_splash.png");
		sBackgroundSplash.setScaleX(Global.G_SCALEX);
		sBackgroundSplash.setScaleY(Global.G_SCALEY);
		sBackgroundSplash.setPosition(Global.G_SWIDTH/2.0f,Global.G_SHEIGHT/2.0f);
		addChild(sBackgroundSplash,1);
		
		// delayTimer is first called about 0.5 s after it is scheduled.
		schedule("delayTimer",0.5f);
	}


	public void delayTimer(float dt){
		// Unscheduling first makes the timer fire only once, so the scene is replaced a single
		// time.
		unschedule("delayTimer");
		
        CCScene pScene = CCScene.node();						
		pScene.addChild(new MainMenuScene());
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.2f, pScene,ccColor3B.ccBLACK));
	}
}
