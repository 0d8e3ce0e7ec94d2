package org.brironor.classes;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

/**
 * The ball's flight. pBallPoint is its point on the table plane in screen coordinates and
 * rPositionZ its height above it; nArrow is its direction along y (1 away from the player, -1
 * towards). Each GetBall is one frame.
 */
public class Ball {
	// the net's height, how much of its upward speed a bounce keeps, and how far a dead ball
	// falls below the table before the rally ends
	private static final float NET_HEIGHT = 30 * Global.g_fScaleY;
	private static final float BOUNCE_RATE = 0.85f;
	private static final float FLOOR_DEPTH = 100 * Global.g_fScaleY;

	/**
	 * One sprite is shared by every Ball. Each initBall replaces it, so all balls draw the sprite
	 * made by the latest call.
	 */
	private static CCSprite spBall;

	public CGPoint pBallPoint = CGPoint.make(0, 0);
	public float rPositionZ;
	public float rVelocityX;
	public float rVelocityY;
	public float rVelocityZ;
	public float rScaleRate;
	public int nArrow = 1;
	public int nState;
	public int nFallNumber;
	public int nFlyingTimerCount;
	public boolean fServe;
	public boolean fFirst;
	public boolean fSecond;

	public static Ball initBall() {
		spBall = CCSprite.sprite("image/play/ball.png");
		return new Ball();
	}

	public static CCSprite getBgSprite() {
		return spBall;
	}

	/** Readies the ball for a serve at its point, held at the serving height. */
	public Ball BallInit(Ball ball) {
		// Only the ball's own state is set here; Global.g_nBallState stays as the caller left it.
		ball.rPositionZ = GameConfig.BALL_INIT_HEIGHT;
		ball.rVelocityX = 0;
		ball.rVelocityY = 0;
		ball.rVelocityZ = 0;
		ball.nState = Global.SERVE_BALLSTATE;
		ball.nFallNumber = 0;
		ball.fServe = true;
		ball.fFirst = false;
		ball.fSecond = false;
		ball.follow();
		return ball;
	}

	/**
	 * Nothing moves while the game waits to start or after the rally has ended. Position advances
	 * with the old speed before gravity changes it, so one frame of a ball at rest at height 0
	 * already takes it below the table.
	 */
	public Ball GetBall(Ball ball) {
		if (Global.g_nBallState == Global.START_BALLSTATE || ball.nState == Global.END_BALLSTATE)
			return ball;
		// a serve is struck down onto the server's own half first
		if (Global.g_nBallState == Global.SERVING_BALLSTATE && ball.nFallNumber == 0 && ball.rVelocityZ > 0)
			ball.rVelocityZ = -ball.rVelocityZ;
		// This frame's start is kept so crossesNet can test the whole step, not just where it
		// lands.
		float prevY = ball.pBallPoint.y;
		float prevZ = ball.rPositionZ;
		ball.pBallPoint = CGPoint.make(ball.pBallPoint.x + ball.rVelocityX, prevY + ball.nArrow * ball.rVelocityY);
		ball.rPositionZ += ball.rVelocityZ;
		ball.rVelocityZ -= gravity();
		ball.nFlyingTimerCount++;

		// A ball in the net or off the table gets no more bounce or net checks. It only falls
		// until it is FLOOR_DEPTH below the table.
		if (ball.nState == Global.NET_BALLSTATE || ball.nState == Global.FALLDOWN_BALLSTATE) {
			if (ball.rPositionZ < -FLOOR_DEPTH)
				ball.setState(Global.END_BALLSTATE);
		} else if (ball.crossesNet(prevY, prevZ)) {
			// it drops at the net
			ball.pBallPoint = CGPoint.make(ball.pBallPoint.x, GameConfig.TABLE_MIDDLE_LINE - ball.nArrow);
			ball.rVelocityX = 0;
			ball.rVelocityY = 0;
			ball.setState(Global.NET_BALLSTATE);
		} else if (ball.rPositionZ <= 0) {
			if (onTable(ball.pBallPoint))
				ball.bounce();
			else
				ball.setState(Global.FALLDOWN_BALLSTATE);
		}
		ball.follow();
		return ball;
	}

	public void setScale(float scale) {
		spBall.setScale(scale);
	}

	public void setVisible(boolean visible) {
		spBall.setVisible(visible);
	}

