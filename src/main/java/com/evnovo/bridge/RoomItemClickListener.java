/*
 * Opens a room info dialog for the tapped row of the rooms list, sized to 90% of the screen's
 * width and height. Any exception while building or showing it is printed, and the tap then has no
 * effect.
 */
package com.evnovo.bridge;

import android.view.View;
import android.widget.AdapterView;

import com.evnovo.g.games.multiplayer.room.Room;

final class RoomItemClickListener
  implements AdapterView.OnItemClickListener
{
  final RoomsScreen owner;
  
  RoomItemClickListener(RoomsScreen owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    Room room = owner.roomAdapter.getRoom(position);
    try
    {
      int widthPixels = owner.activity.getResources().getDisplayMetrics().widthPixels;
      int heightPixels = owner.activity.getResources().getDisplayMetrics().heightPixels;
      RoomInfoDialog dialog = new RoomInfoDialog(owner, owner.activity, room);
      dialog.show();
      // For example, a 1080x1920 screen gives a 972x1728 window.
      dialog.getWindow().setLayout((int)(widthPixels * 0.9F), (int)(heightPixels * 0.9F));
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
