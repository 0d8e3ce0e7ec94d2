/*
 * Plays one match of a 3D table-tennis game on a cocos2d layer, with the user's dragged racket
 * against an AI racket. A step scheduled as onAction moves the ball each frame and tests the user
 * and AI hit boxes, and decisionGoal awards the points. Touch handlers move the user racket and
 * record the last drag step, which reSetBall_User turns into ball velocity before getAutoInfo
 * sends the AI racket toward the predicted landing spot. State is split between fields here and
 * Global statics for ball state, game state, serve and rally count, so the order in which these
 * methods change them matters.
 */
package org.brironor.classes;

import android.view.MotionEvent;

import com.Solletor.Sports.PingPong3D.IcecreamDriver;
import com.Solletor.Sports.PingPong3D.R;

import java.util.TimerTask;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.transitions.CCFadeBLTransition;
import org.cocos2d.transitions.CCSlideInBTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;

/**
 * One instance per scene comes from scene(). Its constructor builds the sprites and starts the
 * onAction schedule, so a layer is live as soon as it exists.
 */
public class PlayLayer extends CCLayer {

	/**
	 * True from a touch that starts inside recUserRacket until that touch ends; ccTouchesMoved
	 * ignores moves while it is false.
	 */
	boolean bTouchFlag;
	/**
	 * Points in the current match. decisionGoal ends the match when one side has over 10 while the
	 * other has under 10, or when both have over 9 and differ by more than 1, so 11-9 and 12-10
	 * finish but 11-10 goes on.
	 */
	int nUserScore;
	int nAutoScore;
	CCSprite spUserRacket;
	CCSprite spAutoRacket;
	CCSprite pause_bg;
	CCSprite spNet;
	CCSprite spLeftOut;
	CCSprite spRightOut;
	CCSprite spVictory;
	CCSprite spGameOver;
	/**
	 * Set by delayaction and cleared in ballMove when the ball reaches END_BALLSTATE, so onAction
	 * pauses once per rally before moving on.
	 */
	boolean bStartFlag;
	/**
	 * Per-side hit angle, power, AI target and win flag; initGame zeroes the stroke values and win
	 * flags each rally.
	 */
	PlayerInfo mUserInfo;
	PlayerInfo mAutoInfo;
	/**
	 * Set when a rally starts with the AI serving; decisionGoal reads and clears it the next time
	 * the AI wins a point through a win flag.
	 */
	boolean checkStart = false;
	Ball mball;
	Ball.Shadow mshadow;	
	
	/**
	 * Ends of the latest drag step; getUserInfo takes end minus start as the swing direction and
	 * length.
	 */
	CGPoint cgpUserRacketStartPos;
	CGPoint cgpUserRacketEndPos;
	CGPoint cgpAutoRacketStartPos;
	CGPoint cgpAutoRacketEndPos;
	/**
	 * True only from loadSprite until the first initGame, so the user racket is put at its start
	 * position once per layer and stays where the player left it on later rallies.
	 */
	boolean checkStartForRacket;
	/**
	 * recUserRacket is where a touch must begin to grab the racket; recAutoRacket is where the
	 * ball must be for the AI to try a return.
	 */
	CGRect recUserRacket;
	CGRect recAutoRacket;
	
	CCLabel lbUserScore;
	CCLabel lbAutoScore;
	
	CCMenuItemImage pause;
	
	boolean checkEnable = false;
	/**
	 * Lets getUserInfo read the drag only once. initGame sets it, as does every frame with the
	 * ball in the AI box, and getUserInfo clears it after reading, so a user hit with no AI
	 * contact since the last one keeps the earlier angle.
	 */
	boolean ballTicket;
	/**
	 * Frame count since the layer was built; reSetBall_Auto uses randomCount % 100 as the number
	 * of random draws.
	 */
	int randomCount;
	
	int randomCounter = 0;
	boolean randomCounterBool = false;
	int startState;
	
	public PlayLayer() {
		// 광고 가리기
		IcecreamDriver.m_Val_Ad =1;
		// Raises the shared ad flag and hides the banner for play; onExit reverses both.
		Global.g_Activity.hideBanner();
		// 사운드 설정
		if(Global.fSound){
			Global.g_Music.stopBackgroundMusic();
			// Stops the menu music and swaps in a fresh GameUtils as the shared sound helper;
			// onExit, onPause and dealloc release and replace it the same way.
			Global.g_Music = new GameUtils();
		}
		startState =0;
		ballTicket = false;
		randomCount = 0;
		
		// The first rally is served by the user with rally count 0, which matches the g_nGameNum %
		// 4 rotation in onAction.
		Global.g_nServeInfo = Global.USERSERVE_SERVEINFO;
		Global.g_nBallState = Global.START_BALLSTATE;
		Global.g_nGameNum = 0;
		bTouchFlag = false;
		Global.g_nGameState = Global.WAIT_GAMESTATE;// 1:서버, 2: 상대 선수, 3: 자신
		
		nUserScore = 0;
		nAutoScore = 0;
		
		bStartFlag = false;
		
		
		mUserInfo = new PlayerInfo();
		mAutoInfo = new PlayerInfo();
		mball = null;
		mshadow = null;
		
		// Gives the stroke points a value before any touch, since getUserInfo reads them on a hit;
		// ccTouchesBegan and ccTouchesMoved overwrite them.
		cgpUserRacketEndPos = CGPoint.make(120, 120);
		cgpAutoRacketStartPos = CGPoint.make(120, 120);
		cgpUserRacketEndPos = CGPoint.make(120, 120);
		cgpUserRacketStartPos = CGPoint.make(120, 120);
		
			
		// The ball and shadow sprites are added first. loadSprite must run before initGame,
		// because initGame positions and hides sprites that loadSprite creates.
		mball = Ball.initBall();
		mshadow = Ball.Shadow.initShadow();
		addChild(Ball.Shadow.getBgSprite(),GameConfig.BALL_START_ORDER);
		addChild(Ball.getBgSprite(),GameConfig.BALL_START_ORDER);
		loadSprite();
		loadScore();
		loadSound();
		this.setIsTouchEnabled(true);
		
		initGame();
		
		// onAction then runs every 1/60 s. This static interval is also used by onResume and
		// startaction, and onRetry sets it to 0.
		GameConfig.GAME_PLAY_INTERVAL = 1/60f;
		schedule("onAction", GameConfig.GAME_PLAY_INTERVAL);
		
	}

	/**
	 * Constructing the layer starts its match schedule at once, so the returned scene is ready to
	 * run.
	 */
	public static CCScene scene() {
		CCScene scene = CCScene.node();
		CCLayer layer = new PlayLayer();
		// add the layer as a child to the scene
		scene.addChild(layer);

		// return the scene
		return scene;
	}
	
	class UpdateTimeTask extends TimerTask {
		@Override
		public void run() {
		}
	}

	@Override
	public void onExit() {
		// Restores the ad flag and banner and frees the match sounds when the layer leaves the
		// stage, such as after the scene change in onMain or onHelp.
		super.onExit();
		// 광고 표시
		IcecreamDriver.m_Val_Ad =0;
		Global.g_Activity.showADS();
		
		if(Global.fSound){
		Global.g_Music.releaseAll();
		Global.g_Music = new GameUtils();
		}
	}

	/**
	 * Only frees the sounds; clickPause unschedules onAction itself before calling this.
	 */
	public void onPause(Object sender) {
		if(Global.fSound){
		Global.g_Music.releaseAll();
		Global.g_Music = new GameUtils();
		}
	}

	/**
	 * Called from clickResume after the pause panel is removed; it reschedules the step and
	 * resumes the node's scheduler and actions.
	 */
	public void onResume() {
		schedule("onAction", GameConfig.GAME_PLAY_INTERVAL);
		resumeSchedulerAndActions();
	}
	
