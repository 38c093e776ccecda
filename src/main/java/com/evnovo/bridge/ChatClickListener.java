/*
 * Chat button on the rooms screen that opens the activity's chat dialog.
 */
package com.evnovo.bridge;

import android.view.View;

final class ChatClickListener
  implements View.OnClickListener
{
  final RoomsScreen owner;
  
  ChatClickListener(RoomsScreen screen)
  {
    this.owner = screen;
  }
  
  @Override
  public final void onClick(View view)
  {
    owner.activity.showChatDialog();
  }
}
