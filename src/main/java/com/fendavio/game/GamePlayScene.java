/*
 * Runs one round of a side-scrolling tap-to-fly game as a cocos2d layer. The constructor builds
 * every sprite, randomizes obstacle heights, starts an idle bobbing animation and schedules update
 * for each frame and updateScore every 0.1 s. The first touch cancels the idle animation, and the
 * null m_nUpDownAnimation then acts as the "playing" flag that both scheduled methods check. Each
 * touch gives the bird upward speed and a tilt. Each frame update applies gravity, scrolls and
 * recycles the ships, pirates and trees, and tests shrunken hit rectangles. A hit freezes
 * scrolling through m_fSpeedX = 0, shakes the layer and shows an overlay; touching the ground ends
 * in game_end, which stops the schedulers and hands the elapsed time to GameEndScene.
 */
package com.fendavio.game;

import android.view.MotionEvent;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRepeat;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;

public class GamePlayScene extends CCLayer {

	// Background ====================================
	private CCSprite m_sFixBg;
	/**
	 * Two copies are placed 1440 design units apart and leapfrogged in update, so the scrolling
	 * never shows a gap.
	 */
	private CCSprite[] m_sGamePlayBackground = new CCSprite[2];
	private CCSprite[] m_sGamePlayLand = new CCSprite[2];
	private CCSprite[] m_sCloudSprite = new CCSprite[2];
	private CCSprite[] m_sGamePlayTree = new CCSprite[4];

	/**
	 * Ships, pirates, trees and animated pirates share index i, and each array is walked with a
	 * fixed count of 4. Ship heights are init_ship_height plus a random draw below init_ship_ran,
	 * so 460 to just under 700 before the spacing nudge.
	 */
	private CCSprite[] m_sObstacleShip = new CCSprite[4];
	private int init_ship_height = 460;
	private static final int init_ship_ran = 240;
	private int init_priate_height;
	private int init_priate_ran;
	private int ship_random_pos;
	/**
	 * Holds the previous ship height drawn. If a new draw lands within 80 of it, 80 is added: with
	 * a previous 500 and a draw of 530, the ship goes to 610.
	 */
	private int past_older_pos = 0;
	private CCSprite[] m_sObstaclePirate = new CCSprite[4];
	private CCSprite[] m_sObAnimPriate = new CCSprite[4];
	private int ran_ob_tree_hegit;
	/**
	 * These are rebuilt for every obstacle on every frame and are only valid inside that frame's
	 * collision test.
	 */
	private CGRect[] tmp_rect_tree = new CGRect[2];
	private CGRect[] tmp_rect_ship = new CGRect[2];
	private CGRect tmp_rect;
	private CGRect tmp_rect_priate;
	private CGRect tmp_top_rect;

	private CCSprite m_sParrotBird, m_sTapSprite;

	private CCAction m_nUpDownAnimation, m_nTapFadeAnimation;

	/**
	 * m_fSpeedX scales all horizontal scrolling and is set to 0 on the first collision, which
	 * freezes the world and marks a hit as already handled. m_fSpeedY is added to the bird's y
	 * each frame, and degree is its current rotation.
	 */
	private float m_fSpeedX, m_fSpeedY, degree, obstacle_speedX;

	private float m_mCharacterSpeed;

	private int m_sTopObPos;

	private int priate_random_pos;

	/**
	 * Counts 0.1 s ticks inside the current minute (0 to 599), so m_iScore / 10 gives the seconds
	 * shown.
	 */
	private int m_iScore = 0;
	/**
	 * Once set, it keeps touch disabled, and later ground contact goes straight to game_end.
	 */
	private boolean m_is_hit_Colume = false;//장애물과 충돌된 경우
	private CCLabel m_lbt_second;

	private int m_iScore_mini = 0;//초수초
	private int m_iScore_min = 0;//분//초수분단위

	private CCSprite sp;//게임 오버시 reset 처리하지 않은것
	
	private GameEndScene m_lGameEndLayer;// 게임이 끝났을 때 처리
	
