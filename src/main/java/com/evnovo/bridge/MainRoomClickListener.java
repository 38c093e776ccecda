/*
 * Main-room button on the rooms screen that asks the activity to confirm leaving the game.
 */
package com.evnovo.bridge;

import android.view.View;

final class MainRoomClickListener
  implements View.OnClickListener
{
  final RoomsScreen owner;
  
  MainRoomClickListener(RoomsScreen screen)
  {
    this.owner = screen;
  }
  
  @Override
  public final void onClick(View view)
  {
    owner.activity.confirmLeaveGame();
  }
}
