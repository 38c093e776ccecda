/*
 * Full-screen translucent dialog that shows the shared chat log from the activity's app.chatHtml.
 * onCreate builds a receiver spinner that preselects the last newly added receiver, a clear
 * button, a send button that opens a text prompt, and a web view that renders chatHtml.toHtml().
 * The page uses the asset base URL, so smiley images under smiles/ load from the app's assets.
 * reloadChat may be called from any thread and re-renders on the UI thread through ReloadTask.
 */
package com.evnovo.gb.chat;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.evnovo.bridge.R;
import com.evnovo.gb.game.GameActivity;
import com.evnovo.game.GameController;

public final class ChatDialog extends Dialog
{
	GameActivity activity;
	ChatHtml chatHtml;
	GameController session;
	Spinner receiverSpinner;
	ChatWebView webView;
	
	public ChatDialog( GameActivity gameActivity )
	{
		super( gameActivity, android.R.style.Theme_Translucent_NoTitleBar );
		this.activity 	= gameActivity;
		// Stored at construction; a game later replaced on the activity is not picked up here.
		this.session 	= gameActivity.game;
	}
	
	public final void reloadChat()
	{
		activity.runOnUiThread( new ReloadTask( this ) );
	}
	
	@Override public final void onBackPressed()
	{
		super.onBackPressed();
	}
	
	@Override
	protected final void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		// Must come before setContentView, as Android refuses window features once content is set.
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		this.setContentView( R.layout.activity_chat );

		chatHtml 		= activity.app.chatHtml;
		receiverSpinner = (Spinner) findViewById( R.id.spinner_receiver );
		
		// The adapter wraps the receivers list itself, so names added later show only once the
		// adapter is notified or rebuilt.
		ArrayAdapter adapter = 
				new ArrayAdapter( activity, android.R.layout.simple_spinner_item, chatHtml.receivers );
		receiverSpinner.setAdapter( adapter );
		if( chatHtml.receiver != null )
		{
			int position = adapter.getPosition( chatHtml.receiver );
			if( position >= -1 )
				receiverSpinner.setSelection( position );
		}
		
		Button clear = (Button) findViewById( R.id.btn_clear );
		clear.setOnClickListener( new ClearListener( this ) );
		
		webView = (ChatWebView) findViewById( R.id.chat_view );
		WebSettings settings = webView.getSettings();
		// Font size is 1.8 percent of screen width, e.g. 1080 pixels gives 19.44, cut to 19.
		settings.setDefaultFontSize( (int) ( activity.getResources().getDisplayMetrics().widthPixels * 0.018F ) );
		settings.setBuiltInZoomControls(true);
		webView.setScrollBarStyle( View.SCROLLBARS_OUTSIDE_OVERLAY );
		webView.setScrollbarFadingEnabled( false );
		
		Button chat = (Button) findViewById( R.id.btn_chat );
		chat.setOnClickListener( new ChatOpenListener( this ) );
		// The asset base URL lets relative img paths such as smiles/smile.gif resolve.
		webView.loadDataWithBaseURL( "file:///android_asset/", chatHtml.toHtml(), "text/html", "UTF-8", null );
	}
}