	public void onAction(float dt) {
		// Counts frames for the random draws in reSetBall_Auto.
		randomCount++;
		// The AI box is rebuilt each frame from the sprite's live position and scale, so it
		// follows the move and scale actions started by getAutoInfo. It spans 70% of the scaled
		// width from the left edge: with a scaled width of 100 around x 300, it covers x 250 to
		// 320.
		recAutoRacket = CGRect.make(spAutoRacket.getPosition().x - spAutoRacket.getContentSize().width*spAutoRacket.getScaleX() / 2 ,
									spAutoRacket.getPosition().y - spAutoRacket.getContentSize().height*spAutoRacket.getScaleY() / 2 ,
									spAutoRacket.getContentSize().width*spAutoRacket.getScaleX() * 0.7f,
									spAutoRacket.getContentSize().height*spAutoRacket.getScaleY());
		
		if(spAutoRacket.getPosition().y < 220){
		
		}
		
		// END_BALLSTATE ends a rally. The first frame only pauses play through delayaction; the
		// next frame advances the game and sets up the serve.
		if (Global.g_nBallState == Global.END_BALLSTATE && Global.g_nBallState != Global.START_BALLSTATE) {
			if (bStartFlag == false) {
				bTouchFlag = false;
				touchCancelled();
				delayaction();
				return;
			}
			// The rally counter drives the serve rotation below and the one-point-per-rally checks
			// in decisionGoal.
			Global.g_nGameNum++;
			// From 10-10 on, the serve alternates each rally: the user serve value is incremented,
			// and any other value goes back to the user serve.
			if (nAutoScore >= 10 && nUserScore >= 10) {
				if (Global.g_nServeInfo == Global.USERSERVE_SERVEINFO) {
					Global.g_nServeInfo++;
				} else {
					Global.g_nServeInfo = Global.USERSERVE_SERVEINFO;
				}
			} else {
				// Otherwise each side serves two rallies: counts 0 and 1 give the user serve, 2
				// and 3 give the AI serve, and 4 starts over with the user.
				int nTemp = Global.g_nGameNum % 4;
	
				if (nTemp < 2) {
					Global.g_nServeInfo = Global.USERSERVE_SERVEINFO; // 사용자 서브
				} else {
					Global.g_nServeInfo = Global.AUTOSERVE_SERVEINFO; // 인공지능 서브
				}
			}
			Global.g_nBallState = Global.START_BALLSTATE;
			
			// initGame places the ball for whichever side serves next and sets WAIT_GAMESTATE, so
			// decisionGoal stays idle until the next hit.
			initGame();
			if (Global.g_nServeInfo == Global.AUTOSERVE_SERVEINFO) {
				// The AI serve waits 3 s and then calls reSetBall_Auto from delay2. The ball is
				// still in START_BALLSTATE at that point, so that hit is counted as the serve.
				checkStart =true;
				mball.nArrow = -1;
				Global.g_nBallState = Global.START_BALLSTATE;
				CCSequence actionPause = CCSequence.actions(
						CCCallFunc.action(this,"delay1"),
						CCDelayTime.action(3),
						CCCallFunc.action(this,"delay2"));
				runAction(actionPause);
			}
		} else if(userTest()){
			mball.nArrow = 1;
			reSetBall_User();
		} else if (recAutoRacket.contains(mball.pBallPoint.x, mball.pBallPoint.y )){
			// randValue is the chance, by level, that the random branch below is entered: 0.5, 0.8
			// or 0.99.
			float randValue = 0.5f; 
			switch(Global.g_nGameLevel){
			case Global.BEGINNER_GAMELEVEL :
				randValue = 0.5f;
				break;
			case Global.NORMAL_GAMELEVEL :
				randValue = 0.8f;
				break;
			case Global.PROF_GAMELEVEL :
				randValue = 0.99f;
				break;
			}
			if(Math.random() <randValue){
				if(randomCounter ==0){ 
					randomCounterBool = true;
				}else{
					randomCounter = 4;
					randomCounterBool = false;
				
				}
			}
			// Setting ballTicket here lets the next user hit read a fresh stroke in getUserInfo.
			ballTicket = true;
	    	randomCounterBool = true;
			if(randomCounterBool || randValue ==0.99){
				randomCounter--;
				ballTicket = true;
				// The AI returns the ball only when autoTest accepts it. The ball is then given a
				// negative arrow and FLYING state before reSetBall_Auto sets its velocity.
				if(autoTest()==true){
					mball.nArrow = -1;
					mball.nState = Global.FLYING_BALLSTATE;
					reSetBall_Auto();
				}
			}else{
				randomCounter--;
			}
			
		}
		
		// The ball moves on every frame except the first END frame, which returns above.
		// decisionGoal is skipped in WAIT_GAMESTATE, so once a point is given nothing more is
		// scored until the next hit sets a hitting state.
		ballMove();
		if (Global.g_nGameState != Global.WAIT_GAMESTATE) {
			decisionGoal();
		}
	}
	
	public void delay1(){
	}
	/**
	 * Runs 3 s after onAction queues an AI serve.
	 */
	public void delay2(){
	reSetBall_Auto();
	}
	
	/**
	 * bStartFlag is set before the pause so the END_BALLSTATE frame that follows the 0.5 s stop moves on
	 * instead of pausing again.
	 */
	public void delayaction(){
		bStartFlag = true;
		CCSequence actionPause = CCSequence.actions(
			CCCallFunc.action(this,"pauseaction"),
			CCDelayTime.action(0.5f),
			CCCallFunc.action(this,"startaction"));
		runAction(actionPause);
}
	/**
	 * pauseaction and startaction are the two ends of the 0.5 s stop queued by delayaction. Only
	 * the onAction selector is stopped, so the delay action keeps running and restarts it.
	 */
	public void pauseaction(){
		
		unschedule("onAction");
	}
	public void startaction(){
	
		schedule("onAction", GameConfig.GAME_PLAY_INTERVAL);
	}
	/**
	 * Dips the AI racket 30 scaled units and brings it back over 0.2 s as a swing. Both targets
	 * come from the position at the call, so the racket ends where it started.
	 */
	public void autoMove(){
		CCSequence action = CCSequence.actions(
				CCMoveTo.action(0.1f, CGPoint.make(spAutoRacket.getPosition().x,spAutoRacket.getPosition().y - Global.g_fScaleY*30f)),
				CCMoveTo.action(0.1f, CGPoint.make(spAutoRacket.getPosition().x,spAutoRacket.getPosition().y + Global.g_fScaleY*30f))
				);
		spAutoRacket.runAction(action);
	}

	public void showVictory() {
	
		// The win panel grows from scale 0 to the screen scale over 0.7 s, above the game at z 10;
		// levelUpdate has already stopped onAction.
		spVictory = CCSprite.sprite("image/play/back_win.png");
		spVictory.setScaleX(0);
		spVictory.setScaleY(0);
		spVictory.setPosition(CGPoint.make(Global.g_fScreenWidth / 2, Global.g_fScreenHeight / 2));
		
		CCMenuItemImage spmain = CCMenuItemImage.item("image/play/btn_main_01.png","image/play/btn_main_02.png", this, "onMain");
		spmain.setScale(1);
		spmain.setPosition(spVictory.getContentSize().width / 2,spVictory.getContentSize().height / 3);
		CCMenu menu = CCMenu.menu(spmain);
		menu.setPosition(CGPoint.make(0, 0));		
		spVictory.addChild(menu, 0);
		addChild(spVictory, 10);         
		
		spVictory.runAction(CCScaleTo.action(0.7f, Global.g_fScaleX, Global.g_fScaleY));
	}

	public void showGameOver() {
		
		// The loss panel starts one half-screen below the bottom edge and slides to the centre
		// over 0.7 s.
		spGameOver = CCSprite.sprite("image/play/back_lose.png");
		spGameOver.setScaleX(Global.g_fScaleX);
		spGameOver.setScaleY(Global.g_fScaleY);
		spGameOver.setPosition(CGPoint.make(Global.g_fScreenWidth /2, -Global.g_fScreenHeight / 2));
		
		CCMenuItemImage spmain = CCMenuItemImage.item("image/play/btn_main_01.png","image/play/btn_main_02.png", this, "onMain");
		spmain.setScale(1);
		spmain.setPosition(CGPoint.make(spGameOver.getContentSize().width / 2,spGameOver.getContentSize().height * 0.25f));
		CCMenuItemImage spretry = CCMenuItemImage.item("image/play/btn_retry_01.png","image/play/btn_retry_02.png", this, "onRetry");
		spretry.setScale(1);
		spretry.setPosition(CGPoint.make(spGameOver.getContentSize().width / 2,spGameOver.getContentSize().height * 0.4f));
		
		// Stops every scheduled selector on the layer; Retry reschedules onAction.
		unscheduleAllSelectors();
		CCMenu menu = CCMenu.menu(spmain,spretry);
		menu.setPosition(CGPoint.make(0, 0));
		spGameOver.addChild(menu, 0);
		addChild(spGameOver, 10);            
		
		spGameOver.runAction(CCMoveTo.action(0.7f, CGPoint.make(Global.g_fScreenWidth / 2, Global.g_fScreenHeight / 2)));
	}

	/**
	 * Writes both scores into their labels; called after every point and on retry.
	 */
	public void showScore() {
		
		String strScore;
		if (nUserScore < 10) {
			strScore = String.valueOf(nUserScore) ;
			lbUserScore.setString(strScore);
		} else {
			strScore = String.valueOf(nUserScore) ;
			lbUserScore.setString(strScore);
		}

		if (nAutoScore < 10) {
			strScore = String.valueOf(nAutoScore) ;
			lbAutoScore.setString(strScore);
		} else {
			strScore = String.valueOf(nAutoScore);
			lbAutoScore.setString(strScore);
		}
		
	}

	public void levelUpdate() {
		startState = 0;
		
		GameConfig.BALL_USER_INIT_X = 1760 * Global.g_fScaleX;
		// Results go into a ring of MAX_PLAYER_NUM slots. The counter wraps to 0 once it passes
		// MAX_PLAYER_NUM - 1 and is then raised, so it runs from 1 to MAX and the slot index is
		// one less; with MAX 5, the sixth match overwrites slot 0.
		if (Global.g_nGamePlayNum > GameConfig.MAX_PLAYER_NUM - 1) {
			Global.g_nGamePlayNum = 0;
		}
		Global.g_nGamePlayNum ++;
		// the finished match is kept for the score screen, with its month and day
		java.util.Calendar today = java.util.Calendar.getInstance();
		Global.g_nUserScore[Global.g_nGamePlayNum - 1] = nUserScore;
		Global.g_nAutoScore[Global.g_nGamePlayNum - 1] = nAutoScore;
		// Calendar months count from 0, hence the + 1.
		Global.g_nMonth[Global.g_nGamePlayNum - 1] = today.get(java.util.Calendar.MONTH) + 1;
		Global.g_nDate[Global.g_nGamePlayNum - 1] = today.get(java.util.Calendar.DAY_OF_MONTH);
		// Stops play before the result panel appears.
		unschedule("onAction");
		// Every end condition in decisionGoal leaves one side ahead, so the else branch means the
		// AI won.
		if(nUserScore > nAutoScore){
			showVictory();
		}else{
			showGameOver();
		}	
	}

	public void clickPause(Object sender) {
		// onAction is stopped first so no frame runs while the panel is built. The pause button
		// and touches are disabled so neither can act under the panel.
		unschedule("onAction");
		pause.setIsEnabled(false);

		this.setIsTouchEnabled(false);
	
		this.onPause(sender);
		
		loadPauseSprite();
	}

	public void clickResume(Object sender) {
		pause.setIsEnabled(true);
		this.setIsTouchEnabled(true);

		// Removing pause_bg also removes the Resume and Main menu that loadPauseSprite added to
		// it.
		removeChild(pause_bg, true);
		pause_bg = null;
		// Stops the pause music that loadPauseSprite started.
		if(Global.fSound)
			Global.g_Music.stopBackgroundMusic();
		
		this.onResume();
	}

	
	public void onRetry(Object sender) {
		// Removes the loss panel and resets the same rally state the constructor sets, keeping the
		// existing sprites and ball.
		removeChild(spGameOver, true);

		Global.g_nServeInfo = Global.USERSERVE_SERVEINFO;
		Global.g_nBallState = Global.START_BALLSTATE;
		Global.g_nGameNum = 0;
		bTouchFlag = false;
		Global.g_nGameState = Global.WAIT_GAMESTATE;// 1:서버, 2: 상대 선수, 3: 자신
		
		nUserScore = 0;
		nAutoScore = 0;
		
		touchCancelled();
		initGame();
		showScore();
		
		// An interval of 0 makes onAction run every frame. Because GAME_PLAY_INTERVAL is shared,
		// later resumes and startaction use 0 as well.
		GameConfig.GAME_PLAY_INTERVAL = 0.0F;
		this.schedule("onAction", GameConfig.GAME_PLAY_INTERVAL);
		
	}
	
