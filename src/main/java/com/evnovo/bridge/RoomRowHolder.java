/*
 * Caches the seven text labels of one room row so getView can refill a recycled row without
 * looking them up again.
 */
package com.evnovo.bridge;

import android.widget.TextView;

public final class RoomRowHolder
{
  public TextView roomIdLabel;
  public TextView northLabel;
  public TextView eastLabel;
  public TextView southLabel;
  public TextView westLabel;
  public TextView participantsLabel;
  public TextView playersLabel;
  final RoomListAdapter adapter;
  
  public RoomRowHolder(RoomListAdapter adapter)
  {
    this.adapter = adapter;
  }
}
