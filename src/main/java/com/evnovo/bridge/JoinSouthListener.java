/*
 * South button of the room info dialog: reports the room id with seat 0 to the event controller,
 * then closes the dialog.
 */
package com.evnovo.bridge;

import android.view.View;

final class JoinSouthListener
  implements View.OnClickListener
{
  final RoomInfoDialog dialog;
  
  JoinSouthListener(RoomInfoDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View view)
  {
    dialog.owner.events.onTableChanged(dialog.room.id, 0);
    dialog.dismiss();
  }
}
