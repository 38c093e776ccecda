/*
 * Listener for the find-player Cancel button; it keeps the dialog and reads its roomId at click
 * time, not at creation.
 */
package com.evnovo.bridge;

import android.view.View;

final class FindPlayerCancelListener
  implements View.OnClickListener
{
  final RoomConfirmDialog owner;
  
  FindPlayerCancelListener(RoomConfirmDialog dialog)
  {
    this.owner = dialog;
  }
  
  @Override
  public final void onClick(View view)
  {
    // Only a dialog with a roomId is closed; otherwise the click is ignored.
    if (owner.roomId != null) {
      owner.dismiss();
    }
  }
}
