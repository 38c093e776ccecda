/*
 * Join-room button of the room info dialog: reports the room id with -1 in place of a seat index,
 * then closes the dialog.
 */
package com.evnovo.bridge;

import android.view.View;

final class JoinRoomListener
  implements View.OnClickListener
{
  final RoomInfoDialog dialog;
  
  JoinRoomListener(RoomInfoDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View view)
  {
    dialog.owner.events.onTableChanged(dialog.room.id, -1);
    dialog.dismiss();
  }
}
