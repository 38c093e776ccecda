/*
 * Find-player button on the rooms screen that opens the activity's find-player dialog.
 */
package com.evnovo.bridge;

import android.view.View;

final class FindPlayerClickListener
  implements View.OnClickListener
{
  final RoomsScreen owner;
  
  FindPlayerClickListener(RoomsScreen screen)
  {
    this.owner = screen;
  }
  
  @Override
  public final void onClick(View view)
  {
    owner.activity.showFindPlayerDialog();
  }
}
