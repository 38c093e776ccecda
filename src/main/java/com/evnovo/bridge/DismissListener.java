/*
 * Click handler that only closes the room confirmation dialog it holds.
 */
package com.evnovo.bridge;

import android.view.View;

final class DismissListener
  implements View.OnClickListener
{
  final RoomConfirmDialog owner;
  
  DismissListener(RoomConfirmDialog dialog)
  {
    this.owner = dialog;
  }
  
  @Override
  public final void onClick(View view)
  {
    owner.dismiss();
  }
}
