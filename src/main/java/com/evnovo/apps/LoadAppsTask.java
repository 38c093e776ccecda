/*
 * Runs the catalog download on a background thread and then, on the UI thread, fills the ll_apps
 * container. On success it lays the entries out row by row in activity.columns columns, each tile
 * a logo, a centred name and a click listener; on failure it shows the status string from
 * loadApplications.
 */
package com.evnovo.apps;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnovo.bridge.R;

import java.util.List;

final class LoadAppsTask extends AsyncTask {

	final AppsActivity activity;

	LoadAppsTask(AppsActivity activity) {
		this.activity = activity;
	}

	/**
	 * The String parameter passed by AppsActivity is ignored; the returned status reaches
	 * onPostExecute as result.
	 */
	protected final Object doInBackground(Object[] params) {
		return activity.loadApplications();
	}

	protected final void onPostExecute(Object result) {
		LinearLayout root = (LinearLayout) activity.findViewById(R.id.ll_apps);
		// Tests the list, not the status, so any parsed list draws a grid; an empty list gives
		// zero rows.
		if (activity.apps != null) {
			List apps = activity.apps;
			int columns = activity.columns;
			LinearLayout grid = new LinearLayout(activity);
			grid.setOrientation(LinearLayout.VERTICAL);
			// Ceiling division: 7 entries in 3 columns give (7 + 2) / 3 = 3 rows, the last holding
			// one entry.
			int rows = (apps.size() + columns - 1) / columns;
			
			for (int r = 0; r < rows; r++) {
				LinearLayout row = new LinearLayout(activity);
				for (int c = 0; c < columns; c++) {
					// Equal weight 1 gives every cell the same share of the row's width.
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
					int index = r * columns + c;
					View view;
					if (index < apps.size()) {
						AppInfo app = (AppInfo) apps.get(index);

						view = new LinearLayout(activity);
						LinearLayout appLayout = (LinearLayout) view;
						appLayout.setOrientation(LinearLayout.VERTICAL);
						appLayout.setPadding(10, 10, 10, 10);

						ImageView logo = new ImageView(activity);
						BitmapManager.INSTANCE.loadBitmap(app.logo, logo, 40, 40);

						TextView title = new TextView(activity);
						title.setText(app.name);
						title.setGravity(Gravity.CENTER);

						LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT);

						logo.setAdjustViewBounds(true);
						appLayout.addView(logo, logoParams);
						appLayout.addView(title);
						appLayout.setOnClickListener(new AppClickListener(activity, index));
					} else {
						// Empty filler cells keep the last row's tiles as wide as those above.
						view = new LinearLayout(activity);
					}

					row.addView(view, params);
				}
				grid.addView(row);
			}
			
			root.addView(grid);
		} else {
			TextView messageView = new TextView(this.activity);
			messageView.setText((String) result);
			messageView.setGravity(Gravity.CENTER);
			root.addView(messageView);
		}
	}

	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
