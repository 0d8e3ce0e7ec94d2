/*
 * Runs the game in one full-screen Android activity. It builds a cocos2d GL surface and starts the
 * menu scene on it, then overlays a top-centred banner ad and requests one interstitial ad. Scene
 * layers reach the activity through Global.g_Activity and toggle the banner with showBanner and
 * hideBanner, which post to the UI thread so they can be called from any thread. The interstitial
 * is shown from its load callback only while the static m_Val_Ad is still 0. onPause, onStop,
 * onDestroy and SelectLayer set it to 1, so an ad that loads late stays hidden once the player has
 * left or started a game.
 */
package com.Solletor.Sports.PingPong3D;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.cocos2d.actions.CCActionManager;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.brironor.classes.Global;
import org.brironor.classes.MenuLayer;

public class IcecreamDriver extends Activity  {

	private CCGLSurfaceView mGLSurfaceView;
	private CCScene scene;
	public AdView adView;
	
	// 0 while the interstitial may still be shown once it has loaded
	public static int m_Val_Ad = 0;
	public static IcecreamDriver drive;
	public InterstitialAd interstitial;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate( savedInstanceState );
		
		this.getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
		// Window features must be requested before setContentView below, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,								   
				WindowManager.LayoutParams.FLAG_FULLSCREEN );  
		// The static flag outlives any single activity instance, so it is reset here; a recreated
		// activity would otherwise keep the 1 left by an earlier onStop or onDestroy and never
		// show the interstitial.
		m_Val_Ad = 0;
		// Any exception while setting up the interstitial is swallowed and startup carries on.
		try
		{
			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
			interstitial.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
				        // Shows the ad the moment it arrives, but only if the player has not yet
				        // paused, stopped or entered the level select screen.
				        if(interstitial.isLoaded() && m_Val_Ad==0)
				        	interstitial.show();
				}
	
				@Override
				public void onAdFailedToLoad(int errorCode) {
				}
			});
		}
		catch(Exception e)
		{
			
		}
		getScaledCoordinate();	
		showADS();
		
		this.mGLSurfaceView = new CCGLSurfaceView( this );
		this.setContentView( this.mGLSurfaceView );		
		// Must be set before runOnUiThread below; called from onCreate on the UI thread, that
		// runnable runs at once and reads Global.g_Activity.
		Global.g_Activity = this;			
		runOnUiThread(new Runnable() {
				@Override
				public void run() {
					adView = new AdView(Global.g_Activity);
					adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
					adView.setAdSize(AdSize.BANNER);
					FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP |  Gravity.CENTER_HORIZONTAL);
					
					AdRequest adRequest = new AdRequest.Builder().build();
					adView.loadAd(adRequest);
					// Added as a second content view over the GL surface, so the banner floats at
					// the top centre without resizing the game view.
					CCDirector.sharedDirector().getActivity().addContentView(adView, params);
					
                    adView.setVisibility(View.VISIBLE);
				}
		});
	}
	
	public void showADS() {
		runOnUiThread(new Runnable(){
                public void run() {
                AdRequest adRequest = new AdRequest.Builder().build();
                // The request is posted to the UI thread; the listener set in onCreate decides
                // whether to show the ad when it loads.
                interstitial.loadAd(adRequest);
                }
        });
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
		m_Val_Ad = 1;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		return true;
	}
	
	/**
	 * Runs on every start, including a return from a stop, so each time it reattaches the director
	 * and starts a fresh menu scene. initScaleInfo must run after attachInView, because it reads
	 * the window size, and before MenuLayer is built, because that constructor positions its
	 * sprites from the scale fields.
	 */
	public void onStart() {
		
		super.onStart();
		drive = this;
		CCDirector.sharedDirector().attachInView( this.mGLSurfaceView );
		CCDirector.sharedDirector().setDisplayFPS(false);
		// Caps the frame rate at 30 frames per second.
		CCDirector.sharedDirector().setAnimationInterval(1.0f / 30.0f);	
		
		java.lang.System.gc();
		Global.initScaleInfo();		
		
	    this.scene = CCScene.node();
		this.scene.addChild( new MenuLayer() );
		CCDirector.sharedDirector().runWithScene( this.scene );
	
	}

	
	private void getScaledCoordinate() {
		
		DisplayMetrics screen = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(screen);
	
	}
	
	@Override
	public void onPause() {
		super.onPause();
		m_Val_Ad = 1;
		// Pauses the director and drops all running actions; onResume also clears actions after
		// resuming.
		CCDirector.sharedDirector().pause();
		java.lang.System.gc();
		CCActionManager.sharedManager().removeAllActions();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		CCDirector.sharedDirector().resume();
		java.lang.System.gc();
		CCActionManager.sharedManager().removeAllActions();
	}
	
	@Override
	public void onDestroy() {
		m_Val_Ad = 1;
		java.lang.System.gc();
		CCActionManager.sharedManager().removeAllActions();
		super.onDestroy();
	}
	
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		// The back key opens the exit dialog instead of reaching the default handler; every other
		// key goes to super.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			exitGameDialog();
			ret = false;
		}
		else
			ret = super.onKeyDown(keyCode, event);
		return ret;
	}
    
    public void exitGameDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(IcecreamDriver.this)
		.setIcon(R.drawable.icon)
		.setTitle("Exit the Game?")
		.setMessage("Are you sure?")
		.setNegativeButton("No", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int whichButton) { }
		})
		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int whichButton){
				// On Yes, stops all actions and ends the director, ignoring any exception, then
				// always finishes the activity. No only closes the dialog.
				try
				{
					CCActionManager.sharedManager().removeAllActions();
					CCDirector.sharedDirector().end();
				}
				catch(Exception e)
				{
					
				}
				finish();
			} 
		});
		AlertDialog dialog = builder.create();
		dialog.show();
	}
    
    public void showBanner() {
    	Global.g_Activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A null check covers calls made before the banner view exists; GONE also frees
				// the banner's layout space, whereas VISIBLE restores it.
				if(Global.g_Activity.adView!=null)
				{
					 Global.g_Activity.adView.setVisibility(View.VISIBLE);
				}
			}
    	});
    }
    public void hideBanner() {
    	Global.g_Activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(Global.g_Activity.adView!=null)
					{
						Global.g_Activity.adView.setVisibility(View.GONE);
					}
				}
    	});
	}
}
