/*
 * A title-screen layer that shows a background, a swaying title, a play button and two sound
 * buttons drawn in the same spot. The shared flag Global.m_nGamePauseChk decides which sound
 * button is shown when the layer is built. onSoundSetting flips that flag and calls
 * Global.SetVolume with the new value, so the choice carries over when this screen is rebuilt.
 * Play fades to the character-select layer, MainLevelSelect.
 */
package com.fendavio.game;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class MainMenuScene extends CCLayer {
	private CCSprite m_sMainTitleSprite;
	private CCMenuItemImage m_btnMenuPlay;
	
	private CCMenuItemImage m_btnSoundon;
	private CCMenuItemImage m_btnSoundoff;
	
	private CCMenuItemImage m_btnLeaderboard;
	private CCMenu mainMenu;
	
	public MainMenuScene(){
		// Must come before initVariable, which animates the title sprite that this call creates.
		createBackground();
		initVariable();
		setIsTouchEnabled(true);
	}
	
	private void initVariable(){
		// sway the title left and right forever
		m_sMainTitleSprite.runAction(CCRepeatForever.action(CCSequence.actions(
	                CCMoveBy.action(0.5f, CGPoint.ccp(10f*Global.G_SpeedScaleX,0f)),
	                CCMoveBy.action(0.5f,CGPoint.ccp(-10f*Global.G_SpeedScaleX,0f)))));			
	}
	
	private void createBackground() {
		Global.newSprite("bg_main",Global.G_SWIDTH/2.0f,Global.G_SHEIGHT/2.0f,this,0,0);
		m_sMainTitleSprite=Global.newSprite("main_title",Global.G_SWIDTH/2.0f,Global.getY(280),this,0,0);		
		
		m_btnMenuPlay=Global.newButton("play",Global.getX(600),Global.getY(1100),this,"onGameMenuPlay",false,0);
		m_btnMenuPlay.setTag(100);
		
		// Both sound buttons sit at the same point and only one is left visible, so they look like
		// a single button that switches.
		m_btnSoundon=Global.newButton("soundon",Global.getX(120),Global.getY(1100),this,"onSoundSetting",false,0);
		m_btnSoundoff=Global.newButton("soundoff",Global.getX(120),Global.getY(1100),this,"onSoundSetting",false,0);

		// If the flag is true, the sound-off button is shown; if false, the sound-on button is
		// shown.
		if(Global.m_nGamePauseChk == true ){
			m_btnSoundon.setVisible(false);
		}else{
			m_btnSoundoff.setVisible(false);
		}
		
		mainMenu = CCMenu.menu(m_btnMenuPlay,m_btnSoundon,m_btnSoundoff);
		mainMenu.setPosition(0, 0);
		addChild(mainMenu,1);		
	}
	
		public void onGameMenuPlay(Object sender){
			CCMenuItemImage btn_menu=(CCMenuItemImage)sender;
			Global.playEffect(R.raw.sfx_restart);
			switch(btn_menu.getTag()){
				case 100:
				{
					CCScene pScene = CCScene.node();						
					// The layer is wrapped in a new scene because replaceScene takes a CCScene.
					pScene.addChild(new MainLevelSelect());
					CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.2f, pScene,ccColor3B.ccBLACK));
				}
					break;
			}
		}
		
		/**
		 * Both sound buttons share this callback, which ignores the sender and relies only on the
		 * flag. From false, it shows the sound-off button, calls SetVolume(true) and sets the flag
		 * to true; the next tap reverses each step.
		 */
		public void onSoundSetting(Object sender){
			if(Global.m_nGamePauseChk == false){
				m_btnSoundon.setVisible(false);
				m_btnSoundoff.setVisible(true);
				Global.SetVolume(true);
				Global.m_nGamePauseChk = true;
			}
	        else{
	        	m_btnSoundoff.setVisible(false);
				m_btnSoundon.setVisible(true);
	        	Global.SetVolume(false);
        		Global.m_nGamePauseChk = false;
	        }
		}

		@Override
		public void onExit() {
			super.onExit();
		}
}