	public void onMain(Object sender) {
		// Builds a new menu scene and replaces this one with a 1 s fade; any result panels are
		// then removed from this layer.
		System.gc();
		CCScene scene = CCScene.node();
		scene.addChild(new MenuLayer());
		CCDirector.sharedDirector().replaceScene(new CCFadeBLTransition(1,scene));
		if(spGameOver != null)
			removeChild(spGameOver, true);
		if(spVictory != null)
			removeChild(spVictory, true);
	}

	public void onHelp(Object sender) {
		// Sets the shared help flag before building the menu scene that replaces this one.
		Global.g_bPlayHelp = true;
		System.gc();
		CCScene scene = CCScene.node();
		scene.addChild(new MenuLayer());
		CCDirector.sharedDirector().replaceScene(new CCSlideInBTransition(1,scene));
	}

	public void onSound(Object sender) {
		// playSound and the music calls in this class check this flag, so toggling it takes effect
		// from the next call.
		Global.fSound = !Global.fSound;
	}

	public void initGame() {
		
		// The user racket and its grab box are reset only on the first call after loadSprite.
		if(checkStartForRacket){
			spUserRacket.setPosition(CGPoint.make(GameConfig.USER_RACKET_INIT_X, GameConfig.USER_RACKET_INIT_Y));
			recUserRacket = CGRect.make(GameConfig.USER_RACKET_INIT_X - spUserRacket.getContentSize().width*Global.g_fScaleX / 2, 
					   					 GameConfig.USER_RACKET_INIT_Y - spUserRacket.getContentSize().height*Global.g_fScaleY / 2, 
					   					 spUserRacket.getContentSize().width*Global.g_fScaleX, 
					   					 spUserRacket.getContentSize().height*Global.g_fScaleY);	
			checkStartForRacket = false;
		}
		
		// Stops the move, scale and swing actions from getAutoInfo and autoMove; without this, a
		// running action would pull the racket off its start spot after the reset.
		spAutoRacket.stopAllActions();
		spAutoRacket.setPosition(CGPoint.make(GameConfig.AUTO_RACKET_INIT_X, GameConfig.AUTO_RACKET_INIT_Y));
		spAutoRacket.setScaleX(GameConfig.AUTO_RACKET_INIT_RATE * Global.g_fScaleX);
		spAutoRacket.setScaleY(GameConfig.AUTO_RACKET_INIT_RATE * Global.g_fScaleY);
		mAutoInfo.m_rPlayerPosX = GameConfig.AUTO_RACKET_INIT_X;
		mAutoInfo.m_rPlayerPosY = GameConfig.AUTO_RACKET_INIT_Y;
		recAutoRacket = CGRect.make(GameConfig.AUTO_RACKET_INIT_X - spAutoRacket.getContentSize().width*spAutoRacket.getScaleX() / 2, 
									GameConfig.AUTO_RACKET_INIT_Y - spAutoRacket.getContentSize().height*spAutoRacket.getScaleY() / 2, 
									spAutoRacket.getContentSize().width*spAutoRacket.getScaleX(), 
									spAutoRacket.getContentSize().width*spAutoRacket.getScaleY());	

		if (Global.g_nServeInfo == Global.USERSERVE_SERVEINFO) // 사용자 서브
		{	
			// On a user serve the ball starts at x 760 scaled, and the shadow sprite is placed on
			// the ball point.
			GameConfig.BALL_USER_INIT_X = 760 * Global.g_fScaleX;
			mball.pBallPoint = CGPoint.make(GameConfig.BALL_USER_INIT_X,GameConfig.BALL_USER_INIT_Y);	
			mshadow.setPosition(CGPoint.make(GameConfig.BALL_USER_INIT_X,GameConfig.BALL_USER_INIT_Y - GameConfig.BALL_INIT_HEIGHT));
			Ball.Shadow.getBgSprite().setPosition(mball.pBallPoint);
			Ball.Shadow.getBgSprite().setScale(mshadow.rScale);
			Global.g_nGameState = Global.WAIT_GAMESTATE;
			// BallInit returns the ball to keep, so the field is reassigned; the AI branch does
			// the same before scaling the ball.
			mball = mball.BallInit(mball);
		} else // 인공지능 서브
		{
	
			mball.pBallPoint = CGPoint.make(GameConfig.BALL_AUTO_INIT_X,GameConfig.BALL_AUTO_INIT_Y);
			mshadow.setPosition(GameConfig.BALL_AUTO_INIT_X,GameConfig.BALL_AUTO_INIT_Y - GameConfig.BALL_INIT_HEIGHT);
			Ball.Shadow.getBgSprite().setPosition(CGPoint.make(mball.pBallPoint.x, mball.pBallPoint.y * 2));
			mball = mball.BallInit(mball);
			mball.setScale(GameConfig.BALL_AUTO_SCALE);
			Global.g_nGameState = Global.WAIT_GAMESTATE;
		}
		
		// ballMove hides the ball and shadow when a fallen ball lies over the table, so each rally
		// shows them again.
		mball.setVisible(true);
		mshadow.setVisible(true);
		
		// each rally reads the player's next swing
		ballTicket = true;
		// Clearing the win flags matters because decisionGoal scores a point whenever either flag
		// is set.
		mUserInfo.m_bWinFlag = false;
		mUserInfo.m_rHitAngleCos = 0;
		mUserInfo.m_rHitAngleSin = 0;
		mUserInfo.m_rHitPower = 0;
		mUserInfo.m_rSizeRate = 0;
		
		mAutoInfo.m_bWinFlag = false;
		mAutoInfo.m_rHitAngleCos = 0;
		mAutoInfo.m_rHitAngleSin = 0;
		mAutoInfo.m_rHitPower = 0;
		mAutoInfo.m_rSizeRate = 0;
		
		// Hides the net and out labels that decisionGoal showed for the last point.
		spNet.setVisible(false);
		spLeftOut.setVisible(false);
		spRightOut.setVisible(false);
	}
	
	
	public boolean userTest(){
		// The test box is 15 scaled units wider than the racket on each side and set low. For an
		// unscaled racket 100 high at y 200, it spans y 110 to 240, so the ball is caught mostly
		// below the racket's centre.
		CGRect rect = CGRect.make(spUserRacket.getPosition().x - spUserRacket.getContentSize().width * Global.g_fScaleX / 2 - Global.g_fScaleX * 15, 
				 spUserRacket.getPosition().y - 3* spUserRacket.getContentSize().height * Global.g_fScaleY / 4 - Global.g_fScaleY * 15,
				 spUserRacket.getContentSize().width * Global.g_fScaleX + Global.g_fScaleX * 30, 
				 spUserRacket.getContentSize().height*Global.g_fScaleY+ Global.g_fScaleY * 30);
		
		// A user hit needs the ball inside the box, and not fallen or in the net. On a serve the
		// ball must be in SERVE_BALLSTATE; otherwise it must have bounced once. While the AI is
		// serving, the ball must have bounced twice. It is also refused in USERHITGAMESTATE, just
		// after the user's own hit.
		if(rect.contains(mball.pBallPoint.x, mball.pBallPoint.y) && 
		   mball.nState != Global.FALLDOWN_BALLSTATE && 
	       (mball.nFallNumber == 1 || mball.nState == Global.SERVE_BALLSTATE) &&
           (mball.nFallNumber == 2 || mball.nState != Global.SERVE_BALLSTATE || Global.g_nServeInfo != Global.AUTOSERVE_SERVEINFO) &&
           mball.nState != Global.NET_BALLSTATE &&
           Global.g_nGameState != Global.USERHITGAMESTATE )
		{
			return true;
		}
		
		return false;
	}
	
	public boolean autoTest(){
		// The AI only returns a ball that is beyond the middle top and has bounced one to three
		// times. It refuses a ball that is out, in the net or unbounced on a serve, and it never
		// returns its own shot (AUTOHITGAMESTATE) or in the serve states SERVE, START and SERVING.
		if (mball.pBallPoint.y < GameConfig.TABLE_MIDDLE_TOP || 
			mball.nFallNumber == 0 ||
			mball.nFallNumber > 3 ||
			mball.nState == Global.FALLDOWN_BALLSTATE ||
			(mball.nFallNumber != 2 && mball.nState == Global.SERVE_BALLSTATE) ||
			mball.nState == Global.NET_BALLSTATE ||
		 	Global.g_nBallState == Global.SERVE_BALLSTATE ||
		 	Global.g_nBallState == Global.START_BALLSTATE ||
		 	Global.g_nBallState == Global.SERVING_BALLSTATE ||
		 	Global.g_nGameState == Global.AUTOHITGAMESTATE )
		 	{return false;}
		 return true;
	}

	public void getUserInfo() {
		if (ballTicket == true) {
			// Direction comes from the drag step: start (100,100) and end (130,140) give dx 30, dy
			// 40 and length 50, so cos 0.6, sin 0.8 and power 50. If the two points coincide, 0/0
			// makes both NaN in float arithmetic; the power is replaced in reSetBall_User.
			float rdiff_x = cgpUserRacketEndPos.x - cgpUserRacketStartPos.x;
			float rdiff_y = cgpUserRacketEndPos.y - cgpUserRacketStartPos.y;
			float rdiff = (float) Math.sqrt(rdiff_x*rdiff_x+rdiff_y*rdiff_y);

			mUserInfo.m_rHitAngleCos = rdiff_x / rdiff;
			mUserInfo.m_rHitAngleSin = rdiff_y / rdiff;
			mUserInfo.m_rHitPower = rdiff;
			
			ballTicket = false;
		}
	}
	
