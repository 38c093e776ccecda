/*
 * North button of the room info dialog: prints a trace line, reports the room id with seat 2 to
 * the event controller, then closes the dialog.
 */
package com.evnovo.bridge;

import android.view.View;

final class JoinNorthListener
  implements View.OnClickListener
{
  final RoomInfoDialog dialog;
  
  JoinNorthListener(RoomInfoDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View view)
  {
    System.out.println("+++++++++JOIN_NORTH");
    dialog.owner.events.onTableChanged(dialog.room.id, 2);
    dialog.dismiss();
  }
}
