/*
 * Shows the catalog screen: onCreate sizes the grid from the screen width and starts LoadAppsTask
 * only when a network is connected. The task runs loadApplications off the UI thread, which
 * fetches and parses the list into apps, and then draws the grid or shows the returned status
 * text.
 */
package com.evnovo.apps;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.Toast;

import com.evnovo.bridge.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class AppsActivity extends Activity {

	/**
	 * Null until a download succeeds; LoadAppsTask and AppClickListener both test it.
	 */
	List apps;
	int columns;
	/**
	 * When true, tapping a tile opens the store or web page directly instead of DetailsActivity.
	 */
	boolean openInMarket = true;

	/**
	 * Returns "Ok" on HTTP 200, otherwise the status line or the exception message; apps is set
	 * only when the whole response parses. Stream and connection are released in finally in every
	 * case.
	 */
	final String loadApplications() {

		String status;
		InputStream is = null;
		HttpURLConnection conn = null;
		try {
			URL url = new URL("http://catalog.example/list");

			conn = (HttpURLConnection) url.openConnection();
			conn.connect();

			if ((conn.getResponseCode() == HttpURLConnection.HTTP_OK)) {
				status = "Ok";
				is = conn.getInputStream();
				apps = AppListParser.parseAppList(is);
			} else {
				status = "Server returned HTTP " + conn.getResponseCode() + " " + conn.getResponseMessage();
			}

		} catch (MalformedURLException e) {
			status = e.getMessage();
			e.printStackTrace();
		} catch (IOException e) {
			status = e.getMessage();
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		return status;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.activity_apps);
		
		// At least one column, also on screens narrower than 256 pixels.
		this.columns = Math.max(1, getResources().getDisplayMetrics().widthPixels / 256);
		ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo active = cm.getActiveNetworkInfo();
		boolean isConnected = (active != null) && (active.isAvailable()) && (active.isConnected());
		if (isConnected) {			
			new LoadAppsTask(this).execute(new String[] { "" });
		} else {
			Toast.makeText(this, "No connection to server.", Toast.LENGTH_SHORT).show();
		}
	}
}
