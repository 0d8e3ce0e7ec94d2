// Stand-in for the cocos2d-android engine (not served by any registry here): a text node that
// keeps its string; nothing is drawn, so its colour is not kept.
package org.cocos2d.nodes;

import org.cocos2d.types.ccColor3B;

public class CCLabel extends CCNode {
	private String string;

	/**
	 * Its size stays zero here, unlike the engine's label, which is sized to its text.
	 */
	public static CCLabel makeLabel(String string, String fontName, float fontSize) {
		CCLabel label = new CCLabel();
		label.string = string;
		return label;
	}

	public void setString(String s) {
		string = s;
	}

	public String getString() {
		return string;
	}

	public void setColor(ccColor3B c) {
	}

	@Override
	public String toString() {
		return super.toString() + " \"" + string + "\"";
	}
}