	/**
	 * Total 0.1 s ticks played; unlike m_iScore it is not reset each minute, and it is what
	 * GameEndScene receives.
	 */
	private int m_iSaveTimeScond = 0;

	public GamePlayScene() {

		// CreateBackground must run first, because initVariables dereferences the sprites it
		// creates.
		CreateBackground();
		initVariables();

		setIsTouchEnabled(true);
	}

	private void initVariables() {
		for (int i = 0; i < 4; i++) {
			// The bottom-centre anchor makes the y position the sprite's bottom edge, so the
			// random heights below place each obstacle's base.
			m_sObstacleShip[i].setAnchorPoint(0.5f, 0);
			m_sObstaclePirate[i].setAnchorPoint(0.5f, 0);
			m_sGamePlayTree[i].setAnchorPoint(0.5f, 0);
			m_sObAnimPriate[i].setAnchorPoint(0.5f, 0);

			// Example: a random value of 0.5 gives 240 * 0.5 + 460 = 580.
			ship_random_pos = (int) ((Math.random() * init_ship_ran) + init_ship_height);

			/*확률적으로 장애물간의 거리가 가까울 경우 가까움의 허용치를 지정해서*/
			if(Math.abs(past_older_pos - ship_random_pos) < 80)
				ship_random_pos += 80;

			past_older_pos = ship_random_pos;

			m_sObstacleShip[i].setPosition(m_sObstacleShip[i].getPosition().x, Global.getY(ship_random_pos));

			//pirate는 배보다 300~450 아래에 있음
			priate_random_pos = (int) ((Math.random() * 150) + 300);
			
			//만일 배가 밑에 있는때 ==> 300으로 제한해서 둠.
			if(ship_random_pos < 550 && priate_random_pos > 300)
				priate_random_pos = 300;
				
			// The pirate's design y is the ship height minus the offset. For a ship at 580 and an
			// offset of 400, the pirate goes to 180; a ship at 500 forces the offset to 300, so
			// the pirate goes to 200.
			m_sObstaclePirate[i].setPosition(m_sObstaclePirate[i].getPosition().x, Global.getY(ship_random_pos - priate_random_pos));

			// Trees get a design y between 1200 and 1399, near the land strip at 1175.
			ran_ob_tree_hegit = (int) ((Math.random() * 200) + 1200);
			m_sGamePlayTree[i].setPosition(m_sGamePlayTree[i].getPosition().x, Global.getY(ran_ob_tree_hegit));
		}

		// The bird bobs 40 scaled units up over 1.05 s and back over 1.35 s. The stored action
		// doubles as the pre-start marker, and ccTouchesBegan nulls it.
		m_nUpDownAnimation = m_sParrotBird.runAction(CCRepeatForever.action( CCSequence.actions(

		// Stay
		CCMoveBy.action(1.05f, CGPoint.ccp(0, 40 * Global.G_SpeedScaleY)),

		CCMoveBy.action(1.35f, CGPoint.ccp(0, -40 * Global.G_SpeedScaleY)) )));

		// The tap hint fades in over 1 s and out over 1.5 s in a loop until the first touch.
		m_nTapFadeAnimation = m_sTapSprite.runAction(CCRepeatForever.action( CCSequence.actions(CCFadeIn.action(1.0f), CCFadeOut.action(1.5f)) ));

		degree = 0;

		// Horizontal scroll per frame is G_SCALEX * G_SpeedScaleX times a per-layer factor in
		// update. m_mCharacterSpeed stays 1.
		m_fSpeedX = Global.G_SCALEX;
		obstacle_speedX = Global.G_SpeedScaleX;
		m_mCharacterSpeed = 1.0f;

		// Schedules by method name, so update and updateScore must keep their names and float
		// parameter to be called.
		this.schedule("update");
		this.schedule("updateScore", 0.1f);//0.1 초마다 수행된다.
	}

