package org.brironor.classes;

/**
 * Play constants. Positions are laid out on the 1024 x 768 canvas and, like speeds, gravity and
 * scales, turned into screen units by Global's scale when the class loads, which is after
 * Global.initScaleInfo.
 */
public class GameConfig {
	/**
	 * Every scaled constant below holds these values as they were at load, so a later change to
	 * Global's scale does not reach them.
	 */
	private static final float SX = Global.g_fScaleX;
	private static final float SY = Global.g_fScaleY;

	/**
	 * This is one frame at 60 per second, and it is not final.
	 */
	public static float GAME_PLAY_INTERVAL = 1 / 60f;
	public static final int MAX_PLAYER_NUM = 5;

	// draw order on PlayLayer
	public static final int AUTO_RACKET_ORDER = 1;
	public static final int NET_ORDER = 2;
	public static final int BALL_START_ORDER = 4;
	public static final int USER_RACKET_ORDER = 5;

	// the table: its near (bottom) and far (top) edges, and the net's line on it
	public static final float TABLE_BOTTOM = 100 * SY;
	public static final float TABLE_TOP = 580 * SY;
	public static final float TABLE_BOTTOM_LEFT = 100 * SX;
	public static final float TABLE_BOTTOM_RIGHT = 924 * SX;
	public static final float TABLE_TOP_LEFT = 262 * SX;
	public static final float TABLE_TOP_RIGHT = 762 * SX;
	/**
	 * Ball tests both net crossing and which half the ball is on against this line.
	 */
	public static final float TABLE_MIDDLE_LINE = 410 * SY;
	public static final float TABLE_MIDDLE_TOP = 420 * SY;

	// the rackets; a rate is the racket's scale at its starting line and at the net
	public static final float USER_RACKET_INIT_X = 512 * SX;
	public static final float USER_RACKET_INIT_Y = 130 * SY;
	public static final float USER_RACKET_INIT_RATE = 1.0f;
	public static final float USER_RACKET_END_RATE = 0.6f;
	public static final float USER_RACKET_PLAY_RATE = 1.0f * SY;
	public static final float AUTO_RACKET_INIT_X = 512 * SX;
	public static final float AUTO_RACKET_INIT_Y = 640 * SY;
	public static final float AUTO_RACKET_INIT_RATE = 0.7f;
	public static final float AUTO_RACKET_END_RATE = 0.9f;

	// where each side serves from, the ball's height there, and its scale near and far
	public static float BALL_USER_INIT_X = 760 * SX;
	public static final float BALL_USER_INIT_Y = 200 * SY;
	public static final float BALL_AUTO_INIT_X = 512 * SX;
	public static final float BALL_AUTO_INIT_Y = 560 * SY;
	public static final float BALL_INIT_HEIGHT = 40 * SY;
	/**
	 * Ball.follow moves between these two scales as y goes from BALL_USER_INIT_Y to
	 * BALL_AUTO_INIT_Y.
	 */
	public static final float BALL_START_SCALE = 1.0f * SY;
	public static final float BALL_END_SCALE = 0.6f * SY;
	public static final float BALL_AUTO_SCALE = BALL_END_SCALE;

	// gravity per frame on each level, and the time the AI racket takes to reach the ball
	public static final float GRAVITY_0 = 0.6f * SY;
	public static final float GRAVITY_1 = 0.86f * SY;
	public static final float GRAVITY_2 = 1.18f * SY;
	public static final float EASY_TIME = 0.6f;
	public static final float NORMAL_TIME = 0.45f;
	public static final float HARD_TIME = 0.3f;

	// the player's hit: base power and its growth as the ball is met lower, from the steep swing
	// (strong) to the flat one (soft)
	public static final float SPEED_0 = 7.2f * SY;
	public static final float SPEED_RATE_0 = 3.0f * SY;
	public static final float SPEED_1 = 6.6f * SY;
	public static final float SPEED_RATE_1 = 3.0f * SY;
	public static final float SPEED_2 = 6.0f * SY;
	public static final float SPEED_RATE_2 = 3.0f * SY;

	// speed factors per level; gravity grows with their square so that shots land alike
	public static final float USER_BEGINNER_SPEED_RATE = 1.0f;
	public static final float USER_NORMAL_SPEED_RATE = 1.2f;
	public static final float USER_PROF_SPEED_RATE = 1.4f;
	public static final float AUTO_BEGINNER_SPEED_RATE = 1.0f * SY;
	public static final float AUTO_NORMAL_SPEED_RATE = 1.2f * SY;
	public static final float AUTO_PROF_SPEED_RATE = 1.4f * SY;
}
