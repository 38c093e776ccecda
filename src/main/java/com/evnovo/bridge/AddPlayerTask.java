package com.evnovo.bridge;

import com.evnovo.gs.bridge.ui.SeatOffer;

/**
 * Adds a join offer for playerName at playerSeat. An existing entry with the same name is replaced
 * instead.
 */
final class AddPlayerTask
  implements Runnable
{
  final JoinRequestDialog dialog;
  private final int playerSeat;
  private final String playerName;
  
  AddPlayerTask(JoinRequestDialog dialog, String playerName, int playerSeat)
  {
    this.dialog = dialog;
    this.playerName = playerName;
    this.playerSeat = playerSeat;
  }
  
  @Override
  public final void run()
  {
    JoinRequestDialog.updatePlayer(this.dialog, new SeatOffer(this.playerName, this.playerSeat));
  }
}
