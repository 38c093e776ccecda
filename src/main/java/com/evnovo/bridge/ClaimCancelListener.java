package com.evnovo.bridge;

import android.view.View;

final class ClaimCancelListener
  implements View.OnClickListener
{
  final RoomConfirmDialog owner;
  
  ClaimCancelListener(RoomConfirmDialog paramRoomConfirmDialog)
  {
    this.owner = paramRoomConfirmDialog;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    // Only a dialog with a roomId is closed; otherwise the click is ignored.
    if (owner.roomId != null) {
      owner.dismiss();
    }
  }
}
