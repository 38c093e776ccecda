/*
 * West button of the room info dialog: reports the room id with seat 1 to the event controller,
 * then closes the dialog.
 */
package com.evnovo.bridge;

import android.view.View;

final class JoinWestListener
  implements View.OnClickListener
{
  final RoomInfoDialog dialog;
  
  JoinWestListener(RoomInfoDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View view)
  {
    dialog.owner.events.onTableChanged(dialog.room.id, 1);
    dialog.dismiss();
  }
}
