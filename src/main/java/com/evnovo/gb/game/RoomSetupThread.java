package com.evnovo.gb.game;

import android.graphics.PointF;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.evnovo.bridge.BoardTouchListener;
import com.evnovo.canvas.ViewHost;
import com.evnovo.gs.bridge.ui.TableView;

/**
 * Passed to runOnUiThread, so run() executes on the UI thread and no new thread starts. It builds
 * the table view for the seat.
 */
final class RoomSetupThread extends Thread {

	final GameActivity activity;
	private final int seat;

	RoomSetupThread(GameActivity gameActivity, int seat) {
		activity = gameActivity;
		this.seat = seat;
	}

	@Override
	public final void run() {

		int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
		int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
		
		// Leaves a 1% margin on each axis.
		float width = 0.99f * screenWidth;
		float height = 0.99f * screenHeight;

		PointF tableSize = null;

		// the table keeps an aspect ratio of 5.4 : 3
		if (width / height < 5.4f / 3.0f) {
			// Width limits. For example, 1280x800 gives 1267.2x792 (ratio 1.6 < 1.8), so the table
			// is 1267.2 x 704.
			float lx = width / 5.4f;
			float ly = lx;
			tableSize = new PointF(5.4f * lx, 3.0f * ly);
		} else {
			// Height limits. For example, 2400x1080 gives 2376x1069.2, so the table is 1924.56 x
			// 1069.2.
			float lx = height / 3.0f;
			float ly = lx;
			tableSize = new PointF(5.4f * lx, 3.0f * ly);
		}

		// Table surface size, truncated to whole pixels.
		int tableWidth = (int) tableSize.x;
		int tableHeight = (int) tableSize.y;

		LinearLayout.LayoutParams surfaceLayoutParams = new LinearLayout.LayoutParams(tableWidth, tableHeight, 1f);
		surfaceLayoutParams.gravity = Gravity.CENTER;

		ViewHost viewHost = new ViewHost(activity);

		TableView table = new TableView(activity.roomController, seat);
		table.variant = 1;

		table.layoutBoard(viewHost, tableWidth, tableHeight);
		// Set only once laid out, as the receive thread's refresh updates the table from then on; a
		// state that came during the layout is shown by the update after it.
		activity.tableView = table;
		table.updateGameState();

		CardImages images = activity.cardImages;
		// Card images take the size set by layoutBoard, so loading must come after it.
		int imageWidth = (int) activity.tableView.cardWidth;
		int imageHeight = (int) activity.tableView.cardHeight;
		images.loader.setSize(imageWidth, imageHeight);
		images.cardBitmaps = images.loader.cardFaces;
		images.backBitmap = images.loader.cardBack;
		activity.tableView.cardImages = activity.cardImages.getCardTextures();
		activity.tableView.backImage = activity.cardImages.getBackTexture();

		((ViewHost) activity.tableView.surface).view.setLayoutParams(surfaceLayoutParams);
		BoardTouchListener listener = new BoardTouchListener(activity.tableView);
		activity.tableView.surface.setListener(listener);
		// The view is added only if the room is of type 2.
		activity.showGameTable();
	}
}
