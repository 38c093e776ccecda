/*
 * Same chat view as ChatDialog, but inflated into a LinearLayout the activity can embed, all built
 * in the constructor: receiver spinner, clear button, send button and a web view showing chatHtml.
 * Clearing goes through PanelClearListener and the send button through PanelOpenListener.
 * reloadChat re-renders on the UI thread through PanelReloadTask.
 */
package com.evnovo.gb.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.evnovo.bridge.R;
import com.evnovo.gb.game.GameActivity;
import com.evnovo.game.GameController;

public final class ChatPanel
{
	GameActivity activity;
	ChatHtml chatHtml;
	GameController session;
	public LinearLayout layout;
	Spinner receiverSpinner;
	ChatWebView webView;
	
	public ChatPanel( GameActivity gameActivity )
	{
		this.activity 	= gameActivity;
		this.session 	= gameActivity.game;
		
		LayoutInflater inflater = (LayoutInflater) gameActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the xml root's layout params apply only once the layout is
		// added to a parent.
		layout = (LinearLayout) inflater.inflate( R.layout.activity_chat, null );

		chatHtml 		= activity.app.chatHtml;
		receiverSpinner = (Spinner) layout.findViewById( R.id.spinner_receiver );
		
		ArrayAdapter adapter = 
				new ArrayAdapter( activity, android.R.layout.simple_spinner_item, chatHtml.receivers );
		receiverSpinner.setAdapter( adapter );
		if( chatHtml.receiver != null )
		{
			int position = adapter.getPosition( chatHtml.receiver );
			// getPosition gives -1 for a name not in the list; the spinner then keeps its first
			// item, room.
			if( position >= 0 )
				receiverSpinner.setSelection( position );
		}
		
		Button clear = (Button) layout.findViewById( R.id.btn_clear );
		clear.setOnClickListener( new PanelClearListener( this ) );
		
		webView = (ChatWebView) layout.findViewById( R.id.chat_view );
		WebSettings settings = webView.getSettings();
		// Font size is 1.8 percent of screen width, as in ChatDialog.
		settings.setDefaultFontSize( (int) ( activity.getResources().getDisplayMetrics().widthPixels * 0.018F ) );
		settings.setBuiltInZoomControls(true);
		webView.setScrollBarStyle( View.SCROLLBARS_OUTSIDE_OVERLAY );
		webView.setScrollbarFadingEnabled( false );
		
		Button chat = (Button) layout.findViewById( R.id.btn_chat );
		chat.setOnClickListener( new PanelOpenListener( this ) );
		// Rendered once here; new messages show only after reloadChat or a clear.
		webView.loadDataWithBaseURL( "file:///android_asset/", chatHtml.toHtml(), "text/html", "UTF-8", null );
	}
	
	public final void reloadChat()
	{
		activity.runOnUiThread( new PanelReloadTask( this ) );
	}
}
