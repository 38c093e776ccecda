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
		MainActivity mainActivity = this.activity;
		long serverId = ((Long) this.response.result_object).longValue();
		String alias = this.activity.currentAlias;
		new VersionCheckTask(mainActivity, alias, (int) serverId)
				.execute(new String());
	}
}
