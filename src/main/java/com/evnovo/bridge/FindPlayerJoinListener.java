/*
 * Reads owner.roomId at click time, so it follows whatever the last find result stored.
 */
package com.evnovo.bridge;

import android.view.View;

/**
 * Click handler that closes the dialog and requests its room with seat -1, which means no
 * particular seat.
 */
final class FindPlayerJoinListener
  implements View.OnClickListener
{
  final RoomConfirmDialog owner;
  
  FindPlayerJoinListener(RoomConfirmDialog dialog)
  {
    this.owner = dialog;
  }
  
  @Override
  public final void onClick(View view)
  {
    // With a null roomId the click does nothing and the dialog stays open.
    if (owner.roomId != null)
    {
      owner.dismiss();
      // The room id is the trimmed server answer stored by RoomConfirmDialog.onMessage.
      owner.activity.roomController.onTableChanged(owner.roomId, -1);
    }
  }
}