	public void getAutoInfo(){
		float rgravity = 0;
		if(Global.g_nGameLevel == Global.BEGINNER_GAMELEVEL){
			rgravity = GameConfig.GRAVITY_0;
		}else if(Global.g_nGameLevel == Global.NORMAL_GAMELEVEL){
			rgravity = GameConfig.GRAVITY_1;
		}else if(Global.g_nGameLevel == Global.PROF_GAMELEVEL){
			rgravity = GameConfig.GRAVITY_2;
		}
		// rTime is the time the current vertical speed takes to rise and fall back: vz 4 with
		// gravity 0.5 gives 16.
		float rTime = mball.rVelocityZ * 2 / rgravity;
		
		// The target lies two steps past that on the current course: x 300 with vx 2 and rTime 16
		// gives 300 + 18 * 2 = 336.
		mAutoInfo.m_rTargetX = mball.pBallPoint.x + (rTime + 2)* mball.rVelocityX;
		mAutoInfo.m_rTargetY = mball.pBallPoint.y + (rTime + 2)* mball.rVelocityY;
		
		// The target is kept at least 70 scaled units beyond TABLE_MIDDLE_LINE and between 50 and
		// 1000 scaled in x.
		if(mAutoInfo.m_rTargetY < GameConfig.TABLE_MIDDLE_LINE + Global.g_fScaleY * 70){
			mAutoInfo.m_rTargetY = GameConfig.TABLE_MIDDLE_LINE + Global.g_fScaleY * 70;
		} 
		
		if (mAutoInfo.m_rTargetX < Global.g_fScaleX * 50){
				mAutoInfo.m_rTargetX = Global.g_fScaleX * 50;}
		else if(mAutoInfo.m_rTargetX > Global.g_fScaleX * 1000){
			mAutoInfo.m_rTargetX = Global.g_fScaleX * 1000;}
		
		
		// The racket shrinks linearly with depth. At AUTO_RACKET_INIT_Y it keeps
		// AUTO_RACKET_INIT_RATE, and at TABLE_MIDDLE_LINE it would reach AUTO_RACKET_END_RATE;
		// only the time to get there differs by level.
		if(Global.g_nGameLevel == Global.BEGINNER_GAMELEVEL){
			spAutoRacket.runAction(CCMoveTo.action(GameConfig.EASY_TIME, CGPoint.make(mAutoInfo.m_rTargetX, mAutoInfo.m_rTargetY)));
			float rTemp = (GameConfig.AUTO_RACKET_INIT_RATE - GameConfig.AUTO_RACKET_END_RATE) * 
			((GameConfig.AUTO_RACKET_INIT_Y - mAutoInfo.m_rTargetY) / (GameConfig.AUTO_RACKET_INIT_Y - GameConfig.TABLE_MIDDLE_LINE));
			spAutoRacket.runAction(CCScaleTo.action(GameConfig.EASY_TIME, (GameConfig.AUTO_RACKET_INIT_RATE - rTemp) * Global.g_fScaleX, (GameConfig.AUTO_RACKET_INIT_RATE - rTemp) * Global.g_fScaleY));
		}else if(Global.g_nGameLevel == Global.NORMAL_GAMELEVEL){
			spAutoRacket.runAction(CCMoveTo.action(GameConfig.NORMAL_TIME, CGPoint.make(mAutoInfo.m_rTargetX, mAutoInfo.m_rTargetY)));
			float rTemp = (GameConfig.AUTO_RACKET_INIT_RATE - GameConfig.AUTO_RACKET_END_RATE) * 
			((GameConfig.AUTO_RACKET_INIT_Y - mAutoInfo.m_rTargetY) / (GameConfig.AUTO_RACKET_INIT_Y - GameConfig.TABLE_MIDDLE_LINE));
			spAutoRacket.runAction(CCScaleTo.action(GameConfig.NORMAL_TIME, (GameConfig.AUTO_RACKET_INIT_RATE - rTemp) * Global.g_fScaleX, (GameConfig.AUTO_RACKET_INIT_RATE - rTemp) * Global.g_fScaleY));
		}else if(Global.g_nGameLevel == Global.PROF_GAMELEVEL){
			spAutoRacket.runAction(CCMoveTo.action(GameConfig.HARD_TIME, CGPoint.make(mAutoInfo.m_rTargetX, mAutoInfo.m_rTargetY)));
			float rTemp = (GameConfig.AUTO_RACKET_INIT_RATE - GameConfig.AUTO_RACKET_END_RATE) * 
			((GameConfig.AUTO_RACKET_INIT_Y - mAutoInfo.m_rTargetY) / (GameConfig.AUTO_RACKET_INIT_Y - GameConfig.TABLE_MIDDLE_LINE));
			spAutoRacket.runAction(CCScaleTo.action(GameConfig.HARD_TIME, (GameConfig.AUTO_RACKET_INIT_RATE - rTemp) * Global.g_fScaleX, (GameConfig.AUTO_RACKET_INIT_RATE - rTemp) * Global.g_fScaleY));
		}
		
		// The position is stored as the target before the move finishes, and reSetBall_Auto aims
		// from it. The box set here lasts only until the next onAction rebuilds it from the moving
		// sprite.
		mAutoInfo.m_rPlayerPosX = mAutoInfo.m_rTargetX;
		mAutoInfo.m_rPlayerPosY = mAutoInfo.m_rTargetY;		
		recAutoRacket = CGRect.make(mAutoInfo.m_rPlayerPosX - spAutoRacket.getContentSize().width*Global.g_fScaleX / 2, 
				 					mAutoInfo.m_rPlayerPosY - spAutoRacket.getContentSize().height*Global.g_fScaleY / 2, 
				 					spAutoRacket.getContentSize().width*Global.g_fScaleX, 
				 					spAutoRacket.getContentSize().height*Global.g_fScaleY);		
	}

	/**
	 * The first hit of a rally moves the ball state from START to SERVING. Any later hit sets HIT
	 * and clears the serve and bounce flags.
	 */
	public void reSetBall_User() {
		playSound(PING);
		if (Global.g_nBallState == Global.START_BALLSTATE) {
			Global.g_nBallState = Global.SERVING_BALLSTATE;
		} else {
			Global.g_nBallState = Global.HIT_BALLSTATE;
			mball.nState = Global.HIT_BALLSTATE;
			mball.fServe = false;
			mball.fFirst = false;
			mball.fSecond = false;
		}
		
		// Each hit restarts the bounce count that userTest, autoTest and decisionGoal read.
		mball.nFallNumber = 0;
		// USERHITGAMESTATE blocks a second user hit in userTest and lets decisionGoal run.
		Global.g_nGameState = Global.USERHITGAMESTATE;
		
		// The stroke is read before the speed tables below, which overwrite the power that
		// getUserInfo sets.
		getUserInfo();
		
		// rSpeedRate is 0 at 160 scaled units below TABLE_MIDDLE_LINE and rises as the ball gets
		// lower. With that line at 400 and scale 1, a ball at y 120 gives (240 - 120) / 240 = 0.5,
		// and a ball above y 240 gives a negative rate.
		float rZeroRateY = GameConfig.TABLE_MIDDLE_LINE - 160 * Global.g_fScaleY;
		float rSpeedRate = (rZeroRateY - mball.pBallPoint.y) / rZeroRateY;

		// The stroke's steepness picks the table. A sin between 0.75 and 0.90 uses SPEED_1 with
		// 0.9 of the forward speed, a flatter stroke uses SPEED_2 at full, and a steeper one uses
		// SPEED_0 at 0.85. In every case the height speed is 1.8 times power times sin.
		if (mUserInfo.m_rHitAngleSin > 0.75F && mUserInfo.m_rHitAngleSin < 0.90F) {
			mUserInfo.m_rHitPower = GameConfig.SPEED_1 + GameConfig.SPEED_RATE_1 * rSpeedRate;
			if(Global.g_nGameLevel == Global.BEGINNER_GAMELEVEL){
				mUserInfo.m_rHitPower *= GameConfig.USER_BEGINNER_SPEED_RATE;
			}else if(Global.g_nGameLevel == Global.NORMAL_GAMELEVEL){
				mUserInfo.m_rHitPower *= GameConfig.USER_NORMAL_SPEED_RATE;
			}else if(Global.g_nGameLevel == Global.PROF_GAMELEVEL){
				mUserInfo.m_rHitPower *= GameConfig.USER_PROF_SPEED_RATE;
			}
			mball.rVelocityY = 0.9f * mUserInfo.m_rHitPower * mUserInfo.m_rHitAngleSin;
			mball.rVelocityZ = 1.8f * mUserInfo.m_rHitPower * mUserInfo.m_rHitAngleSin;
		} 
		else if (mUserInfo.m_rHitAngleSin <= 0.75F) {
			mUserInfo.m_rHitPower = GameConfig.SPEED_2 + GameConfig.SPEED_RATE_2 * rSpeedRate;
			if(Global.g_nGameLevel == Global.BEGINNER_GAMELEVEL){
				mUserInfo.m_rHitPower *= GameConfig.USER_BEGINNER_SPEED_RATE;
			}else if(Global.g_nGameLevel == Global.NORMAL_GAMELEVEL){
				mUserInfo.m_rHitPower *= GameConfig.USER_NORMAL_SPEED_RATE;
			}else if(Global.g_nGameLevel == Global.PROF_GAMELEVEL){
				mUserInfo.m_rHitPower *= GameConfig.USER_PROF_SPEED_RATE;
			}
			mball.rVelocityY = mUserInfo.m_rHitPower * mUserInfo.m_rHitAngleSin;
			mball.rVelocityZ = 1.8f * mUserInfo.m_rHitPower * mUserInfo.m_rHitAngleSin;
		} 
		else if (mUserInfo.m_rHitAngleSin >= 0.90F) {
			mUserInfo.m_rHitPower = GameConfig.SPEED_0 + GameConfig.SPEED_RATE_0* rSpeedRate;
			if(Global.g_nGameLevel == Global.BEGINNER_GAMELEVEL){
				mUserInfo.m_rHitPower *= GameConfig.USER_BEGINNER_SPEED_RATE;
			}else if(Global.g_nGameLevel == Global.NORMAL_GAMELEVEL){
				mUserInfo.m_rHitPower *= GameConfig.USER_NORMAL_SPEED_RATE;
			}else if(Global.g_nGameLevel == Global.PROF_GAMELEVEL){
				mUserInfo.m_rHitPower *= GameConfig.USER_PROF_SPEED_RATE;
			}
			mball.rVelocityY = 0.85f * mUserInfo.m_rHitPower * mUserInfo.m_rHitAngleSin;
			mball.rVelocityZ = 1.8f * mUserInfo.m_rHitPower * mUserInfo.m_rHitAngleSin;

		} else {
			// Only a NaN angle, from a zero-length drag in getUserInfo, fails all three tests
			// above; this branch then uses 0.5 for both sin and cos.
			mUserInfo.m_rHitPower = GameConfig.SPEED_1+ GameConfig.SPEED_RATE_1* rSpeedRate;
			if(Global.g_nGameLevel == Global.BEGINNER_GAMELEVEL){
				mUserInfo.m_rHitPower *= GameConfig.USER_BEGINNER_SPEED_RATE;
			}else if(Global.g_nGameLevel == Global.NORMAL_GAMELEVEL){
				mUserInfo.m_rHitPower *= GameConfig.USER_NORMAL_SPEED_RATE;
			}else if(Global.g_nGameLevel == Global.PROF_GAMELEVEL){
				mUserInfo.m_rHitPower *= GameConfig.USER_PROF_SPEED_RATE;
			}
			mUserInfo.m_rHitAngleSin = 0.5f;
			mUserInfo.m_rHitAngleCos = 0.5f;
			mball.rVelocityY = 0.9f * mUserInfo.m_rHitPower * mUserInfo.m_rHitAngleSin;
			mball.rVelocityZ = 1.8f * mUserInfo.m_rHitPower * mUserInfo.m_rHitAngleSin;
		}
		
		// Sideways speed is 1.5 times power times cos, so a drag to the right sends the ball
		// right.
		mball.rVelocityX = 1.5f * mUserInfo.m_rHitPower * mUserInfo.m_rHitAngleCos;
		// The scale rate spreads the ball's shrink from BALL_START_SCALE to BALL_END_SCALE over
		// the y distance between the two serve points, in steps of the new y speed.
		mball.rScaleRate = (GameConfig.BALL_START_SCALE - GameConfig.BALL_END_SCALE) * mball.rVelocityY / (GameConfig.BALL_AUTO_INIT_Y - GameConfig.BALL_USER_INIT_Y);
		mball.nFlyingTimerCount = 1;
		
		
		// getAutoInfo must follow the velocity changes, because it predicts the landing spot from
		// them.
		getAutoInfo();
	}
	