	private void bounce() {
		// Height below zero is mirrored above the table, so the ball never rests under the
		// surface.
		rPositionZ = -rPositionZ;
		// For example, a ball falling at 10 per frame leaves at 8.5.
		rVelocityZ = -rVelocityZ * BOUNCE_RATE;
		nFallNumber++;
		Global.fPing = true;
		// The far half is judged against the direction of travel, not against the screen.
		boolean farHalf = nArrow > 0 ? pBallPoint.y > GameConfig.TABLE_MIDDLE_LINE
				: pBallPoint.y < GameConfig.TABLE_MIDDLE_LINE;
		if (!fFirst)
			fFirst = true;
		else if (fServe && nFallNumber == 2 && farHalf)
			fSecond = true;
		// past the serve states, so the receiver may return it
		if (Global.g_nBallState < Global.HIT_BALLSTATE)
			Global.g_nBallState = Global.POP_BALLSTATE;
	}

	private boolean crossesNet(float prevY, float prevZ) {
		float line = GameConfig.TABLE_MIDDLE_LINE;
		// A positive product means both ends are on one side. Equal y would make the division by
		// zero in t.
		if ((prevY - line) * (pBallPoint.y - line) > 0 || prevY == pBallPoint.y)
			return false;
		// Example: prevY 400, y 420 and the line at 410 give t = 0.5, so z is halfway between the
		// two heights.
		float t = (line - prevY) / (pBallPoint.y - prevY);
		float z = prevZ + (rPositionZ - prevZ) * t;
		return z < NET_HEIGHT && onTable(CGPoint.make(pBallPoint.x, line));
	}

	private void setState(int state) {
		nState = state;
		Global.g_nBallState = state;
	}

	/** The sprite is drawn above the point by the height, smaller with depth. */
	private void follow() {
		// Depth is 0 on the player's serving line and 1 on the AI's. Half way gives scale 0.8 *
		// SY. Beyond the lines the scale goes past that range.
		float depth = (pBallPoint.y - GameConfig.BALL_USER_INIT_Y) / (GameConfig.BALL_AUTO_INIT_Y - GameConfig.BALL_USER_INIT_Y);
		spBall.setScale(GameConfig.BALL_START_SCALE + (GameConfig.BALL_END_SCALE - GameConfig.BALL_START_SCALE) * depth);
		spBall.setPosition(pBallPoint.x, pBallPoint.y + rPositionZ);
	}

	private static float gravity() {
		// Any level that is neither Normal nor Pro uses GRAVITY_0.
		if (Global.g_nGameLevel == Global.NORMAL_GAMELEVEL)
			return GameConfig.GRAVITY_1;
		if (Global.g_nGameLevel == Global.PROF_GAMELEVEL)
			return GameConfig.GRAVITY_2;
		return GameConfig.GRAVITY_0;
	}

	/** Whether a point lies on the table, whose sides narrow from the near edge to the far one. */
	static boolean onTable(CGPoint p) {
		if (p.y < GameConfig.TABLE_BOTTOM || p.y > GameConfig.TABLE_TOP)
			return false;
		// f is 0 at the near edge and 1 at the far edge. At f = 0.5 the table spans 181 to 843
		// canvas units.
		float f = (p.y - GameConfig.TABLE_BOTTOM) / (GameConfig.TABLE_TOP - GameConfig.TABLE_BOTTOM);
		return p.x >= GameConfig.TABLE_BOTTOM_LEFT + (GameConfig.TABLE_TOP_LEFT - GameConfig.TABLE_BOTTOM_LEFT) * f
				&& p.x <= GameConfig.TABLE_BOTTOM_RIGHT - (GameConfig.TABLE_BOTTOM_RIGHT - GameConfig.TABLE_TOP_RIGHT) * f;
	}

	/** The ball's shadow on the table. */
	public static class Shadow {
		private static CCSprite spShadow;

		public float rScale = GameConfig.BALL_START_SCALE;

		public static Shadow initShadow() {
			spShadow = CCSprite.sprite("image/play/shadow.png");
			return new Shadow();
		}

		public static CCSprite getBgSprite() {
			return spShadow;
		}

		public void setPosition(CGPoint p) {
			spShadow.setPosition(p);
		}

		public void setPosition(float x, float y) {
			spShadow.setPosition(x, y);
		}

		public void setVisible(boolean visible) {
			spShadow.setVisible(visible);
		}
	}
}
