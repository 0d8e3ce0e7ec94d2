// Stand-in for the cocos2d-android engine (not served by any registry here): see CCTransitionScene.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCZoomFlipYTransition extends CCTransitionScene {
	private CCZoomFlipYTransition(float duration, CCScene scene) {
		super(duration, scene);
	}

	/**
	 * The orientation is ignored in this stub.
	 */
	public static CCZoomFlipYTransition transition(float duration, CCScene scene, int orientation) {
		return new CCZoomFlipYTransition(duration, scene);
	}
}
