/*
 * Hosts the game UI and swaps one screen at a time into the rl_play_table container. onStart takes
 * the shared game and screen state from the application, builds a new GameEventHandler, and
 * registers it as the game's room observer, event listener and state listener; onStop removes the
 * observer. onJoinedRoom resets the per-game state and then shows either the rooms screen or a
 * built table on the UI thread. Incoming chat refreshes the open chat views or goes to the table's
 * pass bar. The back button's behaviour depends on the connection, the room type and the current
 * screen.
 */
package com.evnovo.gb.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.evnovo.g.common.PlayerInfo;
import com.evnovo.g.games.multiplayer.room.Room;
import com.evnovo.bridge.ScreenState;
import com.evnovo.bridge.GameApplication;
import com.evnovo.bridge.GameEventHandler;
import com.evnovo.bridge.GameMenuDialog;
import com.evnovo.bridge.ChatMessageListener;
import com.evnovo.bridge.RoomConfirmDialog;
import com.evnovo.bridge.InGameMenuDialog;
import com.evnovo.bridge.R;
import com.evnovo.bridge.RoomView;
import com.evnovo.bridge.RoomsScreen;
import com.evnovo.gb.ads.AdBanner;
import com.evnovo.canvas.ViewHost;
import com.evnovo.gb.chat.ChatDialog;
import com.evnovo.gs.bridge.room.BridgeGame;
import com.evnovo.gs.bridge.room.GamePlay;
import com.evnovo.gs.bridge.room.ProfileLoader;
import com.evnovo.gs.bridge.ui.TableView;
import com.evnovo.gs.bridge.ui.ViewController;
import com.evnovo.gs.table.CardDeal;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

/**
 * Shows one of three screens in rl_play_table: room view (screen 1), rooms screen (screen 2) or game
 * table (screen 3). The screen state lives in the application object, so onStart can restore the screen.
 */
public class GameActivity extends Activity implements ChatMessageListener, com.evnovo.gs.bridge.room.PlayerInfoListener {

	public GameApplication app;
	public BridgeGame game;
	CardDeal cardDeal;
	public ViewController roomController;
	public TableView tableView;
	private ScreenState screenState;
	/**
	 * Only the first onResume of this instance checks Google Play Services; later resumes skip the
	 * check.
	 */
	boolean firstResume = true;

	/**
	 * Created in onStart. RoomSetupThread fills its bitmaps and reads its textures for the table.
	 */
	public CardImages cardImages;

	AdBanner roomsScreenBanner;
	AdBanner roomViewBanner;
	RoomsScreen roomsScreen;
	RoomView roomView;
	ChatDialog chatDialog;
	InGameMenuDialog menuDialog;
	GameMenuDialog gameMenuDialog;

	@Override
	public final void onRoomMessage(String txt) {
		showMessage(txt);
	}

	@Override
	public final void onPrivateMessage(String name, String txt) {
		showMessage(name + ": " + txt);
	}

	@Override
	public final void onAdminMessage(String msg) {
		showMessage(msg);
	}

	/**
	 * The room view's chat is always reloaded when it exists. An open chat dialog takes the
	 * message; only when no dialog is showing does the table's pass bar display it and redraw the
	 * surface.
	 */
	private void showMessage(String message) {
		if (roomView != null)
			roomView.chat.reloadChat();
		if (chatDialog != null && chatDialog.isShowing())
			chatDialog.reloadChat();
		else if (tableView != null) {
			tableView.passBar.show(message);
			tableView.surface.redraw();
		}
	}

	/**
	 * Resets the score tracker, starts a new GamePlay and restarts at set 1 before any screen
	 * changes. The thread objects are only passed to runOnUiThread as Runnables, so their run()
	 * executes on the UI thread and no new thread is started.
	 */
	public final void onJoinedRoom(Room room, int seat) {
		System.out.println("+++++++++++++GameActivity.onJoinedRoom");
		game.scoreTracker.reset();
		game.gamePlay = new GamePlay(game);
		game.gameSet = 1;
		// The main and waiting rooms get the rooms list. Any other room gets a table laid out for
		// the given seat.
		if ("MAIN_ROOM".equals(room.id) || "WAITING_ROOM".equals(room.id)) {
			this.runOnUiThread(new MainTableThread(this));
		} else {
			this.runOnUiThread(new RoomSetupThread(this, seat));
		}
	}

