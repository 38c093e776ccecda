package com.evnovo.bridge;

import android.view.View;

/**
 * Wired to btn_players; shows the activity's bottom panel on every click.
 */
final class PlayersClickListener
  implements View.OnClickListener
{
  final RoomsScreen owner;
  
  PlayersClickListener(RoomsScreen paramRoomsScreen)
  {
    this.owner = paramRoomsScreen;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    owner.activity.showRoomView();
  }
}
