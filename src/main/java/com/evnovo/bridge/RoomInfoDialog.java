package com.evnovo.bridge;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;

import com.evnovo.gb.game.GameActivity;
import com.evnovo.g.games.multiplayer.room.Room;

/**
 * Shows a room's four seats as buttons. A seat button joins at that seat index, and the join
 * button joins with seat -1.
 */
public final class RoomInfoDialog
  extends Dialog
{
  Room room;
  final RoomsScreen owner;
  GameActivity activity;
  
  public RoomInfoDialog(RoomsScreen paramRoomsScreen, GameActivity paramGameActivity, Room paramRoom)
  {
    super(paramGameActivity, android.R.style.Theme_Translucent_NoTitleBar);
    this.owner = paramRoomsScreen;
    this.activity = paramGameActivity;
    this.room = paramRoom;
  }
  
  @Override
  protected final void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // Window features must be requested before setContentView.
    requestWindowFeature(1);
    setContentView(R.layout.dlg_room_info);
    ((Button)findViewById(R.id.btn_join_room)).setOnClickListener(new JoinRoomListener(this));
    Button localButton1 = (Button)findViewById(R.id.btn_join_north);
    Button localButton2 = (Button)findViewById(R.id.btn_join_east);
    Button localButton3 = (Button)findViewById(R.id.btn_join_south);
    Button localButton4 = (Button)findViewById(R.id.btn_join_west);
    // buttons indexed by seat: 0 south, 1 west, 2 north, 3 east
    Button[] arrayOfButton = new Button[4];
    arrayOfButton[2] = localButton1;
    arrayOfButton[3] = localButton2;
    arrayOfButton[0] = localButton3;
    arrayOfButton[1] = localButton4;
    int i = 0;
    for (;;)
    {
      // Listeners are attached only after every occupied seat has been labelled.
      if (i >= 4)
      {
        localButton1.setOnClickListener(new JoinNorthListener(this));
        localButton2.setOnClickListener(new JoinEastListener(this));
        localButton3.setOnClickListener(new JoinSouthListener(this));
        localButton4.setOnClickListener(new JoinWestListener(this));
        return;
      }
      // seats must be non-null with at least four entries here. An empty seat keeps the button's
      // layout text.
      if (this.room.seats[i] != null)
      {
        String str = this.room.seats[i].getPlayerId();
        arrayOfButton[i].setText(str);
      }
      i += 1;
    }
  }
}
