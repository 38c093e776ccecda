/*
 * Players button on the rooms screen that asks the activity to show the room view.
 */
package com.evnovo.bridge;

import android.view.View;

final class PlayersClickListener
  implements View.OnClickListener
{
  final RoomsScreen owner;
  
  PlayersClickListener(RoomsScreen owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void onClick(View view)
  {
    owner.activity.showRoomView();
  }
}