	private void CreateBackground() {

		// The fifth argument is the z order. It ranges from 0 for the fixed background and clouds,
		// through 1 for the far background and ships, 3 for pirates, 4 for trees and 5 for land,
		// bird and hint, up to 6 for the timer backdrop, 7 for the end layer and 10 for labels and
		// the hit overlay.
		m_sFixBg = Global.newSprite(
				"bg_play_fix",
				Global.getX(720), Global.G_SHEIGHT / 2,
				this, 0, 0);
		
		Global.newSprite(
				"play_time_bg",
				Global.getX(150),// x 좌표
				Global.getY(80),// y 좌표
				this, 6, 0);// this : sprite를 보여주고자하는 layer

		m_sGamePlayBackground[0] = Global.newSprite(
				"game_play_bg", Global.getX(720),
							Global.getY(700), this, 1, 0);
		m_sGamePlayBackground[1] = Global.newSprite(
							"game_play_bg", Global.getX(2160),
							Global.getY(700), this, 1, 0);

		
		//나무 영역
		m_sGamePlayTree[0] = Global.newSprite(
				"ob_tree0", 		
				Global.getX(900), 						//x좌표
				Global.getY(1210), 	//y좌표
				this, 
				4,  									//depth
				0);
		// Trees start 600 design units apart; update respawns them at 2580 so the spacing keeps
		// its 2400-unit cycle.
		m_sGamePlayTree[1] = Global.newSprite(
				"ob_tree0", 
				Global.getX(1500), 
				Global.getY(1210), 
				this, 4, 0);
		m_sGamePlayTree[2] = Global.newSprite(
				"ob_tree0", 
				Global.getX(2100), 
				Global.getY(1210), 
				this, 4, 0);
		m_sGamePlayTree[3] = Global.newSprite(
				"ob_tree0", 
				Global.getX(2700), 
				Global.getY(1210), 
				this, 4, 0);

		m_sGamePlayLand[0] = Global.newSprite(
				"game_play_land",
				Global.getX(720), Global.getY(1175),
				this, 5, 0);
		m_sGamePlayLand[1] = Global.newSprite(
							"game_play_land", Global.getX(2160),
							Global.getY(1175), this, 5, 0);
		
		m_sCloudSprite[0] = Global.newSprite(
				"game_play_cloud1", Global.G_SWIDTH / 2,
				Global.getY(200), this, 0, 0);
		m_sCloudSprite[1] = Global.newSprite(
				"game_play_cloud2", Global.getX(360 * 3),
				Global.getY(300), this, 0, 0);	

		// Ships and pirates start 400 units apart from x = 900 and share x positions index by
		// index. The y of 900 is replaced by initVariables.
		m_sObstacleShip[0] = Global.newSprite(
				"ob_ship", 
				Global.getX(900),
				Global.getY(900), 
				this, 
				1, 
				0);	
		m_sObstacleShip[1] = Global.newSprite(
				"ob_ship",
				Global.getX(900 + 400), 
				Global.getY(900), 
				this, 
				1, 0);
		m_sObstacleShip[2] = Global.newSprite(
				"ob_ship", 
				Global.getX(900 + 800), 
				Global.getY(900), 
				this, 
				1, 
				0);
		m_sObstacleShip[3] = Global.newSprite(
				"ob_ship", 
				Global.getX(900 + 1200), 
				Global.getY(900), 
				this, 
				1, 
				0);
		m_sObstaclePirate[0] = Global.newSprite(
				"ob_pirate", 
				Global.getX(900), 
				Global.getY(900), 
				this, 
				3, 
				0);	
		m_sObstaclePirate[1] = Global.newSprite(
				"ob_pirate", 
				Global.getX(900 + 400), 
				Global.getY(900), this, 3, 0);	
		m_sObstaclePirate[2] = Global.newSprite(
				"ob_pirate", 
				Global.getX(900 + 800), 
				Global.getY(900), this, 3, 0);	
		m_sObstaclePirate[3] = Global.newSprite(
				"ob_pirate", 
				Global.getX(900 + 1200), 
				Global.getY(900), this, 3, 0);
		
		//애니메이션 처리를 위한 해적 sprtie들
		m_sObAnimPriate[0] = Global.newSprite(
				"ob_pirate", 
				Global.getX(900), 
				Global.getY(900), this, 1, 0);	
		m_sObAnimPriate[1] = Global.newSprite(
				"ob_pirate", 
				Global.getX(1700), 
				Global.getY(900), this, 1, 0);	
		m_sObAnimPriate[2] = Global.newSprite(
				"ob_pirate", 
				Global.getX(2500), 
				Global.getY(900), this, 1, 0);	
		m_sObAnimPriate[3] = Global.newSprite(
				"ob_pirate", 
				Global.getX(3300), 
				Global.getY(900), this, 1, 0);
		
		// The bird image is chosen by Global.character_id, so each character needs a matching
		// "ob_parrot_" image.
		m_sParrotBird = Global.newSprite("ob_parrot_"+ Global.character_id, Global.getX(150), Global.getY(600), this, 5, 0);

		m_sTapSprite = Global.newSprite("ob_touch", Global.getX(360), Global.getY(960), this, 5, 0);
		

		// 시간초 표현을 위한 Label
		m_lbt_second = newLabel("00:00:00", 40, ccColor3B.ccc3(255, 255, 255),
				CGPoint.ccp(Global.getX(160), Global.getY(100)));
		// newLabel anchors labels left-middle; the timer is re-centred on its backdrop here.
		m_lbt_second.setAnchorPoint(0.5f, 0.5f);
		
		// 게임이 끝났을 동작을 관장함
		m_lGameEndLayer = new GameEndScene();
		// The end layer exists from the start at z 7, and game_end later calls startLayerMove on
		// it.
		addChild(m_lGameEndLayer, 7);
	}

