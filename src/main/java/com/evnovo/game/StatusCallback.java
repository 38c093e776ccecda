/*
 * Called by ConnectionHandler when the client reports a disconnect.
 */
package com.evnovo.game;

public interface StatusCallback {
	public void onStatusChanged();
}
