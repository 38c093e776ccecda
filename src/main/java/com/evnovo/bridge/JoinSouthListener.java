package com.evnovo.bridge;

import android.view.View;

final class JoinSouthListener
  implements View.OnClickListener
{
  final RoomInfoDialog dialog;
  
  JoinSouthListener(RoomInfoDialog paramRoomInfoDialog)
  {
    this.dialog = paramRoomInfoDialog;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    dialog.owner.events.onTableChanged(dialog.room.id, 0);
    dialog.dismiss();
  }
}
