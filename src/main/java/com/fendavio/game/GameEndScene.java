/*
 * Builds a game-over layer whose background, two buttons, two time titles and two timer labels are
 * created at one set of positions and then slid to their final places. The constructor only lays
 * the pieces out; startLayerMove must be called afterwards to show the fixed backdrop, record the
 * score and start the half-second moves together. setScore reloads the stored game info, replaces
 * the best score and best time only when the new score is higher, and saves it again. Button taps
 * reach onClickMenu, which tells the buttons apart by tag and fades to either the main menu or a
 * new game.
 */
package com.fendavio.game;

import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class GameEndScene extends CCLayer{
	private CCSprite m_sGameEndBg;
	private CCSprite m_sGameFixBg;
	private CCSprite m_sCurTimeTitle;
	private CCSprite m_sBestTimeTitle;
	private CCLabel  m_lbtCurTimer;
	private CCLabel  m_lbtBestTimer;
	

	private CCMenuItemImage m_sGameEndMenu;
	private CCMenuItemImage m_sGameEndReplay;

	private CCMenu menu;
	
	public GameEndScene(){
		this.setIsTouchEnabled(false);	
		createBackground();
	}
	
	
	
	private void createBackground(){	
		m_sGameFixBg = Global.newSprite("over_bg_fix", Global.G_SWIDTH/2, Global.G_SHEIGHT/2, this, 0, 0);
		// The fixed backdrop stays hidden until startLayerMove makes it visible.
		m_sGameFixBg.setVisible(false);
		// Drawn at z 1, above the fixed backdrop at z 0; startLayerMove later moves it to
		// getY(540).
		m_sGameEndBg = Global.newSprite("over_bg", Global.G_SWIDTH/2, Global.getY(1920), this, 1, 0);
		
		/** add main and replay button */
		m_sGameEndMenu = Global.newButton("over_main", Global.getX(250), Global.getY(2100), this, "onClickMenu", false, 0);
		// Tags 300 and 301 are the values onClickMenu switches on, so changing one here means
		// changing its case there too.
		m_sGameEndMenu.setTag(300);
		m_sGameEndReplay = Global.newButton("over_replay", Global.getX(470), Global.getY(2100), this, "onClickMenu" , false, 0);
		m_sGameEndReplay.setTag(301);
		menu = CCMenu.menu(m_sGameEndMenu, m_sGameEndReplay);
		// With the menu at the origin, the item positions from Global.getX and getY stay unchanged
		// in this layer's coordinates.
		menu.setPosition(0,0);
		addChild(menu, 2);
		
		/** add label */
		m_sCurTimeTitle  = Global.newSprite("game_time_title", Global.G_SWIDTH/2, Global.getY(1810), this, 2, 0);
		m_sBestTimeTitle = Global.newSprite("best_time_title", Global.G_SWIDTH/2, Global.getY(1960), this, 2, 0);
		m_lbtCurTimer = newLabel("00:00:00", 50, ccColor3B.ccc3(255, 255, 255), CGPoint.ccp(Global.getX(360), Global.getY(1880)));
		// newLabel anchors labels at left-middle, so this re-centres them on x 360, in line with
		// the title sprites.
		m_lbtCurTimer.setAnchorPoint(.5f, .5f);
		m_lbtBestTimer = newLabel("00:00:00", 50, ccColor3B.ccc3(255, 255, 255), CGPoint.ccp(Global.getX(360), Global.getY(2030)));
		m_lbtBestTimer.setAnchorPoint(.5f, .5f);
	}



	private void setScore(int score, int mm, int ss, int ms) {
		// Loading first makes the comparison use the stored best, so an equal score (40 against a
		// stored 40) keeps the older best time.
		Global.loadGameInfo();
		if (Global.maxScore<score) {
			Global.maxScore = score;
			Global.bestTime = convertTimer(mm, ss, ms);
		}
		Global.saveGameInfo();
		
		m_lbtCurTimer.setString(convertTimer(mm, ss, ms));
		m_lbtBestTimer.setString(Global.bestTime);
	}
	
	/**
	 * Each part below 10 gets a leading zero, so (3, 7, 45) gives "03:07:45"; values with three
	 * digits are printed in full.
	 */
	private String convertTimer(int time_min, int time_second, int time_mini_second) {
		String time_mini_second_string;
		String time_second_string;
		String time_min_string;

		if (time_mini_second<10) {
			time_mini_second_string = "0" + String.valueOf(time_mini_second);
		} else {
			time_mini_second_string = String.valueOf(time_mini_second);
		}

		if (time_second<10) {
			time_second_string = "0" + String.valueOf(time_second);
		} else {
			time_second_string = String.valueOf(time_second);
		}

		if (time_min<10) {
			time_min_string = "0" + String.valueOf(time_min);
		} else {
			time_min_string = String.valueOf(time_min);
		}

		return time_min_string + ":" + time_second_string + ":"+ time_mini_second_string;
	}
	
	public void startLayerMove(int game_end_score, int mm, int ss, int ms) {
		m_sGameFixBg.setVisible(true);
		// The score is set before the moves start, so the labels already show their final text
		// while sliding.
		setScore(game_end_score, mm, ss, ms);
		//open gameEndBg 
		CCMoveTo action_bg = CCMoveTo.action(0.5f, CGPoint.ccp(Global.G_SWIDTH/2, Global.getY(540)));
		m_sGameEndBg.runAction(action_bg);
		
		//open menu bundle
		CCMoveTo action_btn_menu = CCMoveTo.action(0.5f, CGPoint.ccp(Global.getX(250), Global.getY(850)));
		m_sGameEndMenu.runAction(action_btn_menu);
		CCMoveTo action_btn_replay = CCMoveTo.action(0.5f, CGPoint.ccp(Global.getX(470), Global.getY(850)));
		m_sGameEndReplay.runAction(action_btn_replay);
		
		//open label bundle
		CCMoveTo action_title_curTimer = CCMoveTo.action(0.5f, CGPoint.ccp(Global.getX(360), Global.getY(530)));
		m_sCurTimeTitle.runAction(action_title_curTimer);
		CCMoveTo action_title_bestTimer = CCMoveTo.action(0.5f, CGPoint.ccp(Global.getX(360), Global.getY(680)));
		m_sBestTimeTitle.runAction(action_title_bestTimer);
		
		CCMoveTo action_label_curTimer = CCMoveTo.action(0.5f, CGPoint.ccp(Global.getX(360), Global.getY(600)));
		m_lbtCurTimer.runAction(action_label_curTimer);
		CCMoveTo action_label_bestTimer = CCMoveTo.action(0.5f, CGPoint.ccp(Global.getX(360), Global.getY(750)));
		m_lbtBestTimer.runAction(action_label_bestTimer);
	}
	/**
	 * Adds the label at z 10 with the screen's x scale and a left-middle anchor; callers may
	 * change the anchor afterwards.
	 */
	CCLabel newLabel(String str, int size, ccColor3B color, CGPoint pos) {
		CCLabel label = CCLabel.makeLabel(str, "AmericanTypewriter", size);
		label.setScale(Global.G_SCALEX);
		addChild(label, 10);
		label.setColor(color);
		label.setAnchorPoint(0.0f, 0.5f);
		label.setPosition(pos);
		return label;
	}
	public void onClickMenu(Object sender) {
		CCMenuItemImage menu_btn = (CCMenuItemImage) sender;
		// The sound plays before the tag is checked, so it plays for any sender.
		Global.playEffect(R.raw.sfx_restart);
		switch(menu_btn.getTag()) {
		case 300:
			//back to main menu
			CCScene _scene = CCScene.node();
			_scene.addChild(new MainMenuScene());
			CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.2F, _scene, ccColor3B.ccBLACK));
			break;
		case 301:
			//reset game play
			CCScene _scene2 = CCScene.node();
			_scene2.addChild(new GamePlayScene());
			CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.2F, _scene2, ccColor3B.ccBLACK));
			break;
		// Any other tag does nothing.
		default:
		}
	}
}
