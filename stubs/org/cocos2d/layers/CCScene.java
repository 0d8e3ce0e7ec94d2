// Stand-in for the cocos2d-android engine (not served by any registry here): the root of what
// the director runs.
package org.cocos2d.layers;

import org.cocos2d.nodes.CCNode;

public class CCScene extends CCNode {
	protected CCScene() {
		isRelativeAnchorPoint = false;
	}

	public static CCScene node() {
		return new CCScene();
	}
}
