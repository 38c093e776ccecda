/*
 * List adapter for the rooms screen: each row shows a room's id or title, its participant count,
 * the number of occupied seats and the player id in each compass seat. Owners fill the list
 * returned by getRooms directly and then call notifyDataSetChanged, and getRoom indexes into the
 * same list for click handling. Rows reuse inflated views through a holder stored as the view's
 * tag.
 */
package com.evnovo.bridge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.evnovo.g.games.Player;
import com.evnovo.g.games.multiplayer.room.Room;

import java.util.ArrayList;
import java.util.List;

public final class RoomListAdapter
  extends BaseAdapter
  implements ListAdapter
{
  /**
   * This is the holder of the row being bound. It is reassigned on every getView call, so it only
   * has meaning within one call.
   */
  RoomRowHolder holder;
  private List<Room> rooms = new ArrayList();
  private LayoutInflater inflater;
  
  public RoomListAdapter(Context context)
  {
    this.inflater = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
  }
  
  public final Room getRoom(int position)
  {
    return this.rooms.get(position);
  }
  
  public final List<Room> getRooms()
  {
    return this.rooms;
  }
  
  @Override
  public final int getCount()
  {
    return this.rooms.size();
  }
  
  @Override
  public final Object getItem(int position)
  {
    // getItem returns null and getItemId returns 0 for every row, so callers that need the room
    // use getRoom.
    return null;
  }
  
  @Override
  public final long getItemId(int position)
  {
    return 0L;
  }
  
  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    View rowView;
    // A new row is inflated and its labels cached in a new holder, while a recycled row brings its
    // holder back from the tag.
    if (convertView == null)
    {
      this.holder = new RoomRowHolder(this);
      rowView = this.inflater.inflate(R.layout.room_list_row, null);
      this.holder.roomIdLabel = ((TextView)rowView.findViewById(R.id.lbl_room_id));
      this.holder.northLabel = ((TextView)rowView.findViewById(R.id.lbl_north));
      this.holder.eastLabel = ((TextView)rowView.findViewById(R.id.lbl_east));
      this.holder.southLabel = ((TextView)rowView.findViewById(R.id.lbl_south));
      this.holder.westLabel = ((TextView)rowView.findViewById(R.id.lbl_west));
      this.holder.participantsLabel = ((TextView)rowView.findViewById(R.id.lbl_n_participants));
      this.holder.playersLabel = ((TextView)rowView.findViewById(R.id.lbl_n_players));
      rowView.setTag(this.holder);
    }
    else
    {
      this.holder = ((RoomRowHolder)convertView.getTag());
      rowView = convertView;
    }
    Room room = this.rooms.get(position);
    this.holder.roomIdLabel.setText(room.id);
    this.holder.participantsLabel.setText(String.valueOf(room.participants));
    TextView playersLabel = this.holder.playersLabel;
    // The count includes every non-null seat entry, and a null seats array shows 0. For example,
    // seats [p, null, q, null] show 2.
    int playerCount = 0;
    if (room.seats != null)
    {
      for (int i = 0; i < room.seats.length; i++) {
        if (room.seats[i] != null) {
          playerCount++;
        }
      }
    }
    playersLabel.setText(String.valueOf(playerCount));
    // These defaults stay for empty seats and when seats is null.
    String northName = "NORTH";
    String eastName = "EAST";
    String southName = "SOUTH";
    String westName = "WEST";
    if (room.seats != null)
    {
      // seat indices: 0 south, 1 west, 2 north, 3 east
      Player northPlayer = room.seats[2];
      Player eastPlayer = room.seats[3];
      Player southPlayer = room.seats[0];
      Player westPlayer = room.seats[1];
      if (northPlayer != null) {
        northName = northPlayer.getPlayerId();
      }
      if (eastPlayer != null) {
        eastName = eastPlayer.getPlayerId();
      }
      if (southPlayer != null) {
        southName = southPlayer.getPlayerId();
      }
      if (westPlayer != null) {
        westName = westPlayer.getPlayerId();
      }
    }
    this.holder.northLabel.setText(northName);
    this.holder.eastLabel.setText(eastName);
    this.holder.southLabel.setText(southName);
    this.holder.westLabel.setText(westName);
    // State 0 blanks all four seat labels and keeps the room id. Any other state keeps the names
    // and replaces the id with the title.
    if (room.state == 0)
    {
      this.holder.northLabel.setText("");
      this.holder.eastLabel.setText("");
      this.holder.southLabel.setText("");
      this.holder.westLabel.setText("");
    }
    else
    {
      this.holder.roomIdLabel.setText(room.title);
    }
    return rowView;
  }
}
