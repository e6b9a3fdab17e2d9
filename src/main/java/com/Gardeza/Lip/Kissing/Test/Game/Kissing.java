/*
 * Runs the main kiss screen: pressing the lips shows a pressed image, and releasing them plays a
 * frame animation, blocks further touches and, 3000 ms later, opens Result and closes this screen.
 * The more-apps button plays press animations; when its release animation starts it opens a store
 * search, and when that animation ends it asks WAMS for an interstitial. A back press sets
 * cmsShouldExit, cancels the pending switch to Result, then either finishes at once or waits for
 * onInterstitialClose. Once WAMS reports ready, it keeps checking for a start interstitial for
 * 2500 ms.
 */
package com.Gardeza.Lip.Kissing.Test.Game;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wamslib.WAMS;
import com.wamslib.WAMSActivity;

public class Kissing extends WAMSActivity implements View.OnTouchListener {
	
	/**
	 * Interstitial id read from R.string.Exit in onCreate; onInterstitialClose compares against it
	 * to recognise the exit ad.
	 */
	String appExitID;
	
	private RelativeLayout BannerLayout;
	
	
	/**
	 * Static, so it holds the view of the most recently created Kissing screen.
	 */
	public static ImageView lips;
	/**
	 * Resolved by resource name at runtime; getIdentifier returns 0 if no drawable named lips1
	 * exists.
	 */
	public int lips1img;
	
	ImageView moreapps;
	boolean banerShow;
	
	int numberOfPulses = 0;
	
	Animation clickDownAnimation;
	Animation clickUpAnimation;
	
	Animation pulseDown;
	Animation pulseUp;
	
