/*
 * Shows a full-screen help picture with the banner hidden; any touch leaves the screen. When
 * Global.g_bPlayHelp is set, it goes to a new PlayLayer; otherwise it goes back to MenuLayer. Both
 * exits use a one-second fade.
 */
package org.brironor.classes;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;

public class HelpLayer extends CCLayer {

	public HelpLayer() {
		Global.g_Activity.hideBanner();
		loadSprite();
		this.setIsTouchEnabled(true);
	}
	
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		
		java.lang.System.gc();
		CCScene scene;
		if(Global.g_bPlayHelp) {
			scene = CCScene.node();
			scene.addChild(new PlayLayer());	
			CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(1.0f, scene));
		} else {
			scene = CCScene.node();
			scene.addChild(new MenuLayer());	
			CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(1.0f, scene));
		}
		return true;
	}
	
	public void loadSprite() {
		
		CCSprite bg = CCSprite.sprite("image/help/help.png");
		// The picture is stretched to fill the screen on each axis separately.
		bg.setScaleX(Global.g_fScaleX);
		bg.setScaleY(Global.g_fScaleY);
		bg.setPosition(Global.g_fScreenWidth/2, Global.g_fScreenHeight/2);
		this.addChild(bg, 0);
	}
	
	public void dealloc(){
		super.removeSelf();
	}
}
