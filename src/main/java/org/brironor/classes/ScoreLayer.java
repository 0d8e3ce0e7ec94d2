/*
 * Lists stored match results over a background, with the banner hidden. Back returns to MenuLayer
 * using the same flip transition MenuLayer uses to open this screen. Rows come from Global's
 * parallel arrays g_nUserScore, g_nAutoScore, g_nMonth and g_nDate, read from index 0 to
 * g_nGamePlayNum - 1, so each array must hold at least that many entries.
 */
package org.brironor.classes;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCZoomFlipYTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class ScoreLayer extends CCLayer {

	public static CCScene scene() {
		CCScene scene = CCScene.node();
		CCLayer layer = new ScoreLayer();
		scene.addChild( layer );
		return scene;
	}
	
	/**
	 * Draws the background, the Back button and one row per finished match.
	 */
	public ScoreLayer() {
		
		Global.g_Activity.hideBanner();
		loadSprite();
		loadScore();
	}
	
	public void onBack(Object sender) {
		java.lang.System.gc();
		CCScene scene = CCScene.node();
		scene.addChild(new MenuLayer());	
		CCDirector.sharedDirector().replaceScene(CCZoomFlipYTransition.transition(1.0f, scene, 2));
	}
	
	public void loadScore() {
		
		// Row i sits at 65% of the height minus i * 50 scaled units; on a 768-high window with a
		// scale of 1, rows fall at 499.2, 449.2, 399.2 and so on. Columns sit at 23%, 37%, 54% and
		// 75% of the width.
		for (int i = 0; i < Global.g_nGamePlayNum; i++) {
			
			String stText = String.valueOf(Global.g_nUserScore[i]);
			CCLabel lbPlayer = CCLabel.makeLabel(stText, "Arial", 40 * Global.g_fScaleX);
			lbPlayer.setColor(ccColor3B.ccBLACK);
			lbPlayer.setPosition(Global.g_fScreenWidth * 0.23f, Global.g_fScreenHeight * 0.65f - i * 50 * Global.g_fScaleY);
			addChild(lbPlayer, 3);
			
			stText = ":";
			CCLabel lbTemp = CCLabel.makeLabel(stText, "Arial", 40 * Global.g_fScaleX);
			lbTemp.setColor(ccColor3B.ccBLACK);
			lbTemp.setPosition(Global.g_fScreenWidth * 0.37f, Global.g_fScreenHeight * 0.65f - i * 50 * Global.g_fScaleY);
			// Children added without a z value get 0, the same as the background, but are drawn
			// after it, so they still appear on top.
			addChild(lbTemp);
			
			stText = String.valueOf(Global.g_nAutoScore[i]);
			CCLabel lbComputer = CCLabel.makeLabel(stText, "Arial", 40 * Global.g_fScaleX);
			lbComputer.setColor(ccColor3B.ccBLACK);
			lbComputer.setPosition(Global.g_fScreenWidth * 0.54f, Global.g_fScreenHeight * 0.65f - i * 50 * Global.g_fScaleY);
			addChild(lbComputer);
			
			// Month and day, as in 1/12.
			stText = String.valueOf(Global.g_nMonth[i])+"/"+String.valueOf(Global.g_nDate[i]);
			CCLabel lbDate = CCLabel.makeLabel(stText, "Arial", 40 * Global.g_fScaleX);
			lbDate.setColor(ccColor3B.ccBLACK);
			lbDate.setPosition(Global.g_fScreenWidth * 0.75f, Global.g_fScreenHeight * 0.65f - i * 50 * Global.g_fScaleY);
			addChild(lbDate);
			
		}		
	}
		
	public void loadSprite() {
		
		CCSprite bg = CCSprite.sprite("image/score/score_back.png");
		bg.setScaleX(Global.g_fScaleX);  
		bg.setScaleY(Global.g_fScaleY);
		bg.setPosition(CGPoint.make(Global.g_fScreenWidth / 2, Global.g_fScreenHeight / 2));
		this.addChild(bg, 0);
		
		CCMenuItemImage back = CCMenuItemImage.item("image/score/btn_back_01.png", "image/score/btn_back_02.png", this, "onBack");
		back.setScaleX(Global.g_fScaleX);
		back.setScaleY(Global.g_fScaleY);
		back.setPosition(100 * Global.g_fScaleX, Global.g_fScaleY);
	   
		CCMenu menu = CCMenu.menu(back);
		// With the menu at the origin, the Back item's position is in screen coordinates.
		menu.setPosition(0, 0);
		this.addChild(menu, 1);
	}
	
	public void dealloc(){
		super.removeSelf();
	}
}
