package com.evnovo.bridge;

import android.view.View;

import com.evnovo.gs.bridge.ui.SeatOffer;

final class DeclineAllListener
  implements View.OnClickListener
{
  final JoinRequestDialog owner;
  
  DeclineAllListener(JoinRequestDialog paramJoinRequestDialog)
  {
    this.owner = paramJoinRequestDialog;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    // Closes the dialog and then refuses every listed player by name. The list itself is left
    // unchanged.
    owner.dismiss();
    int i = 0;
    while (i < owner.players.size())
    {
      SeatOffer localSeatOffer = (SeatOffer)owner.players.get(i);
      owner.session.sendJoinAnswer(false, localSeatOffer.playerName);
      i += 1;
    }
  }
}
