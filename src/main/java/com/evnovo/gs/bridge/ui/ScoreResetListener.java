package com.evnovo.gs.bridge.ui;

import com.evnovo.gs.bridge.model.ResetListener;

/**
 * Forwards model resets to the controller's resetScore.
 */
final class ScoreResetListener implements ResetListener {
	final ViewController controller;

	ScoreResetListener(final ViewController controller) {
		this.controller = controller;
	}

	@Override
	public final void onReset() {
		this.controller.resetScore();
	}
}
