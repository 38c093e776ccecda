package com.evnovo.bridge;

import com.evnovo.gs.bridge.ui.SeatOffer;

/**
 * Adds a join offer for playerId at playerSeat. An existing entry with the same name is replaced
 * instead.
 */
final class AddPlayerTask
  implements Runnable
{
  final JoinRequestDialog dialog;
  private final int playerSeat;
  private final String playerId;
  
  AddPlayerTask(JoinRequestDialog paramJoinRequestDialog, String paramString, int paramInt)
  {
    this.dialog = paramJoinRequestDialog;
    this.playerId = paramString;
    this.playerSeat = paramInt;
  }
  
  @Override
  public final void run()
  {
    SeatOffer localSeatOffer = new SeatOffer(this.playerId, this.playerSeat);
    JoinRequestDialog.updatePlayer(this.dialog, localSeatOffer);
  }
}
