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

/**
 * Lists rooms. The list from getRooms is the live backing list, so callers change it directly and
 * then call notifyDataSetChanged.
 */
public final class RoomListAdapter
  extends BaseAdapter
  implements ListAdapter
{
  /**
   * Holds only the holder of the row most recently bound; each getView call overwrites it.
   */
  RoomRowHolder holder;
  private List<Room> rooms = new ArrayList();
  private LayoutInflater inflater;
  
  public RoomListAdapter(Context paramContext)
  {
    this.inflater = ((LayoutInflater)paramContext.getSystemService("layout_inflater"));
  }
  
  public final Room getRoom(int paramInt)
  {
    return (Room)this.rooms.get(paramInt);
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
  
  /**
   * Rows are looked up by position through getRoom. This method returns null for every position.
   */
  @Override
  public final Object getItem(int paramInt)
  {
    return null;
  }
  
  @Override
  public final long getItemId(int paramInt)
  {
    return 0L;
  }
  
  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    View localView;
    // A new row is inflated once and its labels are cached in a holder stored as the view tag.
    // Recycled rows read the holder back and skip findViewById.
    if (paramView == null)
    {
      this.holder = new RoomRowHolder(this);
      localView = this.inflater.inflate(R.layout.room_list_row, null);
      this.holder.roomIdLabel = ((TextView)localView.findViewById(R.id.lbl_room_id));
      this.holder.northLabel = ((TextView)localView.findViewById(R.id.lbl_north));
      this.holder.eastLabel = ((TextView)localView.findViewById(R.id.lbl_east));
      this.holder.southLabel = ((TextView)localView.findViewById(R.id.lbl_south));
      this.holder.westLabel = ((TextView)localView.findViewById(R.id.lbl_west));
      this.holder.participantsLabel = ((TextView)localView.findViewById(R.id.lbl_n_participants));
      this.holder.playersLabel = ((TextView)localView.findViewById(R.id.lbl_n_players));
      localView.setTag(this.holder);
    }
    else
    {
      this.holder = ((RoomRowHolder)paramView.getTag());
      localView = paramView;
    }
    Room localRoom = (Room)this.rooms.get(paramInt);
    this.holder.roomIdLabel.setText(localRoom.id);
    this.holder.participantsLabel.setText(String.valueOf(localRoom.participants));
    TextView localTextView = this.holder.playersLabel;
    // Counts occupied seats. For example, seats [p, null, q, null] shows 2, and a null seats array
    // shows 0.
    int k = 0;
    if (localRoom.seats != null)
    {
      for (int i = 0; i < localRoom.seats.length; i++) {
        if (localRoom.seats[i] != null) {
          k++;
        }
      }
    }
    localTextView.setText(String.valueOf(k));
    // Each label keeps its compass name unless that seat holds a player, in which case it shows
    // the player id.
    String str1 = "NORTH";
    String str2 = "EAST";
    String str3 = "SOUTH";
    String str4 = "WEST";
    if (localRoom.seats != null)
    {
      // seat indices: 0 south, 1 west, 2 north, 3 east
      Player localPlayer1 = localRoom.seats[2];
      Player localPlayer2 = localRoom.seats[3];
      Player localPlayer3 = localRoom.seats[0];
      Player localPlayer4 = localRoom.seats[1];
      if (localPlayer1 != null) {
        str1 = localPlayer1.getPlayerId();
      }
      if (localPlayer2 != null) {
        str2 = localPlayer2.getPlayerId();
      }
      if (localPlayer3 != null) {
        str3 = localPlayer3.getPlayerId();
      }
      if (localPlayer4 != null) {
        str4 = localPlayer4.getPlayerId();
      }
    }
    this.holder.northLabel.setText(str1);
    this.holder.eastLabel.setText(str2);
    this.holder.southLabel.setText(str3);
    this.holder.westLabel.setText(str4);
    // State 0 blanks all four seat labels and leaves roomId as the first label. Any other state
    // swaps the first label to the title. This runs after the seat text is set, so the blanks win.
    if (localRoom.state == 0)
    {
      this.holder.northLabel.setText("");
      this.holder.eastLabel.setText("");
      this.holder.southLabel.setText("");
      this.holder.westLabel.setText("");
    }
    else
    {
      this.holder.roomIdLabel.setText(localRoom.title);
    }
    return localView;
  }
}
