/*
 * A single no-argument action, run through execute with no result.
 */
package com.evnovo.gs.bridge.room;

public interface Callback {

	void execute();
	
}
