package org.brironor.classes;

import org.cocos2d.nodes.CCDirector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the game, lets a few seconds of frames run and prints what the screen holds. */
@RunWith(RobolectricTestRunner.class)
public class StartGame extends GameHarness {
	@Test
	public void start() {
		// Three seconds of frames bring up the menu and ads. The test prints what it finds and
		// asserts nothing.
		idle(3);
		System.out.println("window " + Global.g_fScreenWidth + " x " + Global.g_fScreenHeight
				+ ", banner shown: " + activity.adView.isShown() + ", interstitial shown: " + activity.interstitial.timesShown());
		System.out.print(describe(CCDirector.sharedDirector().getRunningScene(), ""));
	}
}
