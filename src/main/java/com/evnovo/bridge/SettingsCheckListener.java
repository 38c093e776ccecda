/*
 * Saves the sound checkbox state under MainActivity.SOUND_KEY in the activity's preferences on
 * each click, with apply writing in the background.
 */
package com.evnovo.bridge;

import android.view.View;

final class SettingsCheckListener
  implements View.OnClickListener
{
  final MainActivity activity;
  
  SettingsCheckListener(MainActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    activity.prefs.edit().putBoolean(MainActivity.SOUND_KEY, activity.soundBox.isChecked()).apply();
  }
}
