package com.evnovo.bridge;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.evnovo.gb.game.GameActivity;
import com.evnovo.game.RoomObserver;
import com.evnovo.g.games.multiplayer.room.Room;
import com.evnovo.gs.bridge.room.BridgeGame;
import com.evnovo.gs.bridge.ui.ViewController;

import java.util.List;

/**
 * Builds the rooms screen and keeps its list in step with the session's room list through
 * RoomObserver callbacks.
 */
public final class RoomsScreen
  implements RoomObserver
{
  GameActivity activity;
  ViewController events;
  public RelativeLayout roomsLayout;
  public RoomListAdapter roomAdapter;
  BridgeGame session;
  
  public RoomsScreen(final GameActivity paramGameActivity)
  {
    this.activity = paramGameActivity;
    this.session = this.activity.gameClient;
    this.events = this.activity.roomController;
    final LayoutInflater localLayoutInflater = (LayoutInflater)paramGameActivity.getSystemService("layout_inflater");
    this.roomsLayout = ((RelativeLayout)localLayoutInflater.inflate(R.layout.activity_rooms, null));
    ((Button)this.roomsLayout.findViewById(R.id.btn_create_room)).setOnClickListener(new CreateRoomListener(this));
    ((Button)this.roomsLayout.findViewById(R.id.btn_chat)).setOnClickListener(new ChatClickListener(this));
    ((Button)this.roomsLayout.findViewById(R.id.btn_players)).setOnClickListener(new PlayersClickListener(this));
    ((Button)this.roomsLayout.findViewById(R.id.btn_profile)).setOnClickListener(new ProfileClickListener(this));
    ((Button)this.roomsLayout.findViewById(R.id.btn_find_player)).setOnClickListener(new FindPlayerClickListener(this));
    ((Button)this.roomsLayout.findViewById(R.id.btn_goto_main_room)).setOnClickListener(new MainRoomClickListener(this));
    ListView localListView = (ListView)this.roomsLayout.findViewById(R.id.games_List);
    this.roomAdapter = new RoomListAdapter(paramGameActivity);
    localListView.setOnItemClickListener(new RoomItemClickListener(this));
    localListView.setAdapter(this.roomAdapter);
    // The observer is registered before the first copy, so any change reported after this point
    // still triggers a refresh.
    this.session.addRoomObserver(this);
    List localList = this.session.roomManager.getRooms();
    // Only a non-empty list is copied, but notifyDataSetChanged runs either way so an empty list
    // still draws.
    if (localList.size() > 0) {
      this.roomAdapter.getRooms().addAll(localList);
    }
    this.roomAdapter.notifyDataSetChanged();
  }
  
  @Override
  public final void onRoomChanged(Room paramRoom, String paramString, int paramInt)
  {
    // The adapter list is changed only inside the posted runnable. Its run() executes on the UI
    // thread, and no separate thread is started here.
    this.activity.runOnUiThread(new RoomListRefreshThread(this, paramRoom));
  }
  
  /**
   * Errors and bulk updates are ignored here; only onRoomChanged refreshes the list.
   */
  @Override
  public final void onError(String paramString) {}
  
  @Override
  public final void onRoomsUpdated() {}
}
