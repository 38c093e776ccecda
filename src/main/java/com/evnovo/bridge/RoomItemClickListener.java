package com.evnovo.bridge;

import android.view.View;
import android.widget.AdapterView;

import com.evnovo.g.games.multiplayer.room.Room;

final class RoomItemClickListener
  implements AdapterView.OnItemClickListener
{
  final RoomsScreen owner;
  
  RoomItemClickListener(RoomsScreen paramRoomsScreen)
  {
    this.owner = paramRoomsScreen;
  }
  
  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    RoomsScreen localRoomsScreen = owner;
    // The click position indexes the adapter's room list directly.
    Room localRoom = owner.roomAdapter.getRoom(paramInt);
    try
    {
      // The dialog is sized to 90% of the screen. For example, 1080x1920 gives 972x1728 after the
      // int casts truncate.
      int widthPixels = localRoomsScreen.activity.getResources().getDisplayMetrics().widthPixels;
      int heightPixels = localRoomsScreen.activity.getResources().getDisplayMetrics().heightPixels;
      RoomInfoDialog localRoomInfoDialog = new RoomInfoDialog(localRoomsScreen, localRoomsScreen.activity, localRoom);
      localRoomInfoDialog.show();
      // Set after show(), once the dialog's window is in place.
      localRoomInfoDialog.getWindow().setLayout((int)(widthPixels * 0.9F), (int)(heightPixels * 0.9F));
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
