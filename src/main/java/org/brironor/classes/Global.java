/*
 * Holds process-wide static state shared by the scene layers: the activity, screen size and scale
 * factors, the sound flag and music player, integer codes for level, serve, ball, game and sound
 * states, and the stored match results. initScaleInfo must run after the director is attached to a
 * view, since it reads winSize. Layers multiply positions given in a 1024 by 768 space by
 * g_fScaleX and g_fScaleY.
 */
package org.brironor.classes;

import com.Solletor.Sports.PingPong3D.IcecreamDriver;

import org.cocos2d.nodes.CCDirector;

public class Global {
	public Global() {}
	
	public static IcecreamDriver g_Activity;
	public static float g_imageSizeX = 768;
	public static float g_imageSizeY = 1024;
	
	public static float g_fScreenWidth = 0;
	public static float g_fScreenHeight = 0;
	
	public static float g_fScaleX = 1.0f;
	public static float g_fScaleY = 1.0f;
	
	public static float g_fX = 1.0f;
	public static float g_fY = 1.0f;
	
	
	/**
	 * Null while sound is off; MenuLayer and SelectLayer put a new GameUtils here whenever sound
	 * is on.
	 */
	public static GameUtils g_Music = null;
	
	public static boolean fSound = true;
	public static boolean fPing = false;
	
	public static void initScaleInfo()
	{
		g_fScreenHeight = CCDirector.sharedDirector().winSize().height;
		g_fScreenWidth = CCDirector.sharedDirector().winSize().width;
		// For example, a 1280 by 800 window gives g_fScaleX = 1280 / 1024 = 1.25 and g_fScaleY =
		// 800 / 768 ≈ 1.042. The two axes scale separately, so the aspect ratio is not kept.
		g_fScaleX = g_fScreenWidth / 1024.0f;
		g_fScaleY = g_fScreenHeight / 768.0f;
		g_fX = 1.0f;
	}
	
	void loadMusic()
	{
	}
	
	/**
	 * These codes are package-private, so only classes in this package can compare against them.
	 */
	static final int    BEGINNER_GAMELEVEL = 0;
	static final int    NORMAL_GAMELEVEL   = 1;
	static final int	PROF_GAMELEVEL	   = 2;
	
	static final int	USERSERVE_SERVEINFO = 0;
	static final int	AUTOSERVE_SERVEINFO = 1;
	
	static final int	SERVE_BALLSTATE = 0;
	static final int	START_BALLSTATE = 1;
	static final int	SERVING_BALLSTATE = 2;
	static final int	HIT_BALLSTATE = 3;
	static final int	FLYING_BALLSTATE = 4;
	static final int	POP_BALLSTATE = 5;
	static final int	NET_BALLSTATE = 6;
	static final int	FALLDOWN_BALLSTATE = 7;
	static final int	END_BALLSTATE = 8;
	
	static final int	WAIT_GAMESTATE = 1;
	static final int	USERHITGAMESTATE = 2;
	static final int	AUTOHITGAMESTATE = 3;
	
	static final int	GOAL_SOUND_SOUND_TYPE = 0;
	static final int	HIT1_SOUND_SOUND_TYPE = 1;
	static final int	HIT2_SOUND_SOUND_TYPE = 2;
	static final int	FAIL_SOUND_SOUND_TYPE = 3;
	
	public static int      g_nGameLevel = BEGINNER_GAMELEVEL;
	public static int	   g_nServeInfo = USERSERVE_SERVEINFO;
	public static int	   g_nBallState = SERVE_BALLSTATE;
	
	public static int	   g_nGameState = WAIT_GAMESTATE;
	public static boolean g_bPlayHelp = false;
	
	public static int     g_nGameNum = 0;

	/**
	 * The last finished matches, one row each; levelUpdate fills the row it counts in
	 * g_nGamePlayNum and ScoreLayer shows rows up to it.
	 */
	public static int[] g_nUserScore = new int[GameConfig.MAX_PLAYER_NUM];
	public static int[] g_nAutoScore = new int[GameConfig.MAX_PLAYER_NUM];
	public static int[] g_nDate = new int[GameConfig.MAX_PLAYER_NUM];
	public static int[] g_nMonth = new int[GameConfig.MAX_PLAYER_NUM];
	
	public static int     g_nGameStopTime = 0;
	/**
	 * Because ScoreLayer reads indices 0 through g_nGamePlayNum - 1, this count must not exceed
	 * GameConfig.MAX_PLAYER_NUM.
	 */
	public static int     g_nGamePlayNum = 0;
}