	public boolean ccTouchesBegan(MotionEvent event) {

		CGPoint touchLocation = CGPoint.make(event.getX(), event.getY());
		touchLocation = CCDirector.sharedDirector().convertToGL(touchLocation);

		// This block runs only on the first touch: it stops the idle bob and the tap hint, then
		// fades the hint out. Nulling the animation starts the round for update and updateScore.
		if (m_nUpDownAnimation != null) {
			m_sParrotBird.stopAction(m_nUpDownAnimation);

			m_nUpDownAnimation = null;
			m_sTapSprite.stopAction(m_nTapFadeAnimation);

			m_sTapSprite.runAction(CCFadeOut.action(1.0f));
		}
		 Global.playEffect(R.raw.sfx_wing);
		
		
		// Setting -25 restarts the rotation ramp in update, which first eases the bird back
		// towards -15.
		m_sParrotBird.setRotation(-25);
		degree = -25;

		// Speed is assigned, not added, so rapid taps give the same lift as one.
		m_fSpeedY = 4.9f * Global.G_SpeedScaleY;

		return super.ccTouchesBegan(event);
	}

	/**
	 * Builds "mm:ss:t". m_iScore_mini wraps 0 to 9 in step with m_iScore % 10. Example: at tick
	 * 125 of minute 0 the label reads "00:12:05", because the tenths digit is always written after
	 * a literal "0".
	 */
	public void updateScore(float dt) {
		if (m_nUpDownAnimation == null) {
		m_iSaveTimeScond++;
		// 초에 대해서 자리수 표현함 시작
		m_iScore++;
		m_iScore_mini++; //초/10

		if (m_iScore_mini > 9) {
			m_iScore_mini = 0;
		}
		if (m_iScore < 10) {
			m_lbt_second.setString("00:00:0" + String.valueOf(m_iScore_mini));
		}
		// 1분이내인 경우
		if (m_iScore < 600) {
			// 아직 10초가 지나지 않은 경우
			if (m_iScore < 100) {
				if (m_iScore_min < 10) {
					m_lbt_second.setString("0" + m_iScore_min + ":0"
						+ String.valueOf(m_iScore / 10) + ":0"
						+ String.valueOf(m_iScore_mini));
				} else {
					m_lbt_second.setString(String.valueOf(m_iScore_min) + ":0"
						+ String.valueOf(m_iScore / 10) + ":0"
						+ String.valueOf(m_iScore_mini));
				}
			}
			// 10초가 지나가서 10의자리가 표시되는 경우
			else {
				if (m_iScore_min < 10) {
					m_lbt_second.setString("0" + m_iScore_min + ":"
						+ String.valueOf(m_iScore / 10) + ":0"
						+ String.valueOf(m_iScore_mini));
				}
				if (m_iScore_min > 9 && m_iScore_min < 60) {
					m_lbt_second.setString(String.valueOf(m_iScore_min) + ":"
						+ String.valueOf(m_iScore / 10) + ":0"
						+ String.valueOf(m_iScore_mini));
				}
			}
		}
		// 60초가 지난 경우
		else {
			// On the 600th tick the in-minute counter restarts and the minute advances, giving
			// "01:00:00" at one minute.
			m_iScore = 0;
			m_iScore_min++;
			if (m_iScore_min < 10) {
				m_lbt_second.setString("0" + m_iScore_min + ":0" + (m_iScore) + ":0" + String.valueOf(m_iScore_mini));
			}
			if (m_iScore_min > 9 && m_iScore_min < 60) {
				m_lbt_second.setString(String.valueOf(m_iScore_min) + ":0" + (m_iScore) + ":0" + String.valueOf(m_iScore_mini));
			}
		}
		// 초에 대해서 자리수 표현함 끝
		}
	}

