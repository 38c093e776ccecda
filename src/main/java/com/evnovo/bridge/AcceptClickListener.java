/*
 * Accept button of the join request dialog: answers every listed seat offer through the session,
 * accepting only the checked player and refusing the rest.
 */
package com.evnovo.bridge;

import android.view.View;

import com.evnovo.gs.bridge.ui.SeatOffer;

final class AcceptClickListener
  implements View.OnClickListener
{
  final JoinRequestDialog owner;
  
  AcceptClickListener(JoinRequestDialog dialog)
  {
    this.owner = dialog;
  }
  
  @Override
  public final void onClick(View view)
  {
    System.out.println("lv_players_list.getSelectedItem()" + owner.playersList.getSelectedItem());
    System.out.println("getCheckedItemPosition(): " + owner.playersList.getCheckedItemPosition());
    // A checked position of -1 means no row is checked, so nothing is sent and the dialog stays
    // open.
    int checked = owner.playersList.getCheckedItemPosition();
    if (checked == -1) {
      return;
    }
    SeatOffer selected = owner.players.get(checked);
    // Each offer's name is compared with the checked one. For example, offers A, B, C with row 1
    // checked send true for B and false for A and C.
    for (int i = 0; i < owner.players.size(); i++)
    {
      owner.dismiss();
      SeatOffer offer = owner.players.get(i);
      if (selected != null)
      {
        if (offer.playerName.equals(selected.playerName)) {
          owner.session.sendJoinAnswer(true, offer.playerName);
        } else {
          owner.session.sendJoinAnswer(false, offer.playerName);
        }
      }
    }
    System.out.println("PLAYER: " + selected.playerName);
  }
}
