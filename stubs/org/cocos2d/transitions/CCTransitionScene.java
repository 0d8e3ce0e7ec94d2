// Stand-in for the cocos2d-android engine (not served by any registry here): a transition is a
// plain scene that hands over to the scene it wraps at once; nothing is animated.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCTransitionScene extends CCScene {
	private final CCScene inScene;

	protected CCTransitionScene(float duration, CCScene scene) {
		inScene = scene;
	}

	public CCScene getInScene() {
		return inScene;
	}
}