	Context mContext = this;
	AnimationDrawable kissingAnimation;
	Handler handler = new Handler();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kissing);
		
		BannerLayout = findViewById(R.id.banner);		
		BannerLayout.setVisibility(View.VISIBLE);
		
		appExitID =getString(R.string.Exit);
		
		/*Dugme za st*/
		moreapps = findViewById(R.id.moreapps);
		moreapps.setOnTouchListener(this); 		
		
		/* Dodavanje div lips u promenljivu */
		lips = findViewById(R.id.lips);
		 
		// The same id is reused in onResume to restore the idle image.
		lips1img = getResources().getIdentifier("lips1", "drawable", getPackageName());
		lips.setImageResource(lips1img);	

		// Set On Touch Listener for Intent button alternatively we can set the attribute in xml also.
		lips.setOnTouchListener(this); 
		
		/* Font*/
		TextView txt = findViewById(R.id.kissthelips);
		Typeface font = Typeface.createFromAsset(getAssets(), "font.ttf");
		txt.setTypeface(font);
		
		/* Preuzimanje mog animation fajla */
		clickDownAnimation = AnimationUtils.loadAnimation(this, R.anim.click_down);
		// Keeps the pressed transform after the animation ends, so the button stays pressed until
		// click-up replaces it.
		clickDownAnimation.setFillAfter(true);
		clickUpAnimation = AnimationUtils.loadAnimation(this, R.anim.click_up);
		clickUpAnimation.setFillAfter(true);
		
		pulseDown = AnimationUtils.loadAnimation(this, R.anim.scale_down);
		pulseUp = AnimationUtils.loadAnimation(this, R.anim.scale_up);
		
		// Listener on finishing clickUp Animation
		clickUpAnimation.setAnimationListener(new Animation.AnimationListener(){
			

			// Runs after the store search has been launched in onAnimationStart.
			public void onAnimationEnd(Animation arg0) {					
				WAMS.getInstance().showInterstitial(Kissing.this, getString(R.string.MoreApps),Kissing.this);
				
			}

			public void onAnimationRepeat(Animation arg0) {								
			}

			public void onAnimationStart(Animation arg0) {
				// Builds a store search for the publisher named in R.string.store and opens it in
				// a viewer as soon as the release animation begins.
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub%3A"+getString(R.string.store)+"&c=apps"));
				  startActivity(browserIntent);			
			}
        });
		
		// This activity is both context and callback listener, so onWAMSReady, banner and
		// interstitial callbacks arrive here.
		WAMS.getInstance().init(this, this);
		WAMS.getInstance().setShowLog(true);
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.kissing, menu);
		return true;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Restores the idle image and re-attaches the listener that ACTION_UP removes.
		lips.setImageResource(lips1img);
		lips.setOnTouchListener(this);
		
	}
	
	/**
	 * Set only by onBackPressed, so onInterstitialClose finishes only when the exit ad was opened
	 * by a back press.
	 */
	boolean cmsShouldExit = false;
	@Override
	public void onBackPressed() {
		cmsShouldExit = true; 
		// Leaving cancels a kiss's pending switch to Result.
		handler.removeCallbacksAndMessages(null);
		// A false result means no ad was shown, so the screen closes now; otherwise closing waits
		// for onInterstitialClose.
		if(!WAMS.getInstance().showInterstitial(this, appExitID,this))
		{
			WAMS.getInstance().finish();
			Kissing.this.finish();					 
		}
	}
		
	
	
	@Override	
	public void onStop()
	{
		super.onStop();
	}
	
	
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		boolean handled = true;
		// Touches on views other than lips and moreapps return false and are left unconsumed.
		switch (v.getId()) {

		case R.id.lips: {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				int lips2img = getResources().getIdentifier("lips2", "drawable", getPackageName());
				// Clears any leftover background so only the pressed image is visible.
				lips.setBackgroundDrawable(null); 
				lips.setImageResource(lips2img);
				
			}
			break;
			case MotionEvent.ACTION_UP: {				
				// The image is cleared first because it would cover the animation set as the
				// background.
				lips.setImageDrawable(null);
				lips.setBackgroundResource(R.drawable.kissing_anim); 
				kissingAnimation = (AnimationDrawable)lips.getBackground();
				kissingAnimation.start();
				// Removing the listener stops a second release from scheduling another Result
				// launch.
				lips.setOnTouchListener(null);
				
				// After 3000 ms stops the animation, starts Result and finishes this screen;
				// onBackPressed cancels this if the user leaves first.
				handler.postDelayed(new Runnable() {

		            public void run() {
		            	kissingAnimation.stop();
		            	Intent intentResult = new Intent(Kissing.this, Result.class);						
						startActivity(intentResult);

						Kissing.this.finish();		            	
		            }

		        }, 3000);
			}
				break;
			}
		}
			break;
			
		case R.id.moreapps: {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				moreapps.startAnimation(clickDownAnimation);
			}
				break;

			case MotionEvent.ACTION_UP: {
				moreapps.startAnimation(clickUpAnimation);								
			}
				break;
			}
		}
			break;
		default:
			handled = false;
			break;
		}
		return handled;
	}


	@Override
	public void onInterstitialShow(String id) {
		
	}


	@Override
	public void onInterstitialClose(String id) {
		// Closing the Start or MoreApps ad leaves the screen open; only the exit ad after a back
		// press ends it.
		if(id.equalsIgnoreCase(appExitID) && cmsShouldExit)
		{
			WAMS.getInstance().finish();
			Kissing.this.finish();	
		}
	}


	@Override
	public void onRewardForVideo(String id) {
		
	}


	@Override
	public void onWAMSBannerReady(String id) {
		WAMS.getInstance().addBanner(this, BannerLayout, getString(R.string.Banner));		
	}


	@Override
	public void onWAMSReady(boolean status) {
		if(status == true){
			// Checks about every 250 ms for up to 2500 ms; the first check that finds the Start ad
			// ready shows it and cancels the timer, and if none is ready in time nothing is shown.
			new CountDownTimer(2500, 250 ) {
				public void onTick(long millisUntilFinished) {
					if(WAMS.getInstance().isInterstitialReadyForAction(Kissing.this, getString(R.string.Start)))
					{
						WAMS.getInstance().showInterstitial(Kissing.this,getString(R.string.Start),Kissing.this);
						cancel();
					}
				}

				public void onFinish() {
				}
			}.start();
		}
		
	}
	

	
	

}
