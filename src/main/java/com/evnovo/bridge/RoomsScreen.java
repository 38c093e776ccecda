/*
 * Builds the rooms screen from its layout, hooks each button to a listener that forwards to the
 * activity, and fills the room list adapter with the session's current rooms. The screen registers
 * itself as a room observer. On each room change it posts a task to the UI thread that reloads the
 * adapter from the room manager's list for that room. The listeners reach the activity, session,
 * event controller and adapter through this object's fields.
 */
package com.evnovo.bridge;

import android.content.Context;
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

public final class RoomsScreen
  implements RoomObserver
{
  GameActivity activity;
  ViewController events;
  public RelativeLayout roomsLayout;
  public RoomListAdapter roomAdapter;
  BridgeGame session;
  
  public RoomsScreen(final GameActivity activity)
  {
    this.activity = activity;
    this.session = this.activity.game;
    // The room info dialog's seat and join listeners report table changes through this controller.
    this.events = this.activity.roomController;
    final LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.roomsLayout = ((RelativeLayout)inflater.inflate(R.layout.activity_rooms, null));
    ((Button)this.roomsLayout.findViewById(R.id.btn_create_room)).setOnClickListener(new CreateRoomListener(this));
    ((Button)this.roomsLayout.findViewById(R.id.btn_chat)).setOnClickListener(new ChatClickListener(this));
    ((Button)this.roomsLayout.findViewById(R.id.btn_players)).setOnClickListener(new PlayersClickListener(this));
    ((Button)this.roomsLayout.findViewById(R.id.btn_profile)).setOnClickListener(new ProfileClickListener(this));
    ((Button)this.roomsLayout.findViewById(R.id.btn_find_player)).setOnClickListener(new FindPlayerClickListener(this));
    ((Button)this.roomsLayout.findViewById(R.id.btn_goto_main_room)).setOnClickListener(new MainRoomClickListener(this));
    ListView listView = (ListView)this.roomsLayout.findViewById(R.id.games_List);
    this.roomAdapter = new RoomListAdapter(activity);
    listView.setOnItemClickListener(new RoomItemClickListener(this));
    listView.setAdapter(this.roomAdapter);
    this.session.addRoomObserver(this);
    // The first fill takes every room the manager holds, while later refreshes show only
    // getListFor(room).
    List rooms = this.session.roomManager.getRooms();
    if (rooms.size() > 0) {
      this.roomAdapter.getRooms().addAll(rooms);
    }
    this.roomAdapter.notifyDataSetChanged();
  }
  
  @Override
  public final void onRoomChanged(Room room, String oldRoomId, int oldPlayerIndex)
  {
    // The adapter's list is changed only inside the posted task, on the UI thread.
    this.activity.runOnUiThread(new RoomListRefreshThread(this, room));
  }
  
  /**
   * This screen ignores errors and room-list updates.
   */
  @Override
  public final void onError(String message) {}
  
  @Override
  public final void onRoomsUpdated() {}
}
