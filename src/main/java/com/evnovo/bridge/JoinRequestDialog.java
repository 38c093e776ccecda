/*
 * Dialog for answering join requests: it keeps a list of seat offers shown through an
 * ArrayAdapter, and clicking an entry loads that player's profile into an embedded profile view.
 * updatePlayer adds or replaces offers by player name and refreshes the list, and the accept and
 * decline-all listeners read the same list and answer through the session. The session, list view,
 * adapter and profile loader are set only in onCreate, so updatePlayer and the listeners depend on
 * the dialog having been created first.
 */
package com.evnovo.bridge;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evnovo.g.common.PlayerInfo;
import com.evnovo.gb.game.GameActivity;
import com.evnovo.gs.bridge.room.BridgeGame;
import com.evnovo.gs.bridge.room.PlayerInfoListener;
import com.evnovo.gs.bridge.room.ProfileLoader;
import com.evnovo.gs.bridge.ui.SeatOffer;

import java.util.ArrayList;
import java.util.List;

public final class JoinRequestDialog
  extends Dialog
  implements PlayerInfoListener
{
  ProfileView profileView;
  int width;
  BridgeGame session;
  int height;
  ProfileLoader profileLoader;
  ListView playersList;
  /**
   * The adapter wraps this same list, so any change to it must be followed by
   * notifyDataSetChanged.
   */
  List<SeatOffer> players;
  GameActivity activity;
  ArrayAdapter<SeatOffer> playersAdapter;
  
  public JoinRequestDialog(GameActivity activity, int width, int height)
  {
    super(activity, android.R.style.Theme_Translucent_NoTitleBar);
    this.activity = activity;
    this.players = new ArrayList();
    this.width = width;
    this.height = height;
  }
  
  /* Replaces the entry with the same player name, or appends the offer if there is none. */
  static void updatePlayer(JoinRequestDialog dialog, SeatOffer offer)
  {
    // The search is linear by name, and the first match is replaced in place, keeping its
    // position. For example, offers [A seat 1, B seat 3] plus a new B seat 0 give [A seat 1, B
    // seat 0].
    boolean found = false;
    for (int i = 0; i < dialog.players.size(); i++) {
      if (dialog.players.get(i).playerName.equals(offer.playerName))
      {
        dialog.players.set(i, offer);
        found = true;
        break;
      }
    }
    if (!found) {
      dialog.players.add(offer);
    }
    dialog.playersAdapter.notifyDataSetChanged();
  }
  
  @Override
  public final void onPlayerInfo(PlayerInfo playerInfo)
  {
    this.profileView.showPlayerInfo(playerInfo);
  }
  
  @Override
  protected final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.dlg_join);
    this.session = this.activity.game;
    this.profileLoader = new ProfileLoader();
    // Profiles requested through this loader come back in onPlayerInfo.
    this.profileLoader.listener = this;
    // The profile view is a square half the dialog's width on each side.
    this.profileView = new ProfileView(this.activity, this.width / 2, this.width / 2);
    ((LinearLayout)findViewById(R.id.ll_profile)).addView(this.profileView);
    this.playersList = ((ListView)findViewById(R.id.players_list));
    ((Button)findViewById(R.id.btn_accept)).setOnClickListener(new AcceptClickListener(this));
    ((Button)findViewById(R.id.btn_decline_all)).setOnClickListener(new DeclineAllListener(this));
    // The rows are rendered into text1 of tv_layout from each offer's toString, which is how
    // ArrayAdapter shows its items.
    this.playersAdapter = new ArrayAdapter(this.activity, R.layout.tv_layout, R.id.text1, this.players);
    this.playersList.setAdapter(this.playersAdapter);
    this.playersList.setOnItemClickListener(new PlayerSelectListener(this));
  }
}
