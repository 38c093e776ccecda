package com.evnovo.bridge;

import android.view.View;

import com.evnovo.gs.bridge.ui.SeatOffer;

final class AcceptClickListener
  implements View.OnClickListener
{
  final JoinRequestDialog owner;
  
  AcceptClickListener(JoinRequestDialog paramJoinRequestDialog)
  {
    this.owner = paramJoinRequestDialog;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    System.out.println("lv_players_list.getSelectedItem()" + owner.playersList.getSelectedItem());
    System.out.println("getCheckedItemPosition(): " + owner.playersList.getCheckedItemPosition());
    int j = owner.playersList.getCheckedItemPosition();
    // With no row checked, the click does nothing.
    if (j == -1) {
      return;
    }
    SeatOffer localSelected = (SeatOffer)owner.players.get(j);
    // Every listed player gets a reply, matched by name. The checked player gets true and all
    // others false.
    for (int i = 0; i < owner.players.size(); i++)
    {
      owner.dismiss();
      SeatOffer localSeatOffer = (SeatOffer)owner.players.get(i);
      if (localSelected != null)
      {
        if (localSeatOffer.playerName.equals(localSelected.playerName)) {
          owner.session.sendJoinAnswer(true, localSeatOffer.playerName);
        } else {
          owner.session.sendJoinAnswer(false, localSeatOffer.playerName);
        }
      }
    }
    System.out.println("PLAYER: " + localSelected.playerName);
  }
}
