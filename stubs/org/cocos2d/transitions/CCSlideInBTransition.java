// Stand-in for the cocos2d-android engine (not served by any registry here): see CCTransitionScene.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCSlideInBTransition extends CCTransitionScene {
	public CCSlideInBTransition(float duration, CCScene scene) {
		super(duration, scene);
	}

	public static CCSlideInBTransition transition(float duration, CCScene scene) {
		return new CCSlideInBTransition(duration, scene);
	}
}
