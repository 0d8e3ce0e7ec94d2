/*
 * Checks the launch menu, Help, the sound toggle, the exit dialog and how the cocos2d director
 * follows the activity's lifecycle. It works through taps, key events and Robolectric's activity
 * controller on the game that GameHarness has started.
 */
package org.brironor.classes;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.types.CGPoint;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import static org.robolectric.Shadows.shadowOf;

/** Launch, Help, Sound, Exit and the activity's lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest extends GameHarness {

	@Test
	public void launchShowsMenuBannerAndInterstitial() {
		CCNode menu = layer();
		assertTrue(menu instanceof MenuLayer);
		assertTrue(menu.getChildren().get(0) instanceof CCSprite);
		assertEquals(4, ((CCMenu) menu.getChildren().get(1)).getChildren().size());
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
		assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL,
				((FrameLayout.LayoutParams) activity.adView.getLayoutParams()).gravity);
		// This one show comes from launch alone; MatchJobsTest expects a second one after a match.
		assertEquals(1, activity.interstitial.timesShown());
	}

	@Test
	public void helpOpensAndATapReturns() {
		tap(850, 50);
		assertTrue(layer() instanceof HelpLayer);
		// The banner is hidden while Help is up and shown again on the menu.
		assertEquals(View.GONE, activity.adView.getVisibility());
		tap(300, 300);
		assertTrue(layer() instanceof MenuLayer);
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
	}

	@Test
	public void soundToggleStopsTheMusicAndTurnsBackOn() {
		tap(512, 220); // Start plays the music, and the menu that Back builds releases it
		assertTrue(GameUtils.music.isPlaying());
		tap(100, 660);
		assertNull(GameUtils.music);
		// With the sound toggle off, Global.fSound is false and no Global music is kept, so the
		// Start below creates no track.
		tap(950, 50);
		assertFalse(Global.fSound);
		assertNull(Global.g_Music);
		tap(512, 220);
		assertNull(GameUtils.music);
		tap(100, 660);
		tap(950, 50);
		assertTrue(Global.fSound);
		assertNotNull(Global.g_Music);
	}

	@Test
	public void backKeyAsksBeforeExiting() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Exit the Game?", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(0.1);
		assertFalse(activity.isFinishing());
		assertTrue(layer() instanceof MenuLayer);

		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The positive button finishes the activity, and the director is left with no running
		// scene.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0.1);
		assertTrue(activity.isFinishing());
		assertNull(CCDirector.sharedDirector().getRunningScene());
	}

	/**
	 * Counts the frames the scheduler delivers; schedule finds count by its name, so renaming the
	 * method breaks the test.
	 */
	public static class Ticker extends CCNode {
		int frames;

		public void count(float dt) {
			frames++;
		}
	}

	@Test
	public void pausingStopsFramesAndResumingRestartsThem() {
		Ticker ticker = new Ticker();
		layer().addChild(ticker);
		ticker.schedule("count", 0);
		// A ten-second move makes the action timer visible too: x changes only while actions run.
		ticker.runAction(CCMoveTo.action(10, CGPoint.make(100, 0)));
		idle(0.5);
		assertTrue(ticker.frames > 10);

		// After pause, neither the scheduled method nor the move may advance, so both readings
		// must stay exact.
		controller.pause();
		int frames = ticker.frames;
		float x = ticker.getPosition().x;
		idle(1);
		assertEquals(frames, ticker.frames);
		assertEquals(x, ticker.getPosition().x, 0);

		controller.resume();
		idle(0.5);
		assertTrue(ticker.frames > frames + 10);

		CCNode menu = layer();
		// A full stop and restart cycle is expected to rebuild the menu as a new layer rather than
		// keep the old one.
		controller.pause().stop().restart().start().resume();
		idle(0.5);
		assertTrue(layer() instanceof MenuLayer);
		assertNotSame(menu, layer());
	}
}
