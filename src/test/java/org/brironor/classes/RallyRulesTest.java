/*
 * Tests Ball's flight rules frame by frame and PlayLayer's scoring of finished rallies. ballAt and
 * fly drive a lone Ball through GetBall, with the shared Global ball state set by hand. rallyEnds
 * forces the end of a rally and calls decisionGoal, and serves runs onAction repeatedly to read
 * who serves next.
 */
package org.brironor.classes;

import static org.junit.Assert.*;

import org.cocos2d.types.CGPoint;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules a rally rests on: the ball's bounce, net, out and end, and how a rally is scored. */
@RunWith(RobolectricTestRunner.class)
public class RallyRulesTest extends GameHarness {

	/**
	 * The point is set before BallInit so that its follow call places the sprite there; the height
	 * then replaces the serving height, and the state goes into Global because GetBall reads it
	 * there.
	 */
	private Ball ballAt(float x, float y, float z, int ballState) {
		Ball ball = Ball.initBall();
		ball.pBallPoint = CGPoint.make(x * Global.g_fScaleX, y * Global.g_fScaleY);
		ball.BallInit(ball);
		ball.rPositionZ = z * Global.g_fScaleY;
		Global.g_nBallState = ballState;
		return ball;
	}

	private void fly(Ball ball, int frames) {
		// Stops early once nState reaches NET_BALLSTATE or any higher state, so a dead ball is not
		// flown on.
		for (int i = 0; i < frames && ball.nState < Global.NET_BALLSTATE; i++)
			ball.GetBall(ball);
	}

	@Test
	public void aServeBouncesOnItsOwnHalfThenTheFarHalf() {
		Ball ball = ballAt(512, 200, 40, Global.START_BALLSTATE);
		ball.rVelocityY = 8 * Global.g_fScaleY;
		ball.rVelocityZ = 10 * Global.g_fScaleY;
		ball.GetBall(ball);
		assertEquals("a ball waits until it is served", 200f, ball.pBallPoint.y / Global.g_fScaleY, 0.01);

		// Serving with no bounce yet, the next frame turns the upward 10 into a downward 10. With
		// y moving 8 a frame from 200, the ball lands after about four frames near y 232, short of
		// the line at 410.
		Global.g_nBallState = Global.SERVING_BALLSTATE;
		Global.fPing = false;
		fly(ball, 10);
		assertEquals(1, ball.nFallNumber);
		assertTrue(Global.fPing && ball.fFirst && !ball.fSecond);
		assertTrue(ball.pBallPoint.y < GameConfig.TABLE_MIDDLE_LINE);
		assertEquals("past the serve states", Global.POP_BALLSTATE, Global.g_nBallState);
		while (ball.nFallNumber < 2 && ball.nState == Global.SERVE_BALLSTATE)
			ball.GetBall(ball);
		assertTrue(ball.fSecond && ball.pBallPoint.y > GameConfig.TABLE_MIDDLE_LINE);
		assertEquals(Global.SERVE_BALLSTATE, ball.nState);

		// a serve whose second bounce is still on its own half is not good
		ball = ballAt(512, 150, 40, Global.SERVING_BALLSTATE);
		// At one unit a frame from y 150, the ball is still on its own half, below 410, when it
		// bounces a second time.
		ball.rVelocityY = 1 * Global.g_fScaleY;
		ball.rVelocityZ = 6 * Global.g_fScaleY;
		while (ball.nFallNumber < 2)
			ball.GetBall(ball);
		assertFalse(ball.fSecond);
	}

	@Test
	public void theNetAndTheFloorEndTheBall() {
		// At height 10 and 8 a frame from y 380, the ball passes 410 on the fourth frame, well
		// under the net's 30, so it is stopped one unit short of the line.
		Ball low = ballAt(512, 380, 10, Global.HIT_BALLSTATE);
		low.rVelocityY = 8 * Global.g_fScaleY;
		fly(low, 10);
		assertEquals(Global.NET_BALLSTATE, low.nState);
		assertEquals(Global.NET_BALLSTATE, Global.g_nBallState);
		assertTrue(low.pBallPoint.y < GameConfig.TABLE_MIDDLE_LINE);

		// From height 80 it clears the net and is at y 460 after ten frames, still in the air and
		// unscored.
		Ball high = ballAt(512, 380, 80, Global.HIT_BALLSTATE);
		high.rVelocityY = 8 * Global.g_fScaleY;
		fly(high, 10);
		assertTrue(high.pBallPoint.y > GameConfig.TABLE_MIDDLE_LINE);
		assertEquals(Global.HIT_BALLSTATE, Global.g_nBallState);

		// At y 300 the table's left edge is near x 167, so x 60 is off the table and the ball
		// falls there without a bounce.
		Ball wide = ballAt(60, 300, 5, Global.HIT_BALLSTATE);
		fly(wide, 10);
		assertEquals(Global.FALLDOWN_BALLSTATE, wide.nState);
		assertEquals(0, wide.nFallNumber);
		for (int i = 0; i < 60; i++)
			wide.GetBall(wide);
		assertEquals(Global.END_BALLSTATE, wide.nState);
		assertEquals(Global.END_BALLSTATE, Global.g_nBallState);
	}

