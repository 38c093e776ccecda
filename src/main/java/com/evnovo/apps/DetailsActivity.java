/*
 * Shows one catalog entry rebuilt from the string extras that AppClickListener puts on the intent:
 * logo, name, version, required OS and description, plus a button that opens its store or web
 * page. The rebuilt AppInfo stays in app so DetailsClickListener can read its addresses on click.
 */
package com.evnovo.apps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnovo.bridge.R;

public class DetailsActivity extends Activity {

	AppInfo app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_details);

		Intent intent = getIntent();
		// getStringExtra returns null for a missing extra, so absent fields stay null.
		app = new AppInfo();
		app.name = intent.getStringExtra("NAME");
		app.logo = intent.getStringExtra("LOGO");
		app.version = intent.getStringExtra("VERSION");
		app.requiredOs = intent.getStringExtra("REQUIRED_OS");
		app.size = intent.getStringExtra("SIZE");
		app.url = intent.getStringExtra("URL");
		app.marketUrl = intent.getStringExtra("URL_MARKET");
		app.description = intent.getStringExtra("DESCRIPTION");
		
		ImageView iv_logo = (ImageView)findViewById(R.id.iv_logo);
		TextView tv_title = (TextView)findViewById(R.id.tv_title);
		TextView tv_version = (TextView)findViewById(R.id.tv_version);
		TextView tv_required_os = (TextView)findViewById(R.id.tv_required_os);
		TextView tv_descr= (TextView)findViewById(R.id.tv_description);
		
		
		// Same 40 by 40 request size as the grid tiles in LoadAppsTask.
		BitmapManager.INSTANCE.loadBitmap(app.logo, iv_logo, 40, 40);
		tv_title.setText(app.name);
		tv_version.setText(app.version);
		tv_required_os.setText(app.requiredOs);
		tv_descr.setText(app.description);
		ImageButton btn = (ImageButton)findViewById(R.id.btn_go_to_market);
		btn.setOnClickListener(new DetailsClickListener(this));
		
	}

}
