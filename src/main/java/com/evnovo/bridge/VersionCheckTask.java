/*
 * Background task that fetches a plain-text config of key and value lines and fills a ServerConfig
 * from it. Back on the UI thread it either shows an update prompt or starts GameConnectTask with
 * the server, port, alias and room id. The loading dialog is shown in onPreExecute and dismissed
 * when the result arrives, whatever the result is.
 */
package com.evnovo.bridge;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.evnovo.gs.bridge2.ServerConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

final class VersionCheckTask extends AsyncTask<String, Void, ServerConfig> {
	String alias;
	int roomId;
	final MainActivity activity;

	VersionCheckTask(MainActivity activity, String alias,
			int roomId) {
		this.activity = activity;
		this.alias = alias;
		this.roomId = roomId;
	}

	@Override
	protected final ServerConfig doInBackground(String... params) {
		BufferedReader reader = null;
		InputStreamReader streamReader = null;
		ServerConfig serverConfig = new ServerConfig();
		// The port is always 11225, because only server, min_version and update_url are read from
		// the config.
		serverConfig.port = 11225;
		try {
			URL url = new URL("http://config.example/sdata/data");
			streamReader = new InputStreamReader(url.openStream());
			reader = new BufferedReader(streamReader);
			String line;
			// each line holds a "<key> <value>" pair
			while ((line = reader.readLine()) != null) {
				String[] parts = line.split(" ");
				// A line that does not split into exactly two parts is skipped; for example,
				// "server a b" gives three parts and is ignored, as are unknown keys.
				if (parts.length != 2)
					continue;
				if ("server".equals(parts[0].trim())) {
					serverConfig.server = parts[1].trim();
				} else if ("min_version".equals(parts[0].trim())) {
					serverConfig.minVersion = Integer.parseInt(parts[1].trim());
				} else if ("update_url".equals(parts[0].trim())) {
					serverConfig.updateUrl = parts[1].trim();
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (streamReader != null) {
				try {
					streamReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return serverConfig;
	}

	@Override
	protected final void onPostExecute(ServerConfig serverConfig) {
		this.activity.loadingDialog.dismiss();
		String server = serverConfig.server;
		int port = serverConfig.port;
		System.out.println("min_version: " + serverConfig.minVersion);
		if (server == null) {
			this.activity.showAlert("Cannot connect to server.");
			return;
		}
		// A min_version above 7 shows the update prompt instead of connecting; a value of 7 or
		// less goes on to GameConnectTask.
		if (7 < serverConfig.minVersion) {
			MainActivity mainActivity = this.activity;
			AlertDialog.Builder builder = new AlertDialog.Builder(
					mainActivity);
			builder
					.setMessage("There is new version available.\n You must update to the latest version to continue.");
			builder.setCancelable(true);
			builder.setPositiveButton("Update", new UpdateClickListener(
					mainActivity));
			builder.setNegativeButton("Cancel", new CancelDialogListener(
					mainActivity));
			builder.create().show();
		} else {
			new GameConnectTask(this.activity, server, port, this.alias, this.roomId)
					.execute(new String());
			super.onPostExecute(serverConfig);
		}
	}

	@Override
	protected final void onPreExecute() {
		this.activity.loadingDialog.show();
		super.onPreExecute();
	}
}
