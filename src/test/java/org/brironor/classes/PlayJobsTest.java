/*
 * Walks the player's path from the menu into play. Start opens level select, and each of the three
 * levels opens PlayLayer with its own table. On every level a rally is played against the AI by
 * swinging through the ball and letting frames run.
 */
package org.brironor.classes;

import static org.junit.Assert.*;

import android.view.View;

import com.Solletor.Sports.PingPong3D.IcecreamDriver;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Start, the three levels, Back, and a rally with the AI. */
@RunWith(RobolectricTestRunner.class)
public class PlayJobsTest extends GameHarness {

	@Test
	public void startOpensLevelSelectWithItsMusic() {
		tap(512, 220);
		assertTrue(layer() instanceof SelectLayer);
		assertEquals(View.GONE, activity.adView.getVisibility());
		assertEquals(1, IcecreamDriver.m_Val_Ad);
		assertTrue(GameUtils.music.isPlaying());
		assertTrue(GameUtils.music.isLooping());
	}

	@Test
	public void eachLevelOpensPlayWithItsTableAndBackReturns() {
		String[] tables = { "back_beginner", "back_normal", "back_profe" };
		for (int level = 0; level < 3; level++) {
			// play taps the level rows at y 534, 384 and 234 for levels 0, 1 and 2.
			PlayLayer play = play(level);
			assertEquals(level, Global.g_nGameLevel);
			assertEquals("image/play/" + tables[level] + ".png", ((CCSprite) play.getChildren().get(0)).getTexture().getName());
			assertNull(GameUtils.music);
			// onMain is called directly, so each level starts again from the menu.
			play.onMain(null);
		}
		tap(512, 220);
		tap(100, 660);
		assertTrue(layer() instanceof MenuLayer);
	}

	@Test
	public void aRallyWithTheAiOnEveryLevel() {
		for (int level = 0; level < 3; level++) {
			PlayLayer play = play(level);
			Ball ball = play.mball;
			idle(0.5);
			assertEquals(Global.START_BALLSTATE, Global.g_nBallState);
			float autoY = play.spAutoRacket.getPosition().y;

			swing(play);
			idle(1 / 30.0);
			assertEquals(Global.USERHITGAMESTATE, Global.g_nGameState);
			// The served ball first bounces on the player's half, below the middle line, then on
			// the far half.
			assertTrue(frameUntil(() -> ball.nFallNumber == 1, 2));
			assertTrue(ball.fFirst && ball.pBallPoint.y < GameConfig.TABLE_MIDDLE_LINE);
			assertTrue(frameUntil(() -> ball.nFallNumber == 2, 3));
			assertTrue(ball.fSecond && ball.pBallPoint.y > GameConfig.TABLE_MIDDLE_LINE);
			// the AI racket has moved to the ball and returns it; its aim is pinned straight
			assertNotEquals(autoY, play.spAutoRacket.getPosition().y, 1);
			// randomCount is written before every check, so each frame that runs in between finds
			// it set.
			assertTrue(frameUntil(() -> { play.randomCount = 99; return Global.g_nGameState == Global.AUTOHITGAMESTATE; }, 1));
			assertTrue(frameUntil(() -> ball.nFallNumber == 1, 3));
			assertTrue(ball.pBallPoint.y < GameConfig.TABLE_MIDDLE_LINE);

			swing(play);
			idle(1 / 30.0);
			assertEquals(Global.USERHITGAMESTATE, Global.g_nGameState);
			// The player's return is left to play out; the rally must end with exactly one point
			// within 20 seconds.
			assertTrue(frameUntil(() -> play.nUserScore + play.nAutoScore == 1, 20));
			assertEquals(play.nUserScore + ":" + play.nAutoScore, play.lbUserScore.getString() + ":" + play.lbAutoScore.getString());
			play.onMain(null);
		}
	}

	@Test
	public void theSceneFactoryHoldsAGameThatPlays() {
		// Builds PlayLayer from its scene factory, without the menu taps.
		CCDirector.sharedDirector().replaceScene(PlayLayer.scene());
		assertTrue(layer() instanceof PlayLayer);
		idle(0.5);
		assertEquals(Global.START_BALLSTATE, Global.g_nBallState);
	}

	@Test
	public void withSoundOffPlayPausesAndLeaves() {
		// Sound is switched off first, so play, pause and leaving all run without music.
		tap(950, 50);
		PlayLayer play = play(0);
		tap(50, 50);
		assertNotNull(play.pause_bg);
		play.onMain(null);
		assertTrue(layer() instanceof MenuLayer);
	}
}