	/** Sets up the end of a rally on a fresh play layer and scores it. */
	private PlayLayer rallyEnds(PlayLayer play, int hitter, int ballState, boolean serve, boolean first, boolean second, float x) {
		// Scores and the game count are reset after initGame so each case starts at 0:0; the ball
		// is placed at y 500, above the middle line.
		play.initGame();
		play.nUserScore = 0;
		play.nAutoScore = 0;
		play.checkStart = false;
		Global.g_nGameNum = 0;
		Global.g_nGameState = hitter;
		Global.g_nBallState = ballState;
		Ball ball = play.mball;
		ball.nState = ballState;
		ball.fServe = serve;
		ball.fFirst = first;
		ball.fSecond = second;
		ball.pBallPoint = CGPoint.make(x * Global.g_fScaleX, 500 * Global.g_fScaleY);
		play.decisionGoal();
		assertEquals(Global.WAIT_GAMESTATE, Global.g_nGameState);
		return play;
	}

	@Test
	public void eachEndOfARallyGivesThePointToTheRightSide() {
		PlayLayer play = play(0);
		int user = Global.USERHITGAMESTATE, auto = Global.AUTOHITGAMESTATE;
		rallyEnds(play, user, Global.NET_BALLSTATE, true, false, false, 512);
		assertEquals("0:1", play.nUserScore + ":" + play.nAutoScore);
		assertTrue(play.spNet.getVisible());

		// At x 100 the left out marker shows; at x 900 below, the right one does.
		rallyEnds(play, auto, Global.FALLDOWN_BALLSTATE, false, false, false, 100);
		assertEquals("out before any bounce", "1:0", play.nUserScore + ":" + play.nAutoScore);
		assertTrue(play.spLeftOut.getVisible() && !play.spNet.getVisible());

		rallyEnds(play, user, Global.FALLDOWN_BALLSTATE, false, true, false, 512);
		assertEquals("bounced on the far side, not returned", "1:0", play.nUserScore + ":" + play.nAutoScore);

		rallyEnds(play, auto, Global.FALLDOWN_BALLSTATE, true, true, true, 512);
		assertEquals("a good serve not returned", "0:1", play.nUserScore + ":" + play.nAutoScore);

		rallyEnds(play, user, Global.FALLDOWN_BALLSTATE, true, true, false, 900);
		assertEquals("a serve that never reached the far half", "0:1", play.nUserScore + ":" + play.nAutoScore);
		assertTrue(play.spRightOut.getVisible());
		assertEquals("0", play.lbUserScore.getString());
		assertEquals("1", play.lbAutoScore.getString());

		// a ball that bounces on its hitter's own half loses the point, scored once however long it lives
		play.initGame();
		play.nUserScore = 0;
		play.nAutoScore = 0;
		Global.g_nGameNum = 0;
		Global.g_nGameState = user;
		Global.g_nBallState = Global.HIT_BALLSTATE;
		Global.fPing = true;
		play.mball.nState = Global.HIT_BALLSTATE;
		play.mball.pBallPoint = CGPoint.make(512 * Global.g_fScaleX, 300 * Global.g_fScaleY);
		play.ballMove();
		play.decisionGoal();
		Global.g_nGameState = auto;
		play.decisionGoal();
		assertEquals("0:1", play.nUserScore + ":" + play.nAutoScore);
	}

	/** Who serves each of the next rallies, as onAction sets it up when a rally has ended. */
	private String serves(PlayLayer play, int rallies) {
		// Each pass marks the ball ended and sets the start flag so that onAction sets up the next
		// rally, then records g_nServeInfo as one digit.
		StringBuilder serves = new StringBuilder();
		for (int i = 0; i < rallies; i++) {
			Global.g_nBallState = Global.END_BALLSTATE;
			play.bStartFlag = true;
			play.onAction(0);
			serves.append(Global.g_nServeInfo);
		}
		return serves.toString();
	}

	@Test
	public void theServeChangesEveryTwoPointsThenEveryPointFromTenAll() {
		PlayLayer play = play(0);
		// Read in pairs after the first rally: the server changes after every two points.
		assertEquals("011001", serves(play, 6));
		play.nUserScore = 10;
		play.nAutoScore = 10;
		assertEquals("010", serves(play, 3));
	}
}
