package com.evnovo.bridge;

import android.view.View;

final class JoinWestListener
  implements View.OnClickListener
{
  final RoomInfoDialog dialog;
  
  JoinWestListener(RoomInfoDialog paramRoomInfoDialog)
  {
    this.dialog = paramRoomInfoDialog;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    dialog.owner.events.onTableChanged(dialog.room.id, 1);
    dialog.dismiss();
  }
}