	/**
	 * Layers scroll at different rates for depth: background 0.5, cloud 0.6, land 1.0, trees and
	 * pirates 1.3, ships 1.5 times the base speed. Each sprite jumps back to the right once it
	 * passes its left threshold.
	 */
	public void update(float dt) {

		for (int i = 0; i < 2; i++) {
			m_sGamePlayBackground[i].setPosition(
					m_sGamePlayBackground[i].getPosition().x - m_fSpeedX
							* m_mCharacterSpeed * obstacle_speedX
							* 0.5f,
					m_sGamePlayBackground[i].getPosition().y);

			if (m_sGamePlayBackground[i].getPosition().x < -720
					* Global.G_SCALEX) {
				m_sGamePlayBackground[i].setPosition(Global.getX(2150),
						m_sGamePlayBackground[i].getPosition().y);

			}

			m_sGamePlayLand[i].setPosition(m_sGamePlayLand[i].getPosition().x
					- m_fSpeedX * m_mCharacterSpeed * obstacle_speedX
					* 1.0f, m_sGamePlayLand[i]
					.getPosition().y);

			if (m_sGamePlayLand[i].getPosition().x < -720
					* Global.G_SCALEX) {
				m_sGamePlayLand[i].setPosition(Global.getX(2160), m_sGamePlayLand[i]
						.getPosition().y);

			}

			m_sCloudSprite[i].setPosition(m_sCloudSprite[i].getPosition().x
					- m_fSpeedX * m_mCharacterSpeed * obstacle_speedX
					* 0.6f, m_sCloudSprite[i]
					.getPosition().y);

			if (m_sCloudSprite[i].getPosition().x < -360 * Global.G_SCALEX) {
				m_sCloudSprite[i].setPosition(Global.getX(1080), m_sCloudSprite[i]
						.getPosition().y);

			}
		}

		if (m_nUpDownAnimation == null) {

			///////////////////////////////////////////////

			tmp_top_rect = CGRect.make(
					m_sFixBg.getBoundingBox().origin.x - m_sFixBg.getBoundingBox().size.width * 0.5f,
					m_sFixBg.getBoundingBox().origin.y - m_sFixBg.getBoundingBox().size.height * 0.5f,
					m_sFixBg.getBoundingBox().size.width * Global.G_SCALEX,
					m_sFixBg.getBoundingBox().size.height * Global.G_SCALEY * 0.9f 
					);
			 
			///////////////////////////////////////////////
			
			// 케릭터가 화면 밖으로 나간 경우
			if (!CGRect.intersects(m_sParrotBird.getBoundingBox(),
					this.getBoundingBox()))
			{
				setIsTouchEnabled(false);
				m_fSpeedY -= 4.0f * Global.G_SpeedScaleY;//케릭터 자유낙하
			}
			//하늘 안 쪽에 있는 경우
			else if(!m_is_hit_Colume)
			{
				setIsTouchEnabled(true);
			}
			
			//아래로 회전시킴
			if (degree <= 90) {
				// 회전중
				if(degree < -15)
				{
					degree += 0.25f;
					m_fSpeedY -= 0.25f * Global.G_SpeedScaleY;
				}
				if(degree >= -15 && degree <= 90)
				{
					degree += 9; // 빠르게 지면에 떨어지도록 만든다.//케릭터 아래 회전
					m_fSpeedY -= 0.55f * Global.G_SpeedScaleY;
				}
			}

			// The bird moves only vertically; the world scrolls past it.
			m_sParrotBird.setPosition(CGPoint.ccpAdd(m_sParrotBird.getPosition(), CGPoint.ccp(0, m_fSpeedY)));

			m_sParrotBird.setRotation(degree);

			for (int i = 0; i < 4; i++) {
				m_sObstacleShip[i].setPosition(m_sObstacleShip[i].getPosition().x
								- m_fSpeedX
								* m_mCharacterSpeed
								* obstacle_speedX
								// 장애물의 속도 조절
								* 1.5f,// 장애물 속도
								m_sObstacleShip[i].getPosition().y);
				m_sObstaclePirate[i].setPosition(m_sObstaclePirate[i].getPosition().x - m_fSpeedX
								* m_mCharacterSpeed
								* obstacle_speedX
								* 1.3f,//장애물 속도 
								m_sObstaclePirate[i].getPosition().y);

				// A new ship height is drawn every frame for each i. A wrapping pirate is placed
				// relative to the height drawn in the same iteration.
				ship_random_pos = (int) ((Math.random() * init_ship_ran) + init_ship_height);
				if(Math.abs(past_older_pos - ship_random_pos) < 80)
					ship_random_pos += 80;
				
				past_older_pos = ship_random_pos;
				
				// Ships and pirates respawn at 1610 when past -90, which suits four obstacles
				// spaced 400 apart.
				if (m_sObstacleShip[i].getPosition().x < -90 * Global.G_SCALEX) {
					m_sObstacleShip[i].setPosition(Global.getX(1610),
							Global.getY(ship_random_pos));
				}
				if (m_sObstaclePirate[i].getPosition().x < -90
						* Global.G_SCALEX) {
					
					//랜덤으로 위치 지정
					priate_random_pos = (int) ((Math.random() * 150) + 300);
					
					//만일 배가 밑에 있는때 ==> 300으로 제한해서 둠.
					if(ship_random_pos < 550 && priate_random_pos > 300)
						priate_random_pos = 300;
					
					m_sObstaclePirate[i].setPosition(Global.getX(1610),
							Global.getY(ship_random_pos - priate_random_pos));
							
				}
				//나무 가 움직인 경우
				m_sGamePlayTree[i].setPosition(m_sGamePlayTree[i].getPosition().x
								- m_fSpeedX
								* m_mCharacterSpeed
								* obstacle_speedX
								* 1.3f,
								m_sGamePlayTree[i].getPosition().y);
				//나무가 화면 밖으로 나간 경우 처리하기 위해서
				if (m_sGamePlayTree[i].getPosition().x < -120 * Global.G_SCALEX) {
					ran_ob_tree_hegit = (int) ((Math.random() * 200) + 1200);
					
					m_sGamePlayTree[i].setPosition(Global.getX(2580),
							Global.getY(ran_ob_tree_hegit));

				}

				///////////////////////////////////////////////

				//케릭터 container
				tmp_rect = CGRect.make(
						m_sParrotBird.getBoundingBox().origin.x,
						m_sParrotBird.getBoundingBox().origin.y,
						m_sParrotBird.getBoundingBox().size.width * 0.45f,
						m_sParrotBird.getBoundingBox().size.height * 0.5f);
				
				tmp_rect_tree[0] = CGRect.make(
						m_sGamePlayTree[i].getBoundingBox().origin.x,
						m_sGamePlayTree[i].getBoundingBox().origin.y,
						m_sGamePlayTree[i].getBoundingBox().size.width * 0.3f,
						m_sGamePlayTree[i].getBoundingBox().size.height * 0.7f);	//ob_tree 그림 영역
				 
				//나무의 꼭대기에 해당되는 영역
				tmp_rect_tree[1] = CGRect.make(
										m_sGamePlayTree[i].getBoundingBox().origin.x - m_sGamePlayTree[i].getBoundingBox().size.width * 0.16f,
										m_sGamePlayTree[i].getBoundingBox().origin.y + m_sGamePlayTree[i].getBoundingBox().size.height * 0.85f,
										m_sGamePlayTree[i].getBoundingBox().size.width * 0.4f,
										m_sGamePlayTree[i].getBoundingBox().size.height * 0.1f);		//ob_tree 그림 영역
				
				tmp_rect_ship[0] = CGRect.make(
							m_sObstacleShip[i].getBoundingBox().origin.x - m_sObstacleShip[i].getBoundingBox().size.width * 0.2f,	
							m_sObstacleShip[i].getBoundingBox().origin.y - m_sObstacleShip[i].getBoundingBox().size.height * 0.1f,
							m_sObstacleShip[i].getBoundingBox().size.width * 0.7f,
							m_sObstacleShip[i].getBoundingBox().size.height * 0.4f);		//ob_ship 그림 영역
				
				tmp_rect_ship[1] = CGRect.make(
						m_sObstacleShip[i].getBoundingBox().origin.x,	
						m_sObstacleShip[i].getBoundingBox().origin.y + m_sObstacleShip[i].getBoundingBox().size.height * 0.3f,
						m_sObstacleShip[i].getBoundingBox().size.width * 0.5f, 
						m_sObstacleShip[i].getBoundingBox().size.height * 0.4f);		//ob_ship 그림 영역
				
				tmp_rect_priate = CGRect.make(
									m_sObstaclePirate[i].getBoundingBox().origin.x - m_sObstaclePirate[i].getBoundingBox().size.width * 0.2f,
									m_sObstaclePirate[i].getBoundingBox().origin.y,
									m_sObstaclePirate[i].getBoundingBox().size.width * 0.7f,
									m_sObstaclePirate[i].getBoundingBox().size.height * 0.8f);		//ob_pirate그림 영역
				
				//케릭터와 장애물(해적, 배, 나무) 충돌 처리
				if (CGRect.intersects(tmp_rect, tmp_rect_priate)

						|| CGRect.intersects(tmp_rect,
								tmp_rect_ship[0])

						|| CGRect.intersects(tmp_rect,
										tmp_rect_ship[1])

						|| CGRect.intersects(tmp_rect,
								tmp_rect_tree[0])

						|| CGRect.intersects(tmp_rect,
										tmp_rect_tree[1])) {

					setIsTouchEnabled(false);

					// Only the first hit frame runs this, since m_fSpeedX becomes 0 below. CCSpawn
					// starts the overlay call together with a shake of four cycles of 0.2 s, 0.8 s
					// in all.
					if (m_fSpeedX != 0) 
					{
						// 충돌 시 게임이 멈추도록 하여 여기서 처리함.
						CCCallFunc playHiteScene = CCCallFunc.action(this,
								"hiteLayer");

						runAction(CCSequence.actions(CCSpawn
								.actions(CCRepeat.action(CCSequence.actions(CCMoveTo.action(0.08f, CGPoint.ccp(7, 3)), CCMoveTo.action(0.12f, CGPoint.ccp(-7, -3))), 4), playHiteScene)));

						Global.playEffect(R.raw.sfx_hit);
						
					}

					// On later frames where the bird still overlaps an obstacle, the timer is
					// stopped.
					if (m_fSpeedX == 0) 
					{
						// 충돌 시 게임이 멈추도록 하여 여기서 처리함.

						 unschedule("updateScore");
					}
					
					m_is_hit_Colume = true;
					m_fSpeedX = 0;// 적이 멈춘다. obstacle
				}
			}

			// The ground box covers 80% of the land sprite's height and is shifted left by half
			// its width.
			CGRect ground_rect1 = CGRect.make(m_sGamePlayLand[0]
					.getBoundingBox().origin.x
					- m_sGamePlayLand[0].getBoundingBox().size.width * 0.5f,
					m_sGamePlayLand[0].getBoundingBox().origin.y, m_sGamePlayLand[0]
							.getBoundingBox().size.width,
					m_sGamePlayLand[0].getBoundingBox().size.height * 0.8f);

			CGRect ground_rect2 = CGRect.make(m_sGamePlayLand[1]
					.getBoundingBox().origin.x
					- m_sGamePlayLand[1].getBoundingBox().size.width * 0.5f,
					m_sGamePlayLand[1].getBoundingBox().origin.y, m_sGamePlayLand[1]
							.getBoundingBox().size.width,
					m_sGamePlayLand[1].getBoundingBox().size.height * 0.8f);

			//땅과 충돌 처리 시 =====================================
			if (CGRect.intersects(tmp_rect, ground_rect1)|| CGRect.intersects(tmp_rect, ground_rect2)) 
			{
				//땅과 장애물과 충돌한경우 동시처리시 (해당 장애물 처리후 땅과 충돌 처리 하지 않음)
				if (!m_is_hit_Colume && m_fSpeedX != 0) 
				{

					// Ground contact without an earlier obstacle hit plays the sound, shakes,
					// shows the overlay, freezes scrolling and calls game_end 0.15 s later.
					Global.playEffect(R.raw.sfx_hit_ground);

					CCCallFunc playHiteScene = CCCallFunc.action(this,
							"hiteLayer");

					runAction(CCSequence.actions(CCSpawn
							.actions(CCRepeat.action(CCSequence.actions(CCMoveTo.action(0.08f, CGPoint.ccp(7, 3)), CCMoveTo.action(0.12f, CGPoint.ccp(-7, -3))), 4), playHiteScene)));

					m_fSpeedX = 0;// 지면에 충돌 후 장애물에 부딪히지 않도록 금지시킨다.. 
					
					CCCallFunc callGameEnd = CCCallFunc.action(this,
							"game_end");
					runAction(CCSequence.actions(CCDelayTime.action(0.15f), callGameEnd));
				} 
				else if (m_is_hit_Colume) //장애물에 부딪혀서 이미 부동인상태에서 땅과 충돌이 일어난 경우
				{
					// game_end unschedules update, so this immediate call happens only once.
					game_end();
				}
			}
		}
	}
	public void game_end()
	{
		setIsTouchEnabled(false);
		// Stops both update and updateScore, so the score values passed below are final.
		unscheduleAllSelectors();// 업데이트 즉, 스케줄러 중지

		// Passes total ticks, minutes, seconds within the minute and tenths.
		m_lGameEndLayer.startLayerMove(m_iSaveTimeScond, m_iScore_min, m_iScore / 10,
				m_iScore_mini);
	}
	public void hiteLayer()
	{
		CCFadeOut fadeOut = CCFadeOut.action(0.5f);
		// A new full-screen overlay is added on each call. It is anchored at the bottom-left,
		// scaled to the screen, and fades from opacity 80 over 0.5 s.
		sp = CCSprite.sprite("gameover_bck.png");
		sp.setAnchorPoint(CGPoint.getZero());
		sp.setPosition(CGPoint.make(0, 0));
		sp.setScaleX(Global.G_SCALEX);
		sp.setScaleY(Global.G_SCALEY);
		sp.setOpacity(80);
		sp.runAction(fadeOut);
		addChild(sp, 10);
	}
	// 폰트에 대해서는 AmericanTypewriter로 하였다.
	CCLabel newLabel(String str, int size, ccColor3B color, CGPoint pos) {
		CCLabel label;
		label =CCLabel.makeLabel(str,"AmericanTypewriter",size);
		// Only G_SCALEX is used, so labels scale uniformly by the horizontal factor.
		label.setScale(Global.G_SCALEX);
		this.addChild(label, 10);
		label.setColor(color);
		// The label is anchored at its left-middle, so pos marks where the text starts.
		label.setAnchorPoint(0, 0.5f);
		label.setPosition(pos);

		return label;
	}
}
