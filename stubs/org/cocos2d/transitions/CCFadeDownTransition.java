// Stand-in for the cocos2d-android engine (not served by any registry here): see CCTransitionScene.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCFadeDownTransition extends CCTransitionScene {
	private CCFadeDownTransition(float duration, CCScene scene) {
		super(duration, scene);
	}

	public static CCFadeDownTransition transition(float duration, CCScene scene) {
		return new CCFadeDownTransition(duration, scene);
	}
}
