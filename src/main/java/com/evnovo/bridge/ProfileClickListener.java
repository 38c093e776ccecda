/*
 * Profile button on the rooms screen that opens the activity's profile editor.
 */
package com.evnovo.bridge;

import android.view.View;

final class ProfileClickListener
  implements View.OnClickListener
{
  final RoomsScreen owner;
  
  ProfileClickListener(RoomsScreen owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void onClick(View view)
  {
    owner.activity.editProfile();
  }
}
