// Stand-in for the cocos2d-android engine (not served by any registry here): a menu item that
// switches to its next item each time it is activated, then calls its selector.
package org.cocos2d.menus;

public class CCMenuItemToggle extends CCMenuItem {
	private final CCMenuItem[] items;
	private int selectedIndex;

	private CCMenuItemToggle(Object receiver, String selector, CCMenuItem[] items) {
		super(receiver, selector);
		this.items = items;
		contentSize = items[0].getContentSize();
	}

	public static CCMenuItemToggle item(Object receiver, String selector, CCMenuItem... items) {
		return new CCMenuItemToggle(receiver, selector, items);
	}

	public void setSelectedIndex(int index) {
		selectedIndex = index;
		contentSize = items[index].getContentSize();
	}

	@Override
	public void activate() {
		if (isEnabled())
			setSelectedIndex((selectedIndex + 1) % items.length);
		super.activate();
	}

	@Override
	public String toString() {
		return super.toString() + " [" + items[selectedIndex] + "]";
	}
}
