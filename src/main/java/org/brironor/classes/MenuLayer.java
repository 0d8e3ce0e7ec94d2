/*
 * Builds the main menu scene with the banner shown. It creates the background plus the start,
 * score, help and sound buttons, and cocos2d calls each button's handler by its method name.
 * Start, score and help replace the running scene with SelectLayer, ScoreLayer or HelpLayer, each
 * under its own one-second transition. The sound toggle flips Global.fSound and creates or
 * releases the shared GameUtils.
 */
package org.brironor.classes;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeDownTransition;
import org.cocos2d.transitions.CCSlideInBTransition;
import org.cocos2d.transitions.CCZoomFlipYTransition;

public class MenuLayer extends CCLayer {
	
	public static CCScene scene() {
			CCScene scene = CCScene.node();
			CCLayer layer = new MenuLayer();
			scene.addChild( layer );
			return scene;
	}
	
	public MenuLayer() {
		Global.g_Activity.showBanner();
		loadSprite();
		this.setIsTouchEnabled(true);
	}
	
	public void onSelect(Object sender) {
		java.lang.System.gc();
		CCScene scene = CCScene.node();
		scene.addChild(new SelectLayer());		
		CCDirector.sharedDirector().replaceScene(CCFadeDownTransition.transition(1.0f, scene));	
	}
	
	public void onScore(Object sender) {
		java.lang.System.gc();
		CCScene scene = CCScene.node();
		scene.addChild(new ScoreLayer());
		CCDirector.sharedDirector().replaceScene(CCZoomFlipYTransition.transition(1.0f, scene, 2));
	}
	
	public void onMore(Object sender) {
		
	}
	
	public void onHelp(Object sender) {
		java.lang.System.gc();
		CCScene scene = CCScene.node();
		scene.addChild(new HelpLayer());
		CCDirector.sharedDirector().replaceScene(CCSlideInBTransition.transition(1.0f, scene));
	}
	
	public void onSound(Object sender) {
		// The flag is flipped first, so the branch sees the new state: switching off releases and
		// clears g_Music, and switching on creates a fresh GameUtils.
		Global.fSound = !Global.fSound;	
		if(!Global.fSound) {
			Global.g_Music.releaseAll();
			Global.g_Music = null;			
		} else {
			Global.g_Music = new GameUtils();
		}
	}
		
	public void loadSprite() {
	   // Each time the menu is built while sound is on, any earlier GameUtils is released and a new
	   // one made.
	   if(Global.fSound) {
	   	  if(Global.g_Music != null)
	   	  	  Global.g_Music.releaseAll();
	   	  Global.g_Music = new GameUtils(); 
	   }
	   
	   //initial background
	   CCSprite bg = CCSprite.sprite("image/menu/back.png");
	   bg.setScaleX(Global.g_fScaleX);
	   bg.setScaleY(Global.g_fScaleY);
	   bg.setPosition(Global.g_fScreenWidth / 2, Global.g_fScreenHeight / 2);
	   this.addChild(bg, 0);
	   
	   //initial start game menu
	   CCMenuItemImage select = CCMenuItemImage.item("image/menu/btn_start_01.png", "image/menu/btn_start_02.png", this, "onSelect");
	   select.setScaleX(Global.g_fScaleX);  
	   select.setScaleY(Global.g_fScaleY);
	   // Positions use the 1024 by 768 space scaled per axis; for example, 220 * 0.75 = 165 pixels
	   // up on a 576-pixel-high window.
	   select.setPosition(Global.g_fScreenWidth / 2, 220 * Global.g_fScaleY);
	   
	   //initial score menu
	   CCMenuItemImage score = CCMenuItemImage.item("image/menu/btn_score_01.png", "image/menu/btn_score_02.png", this, "onScore");
	   score.setScaleX(Global.g_fScaleX);
	   score.setScaleY(Global.g_fScaleY);
	   score.setPosition(Global.g_fScreenWidth / 2, 120 * Global.g_fScaleY);
	   
	   //initial more menu
	   CCMenuItemImage more = CCMenuItemImage.item("image/menu/btn_more_01.png", "image/menu/btn_score_02.png", this, "onMore");
	   more.setScaleX(Global.g_fScaleX);
	   more.setScaleY(Global.g_fScaleY);
	   more.setPosition(Global.g_fScreenWidth / 2, 120 * Global.g_fScaleY);
	   
	   //initial help menu
	   CCMenuItemImage help = CCMenuItemImage.item("image/menu/btn_help_01.png", "image/menu/btn_help_02.png", this, "onHelp");
	   help.setScaleX(Global.g_fScaleX);
	   help.setScaleY(Global.g_fScaleY);
	   help.setPosition(850 * Global.g_fScaleX, 50 * Global.g_fScaleY);
	   
	   //initial sound menu
	   CCMenuItemImage snOn = CCMenuItemImage.item("image/menu/btn_sndon_01.png", "image/menu/btn_sndon_02.png");
	   CCMenuItemImage snOff = CCMenuItemImage.item("image/menu/btn_sndoff_01.png", "image/menu/btn_sndoff_02.png");
	   // Index 0 is the sound-on image and index 1 the sound-off image; each tap advances the
	   // index and then calls onSound.
	   CCMenuItemToggle sound = CCMenuItemToggle.item(this, "onSound", snOn, snOff);
	   sound.setScaleX(Global.g_fScaleX);
	   sound.setScaleY(Global.g_fScaleY);
	   sound.setPosition(950 * Global.g_fScaleX, 50 * Global.g_fScaleY);
	   // The layer is rebuilt each time the menu is entered, so the toggle is set to match the
	   // current flag.
	   if(!Global.fSound)
	   	  sound.setSelectedIndex(1);
	   
	   //add menu
	   CCMenu menu = CCMenu.menu(select, score, help, sound);
	   // With the menu at the origin, the item positions set above are screen coordinates.
	   menu.setPosition(0, 0);
	   this.addChild(menu, 1);
	}
	
	public void dealloc(){
		this.removeSelf();
	}
}