	public void reSetBall_Auto() {
		
		playSound(PING);
		mball.nFallNumber = 0;
		// A first hit in START_BALLSTATE becomes the serve and any later one a plain hit, as in
		// reSetBall_User; on a return, onAction has already set the ball to FLYING.
		if (Global.g_nBallState == Global.START_BALLSTATE) {
			Global.g_nBallState = Global.SERVING_BALLSTATE;
		} else {
			Global.g_nBallState = Global.HIT_BALLSTATE;
			mball.fServe = false;
			mball.fFirst = false;
			mball.fSecond = false;
		}
		Global.g_nGameState = Global.AUTOHITGAMESTATE;

		float rdiff_1;
		float rRange_1;
		float rdiff_2;
		float rRange_2;
		float rTemp = 0;

		// rRange_1 and rRange_2 are the x offset over the distance from the AI racket to the
		// bottom-left and bottom-right table corners, each pulled 20 scaled units inward. Their
		// signs tell which side of each corner the racket stands on.
		rdiff_1 = (float) Math.sqrt(Math.pow((mAutoInfo.m_rPlayerPosX - GameConfig.TABLE_BOTTOM_LEFT),2) + Math.pow((mAutoInfo.m_rPlayerPosY	- GameConfig.TABLE_BOTTOM),2));
		rRange_1 = (mAutoInfo.m_rPlayerPosX - GameConfig.TABLE_BOTTOM_LEFT - 20 * Global.g_fScaleX)/ rdiff_1;

		rdiff_2 = (float) Math.sqrt(Math.pow((mAutoInfo.m_rPlayerPosX - GameConfig.TABLE_BOTTOM_RIGHT),2)+ Math.pow((mAutoInfo.m_rPlayerPosY- GameConfig.TABLE_BOTTOM),2));
		rRange_2 = (mAutoInfo.m_rPlayerPosX - GameConfig.TABLE_BOTTOM_RIGHT + 20 * Global.g_fScaleX)/ rdiff_2;

		// Each draw gives rTemp as rRange_1 minus a step: a random 0..99 taken modulo
		// (int)((rRange_1 - rRange_2) * 100), over 100. With rRange_1 0.4 and rRange_2 -0.3 the
		// span is 70, and a draw of 85 gives 0.4 - 0.15 = 0.25. The loop runs randomCount % 100
		// times and keeps only the last draw; with 0 runs, rTemp stays 0.
		if (rRange_1 >= 0 && rRange_2 <= 0) {
			if (Global.g_nGameLevel == Global.BEGINNER_GAMELEVEL) {
				for( int i =0; i < randomCount % 100; i++){
				rTemp =rRange_1 - (int)(Math.random() * 100) % (int)((rRange_1 - rRange_2) * 100) /100.0f;
				}
					} else if (Global.g_nGameLevel == Global.NORMAL_GAMELEVEL) {
						for( int i =0; i < randomCount % 100; i++){
						rTemp =rRange_1 - (int)(Math.random() * 100) % (int)((rRange_1 - rRange_2) * 100) /100.0f;
						}
					} else if (Global.g_nGameLevel == Global.PROF_GAMELEVEL) {
						for( int i =0; i < randomCount % 100; i++){
						rTemp =rRange_1 - (int)(Math.random() * 100) % (int)((rRange_1 - rRange_2) * 100) /100.0f;
						}
					}

				} else if (rRange_1 < 0 && rRange_2 < 0) {
					if (Global.g_nGameLevel == Global.BEGINNER_GAMELEVEL) {
						for( int i =0; i < randomCount % 100; i++){
						rTemp =rRange_1 - (int)(Math.random() * 100) % (int)((rRange_1 - rRange_2) * 100) /100.0f;
						}
					} else if (Global.g_nGameLevel == Global.NORMAL_GAMELEVEL) {
						for( int i =0; i < randomCount % 100; i++){
						rTemp =rRange_1 - (int)(Math.random() * 100) % (int)((rRange_1 - rRange_2) * 100) /100.0f;
						}
					} else if (Global.g_nGameLevel == Global.PROF_GAMELEVEL) {
						for( int i =0; i < randomCount % 100; i++){
						rTemp =rRange_1 - (int)(Math.random() * 100) % (int)((rRange_1 - rRange_2) * 100) /100.0f;
						}
					}

				} else if (rRange_1 >= 0 && rRange_2 >= 0) {
					if (Global.g_nGameLevel == Global.BEGINNER_GAMELEVEL) {
						for( int i =0; i < randomCount % 100; i++){
						rTemp = rRange_1 - (int)(Math.random() * 100) %(int)((rRange_2 - rRange_1) * 100) / 100.0f;
						}
						
					} else if (Global.g_nGameLevel == Global.NORMAL_GAMELEVEL) {
						for( int i =0; i < randomCount % 100; i++){
						rTemp = rRange_1 - (int)(Math.random() * 100) %(int)((rRange_2 - rRange_1) * 100) / 100.0f;
						}
					} else if (Global.g_nGameLevel == Global.PROF_GAMELEVEL) {
						for( int i =0; i < randomCount % 100; i++){
						rTemp = rRange_1 - (int)(Math.random() * 100) %(int)((rRange_2 - rRange_1) * 100) / 100.0f;
						}
					}

				}

				// rTemp is used as the cosine, and sin(acos(c)) is the matching positive sine:
				// 0.968 for c 0.25.
				mAutoInfo.m_rHitAngleCos = rTemp;
				mAutoInfo.m_rHitAngleSin = (float) Math.sin(Math.acos(rTemp));

		// Power rises with the band of rTemp, from under 0.12 in size up to 0.50 and beyond.
		// Within a band, it rises with the ball's height against TABLE_TOP, in steps of 20 scaled
		// units.
		if (rTemp > -0.12f && rTemp < 0.12f) //가운데 서브
		{
			// rPlus is a random extra in [0, 0.3).
			float rPlus = (float) (Math.random() * 100 % 3) / 10.0f;
			
			if (mball.pBallPoint.y >= GameConfig.TABLE_TOP + 20	* Global.g_fScaleY) {
				mAutoInfo.m_rHitPower = 6.1f * Global.g_fX+ rPlus;
				} 
			else if (mball.pBallPoint.y < GameConfig.TABLE_TOP + 20	* Global.g_fScaleY
				&& mball.pBallPoint.y > GameConfig.TABLE_TOP - 20 * Global.g_fScaleY) {
				mAutoInfo.m_rHitPower = 5.7f * Global.g_fX + rPlus;
				} 
			else if (mball.pBallPoint.y < GameConfig.TABLE_TOP - 20	* Global.g_fScaleY
				&& mball.pBallPoint.y > GameConfig.TABLE_TOP- 40	* Global.g_fScaleY) {
				mAutoInfo.m_rHitPower = 5.3f * Global.g_fX +rPlus;
			} 
			else {
				mAutoInfo.m_rHitPower = 5.1f;
				}
		}
		else if (rTemp > -0.30f && rTemp <= -0.12f
				|| rTemp >= 0.12f && rTemp < 0.30f) //두번째
		{
			float rPlus = (float) (Math.random() * 100 % 3) / 10.0f;
			
			if (mball.pBallPoint.y >= GameConfig.TABLE_TOP + 20 * Global.g_fScaleY) {
				mAutoInfo.m_rHitPower = 6.3f * Global.g_fX + rPlus;
				} 
			else if (mball.pBallPoint.y < GameConfig.TABLE_TOP + 20	* Global.g_fScaleY
				&& mball.pBallPoint.y >= GameConfig.TABLE_TOP - 20	* Global.g_fScaleY) {
				mAutoInfo.m_rHitPower = 6.2f * Global.g_fX + rPlus;
				} 
			else if (mball.pBallPoint.y < GameConfig.TABLE_TOP - 20	* Global.g_fScaleY
				&& mball.pBallPoint.y > GameConfig.TABLE_TOP - 40* Global.g_fScaleY) {
				mAutoInfo.m_rHitPower = 6.0f * Global.g_fX + rPlus;
				} 
			else {
				mAutoInfo.m_rHitPower = 5.8f;
				}
		}
		else if (rTemp > -0.50f && rTemp <= -0.30f
				|| rTemp >= 0.30f && rTemp < 0.50f) //세번째	 	
			{ 	
			float rPlus = (float) (Math.random() * 100 % 3) / 10.0f;
			
			if (mball.pBallPoint.y >= GameConfig.TABLE_TOP + 20	* Global.g_fScaleY)	{
				mAutoInfo.m_rHitPower = 6.9f * Global.g_fX +rPlus;
				} 
			else if (mball.pBallPoint.y < GameConfig.TABLE_TOP + 20	* Global.g_fScaleY
				&& mball.pBallPoint.y >= GameConfig.TABLE_TOP - 20 * Global.g_fScaleY) 	{
				mAutoInfo.m_rHitPower = 6.7f * Global.g_fX +rPlus;
				} 
			else if (mball.pBallPoint.y < GameConfig.TABLE_TOP - 20	* Global.g_fScaleY
				&& mball.pBallPoint.y > GameConfig.TABLE_TOP - 40 * Global.g_fScaleY) 	{
				mAutoInfo.m_rHitPower = 6.5f * Global.g_fX +rPlus;
				} 
			else {
				mAutoInfo.m_rHitPower = 6.3f;
				}
		}
		else //양쪽 모서리
		{
		float rPlus = (float) (Math.random() * 100 % 3) / 10.0f;
		
		if (mball.pBallPoint.y >= GameConfig.TABLE_TOP + 20	* Global.g_fScaleY)	{
			mAutoInfo.m_rHitPower = 7.7f * Global.g_fX + rPlus;
			} 
		else if (mball.pBallPoint.y < GameConfig.TABLE_TOP + 20	* Global.g_fScaleY
			&& mball.pBallPoint.y >= GameConfig.TABLE_TOP - 20	* Global.g_fScaleY) 	{
			mAutoInfo.m_rHitPower = 7.6f * Global.g_fX + rPlus;
			} 
		else if (mball.pBallPoint.y < GameConfig.TABLE_TOP - 20	* Global.g_fScaleY
			&& mball.pBallPoint.y > GameConfig.TABLE_TOP - 40 * Global.g_fScaleY) 	{
			mAutoInfo.m_rHitPower = 7.5f * Global.g_fX + rPlus;
			} 
		else {
			mAutoInfo.m_rHitPower = 7.3f;
			}
	}
	
	// The level multiplier is applied after the band choice.
	if (Global.g_nGameLevel == Global.BEGINNER_GAMELEVEL) {
		mAutoInfo.m_rHitPower *= GameConfig.AUTO_BEGINNER_SPEED_RATE;
	} else if (Global.g_nGameLevel == Global.NORMAL_GAMELEVEL) {
		mAutoInfo.m_rHitPower *= GameConfig.AUTO_NORMAL_SPEED_RATE;
		
	} else if (Global.g_nGameLevel == Global.PROF_GAMELEVEL) {
		mAutoInfo.m_rHitPower *= GameConfig.AUTO_PROF_SPEED_RATE;
		
	}
	
	// The ball goes back along -x, with height speed 1.5 times power times sin, against 1.8 for a
	// user hit.
	mball.rVelocityY = mAutoInfo.m_rHitPower * mAutoInfo.m_rHitAngleSin;
	mball.rVelocityZ = 1.5f * mAutoInfo.m_rHitPower * mAutoInfo.m_rHitAngleSin;
	mball.rVelocityX = -1.5f * mAutoInfo.m_rHitPower * mAutoInfo.m_rHitAngleCos;
	
	mball.nFlyingTimerCount = 1;
	// Plays the racket swing animation.
	autoMove();
	}
	
