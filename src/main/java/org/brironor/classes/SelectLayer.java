/*
 * Shows the difficulty selection screen. Entering sets IcecreamDriver.m_Val_Ad to 1 so a pending
 * interstitial no longer appears, hides the banner and, when sound is on, starts the background
 * track R.raw.back3. Beginner, Normal and Pro each store their level code in Global.g_nGameLevel
 * before building PlayLayer, so the level is set by the time PlayLayer is constructed. Back fades
 * to MenuLayer.
 */
package org.brironor.classes;

import com.Solletor.Sports.PingPong3D.IcecreamDriver;
import com.Solletor.Sports.PingPong3D.R;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;

public class SelectLayer extends CCLayer {

	public static CCScene scene() {
		CCScene scene = CCScene.node();
		CCLayer layer = new SelectLayer();
		scene.addChild( layer );
		return scene;
	}
	
	public SelectLayer() {
		IcecreamDriver.m_Val_Ad = 1;
		Global.g_Activity.hideBanner();
		if(Global.fSound)
		{
			// This assumes g_Music is non-null whenever sound is on; MenuLayer.loadSprite and
			// onSound make sure of that before this screen can be reached.
			Global.g_Music.stopBackgroundMusic();
			Global.g_Music = new GameUtils();
			Global.g_Music.playBackgroundMusic(R.raw.back3);
		}
		loadSprite();
		if(Global.fSound)
			Global.g_Music = new GameUtils();
	}
	
	public void onBeginner(Object sender) {
		Global.g_nGameLevel = Global.BEGINNER_GAMELEVEL;
		goPlayLayer();
	}
	
	public void onNormal(Object sender) {
		Global.g_nGameLevel = Global.NORMAL_GAMELEVEL;
		goPlayLayer();
	}
	
	public void onPro(Object sender) {
		Global.g_nGameLevel = Global.PROF_GAMELEVEL;
		goPlayLayer();
	}
	
	public void onBack(Object sender) {
		
		java.lang.System.gc();
		CCScene scene = CCScene.node();
		scene.addChild(new MenuLayer());	
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(1.0f, scene));
	}
	
	/**
	 * Forces a garbage collection, then fades over one second into a new scene holding a fresh
	 * PlayLayer.
	 */
	public void goPlayLayer() {
		
		java.lang.System.gc();
		CCScene scene = CCScene.node();
		scene.addChild(new PlayLayer());	
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(1.0f, scene));
	}
	
	public void loadSprite() {
		
		CCSprite bg = CCSprite.sprite("image/select/select_back.png");
		bg.setScaleX(Global.g_fScaleX);  
		bg.setScaleY(Global.g_fScaleY);
		bg.setPosition(Global.g_fScreenWidth / 2 , Global.g_fScreenHeight / 2);
		this.addChild(bg, 0);
		
		CCMenuItemImage beginner = CCMenuItemImage.item("image/select/btn_beginner_01.png", "image/select/btn_beginner_02.png", this, "onBeginner");
		beginner.setScaleX(Global.g_fScaleX);
		beginner.setScaleY(Global.g_fScaleY);
		// The three level buttons sit at 5/7 of the width, 150 scaled units apart around the
		// vertical centre; on a 1024 by 768 window that is x ≈ 731.4 with y = 534, 384 and 234.
		beginner.setPosition(Global.g_fScreenWidth * 5.0f / 7.0f, Global.g_fScreenHeight/2 + 150 * Global.g_fScaleY);
	   
		CCMenuItemImage normal = CCMenuItemImage.item("image/select/btn_normal_01.png", "image/select/btn_normal_02.png", this, "onNormal");
		normal.setScaleX(Global.g_fScaleX);
		normal.setScaleY(Global.g_fScaleY);
		normal.setPosition(Global.g_fScreenWidth * 5.0f / 7.0f, Global.g_fScreenHeight / 2);
		
		CCMenuItemImage pro = CCMenuItemImage.item("image/select/btn_pro_01.png", "image/select/btn_pro_02.png", this, "onPro");
		pro.setScaleX(Global.g_fScaleX);
		pro.setScaleY(Global.g_fScaleY);
		pro.setPosition(Global.g_fScreenWidth * 5.0f / 7.0f, Global.g_fScreenHeight / 2 - 150 * Global.g_fScaleY);
		
		CCMenuItemImage back = CCMenuItemImage.item("image/score/btn_back_01.png", "image/score/btn_back_02.png", this, "onBack");
		back.setScaleX(Global.g_fScaleX);
		back.setScaleY(Global.g_fScaleY);
		// Places Back near the top-left corner, at (100, 660) in the 1024 by 768 space.
		back.setPosition(100 * Global.g_fScaleX, 660.0f * Global.g_fScaleY);
	   
		CCMenu menu = CCMenu.menu(beginner, normal, pro, back);
		menu.setPosition(0, 0);
		this.addChild(menu, 1);
	}
	
	public void dealloc(){
		this.removeSelf();
	}
}
