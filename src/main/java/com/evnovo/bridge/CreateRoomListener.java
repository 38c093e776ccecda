package com.evnovo.bridge;

import android.view.View;

final class CreateRoomListener
  implements View.OnClickListener
{
  final RoomsScreen owner;
  
  CreateRoomListener(RoomsScreen screen)
  {
    this.owner = screen;
  }
  
  @Override
  public final void onClick(View view)
  {
    // Until the session has a current room, the click only shows a loading message.
    if (owner.session.getRoomState() == null)
    {
      owner.activity.roomController.showMessage("Loading room info...");
      return;
    }
    // A parent room type other than -1 returns to the game table; -1 opens a table instead.
    if (owner.session.getRoomState().parentRoomType != -1) {
      owner.activity.showGameTable();
    } else {
      owner.activity.roomController.openTable();
    }
  }
}