	private void initRoomsScreen() {
		roomsScreen = new RoomsScreen(this);
		roomsScreenBanner = new AdBanner();
		// The ad container is looked up inside the inflated screen layout rather than the
		// activity, because the screen is not attached yet.
		RelativeLayout adContainer = (RelativeLayout) roomsScreen.roomsLayout.findViewById(R.id.ll_ad_view);
		roomsScreenBanner.showBanner(this, adContainer);
	}

	private void initRoomView() {
		roomView = new RoomView(this);
		roomViewBanner = new AdBanner();
		RelativeLayout adContainer = (RelativeLayout) roomView.layout.findViewById(R.id.ll_ad_view);
		roomViewBanner.showBanner(this, adContainer);
	}

	private void showMenuDialog() {
		menuDialog = new InGameMenuDialog(this);
		menuDialog.show();

		int width = getResources().getDisplayMetrics().widthPixels;
		int height = getResources().getDisplayMetrics().heightPixels;

		// The size is set after show() so the dialog window exists. For a 1920x1080 display, the
		// dialog is 1824x1026.
		menuDialog.getWindow().setLayout((int) (0.95f * width), (int) (0.95f * height));
	}

	public final void showRoomsScreen() {
		if (roomsScreen == null)
			initRoomsScreen();

		RelativeLayout container = (RelativeLayout) findViewById(R.id.rl_play_table);
		// Clearing first keeps exactly one screen in the container and detaches the previous one
		// before another view is added.
		container.removeAllViews();
		container.addView(roomsScreen.roomsLayout);

		roomsScreen.roomAdapter.notifyDataSetChanged();
		// onBackPressed and onStart read this value.
		screenState.current = 2;
	}

	public final void showRoomView() {
		if (roomView == null)
			initRoomView();

		RelativeLayout container = (RelativeLayout) findViewById(R.id.rl_play_table);
		container.removeAllViews();
		container.addView(roomView.layout);

		roomView.refreshOnUiThread();
		screenState.current = 1;
	}

	public final void showGameTable() {

		// The table is shown only in a type 2 room with a built tableView. Otherwise neither the
		// screen nor screenState changes.
		if (game.getRoomType() == 2 && tableView != null) {
			RelativeLayout container = (RelativeLayout) findViewById(R.id.rl_play_table);
			container.removeAllViews();
			container.addView(((ViewHost) tableView.surface).view);
			screenState.current = 3;
		}
	}

	public final void showProfile(String participantId) {
		// Relies on roomView having been built, which onStart always does.
		roomView.showProfile(participantId);
	}

	public final void showFindPlayerDialog() {
		int width = getResources().getDisplayMetrics().widthPixels;
		int height = getResources().getDisplayMetrics().heightPixels;

		int w = (int) (0.9f * width);
		int h = (int) (0.9f * height);

		// The 90% size is passed to the dialog and also applied to its window after show(). For
		// example, 1920x1080 gives 1728x972.
		RoomConfirmDialog findPlayerDialog = new RoomConfirmDialog(this, w, h);
		findPlayerDialog.show();
		findPlayerDialog.getWindow().setLayout(w, h);
	}

	public final void showAlert(String text) {
		// Posting to the UI thread lets background callers raise an alert, since the dialog is
		// built in MessageDialogTask.run.
		runOnUiThread(new MessageDialogTask(this, text));
	}

	public final void editProfile() {
		System.out.println("profile");

		// When connected, the cached entry is evicted so the request fetches fresh data.
		// PlayerInfoListener then opens the edit dialog on the UI thread.
		if (game.gameClient.isConnected()) {
			ProfileLoader loader = new ProfileLoader();
			loader.listener = new PlayerInfoListener(this);
			ProfileLoader.removeFromCache(game.gameClient.getPlayerId());
			loader.requestPlayerInfo(game.gameClient.getPlayerId());
		} else {
			showAlert("Login to edit profile.");
		}
	}

	public final void showChatDialog() {
		// A new dialog is made on each call. The field is kept so that showMessage can reload it
		// while it is showing.
		chatDialog = new ChatDialog(this);
		System.out.println("show_chat_dlg");
		chatDialog.show();

		int width = getResources().getDisplayMetrics().widthPixels;
		int height = getResources().getDisplayMetrics().heightPixels;

		chatDialog.getWindow().setLayout((int) (0.9f * width), (int) (0.9f * height));
	}

