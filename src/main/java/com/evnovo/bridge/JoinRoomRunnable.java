/*
 * Takes a server response and starts a VersionCheckTask for the activity's current alias with the
 * id the response carries.
 */
package com.evnovo.bridge;

import com.evnovo.g.common.ServletResp;

final class JoinRoomRunnable implements Runnable {
	final MainActivity activity;
	private final ServletResp response;

	JoinRoomRunnable(MainActivity activity,
			ServletResp response) {
		this.activity = activity;
		this.response = response;
	}

	@Override
	public final void run() {
		// result_object must hold a Long; the value is narrowed to int for the task.
		long serverId = ((Long) this.response.result_object).longValue();
		new VersionCheckTask(this.activity, this.activity.currentAlias, (int) serverId)
				.execute(new String());
	}
}
