/*
 * Decline-all button of the join request dialog: closes the dialog, then sends a refusal for each
 * listed player name in list order.
 */
package com.evnovo.bridge;

import android.view.View;

final class DeclineAllListener
  implements View.OnClickListener
{
  final JoinRequestDialog owner;
  
  DeclineAllListener(JoinRequestDialog dialog)
  {
    this.owner = dialog;
  }
  
  @Override
  public final void onClick(View view)
  {
    owner.dismiss();
    int i = 0;
    while (i < owner.players.size())
    {
      owner.session.sendJoinAnswer(false, owner.players.get(i).playerName);
      i += 1;
    }
  }
}
