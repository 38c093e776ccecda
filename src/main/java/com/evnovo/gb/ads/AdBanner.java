/*
 * Shows a smart banner ad in a given layout and acts as the banner's own ad listener, printing
 * load, open, close and failure events to standard output before passing each on to AdListener.
 */
package com.evnovo.gb.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public final class AdBanner extends AdListener
{
	/**
	 * Public and static, so it can be set before showBanner, which reads it on every call.
	 */
	public static String adUnitId = "ca-app-pub-0000000000000000/0000000000";
	
	private AdView adView;
	
	/**
	 * Every call creates a new AdView, adds it to the layout and starts loading; the adView field
	 * keeps only the latest one.
	 */
	public final void showBanner( Activity activity, RelativeLayout relativeLayout )
	{
		adView = new AdView( activity ); 
		adView.setAdUnitId( adUnitId );
		adView.setAdSize( AdSize.SMART_BANNER );
		adView.setAdListener( this );
		relativeLayout.addView( adView );
		
		// The request carries no targeting options.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd( adRequest );
	}
	
	@Override public final void onAdClosed()
	{
		// Printed before the superclass handles the event; onAdLoaded and onAdOpened do the same.
		System.out.println( "ad loader onAdClosed" );
		super.onAdClosed();
	}

	/**
	 * Prints the name of the first matching code, so an error is not also named by a gender code
	 * of the same value. An unmatched code prints nothing, and the code is always passed on to super.
	 */
	@Override public final void onAdFailedToLoad( int errorCode )
	{
		if( errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR )
			System.out.println( "AdRequest.ERROR_CODE_INTERNAL_ERROR" );
		
		else if( errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST )
			System.out.println( "AdRequest.ERROR_CODE_INVALID_REQUEST" );
		
		else if( errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR )
			System.out.println( "AdRequest.ERROR_CODE_NETWORK_ERROR" );
		
		else if( errorCode == AdRequest.ERROR_CODE_NO_FILL )
			System.out.println( "AdRequest.ERROR_CODE_NO_FILL" );
		
		else if( errorCode == AdRequest.GENDER_FEMALE )
			System.out.println( "AdRequest.GENDER_FEMALE" );
		
		else if( errorCode == AdRequest.GENDER_MALE )
			System.out.println( "AdRequest.GENDER_MALE" );
		
		else if( errorCode == AdRequest.GENDER_UNKNOWN )
			System.out.println( "AdRequest.GENDER_UNKNOWN" );
		
		super.onAdFailedToLoad( errorCode );
	}

	@Override public final void onAdLeftApplication()
	{
		// Passes straight through with no log line.
		super.onAdLeftApplication();
	}

	@Override public final void onAdLoaded()
	{
		System.out.println( "ad loader onAdLoaded" );
		super.onAdLoaded();
	}

	@Override public final void onAdOpened()
	{
		System.out.println( "ad loader onAdOpened" );
		super.onAdOpened();
	}
}
