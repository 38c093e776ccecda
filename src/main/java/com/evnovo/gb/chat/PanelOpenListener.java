/*
 * Each click builds a new dialog and text field, so no typed text carries over between prompts.
 */
package com.evnovo.gb.chat;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

/**
 * Prompts for a message to the receiver selected at click time. Ok goes to PanelSendListener and
 * Cancel to PanelCancelListener.
 */
final class PanelOpenListener implements android.view.View.OnClickListener
{
	final ChatPanel panel;

	PanelOpenListener( final ChatPanel panel )
	{
		this.panel = panel;
	}

	@Override
	public final void onClick( View v )
	{
		AlertDialog.Builder builder = new AlertDialog.Builder( panel.activity );
		// Assumes the spinner holds Strings; with no selection the title reads Send message to
		// null.
		String receiver = (String) panel.receiverSpinner.getSelectedItem();
		builder.setTitle( "Send message to " + receiver );
		final EditText input = new EditText( panel.activity );
		builder.setView( input );
		// PanelSendListener gets the same EditText the dialog shows, so it sees what was typed.
		builder.setPositiveButton( "Ok", new PanelSendListener( panel, input ) );
		builder.setNegativeButton("Cancel", new PanelCancelListener( panel ) );
		builder.show();
	}
}