	public void ballMove() {
		// GetBall advances the ball by one step and returns the ball to keep.
		mball = mball.GetBall(mball);
		
		if(Global.g_nBallState != Global.FALLDOWN_BALLSTATE){ //안 빠져 나 갔을 경우
			mshadow.setPosition(CGPoint.make(mball.pBallPoint.x,mball.pBallPoint.y - mball.rPositionZ));
			Ball.Shadow.getBgSprite().setPosition(CGPoint.make(mball.pBallPoint.x, mball.pBallPoint.y));
		}else{ //공이 사라 졌을 경우
			// A fallen ball inside the table's trapezoid is hidden. The left bound is interpolated
			// from the bottom-left to the top-left corner by height, so with corners at x 100 and
			// 200, bottom 100 and top 500, a ball at y 300 must have x above 150.
			if(mball.pBallPoint.y < GameConfig.TABLE_TOP &&
					mball.pBallPoint.y > GameConfig.TABLE_BOTTOM &&
					mball.pBallPoint.x > GameConfig.TABLE_BOTTOM_LEFT + (GameConfig.TABLE_TOP_LEFT - GameConfig.TABLE_BOTTOM_LEFT) * (mball.pBallPoint.y - GameConfig.TABLE_BOTTOM)/(GameConfig.TABLE_TOP - GameConfig.TABLE_BOTTOM) &&
					mball.pBallPoint.x < GameConfig.TABLE_BOTTOM_RIGHT - (GameConfig.TABLE_BOTTOM_RIGHT - GameConfig.TABLE_TOP_RIGHT) * (mball.pBallPoint.y - GameConfig.TABLE_BOTTOM) /(GameConfig.TABLE_TOP - GameConfig.TABLE_BOTTOM)){
				mball.setVisible(false);
				mshadow.setVisible(false);
			}else{
				mshadow.setPosition(CGPoint.make(mball.pBallPoint.x,mball.pBallPoint.y + mball.rPositionZ));
				Ball.Shadow.getBgSprite().setPosition(CGPoint.make(mball.pBallPoint.x, mball.pBallPoint.y));
			}
		}
		
		// fPing is cleared after one bounce sound. A bounce below TABLE_MIDDLE_LINE after a user
		// hit gives the AI the point, and one above TABLE_MIDDLE_TOP after an AI hit gives it to
		// the user; decisionGoal then scores it.
		if(Global.fPing){
			playSound(PONG);
			Global.fPing = false;
			if (mball.nState == Global.HIT_BALLSTATE && Global.g_nGameState == Global.USERHITGAMESTATE && mball.pBallPoint.y < GameConfig.TABLE_MIDDLE_LINE) {
				mAutoInfo.m_bWinFlag = true;
			}
			else if (mball.nState == Global.HIT_BALLSTATE	&& Global.g_nGameState == Global.AUTOHITGAMESTATE && mball.pBallPoint.y > GameConfig.TABLE_MIDDLE_TOP) {
				mUserInfo.m_bWinFlag = true;
			}
		}
		
		// Clearing bStartFlag arms the one-time pause that onAction runs when the rally ends.
		if (mball.nState == Global.END_BALLSTATE) {
			bStartFlag = false;
		}
	}
	
	@Override
	public boolean ccTouchesBegan(MotionEvent event)
	{		
		// Touch coordinates are converted into GL space so they compare with sprite positions.
		CGPoint touchPoint = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
		

		// A touch counts only if it starts inside the racket box.
		if (recUserRacket.contains(touchPoint.x, touchPoint.y))
	    {
		 	bTouchFlag = true;
		 	
		 	CCTexture2D tex = CCTextureCache.sharedTextureCache().addImage("image/play/racket_02.png");            
		    spUserRacket.setTexture(tex);
		    spUserRacket.setScale(GameConfig.USER_RACKET_PLAY_RATE);
		    
		    // The racket is offset toward the side of the screen it is on and lifted 50 scaled
		    // units above the finger. On an 800-wide screen, a racket at x 600 gets (600 - 400) *
		    // 160 / 800 = 40 units of offset, and the same formula gives its tilt.
		    float rdist = (spUserRacket.getPosition().x - Global.g_fScreenWidth/2)*160 / Global.g_fScreenWidth;
	   		spUserRacket.setPosition(CGPoint.make(touchPoint.x + rdist, touchPoint.y + 50 * Global.g_fScaleY));
		    float rrate = (spUserRacket.getPosition().x - Global.g_fScreenWidth/2)*160 / Global.g_fScreenWidth;
		    spUserRacket.setRotation(rrate);  
		    recUserRacket = CGRect.make(spUserRacket.getPosition().x - spUserRacket.getContentSize().width*Global.g_fScaleX / 2, 
				 					spUserRacket.getPosition().y - spUserRacket.getContentSize().height*Global.g_fScaleY / 2, 
				 					spUserRacket.getContentSize().width*Global.g_fScaleX, 
				 					spUserRacket.getContentSize().height*Global.g_fScaleY);	
	     	
		    // Both stroke points start at the touch, so the first move measures from here.
		    cgpUserRacketStartPos = touchPoint;
			cgpUserRacketEndPos = touchPoint;
					 
	    }		
		
		
		return true;
	}
	
