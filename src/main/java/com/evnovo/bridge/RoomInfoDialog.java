/*
 * Dialog for one room picked from the rooms list: it labels four seat buttons with the ids of the
 * players seated there. Each seat button, plus a join-room button, gets a listener that reports
 * the room id and a seat to the rooms screen's event controller and then closes the dialog. The
 * room is fixed at construction, and buttons for empty seats keep their layout text.
 */
package com.evnovo.bridge;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import com.evnovo.gb.game.GameActivity;
import com.evnovo.g.games.multiplayer.room.Room;

public final class RoomInfoDialog
  extends Dialog
{
  Room room;
  final RoomsScreen owner;
  GameActivity activity;
  
  public RoomInfoDialog(RoomsScreen owner, GameActivity activity, Room room)
  {
    super(activity, android.R.style.Theme_Translucent_NoTitleBar);
    this.owner = owner;
    this.activity = activity;
    this.room = room;
  }
  
  @Override
  protected final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.dlg_room_info);
    ((Button)findViewById(R.id.btn_join_room)).setOnClickListener(new JoinRoomListener(this));
    Button northButton = (Button)findViewById(R.id.btn_join_north);
    Button eastButton = (Button)findViewById(R.id.btn_join_east);
    Button southButton = (Button)findViewById(R.id.btn_join_south);
    Button westButton = (Button)findViewById(R.id.btn_join_west);
    // buttons indexed by seat: 0 south, 1 west, 2 north, 3 east
    Button[] seatButtons = new Button[4];
    seatButtons[2] = northButton;
    seatButtons[3] = eastButton;
    seatButtons[0] = southButton;
    seatButtons[1] = westButton;
    // This loop expects room.seats to have at least four entries. Index i names the same seat in
    // both arrays, so seats[2] labels the north button.
    int i = 0;
    for (;;)
    {
      if (i >= 4)
      {
        northButton.setOnClickListener(new JoinNorthListener(this));
        eastButton.setOnClickListener(new JoinEastListener(this));
        southButton.setOnClickListener(new JoinSouthListener(this));
        westButton.setOnClickListener(new JoinWestListener(this));
        return;
      }
      if (this.room.seats[i] != null)
      {
        String playerId = this.room.seats[i].getPlayerId();
        seatButtons[i].setText(playerId);
      }
      i += 1;
    }
  }
}
