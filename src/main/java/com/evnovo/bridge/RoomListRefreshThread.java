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
  
  RoomListRefreshThread(RoomsScreen paramRoomsScreen, Room paramRoom)
  {
    this.owner = paramRoomsScreen;
    this.room = paramRoom;
  }
  
  @Override
  public final void run()
  {
    // Clears first. A null room leaves the list empty; otherwise only the rooms from
    // getListFor(room) are shown.
    owner.roomAdapter.getRooms().clear();
    if (room != null)
    {
      List localList = owner.session.roomManager.getListFor(room);
      if (localList.size() > 0) {
        owner.roomAdapter.getRooms().addAll(localList);
      }
    }
    owner.roomAdapter.notifyDataSetChanged();
  }
}