	@Override
	public boolean ccTouchesMoved(MotionEvent event)
	{	
		// Moves from a touch that did not start on the racket are ignored.
		if (!bTouchFlag)
			return false;
		CGPoint touchPoint = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));		
		
		// Past 30 scaled units beyond TABLE_MIDDLE_LINE, the racket is held 20 units short of the
		// line at its smallest scale. The stroke points are not updated there, so the swing keeps
		// the last step made below that limit.
		if (touchPoint.y > GameConfig.TABLE_MIDDLE_LINE + 30 * Global.g_fScaleY) 
		{
			float rdist = (spUserRacket.getPosition().x - Global.g_fScreenWidth/2)*160 / Global.g_fScreenWidth;
	   		spUserRacket.setPosition(CGPoint.make(touchPoint.x + rdist, GameConfig.TABLE_MIDDLE_LINE - 20 * Global.g_fScaleY));		
			spUserRacket.setScaleX(GameConfig.USER_RACKET_END_RATE * Global.g_fScaleX);
			spUserRacket.setScaleY(GameConfig.USER_RACKET_END_RATE * Global.g_fScaleY);			
			recUserRacket = CGRect.make(spUserRacket.getPosition().x - spUserRacket.getContentSize().width*spUserRacket.getScaleX() / 2, 
					 					GameConfig.TABLE_MIDDLE_LINE - spUserRacket.getContentSize().height*spUserRacket.getScaleY() / 2, 
					 					spUserRacket.getContentSize().width*spUserRacket.getScaleX(), 
					 					spUserRacket.getContentSize().height*spUserRacket.getScaleY());
			
		    float rrate = (spUserRacket.getPosition().x - Global.g_fScreenWidth/2)*160 / Global.g_fScreenWidth;
		    spUserRacket.setRotation(rrate);			
		} 
		else 
		{	
			float rdist = (spUserRacket.getPosition().x - Global.g_fScreenWidth/2)*160 / Global.g_fScreenWidth;
	   		spUserRacket.setPosition(CGPoint.make(touchPoint.x + rdist, touchPoint.y + 50 * Global.g_fScaleY));	
	   		recUserRacket = CGRect.make(spUserRacket.getPosition().x - spUserRacket.getContentSize().width*Global.g_fScaleX / 2, 
									 spUserRacket.getPosition().y - spUserRacket.getContentSize().height*Global.g_fScaleY / 2, 
									 spUserRacket.getContentSize().width*Global.g_fScaleX, 
									 spUserRacket.getContentSize().height*Global.g_fScaleY);
		    
			if (touchPoint.y > GameConfig.USER_RACKET_INIT_Y) //깊이 들어 갔을때 줄어들게 만든다.
			{
				// Between USER_RACKET_INIT_Y and TABLE_MIDDLE_LINE, the scale falls linearly from
				// USER_RACKET_INIT_RATE toward USER_RACKET_END_RATE; halfway up it is the mean of
				// the two.
				float rTemp = (GameConfig.USER_RACKET_INIT_RATE
						- GameConfig.USER_RACKET_END_RATE)
						* ((touchPoint.y - GameConfig.USER_RACKET_INIT_Y) / (GameConfig.TABLE_MIDDLE_LINE - GameConfig.USER_RACKET_INIT_Y));
		   		spUserRacket.setScaleX((GameConfig.USER_RACKET_INIT_RATE - rTemp) * Global.g_fScaleX);
		   		spUserRacket.setScaleY((GameConfig.USER_RACKET_INIT_RATE - rTemp) * Global.g_fScaleY);		
			}
		    float rrate = (spUserRacket.getPosition().x - Global.g_fScreenWidth/2)*160 / Global.g_fScreenWidth;
		    spUserRacket.setRotation(rrate);
		    // Only the latest move step is kept, so the swing direction comes from the last move
		    // event before the hit, not from the whole drag.
		    cgpUserRacketStartPos = cgpUserRacketEndPos;
			cgpUserRacketEndPos = touchPoint;
		}
		
		return false;
	} 
	
	@Override
	public boolean ccTouchesEnded(MotionEvent event)
	{
		// The racket keeps its grabbed texture and position after release.
		if (bTouchFlag == true) {
			bTouchFlag = false;
		}
		
		return false;
	}
	
	public void touchCancelled() {
		
	}

	public void decisionGoal() {
		
		// A win flag set by the bounce rule in ballMove is scored here.
		if(mAutoInfo.m_bWinFlag || mUserInfo.m_bWinFlag){
			 
				if(mAutoInfo.m_bWinFlag){
					// With checkStart set, the AI is first given two points. The check below keeps
					// both only when the score was a rally behind, as with g_nGameNum 4 and a 2-1
					// score (now 5, and 5 - 1 = 4); otherwise it takes one back.
					if(checkStart){
						nAutoScore++;
						checkStart = false;
					}
					nAutoScore++;
					playSound(CROWD_GROANS);
				}else if(mUserInfo.m_bWinFlag){
					nUserScore++;
					playSound(CROWD_CHEERS);
				}
			
			// One point per rally: the score total must be one more than the rally count. From
			// g_nGameNum 3 and a 2-1 score, a point making 4 passes (4 - 1 = 3); a second point in
			// the same rally would make 5 and is undone.
			if (Global.g_nGameNum != (nUserScore + nAutoScore - 1)) {
				
				if(mAutoInfo.m_bWinFlag){
					nAutoScore--;
				}else if(mUserInfo.m_bWinFlag){
					nUserScore--;
				}
			}
			showScore();
			// WAIT_GAMESTATE stops decisionGoal from running again until the next hit.
			Global.g_nGameState = Global.WAIT_GAMESTATE;

			// The match ends at 11 against 9 or less, or from 10 all onward once the lead is 2.
			if ((nUserScore > 10 && nAutoScore < 10)
					|| (nAutoScore > 10 && nUserScore < 10)
					|| (nUserScore > 9 && nAutoScore > 9 && Math.abs(nUserScore - nAutoScore) > 1)) {
				levelUpdate();
			}
			return;
		}
		
		// A ball in the net or fallen ends the rally. The serve flags decide who takes the point,
		// and the net or out labels show why.
		if (Global.g_nBallState == Global.FALLDOWN_BALLSTATE || Global.g_nBallState == Global.NET_BALLSTATE) {
			// A fallen ball with fFirst set is judged by the serve flags. fFirst without fServe,
			// or fServe with fFirst and fSecond, gives the point to the side that hit last. fServe
			// and fFirst without fSecond give it to the other side and show an out label on the
			// ball's half.
			if (mball.fFirst == true && Global.g_nBallState != Global.NET_BALLSTATE) {
				if (mball.fFirst	== true && mball.fServe == false) {
					if (Global.g_nGameState == Global.USERHITGAMESTATE) {
						mUserInfo.m_bWinFlag = true;
						nUserScore++;
						playSound(CROWD_CHEERS);
					} else if (Global.g_nGameState == Global.AUTOHITGAMESTATE) {
						mAutoInfo.m_bWinFlag = true;
						nAutoScore++;
						playSound(CROWD_GROANS);
					}
				} else if (mball.fFirst == true && mball.fServe == true
						&& mball.fSecond == true) {

					if (Global.g_nGameState == Global.USERHITGAMESTATE) {
						mUserInfo.m_bWinFlag = true;
						nUserScore++;
						playSound(CROWD_CHEERS);
					} else if (Global.g_nGameState == Global.AUTOHITGAMESTATE) {
						mAutoInfo.m_bWinFlag = true;
						nAutoScore++;
						playSound(CROWD_GROANS);
					}

				} else if (mball.fServe == true && mball.fFirst == true
						&& mball.fSecond == false) {

					if (Global.g_nGameState == Global.USERHITGAMESTATE) {
						mAutoInfo.m_bWinFlag = true;
						nAutoScore++;
						playSound(CROWD_GROANS);
					} else if (Global.g_nGameState == Global.AUTOHITGAMESTATE) {
						mUserInfo.m_bWinFlag = true;
						nUserScore++;
						playSound(CROWD_CHEERS);
					}

					if (mball.pBallPoint.x < Global.g_fScreenWidth / 2) {
						if (spNet.getVisible() == false) {
							spLeftOut.setVisible(true);
						}
					} else if (mball.pBallPoint.x > Global.g_fScreenWidth / 2) {
						if (spNet.getVisible() == false) {
							spRightOut.setVisible(true);
						}
					}
				}
			} else {
				// A net ball, or a fall without fFirst, gives the point to the side that did not
				// hit last and shows the net label or an out label; the out labels appear only
				// while the net label is hidden.
				if (Global.g_nGameState == Global.USERHITGAMESTATE) {
					mAutoInfo.m_bWinFlag = true;
					nAutoScore++;
					playSound(CROWD_GROANS);
				} else if (Global.g_nGameState == Global.AUTOHITGAMESTATE) {
					mUserInfo.m_bWinFlag = true;
					nUserScore++;
					playSound(CROWD_CHEERS);
				}

				if (mball.nState == Global.NET_BALLSTATE) {
					spNet.setVisible(true);
				}
				if (mball.pBallPoint.x < Global.g_fScreenWidth / 2) {
					if (spNet.getVisible() == false) {
						spLeftOut.setVisible(true);
					}
				} else if (mball.pBallPoint.x > Global.g_fScreenWidth / 2) {
					if (spNet.getVisible() == false) {
						spRightOut.setVisible(true);
					}
				}
			}

			// Here the rally count is raised by one instead of taking the point back when it lags
			// behind the score: with g_nGameNum 3 and a new total of 6, it becomes 4.
			if (Global.g_nGameNum != (nUserScore + nAutoScore - 1)) {
				Global.g_nGameNum++;
			}
			showScore();
			Global.g_nGameState = Global.WAIT_GAMESTATE;

			if ((nUserScore > 10 && nAutoScore < 10)
					|| (nAutoScore > 10 && nUserScore < 10)
					|| (nUserScore > 9 && nAutoScore > 9 && Math.abs(nUserScore - nAutoScore) > 1)) {

				levelUpdate();
			}
		} else if (Global.g_nBallState == Global.FALLDOWN_BALLSTATE && mball.nFallNumber != 0) {
			if (Global.g_nGameState == Global.USERHITGAMESTATE) {
				mUserInfo.m_bWinFlag = true;
				nUserScore++;
				playSound(CROWD_CHEERS);
			}else if (Global.g_nGameState == Global.AUTOHITGAMESTATE) {
				mAutoInfo.m_bWinFlag = true;
				nAutoScore++;
				playSound(CROWD_GROANS);
			}
			if (Global.g_nGameNum != (nUserScore + nAutoScore - 1)) {
				Global.g_nGameNum++;
			}
			showScore();
			Global.g_nGameState = Global.WAIT_GAMESTATE;

		if ((nUserScore > 10 && nAutoScore < 10)
				|| (nAutoScore > 10 && nUserScore < 10)
				|| (nUserScore > 9
						&& nAutoScore > 9 && Math.abs(nUserScore - nAutoScore) > 1)) {
			levelUpdate();
		}
		} else if (mball.nFallNumber > 2) {
			if (mball.nState == Global.NET_BALLSTATE) {
				spNet.setVisible(true);
			}
			if (mball.pBallPoint.y < GameConfig.TABLE_MIDDLE_LINE) {
				mAutoInfo.m_bWinFlag = true;
				nAutoScore++;
				playSound(CROWD_GROANS);
			} else {
				mUserInfo.m_bWinFlag = true;
				nUserScore++;
				playSound(CROWD_CHEERS);
			}
			if (Global.g_nGameNum != (nUserScore + nAutoScore - 1)) {
				Global.g_nGameNum++;
			}
			showScore();
			Global.g_nGameState = Global.WAIT_GAMESTATE;

			if ((nUserScore > 10 && nAutoScore < 10)
					|| (nAutoScore > 10 && nUserScore < 10)
					|| (nUserScore > 9
							&& nAutoScore > 9 && Math.abs(nUserScore - nAutoScore) > 1)) {
				levelUpdate();
			}
		}
	}
	
	public void loadPauseSprite(){
		
		if(Global.fSound){
		// Pause music starts with the panel, and clickResume stops it.
		Global.g_Music.playBackgroundMusic(R.raw.back3);
		}
		pause_bg = CCSprite.sprite("image/play/pause_back.png");
		pause_bg.setScaleX(Global.g_fScaleX);
		pause_bg.setScaleY(Global.g_fScaleY);
		// The panel sits at z 7, with Resume at 60% and Main at 40% of its height.
		pause_bg.setPosition(CGPoint.make(Global.g_fScreenWidth / 2f, 0.5f * Global.g_fScreenHeight));
		addChild(pause_bg, 7);
		
		CCMenuItemImage resume = CCMenuItemImage.item("image/play/btn_resume_01.png","image/play/btn_resume_02.png", this, "clickResume");
		resume.setScale(1);
		resume.setPosition(CGPoint.make(pause_bg.getContentSize().width / 2 ,0.6f * pause_bg.getContentSize().height));
		
		CCMenuItemImage tomain = CCMenuItemImage.item("image/play/btn_main_01.png","image/play/btn_main_02.png", this, "onMain");
		tomain.setScale(1);
		tomain.setPosition(CGPoint.make(pause_bg.getContentSize().width / 2 ,0.4f * pause_bg.getContentSize().height));
		
		CCMenu menu = CCMenu.menu(resume,tomain);
		menu.setPosition(0, 0);
		pause_bg.addChild(menu, 1);
		
	}

	public void loadSprite(){
		
		// Lets the first initGame place the user racket and build its grab box.
		checkStartForRacket = true;
		
		CCSprite bg = null;
		CCSprite net = null;
		
		// Only the background differs by level; all three levels load the same net image.
		switch (Global.g_nGameLevel) {
		case Global.BEGINNER_GAMELEVEL:
			bg = CCSprite.sprite("image/play/back_beginner.png");
			net = CCSprite.sprite("image/play/net_02.png");
			break;
		case Global.NORMAL_GAMELEVEL:
			bg = CCSprite.sprite("image/play/back_normal.png");
			net = CCSprite.sprite("image/play/net_02.png");
			break;
		case Global.PROF_GAMELEVEL:
			bg = CCSprite.sprite("image/play/back_profe.png");
			net = CCSprite.sprite("image/play/net_02.png");
			break;
		}
		
		bg.setScale(Global.g_fScaleX);
		bg.setScaleY(Global.g_fScaleY);
		bg.setPosition(CGPoint.make(Global.g_fScreenWidth / 2f, Global.g_fScreenHeight / 2f));
		addChild(bg,-1);
		
		net.setScaleX(Global.g_fScaleX);
		net.setScaleY(Global.g_fScaleY);
		net.setPosition(CGPoint.make(Global.g_fScreenWidth / 2f, 425 * Global.g_fScaleY));
		addChild(net, GameConfig.NET_ORDER);
		
		pause = CCMenuItemImage.item("image/play/btn_pause_01.png","image/play/btn_pause_02.png", this, "clickPause");
		pause.setScaleX(Global.g_fScaleX);
		pause.setScaleY(Global.g_fScaleY);
		// The pause button sits 50 scaled units from the bottom-left corner and calls clickPause.
		pause.setPosition(CGPoint.make(50*Global.g_fScaleX, 50*Global.g_fScaleY)); 

		CCMenu menu = CCMenu.menu(pause);
		menu.setPosition(0,0);
		addChild(menu, 0);
		
		spUserRacket = CCSprite.sprite("image/play/racket_01.png");
		spUserRacket.setScaleX(GameConfig.USER_RACKET_INIT_RATE * Global.g_fScaleX);
		spUserRacket.setScaleY(GameConfig.USER_RACKET_INIT_RATE * Global.g_fScaleY);
		spUserRacket.setPosition(CGPoint.make(GameConfig.USER_RACKET_INIT_X, GameConfig.USER_RACKET_INIT_Y));
        addChild(spUserRacket,GameConfig.USER_RACKET_ORDER);                
        
		spAutoRacket = CCSprite.sprite("image/play/racket_03.png");
		spAutoRacket.setScaleX(GameConfig.AUTO_RACKET_INIT_RATE * Global.g_fScaleX);
		spAutoRacket.setScaleY(GameConfig.AUTO_RACKET_INIT_RATE * Global.g_fScaleY);
		spAutoRacket.setPosition(CGPoint.make(GameConfig.AUTO_RACKET_INIT_X, GameConfig.AUTO_RACKET_INIT_Y));
        addChild(spAutoRacket, GameConfig.AUTO_RACKET_ORDER);                
        
        spNet = CCSprite.sprite("image/play/net_label.png");
        spNet.setScaleX(Global.g_fScaleX);
        spNet.setScaleY(Global.g_fScaleY);
        spNet.setPosition(CGPoint.make(Global.g_fScreenWidth / 2f, Global.g_fScreenHeight * 0.65f));
        // The net label sits at z 33 and the out labels at z 3; all start hidden, and decisionGoal
        // shows one when a point ends.
        addChild(spNet, 33);  
        spNet.setVisible(false);
          
        spLeftOut = CCSprite.sprite("image/play/out_left.png");
        spLeftOut.setScaleX(Global.g_fScaleX);
        spLeftOut.setScaleY(Global.g_fScaleY);
        spLeftOut.setPosition(CGPoint.make(Global.g_fScreenWidth * 0.1f, Global.g_fScreenHeight * 0.65f));
        addChild(spLeftOut, 3);   
        spLeftOut.setVisible(false);
        
        spRightOut = CCSprite.sprite("image/play/out_right.png");
        spRightOut.setScaleX(Global.g_fScaleX);
        spRightOut.setScaleY(Global.g_fScaleY);
        spRightOut.setPosition(CGPoint.make(Global.g_fScreenWidth * 0.9f, Global.g_fScreenHeight * 0.65f));
        addChild(spRightOut, 3);                
        spRightOut.setVisible(false);
	}
	
	public void loadSound(){

	}
	
	/**
	 * Sound ids for playSound: PING plays on each racket hit and PONG on each bounce in ballMove.
	 */
	final static int CROWD_CHEERS      = 0;
	final static int PING              = 1;
	final static int PONG              = 2;
	final static int CROWD_GROANS      = 3;
	
	public void playSound(int nType){
	    // With sound off nothing plays, and an id outside the four plays nothing.
	    if(Global.fSound){
	    	switch(nType){
	    	case CROWD_CHEERS :
	    		Global.g_Music.playSoundEffect(R.raw.crowd_frantic_cheer);
	    		break;
	    	case PING :
	    		Global.g_Music.playSoundEffect(R.raw.hit_1);
	    		break;
	    	case PONG :
	    		Global.g_Music.playSoundEffect(R.raw.hit_2);
	    		break;
	    	case CROWD_GROANS :
	    		Global.g_Music.playSoundEffect(R.raw.crowd_groans);
	    		break;
	    	}
	    }
	}
	
	public void loadScore(){
		
		// user
		String str = String.valueOf(nUserScore);
		
		// The score labels are black, with font size 40 scaled by width; the user's sits at 7% and
		// the AI's at 92.5% across, both 78.5% up.
		lbUserScore = CCLabel.makeLabel(str, "Arial", 40 * Global.g_fScaleX);
		lbUserScore.setColor(ccColor3B.ccBLACK);
		
		lbUserScore.setPosition(0.07f*Global.g_fScreenWidth, Global.g_fScreenHeight * 0.785f);
		addChild(lbUserScore, 3);
		
		// auto
		str = String.valueOf(nAutoScore);
		
		lbAutoScore = CCLabel.makeLabel(str, "Arial", 40 * Global.g_fScaleX);
		lbAutoScore.setColor(ccColor3B.ccBLACK);
		
		lbAutoScore.setPosition(0.925f*Global.g_fScreenWidth, Global.g_fScreenHeight * 0.785f);
		addChild(lbAutoScore, 3);
		
	}
	
	public void dealloc()
	{
		// Frees the sounds, stops all scheduled selectors and the update, then detaches the layer
		// with removeSelf.
		if(Global.fSound){
		Global.g_Music.releaseAll();
		Global.g_Music = new GameUtils();
		}
		
		unscheduleAllSelectors();
		unscheduleUpdate();
		super.removeSelf();

	}
}
