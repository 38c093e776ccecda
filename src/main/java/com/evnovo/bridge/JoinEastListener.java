/*
 * East button of the room info dialog: reports the room id with seat 3 to the event controller,
 * then closes the dialog.
 */
package com.evnovo.bridge;

import android.view.View;

final class JoinEastListener
  implements View.OnClickListener
{
  final RoomInfoDialog dialog;
  
  JoinEastListener(RoomInfoDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View view)
  {
    dialog.owner.events.onTableChanged(dialog.room.id, 3);
    dialog.dismiss();
  }
}
