// Stand-in for the cocos2d-android engine (not served by any registry here): holds menu items
// and takes a touch that starts on an enabled one; on release over it, the item is activated.
package org.cocos2d.menus;

import java.util.List;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMenu extends CCLayer {
	private CCMenuItem selectedItem;

	public static CCMenu menu(CCMenuItem... items) {
		CCMenu menu = new CCMenu();
		for (CCMenuItem item : items)
			menu.addChild(item);
		return menu;
	}

	public boolean touchBegan(CGPoint p) {
		selectedItem = itemFor(p);
		return selectedItem != null;
	}

	public void touchMoved(CGPoint p) {
		selectedItem = itemFor(p);
	}

	public void touchEnded(CGPoint p) {
		CCMenuItem item = itemFor(p);
		if (item != null && item == selectedItem)
			item.activate();
		selectedItem = null;
	}

	private CCMenuItem itemFor(CGPoint p) {
		List<CCNode> children = getChildren();
		for (int i = children.size() - 1; i >= 0; i--) {
			CCNode child = children.get(i);
			if (child instanceof CCMenuItem && child.getVisible() && ((CCMenuItem) child).isEnabled()
					&& ((CCMenuItem) child).contains(p))
				return (CCMenuItem) child;
		}
		return null;
	}
}
