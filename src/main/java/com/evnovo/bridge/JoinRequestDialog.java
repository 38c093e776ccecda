package com.evnovo.bridge;

import android.app.Dialog;
import android.os.Bundle;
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

/**
 * Lists players asking to join, shows the chosen player's profile, and sends an accept or decline
 * for each by name.
 */
public final class JoinRequestDialog
  extends Dialog
  implements PlayerInfoListener
{
  ProfileView profileView;
  int width;
  BridgeGame session;
  int height;
  ProfileLoader joinRequestHandler;
  ListView playersList;
  List<SeatOffer> players;
  GameActivity activity;
  ArrayAdapter<SeatOffer> playersAdapter;
  
  public JoinRequestDialog(GameActivity paramGameActivity, int paramInt1, int paramInt2)
  {
    super(paramGameActivity, android.R.style.Theme_Translucent_NoTitleBar);
    this.activity = paramGameActivity;
    // The adapter built in onCreate wraps this same list, so changes to it appear after
    // notifyDataSetChanged.
    this.players = new ArrayList();
    this.width = paramInt1;
    this.height = paramInt2;
  }
  
  /* Replaces the entry with the same player name, or appends the offer if there is none. */
  static void updatePlayer(JoinRequestDialog paramDialog, SeatOffer paramSeatOffer)
  {
    // Players are keyed by name. A repeat request keeps its list position and takes the new seat.
    // This notifies playersAdapter, which exists only after onCreate.
    boolean bool = false;
    for (int i = 0; i < paramDialog.players.size(); i++) {
      if (((SeatOffer)paramDialog.players.get(i)).playerName.equals(paramSeatOffer.playerName))
      {
        paramDialog.players.set(i, paramSeatOffer);
        bool = true;
        break;
      }
    }
    if (!bool) {
      paramDialog.players.add(paramSeatOffer);
    }
    paramDialog.playersAdapter.notifyDataSetChanged();
  }
  
  @Override
  public final void onPlayerInfo(PlayerInfo paramPlayerInfo)
  {
    this.profileView.showPlayerInfo(paramPlayerInfo);
  }
  
  @Override
  protected final void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // Window features must be requested before setContentView.
    requestWindowFeature(1);
    setContentView(R.layout.dlg_join);
    this.session = this.activity.gameClient;
    this.joinRequestHandler = new ProfileLoader();
    // Profiles requested through this loader come back in onPlayerInfo.
    this.joinRequestHandler.listener = this;
    // The profile view is square and half the dialog width on each side. For example, width 800
    // gives 400x400.
    this.profileView = new ProfileView(this.activity, this.width / 2, this.width / 2);
    ((LinearLayout)findViewById(R.id.ll_profile)).addView(this.profileView);
    this.playersList = ((ListView)findViewById(R.id.players_list));
    ((Button)findViewById(R.id.btn_accept)).setOnClickListener(new AcceptClickListener(this));
    ((Button)findViewById(R.id.btn_decline_all)).setOnClickListener(new DeclineAllListener(this));
    this.playersAdapter = new ArrayAdapter(this.activity, R.layout.tv_layout, R.id.text1, this.players);
    this.playersList.setAdapter(this.playersAdapter);
    // Selecting a row only loads that player's profile. Nothing is sent until accept or decline.
    this.playersList.setOnItemClickListener(new PlayerSelectListener(this));
  }
}
