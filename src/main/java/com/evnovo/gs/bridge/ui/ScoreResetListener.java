/*
 * Turns the room callback's execute into a resetScore call on the controller; ViewController
 * installs one of these on its model.
 */
package com.evnovo.gs.bridge.ui;

import com.evnovo.gs.bridge.room.Callback;

final class ScoreResetListener implements Callback {
	final ViewController controller;

	ScoreResetListener(final ViewController controller) {
		this.controller = controller;
	}

	@Override
	public final void execute() {
		this.controller.resetScore();
	}
}
