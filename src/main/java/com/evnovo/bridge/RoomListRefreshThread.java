package com.evnovo.bridge;

import com.evnovo.g.games.multiplayer.room.Room;

import java.util.List;

/**
 * Posted with runOnUiThread as a Runnable, so run() executes on the UI thread.
 */
final class RoomListRefreshThread
  extends Thread
{
  private final Room room;
  final RoomsScreen owner;
  
  RoomListRefreshThread(RoomsScreen owner, Room room)
  {
    this.owner = owner;
    this.room = room;
  }
  
  @Override
  public final void run()
  {
    // Clears first. A null room leaves the list empty; otherwise only the rooms from
    // getListFor(room) are shown.
    owner.roomAdapter.getRooms().clear();
    if (room != null)
    {
      List rooms = owner.session.roomManager.getListFor(room);
      if (rooms.size() > 0) {
        owner.roomAdapter.getRooms().addAll(rooms);
      }
    }
    owner.roomAdapter.notifyDataSetChanged();
  }
}
