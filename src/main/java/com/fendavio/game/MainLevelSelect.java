/*
 * A cocos2d layer where the player picks one of five characters and then starts play. The
 * constructor builds the background, the title, the play button and five toggle buttons in one
 * menu, and then starts the title's sway. The five toggles act as a radio group: onSelectCharacter
 * maps the tapped toggle's tag to an index, stores it in Global.character_id, marks that toggle as
 * selected and clears the other four. The play button replaces the running scene with a
 * GamePlayScene through a fade.
 */
package com.fendavio.game;

import android.util.Log;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class MainLevelSelect extends CCLayer {
	private CCSprite m_sLevelTitleSprite;	
	/**
	 * Indexed by character id; slot i gets tag 200+i, which is how onSelectCharacter maps a tap
	 * back to its slot.
	 */
	private CCMenuItemToggle m_mCharacterSelToggle[]=new CCMenuItemToggle[5];
		
	private CCMenu mainMenu;
	private CCMenuItemImage item_Normalimg;
	private CCMenuItemImage item_Selectimg;
	private CCMenuItemImage m_btnMenuPlay;
	
	public MainLevelSelect(){
		// Must run before initVariable, because initVariable runs an action on the title sprite
		// that is only assigned here.
		createBackground();
		initVariable();
		setIsTouchEnabled(true);
	}
	
	/**
	 * Each cycle moves 10 units scaled by G_SpeedScaleX and then the same distance back, so the
	 * net shift is zero and the title swings around its start point.
	 */
	private void initVariable(){
		// sway the title left and right forever
		m_sLevelTitleSprite.runAction(CCRepeatForever.action(CCSequence.actions(
	                CCMoveBy.action(0.5f, CGPoint.ccp(10f*Global.G_SpeedScaleX,0f)),
	                CCMoveBy.action(0.5f,CGPoint.ccp(-10f*Global.G_SpeedScaleX,0f)))));			
	}
	
	private void createBackground() {
		Global.newSprite("level_select_bg",Global.G_SWIDTH/2.0f,Global.G_SHEIGHT/2.0f,this,0,0);
		m_sLevelTitleSprite=Global.newSprite("level_select_title",Global.G_SWIDTH/2.0f,Global.getY(280),this,0,0);		
		
		m_btnMenuPlay=Global.newButton("play",Global.getX(370),Global.getY(1100),this,"onGameMenuPlay",false,0);
		// onGameMenuPlay acts only on tag 100.
		m_btnMenuPlay.setTag(100);
		
		m_mCharacterSelToggle[0]=Global.newToggleButton("bird",Global.getX(240),Global.getY(640),this,"onSelectCharacter",true,true,0,0);
		// Character 0 starts selected, and Global.character_id is reset to 0 each time this screen
		// is built, replacing any earlier choice.
		m_mCharacterSelToggle[0].setSelectedIndex(1);
		Global.character_id=0;
		m_mCharacterSelToggle[0].setTag(200);
		m_mCharacterSelToggle[1]=Global.newToggleButton("bird",Global.getX(520),Global.getY(640),this,"onSelectCharacter",true,true,1,0);
		m_mCharacterSelToggle[1].setTag(201);
		
		m_mCharacterSelToggle[2]=Global.newToggleButton("bird",Global.getX(170),Global.getY(890),this,"onSelectCharacter",true,true,2,0);
		m_mCharacterSelToggle[2].setTag(202);
		
		m_mCharacterSelToggle[3]=Global.newToggleButton("bird",Global.getX(360),Global.getY(840),this,"onSelectCharacter",true,true,3,0);
		m_mCharacterSelToggle[3].setTag(203);
		
		m_mCharacterSelToggle[4]=Global.newToggleButton("bird",Global.getX(550),Global.getY(890),this,"onSelectCharacter",true,true,4,0);
		m_mCharacterSelToggle[4].setTag(204);
		
		// All six items share one menu so it handles their touches, and placing the menu at the
		// origin keeps each item at the position it was given.
		mainMenu = CCMenu.menu(m_btnMenuPlay,m_mCharacterSelToggle[0],m_mCharacterSelToggle[1],m_mCharacterSelToggle[2],m_mCharacterSelToggle[3],m_mCharacterSelToggle[4]);
		mainMenu.setPosition(0, 0);
		addChild(mainMenu,1);		
	}
	
		/**
		 * The sender is cast to CCMenuItemImage; any tag other than 100 only plays the sound.
		 */
		public void onGameMenuPlay(Object sender){
			CCMenuItemImage btn_menu=(CCMenuItemImage)sender;
			Global.playEffect(R.raw.sfx_restart);
			switch(btn_menu.getTag()){
				case 100:
				{
					CCScene pScene = CCScene.node();						
					pScene.addChild(new GamePlayScene());
					CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.2f, pScene,ccColor3B.ccBLACK));
				}
					break;
			}
		}
		
		/**
		 * The sender must be one of the toggles. Tags outside 200–204 change nothing, but the id
		 * is still logged.
		 */
		public void onSelectCharacter(Object sender){
			CCMenuItemToggle selectToggle=(CCMenuItemToggle)sender;
			Global.playEffect(R.raw.sfx_restart);
			
			// select the touched character and deselect all others
			switch(selectToggle.getTag()){
				case 200:
					Global.character_id=0;
					// The index is set explicitly because a toggle advances its own index when
					// tapped; this keeps the chosen character selected when it is tapped again.
					m_mCharacterSelToggle[0].setSelectedIndex(1);
					// The loop starts at 1 because slot 0 is the chosen one; the other cases loop
					// over all five and skip their own slot.
					for(int i=1;i<5;i++){
						m_mCharacterSelToggle[i].setSelectedIndex(0);
					}
					break;
				case 201:
					Global.character_id=1;
					m_mCharacterSelToggle[1].setSelectedIndex(1);
					for(int i=0;i<5;i++){
						if(i!=1)
							m_mCharacterSelToggle[i].setSelectedIndex(0);
					}
					break;
				case 202:
					Global.character_id=2;
					m_mCharacterSelToggle[2].setSelectedIndex(1);
					for(int i=0;i<5;i++){
						if(i!=2)
							m_mCharacterSelToggle[i].setSelectedIndex(0);
					}
					break;
				case 203:
					Global.character_id=3;
					m_mCharacterSelToggle[3].setSelectedIndex(1);
					for(int i=0;i<5;i++){
						if(i!=3)
							m_mCharacterSelToggle[i].setSelectedIndex(0);
					}
					break;
				case 204:
					Global.character_id=4;
					m_mCharacterSelToggle[4].setSelectedIndex(1);
					for(int i=0;i<5;i++){
						if(i!=4)
							m_mCharacterSelToggle[i].setSelectedIndex(0);
					}
					break;
				
			}
			Log.d("select index : ", String.valueOf(Global.character_id));
		}

		@Override
		public void onExit() {
			super.onExit();
		}
}
