package com.evnovo.bridge;

import android.view.View;

final class JoinEastListener
  implements View.OnClickListener
{
  final RoomInfoDialog dialog;
  
  JoinEastListener(RoomInfoDialog paramRoomInfoDialog)
  {
    this.dialog = paramRoomInfoDialog;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    dialog.owner.events.onTableChanged(dialog.room.id, 3);
    dialog.dismiss();
  }
}
