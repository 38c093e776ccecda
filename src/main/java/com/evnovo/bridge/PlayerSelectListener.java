package com.evnovo.bridge;

import android.view.View;
import android.widget.AdapterView;

import com.evnovo.gs.bridge.ui.SeatOffer;

final class PlayerSelectListener
  implements AdapterView.OnItemClickListener
{
  final JoinRequestDialog owner;
  
  PlayerSelectListener(JoinRequestDialog paramJoinRequestDialog)
  {
    this.owner = paramJoinRequestDialog;
  }
  
  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    paramView.setSelected(true);
    // Uses the list's checked position rather than the clicked position. The profile result
    // arrives in onPlayerInfo.
    SeatOffer localSeatOffer = (SeatOffer)owner.players.get(owner.playersList.getCheckedItemPosition());
    if (localSeatOffer != null)
    {
      owner.profileLoader.requestPlayerInfo(localSeatOffer.playerName);
      System.out.println("pppppppppp player: " + localSeatOffer.playerName);
    }
  }
}
