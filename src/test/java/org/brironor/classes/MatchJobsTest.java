/*
 * Plays out the ends of matches on a running game. pointTo forces one rally's outcome by writing
 * the shared Global state and the ball's flags, then asks PlayLayer.decisionGoal to score it. Each
 * test then reads back the end screens, the pause panel or the score table. GameHarness has
 * launched the activity before each test, and every tap is in 1024 x 768 canvas units.
 */
package org.brironor.classes;

import static org.junit.Assert.*;

import java.util.Calendar;
import java.util.List;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Match end, pause, and the score screen. */
@RunWith(RobolectricTestRunner.class)
public class MatchJobsTest extends GameHarness {

	/**
	 * Ends a rally after the player's return: bounced on the AI's half and not returned, the
	 * player scores; into the net, the AI does.
	 */
	private void pointTo(PlayLayer play, boolean player) {
		play.initGame();
		// The game count is kept equal to the points already played, 20 at 10-10, so the forced
		// rally stands where a real one would.
		Global.g_nGameNum = play.nUserScore + play.nAutoScore;
		Global.g_nGameState = Global.USERHITGAMESTATE;
		Global.g_nBallState = player ? Global.FALLDOWN_BALLSTATE : Global.NET_BALLSTATE;
		// The ball's own state must match the global one, as Ball.setState writes both; fServe
		// false makes this a return, not a serve.
		play.mball.nState = Global.g_nBallState;
		play.mball.fServe = false;
		play.mball.fFirst = player;
		play.decisionGoal();
	}

	@Test
	public void aWonMatchShowsVictoryAndMainReturnsToTheMenuWithItsInterstitial() {
		PlayLayer play = play(0);
		play.nUserScore = 10;
		play.nAutoScore = 10;
		pointTo(play, true);
		assertNull("11-10 plays on", play.spVictory);
		pointTo(play, true);
		assertNotNull("12-10 ends the match", play.spVictory);
		assertNull(play.spGameOver);
		idle(1);
		tap(512, 317);
		assertTrue(layer() instanceof MenuLayer);
		idle(0.5);
		// Two shows in all: one at launch, as MenuJobsTest checks, and one on this return to the
		// menu.
		assertEquals(2, activity.interstitial.timesShown());
	}

	@Test
	public void aLostMatchShowsGameOverAndRetryPlaysANewMatch() {
		PlayLayer play = play(0);
		play.nUserScore = 9;
		play.nAutoScore = 10;
		pointTo(play, false);
		assertNotNull("9-11 ends the match", play.spGameOver);
		idle(1);
		tap(512, 344);
		assertFalse(play.getChildren().contains(play.spGameOver));
		assertEquals("0:0", play.lbUserScore.getString() + ":" + play.lbAutoScore.getString());
		assertEquals(Global.USERSERVE_SERVEINFO, Global.g_nServeInfo);
		swing(play);
		idle(1 / 30.0);
		assertEquals(Global.USERHITGAMESTATE, Global.g_nGameState);
		assertTrue(frameUntil(() -> play.mball.fFirst, 2));
	}

	@Test
	public void pauseStopsTheRallyAndResumeGoesOn() {
		PlayLayer play = play(0);
		swing(play);
		idle(0.5);
		tap(50, 50);
		assertNotNull(play.pause_bg);
		// GetBall builds a new CGPoint each frame, so keeping the reference lets assertSame prove
		// that no frame ran while paused.
		CGPoint stopped = play.mball.pBallPoint;
		idle(1);
		assertSame(stopped, play.mball.pBallPoint);
		tap(512, 424);
		assertNull(play.pause_bg);
		idle(0.2);
		assertTrue(play.mball.pBallPoint.y > stopped.y);

		tap(50, 50);
		tap(512, 344);
		assertTrue(layer() instanceof MenuLayer);
	}

	@Test
	public void theScoreScreenShowsEachFinishedMatch() {
		PlayLayer play = play(0);
		play.nUserScore = 10;
		play.nAutoScore = 4;
		pointTo(play, true);
		int rows = Global.g_nGamePlayNum;
		assertEquals(11, Global.g_nUserScore[rows - 1]);
		assertEquals(4, Global.g_nAutoScore[rows - 1]);
		idle(1);
		tap(512, 317);
		tap(512, 120);
		assertTrue(layer() instanceof ScoreLayer);
		List<CCNode> nodes = layer().getChildren();
		// Four labels per row plus two other nodes, so one stored match gives 6 children.
		assertEquals(2 + 4 * rows, nodes.size());
		// the last row, left to right: player, colon, AI, date
		float y = Global.g_fScreenHeight * 0.65f - (rows - 1) * 50 * Global.g_fScaleY;
		java.util.TreeMap<Float, String> row = new java.util.TreeMap<>();
		for (CCNode node : nodes)
			if (node instanceof CCLabel && node.getPosition().y == y)
				row.put(node.getPosition().x, ((CCLabel) node).getString());
		// Calendar.MONTH counts from zero, hence the + 1: month index 2 is shown as 3.
		Calendar today = Calendar.getInstance();
		assertEquals("[11, :, 4, " + (today.get(Calendar.MONTH) + 1) + "/" + today.get(Calendar.DAY_OF_MONTH) + "]",
				row.values().toString());
		tap(100, 20);
		assertTrue(layer() instanceof MenuLayer);
	}
}