	public final void showGameMenuDialog() {
		gameMenuDialog = new GameMenuDialog(this);
		gameMenuDialog.show();

		int width = getResources().getDisplayMetrics().widthPixels;
		int height = getResources().getDisplayMetrics().heightPixels;

		gameMenuDialog.getWindow().setLayout((int) (0.95f * width), (int) (0.95f * height));
	}

	public final void confirmQuit() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The dialog cannot be dismissed without choosing: Yes finishes through finishGame and No
		// only cancels.
		builder.setMessage("Are you sure you want to quit?").setCancelable(false).setPositiveButton("Yes", new QuitConfirmListener(this))
				.setNegativeButton("No", new QuitCancelListener(this));
		builder.create();
		builder.show();
	}

	public final void confirmLeaveGame() {
		// From the main or waiting room, and for a player with no seat (index -1), leaving happens
		// at once. A seated player must confirm first.
		if ("MAIN_ROOM".equals(game.getRoomId()) || "WAITING_ROOM".equals(game.getRoomId())) {
			this.roomController.onChangeRoom("MAIN_ROOM", -1, null);
		} else if (game.getMyPlayerIndex() != -1) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Quit current game?").setCancelable(false).setPositiveButton("Yes", new LeaveRoomListener(this))
					.setNegativeButton("No", new LeaveCancelListener(this));
			builder.create();
			builder.show();
		} else {
			this.roomController.onChangeRoom("MAIN_ROOM", -1, null);
		}
	}

	public final void finishGame() {
		// Calls the superclass directly, so the overridden onBackPressed and its room-type menus
		// are bypassed.
		super.onBackPressed();
	}

	@Override
	public void onBackPressed() {
		// When disconnected, the default back action runs. Type 0 opens the menu. Type 2 returns
		// from the table to the room view or else opens the menu. Type 1 and any other type
		// consume the press without action.
		if (!game.gameClient.isConnected()) {
			super.onBackPressed();
		} else if (game.getRoomType() == 0) {
			showMenuDialog();
		} else if (game.getRoomType() == 2) {
			if (screenState.current == 3) {
				showRoomView();
			} else {
				showMenuDialog();
			}
		} else if (game.getRoomType() == 1) {

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before setContentView, so the window setup precedes the
		// layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);
		System.out.println("NEW GAME ACTIVITY");
	}

	@Override
	protected void onPause() {
		// Sound is muted while paused. The cast needs roomController, which onStart sets before
		// any onResume or onPause.
		GameEventHandler eventHandler = (GameEventHandler) roomController;
		eventHandler.soundPlayer.setEnabled(false);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		GameEventHandler eventHandler = (GameEventHandler) roomController;
		eventHandler.soundPlayer.setEnabled(true);

		if (firstResume) {
			firstResume = false;

			// A status other than SUCCESS shows the Play Services error dialog for that status.
			int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);

			System.out.println(GooglePlayServicesUtil.getErrorString(status));

			if (status != ConnectionResult.SUCCESS) {
				Dialog dialog = GooglePlayServicesUtil.getErrorDialog(status, this, 0);
				dialog.show();
			}

		}

	}

	@Override
	protected void onStart() {
		// Each start rebuilds the controller, deal, card images and both screens. A restarted
		// activity therefore gets new views bound to the same shared game and screen state.
		app = (GameApplication) getApplication();
		game = app.game;
		screenState = app.screen;

		roomController = new GameEventHandler(this);
		cardDeal = new CardDeal();
		cardImages = new CardImages(this);

		initRoomsScreen();
		initRoomView();

		// Any other value leaves the container empty.
		if (screenState.current == 1) {
			showRoomView();
		} else if (screenState.current == 2) {
			showRoomsScreen();
		} else if (screenState.current == 3) {
			showGameTable();
		}

		// The listeners are attached after the screens exist, so callbacks that reach the new
		// handler find the views built.
		game.addRoomObserver(roomController);
		game.eventListener = roomController;
		game.stateListener = roomController;

		super.onStart();

	}

	@Override
	protected void onStop() {
		// The handler bound to this activity is detached; the next onStart attaches a new one.
		game.roomObservers.remove(roomController);
		super.onStop();
	}

	@Override
	public final void onPlayerInfo(PlayerInfo info) {
	}
}
