// Stand-in for the cocos2d-android engine (not served by any registry here): see CCTransitionScene.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCFadeBLTransition extends CCTransitionScene {
	public CCFadeBLTransition(float duration, CCScene scene) {
		super(duration, scene);
	}
}
