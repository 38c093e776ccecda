package com.evnovo.bridge;

import android.view.View;
import android.widget.AdapterView;

import com.evnovo.gs.bridge.ui.SeatOffer;

final class PlayerSelectListener
  implements AdapterView.OnItemClickListener
{
  final JoinRequestDialog owner;
  
  PlayerSelectListener(JoinRequestDialog owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    view.setSelected(true);
    // Uses the list's checked position rather than the clicked position. The profile result
    // arrives in onPlayerInfo.
    SeatOffer offer = owner.players.get(owner.playersList.getCheckedItemPosition());
    if (offer != null)
    {
      owner.profileLoader.requestPlayerInfo(offer.playerName);
      System.out.println("pppppppppp player: " + offer.playerName);
    }
  }
}
