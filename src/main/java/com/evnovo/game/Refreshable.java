/*
 * Implemented by objects GameController refreshes after each participant change.
 */
package com.evnovo.game;

public interface Refreshable {

	void refresh();
}
