/*
 * Shows three random percentages and a try-again button. Each value comes from the range set in
 * string resources, and the button plays press animations like Kissing's. The release animation's
 * end, a back press and an interstitial close all lead to the same step: finish this screen and
 * start Kissing with vrednostZaAppStart set to false. When showInterstitial reports that the
 * TryAgain ad is showing, that step waits for onInterstitialClose, so it runs once per exit.
 */
package com.Gardeza.Lip.Kissing.Test.Game;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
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

import java.util.Random;

public class Result extends WAMSActivity implements View.OnTouchListener{
	
	/* Dinamicki Generisemo Procentualne vrednosti */
	int prvi;
	/**
	 * Along with prvi and treci, filled once in onCreate and shown with a percent sign.
	 */
	int drugi;
	int treci;
	
	private RelativeLayout BannerLayout;
	
	/* Knopcici */
	ImageView again;	
	
	Animation clickDownAnimation;
	Animation clickUpAnimation;
	
	Context mContext = this;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result);
		
		BannerLayout = findViewById(R.id.banner);		
		BannerLayout.setVisibility(View.VISIBLE);
		
		// Biranje iz razmula
		int min = Integer.parseInt(getString(R.string.minimalnaVrednost)); 
		// parseInt throws NumberFormatException if either resource string is not an integer.
		int max = Integer.parseInt(getString(R.string.maximalnaVrednost));
		Random r = new Random();
		// nextInt(max-min)+min gives min through max-1, for example min 20 and max 100 give 20 to
		// 99; nextInt throws if max is not greater than min.
		prvi = r.nextInt(max-min) + min;	
		drugi = r.nextInt(max-min) + min;		
		treci = r.nextInt(max-min) + min;
		
		/* Initialize Text View*/
		TextView textTitle1 = findViewById(R.id.textTitle1);
		TextView textTitle2 = findViewById(R.id.textTitle2);
		TextView textTitle3 = findViewById(R.id.textTitle3);
		TextView textNumber1 = findViewById(R.id.textNumber1);
		TextView textNumber2 = findViewById(R.id.textNumber2);
		TextView textNumber3 = findViewById(R.id.textNumber3);
		
		/* Font*/
		Typeface font = Typeface.createFromAsset(getAssets(), "font.ttf");
		textTitle1.setTypeface(font);
		textTitle2.setTypeface(font);
		textTitle3.setTypeface(font);
		textNumber1.setTypeface(font);
		textNumber2.setTypeface(font);
		textNumber3.setTypeface(font);
		
		textNumber1.setText(prvi + "%");
		textNumber2.setText(drugi + "%");
		textNumber3.setText(treci + "%");
		
		
		/* Preuzimanje mog animation fajla */
		clickDownAnimation = AnimationUtils.loadAnimation(this, R.anim.click_down);
		// Keeps the button pressed-looking until the release animation replaces it.
		clickDownAnimation.setFillAfter(true);
		clickUpAnimation = AnimationUtils.loadAnimation(this, R.anim.click_up);
		clickUpAnimation.setFillAfter(true);
		
		// Listener on finishing clickUp Animation
		clickUpAnimation.setAnimationListener(new Animation.AnimationListener(){

			public void onAnimationEnd(Animation arg0) {
				
				// When the ad is shown nothing happens here; onInterstitialClose performs the
				// return to Kissing.
				if(WAMS.getInstance().showInterstitial(Result.this, getString(R.string.TryAgain),Result.this))
				{
					
				}
				else
				{	
					Result.this.finish();	
																
				    Intent intentKissing=new Intent(Result.this,Kissing.class);
		            Bundle bundle = new Bundle();
		            // Passes the flag to the new Kissing screen.
		            bundle.putBoolean("vrednostZaAppStart", false);
		            intentKissing.putExtras(bundle);
					startActivity(intentKissing);
					
				}		
			}

			public void onAnimationRepeat(Animation arg0) {
			}

			public void onAnimationStart(Animation arg0) {
			}
        });
		
		again = findViewById(R.id.again);
		again.setOnTouchListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.kissing, menu);
		return true;
	}
	
	@Override
	public void onBackPressed() {
		// Returning here leaves navigation to onInterstitialClose, so Kissing is not started
		// twice.
		if(WAMS.getInstance().showInterstitial(this, getString(R.string.TryAgain), Result.this))
			return;
				
		Result.this.finish();					
		
		Intent intentKissing=new Intent(Result.this,Kissing.class);
		Bundle bundle = new Bundle();
        bundle.putBoolean("vrednostZaAppStart", false);
		intentKissing.putExtras(bundle);
		startActivity(intentKissing);
		// Runs after this screen is finished and Kissing has been started.
		super.onBackPressed();
	}
	
	
	@Override	
	public void onStop()
	{
		super.onStop();
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean handled = true;
		// Only the again button is handled; other views return false.
		switch (v.getId()) {

		case R.id.again: {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				again.startAnimation(clickDownAnimation);
				
			}
				break;
			case MotionEvent.ACTION_UP: {
				again.startAnimation(clickUpAnimation);								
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
		// Unlike Kissing, this runs for any closed interstitial id.
		Result.this.finish();					
		
		Intent intentKissing=new Intent(Result.this,Kissing.class);
		Bundle bundle = new Bundle();
        bundle.putBoolean("vrednostZaAppStart", false);
		intentKissing.putExtras(bundle);
		startActivity(intentKissing);
		
	}


	@Override
	public void onRewardForVideo(String id) {
		
	}


	@Override
	public void onWAMSBannerReady(String id) {
		// Adds the banner to the layout once WAMS reports it ready.
		WAMS.getInstance().addBanner(this, BannerLayout, getString(R.string.Banner));		
	}


	/**
	 * No start ad is requested on this screen.
	 */
	@Override
	public void onWAMSReady(boolean status) {
		
	}
	
	

}
