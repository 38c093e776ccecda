package com.evnovo.bridge;

import android.app.AlertDialog;

import com.evnovo.gb.game.GameActivity;
import com.evnovo.g.games.multiplayer.room.Room;
import com.evnovo.gs.bridge.ui.ClaimState;
import com.evnovo.gs.bridge.ui.ViewController;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns game callbacks into UI work posted with runOnUiThread, plays sounds, and forwards chat and
 * notices to the app transcript and to listeners.
 */
public final class GameEventHandler
  extends ViewController
{
  int undoRequests;
  AlertDialog undoWaitDialog;
  AlertDialog undoPromptDialog;
  AlertDialog redealPromptDialog;
  AlertDialog claimPromptDialog;
  ClaimState claimState;
  JoinRequest pendingRequest;
  GameActivity activity;
  public SoundPlayer soundPlayer;
  JoinRequestDialog joinDialog;
  List<ChatMessageListener> listeners = new ArrayList();
  
  public GameEventHandler(GameActivity activity)
  {
    super(activity.game);
    this.activity = activity;
    this.soundPlayer = new SoundPlayer();
    this.soundPlayer.init(this.activity);
    // These ids are what playSound receives. playSound passes its argument straight through,
    // and the room and private message callbacks use 6. No sound is loaded for ids 1 and 2.
    this.soundPlayer.loadSound(0, R.raw.beep);
    this.soundPlayer.loadSound(4, R.raw.cplay);
    this.soundPlayer.loadSound(3, R.raw.shuffle);
    this.soundPlayer.loadSound(5, R.raw.snd_your_turn);
    this.soundPlayer.loadSound(6, R.raw.snd_solemn);
    this.soundPlayer.loadSound(7, R.raw.doorbell);
    this.soundPlayer.setEnabled(true);
    // A static reference, so the most recently constructed handler replaces any earlier one.
    ClaimCloseClick.eventHandler = this;
    // The activity is the first listener. Each message reaches app.chatHtml first and then
    // the listeners in list order.
    this.listeners.add(this.activity);
  }
  
  @Override
  public final void onStatusChanged()
  {
    // Skipped once the activity is destroyed, so no dialog is posted to a dead activity.
    if ((this.activity != null) && (!this.activity.isDestroyed()))
    {
      this.activity.runOnUiThread(new MessageDialogRunnable(this.activity, "Connection to server lost."));
    }
  }
  
  @Override
  public final void playSound(int soundId)
  {
    // The argument is used directly as the sound id.
    this.soundPlayer.playSound(soundId);
  }
  
  @Override
  public final void onRoomInfoChanged(Room room, int seat)
  {
    this.activity.onJoinedRoom(room, seat);
  }
  
  @Override
  public final void onError(String message)
  {
    showMessage(message);
  }
  
  @Override
  public final void onJoinRequestSent(String roomId, int seat)
  {
    // Each entry replaces pendingRequest, so a later answer in onJoinAnswered applies only to the
    // latest request.
    this.pendingRequest = new JoinRequest(roomId, seat);
    this.activity.runOnUiThread(new JoinWaitRunnable(this.pendingRequest, this.activity));
  }
  
  @Override
  public final void onPrivateMessage(String sender, String message)
  {
    // Plays sound 6 before forwarding the pair.
    playSound(6);
    this.activity.app.chatHtml.addPrivateMessage(sender, message);
    int i = 0;
    for (;;)
    {
      if (i >= this.listeners.size()) {
        return;
      }
      this.listeners.get(i).onPrivateMessage(sender, message);
      i += 1;
    }
  }
  
  @Override
  public final void onJoinAnswered(boolean accepted)
  {
    // An answer counts only while the wait dialog is still showing; any other answer is dropped.
    // true joins the stored room and seat, and false shows a rejection.
    if (this.pendingRequest != null)
    {
      JoinRequest request = this.pendingRequest;
      if ((request.waitDialog != null) && (request.waitDialog.isShowing()))
      {
        this.pendingRequest.waitDialog.dismiss();
        if (accepted) {
          this.gameModel.joinRoom(this.pendingRequest.roomId, this.pendingRequest.seatNumber);
        } else {
          showMessage("The host rejected.");
        }
      }
    }
  }
  
  @Override
  public final void onClaimAnswered(int claimedTricks)
  {
    // acceptances counts the claim's yes answers, and -1 (a refusal) resets it to 0. A defender's claim
    // (defender) needs the declarer's acceptance; the declarer's claim needs both defenders'.
    if (claimState != null)
    {
      if (claimedTricks != -1)
      {
        claimState.acceptances += 1;
        if (claimState.defender) {
          this.gameModel.gamePlay.makeDefenderClaim(claimedTricks);
        } else if (claimState.acceptances == 2) {
          this.gameModel.gamePlay.makeDeclarerClaim(claimedTricks);
        }
      }
      else
      {
        claimState.acceptances = 0;
      }
    }
  }
  
  @Override
  public final void showMessage(String message)
  {
    this.activity.runOnUiThread(new ShowMessageRunnable(this, message));
  }
  
  @Override
  public final void showClaimRequest(String claimerId, int tricks)
  {
    this.activity.runOnUiThread(new ClaimConfirmRunnable(this, tricks, claimerId));
  }
  
  @Override
  public final void onUndoAnswered(boolean accepted)
  {
    // Acts only while the undo wait dialog is open, and that dialog is closed either way. Only true
    // (the undo accepted) takes the moves back.
    if (this.undoWaitDialog != null)
    {
      this.undoWaitDialog.dismiss();
      this.undoWaitDialog = null;
      if (accepted)
      {
        // Undoes from this seat; the declarer undoes from whichever of his two hands played last.
        int seat = this.gameModel.getMyPlayerIndex();
        if (seat == this.gameModel.gamePlay.getDeclarer())
        {
          seat = this.gameModel.gamePlay.getLastContractSeat();
          if ((seat != this.gameModel.gamePlay.getDeclarer()) && (seat != this.gameModel.gamePlay.getDummy())) {
            seat = this.gameModel.gamePlay.getLastContractSeat();
          }
        }
        this.gameModel.gamePlay.undoMoves(seat);
      }
    }
  }
  
  @Override
  public final void onResetTable()
  {
    // Zeroes the counters and closes every open dialog. Each field is nulled so later callbacks
    // find nothing open.
    this.undoRequests = 0;
    this.redealRequests = 0;
    this.awaitingRedealAnswer = false;
    if (this.undoWaitDialog != null)
    {
      this.undoWaitDialog.dismiss();
      this.undoWaitDialog = null;
    }
    this.claimState = null;
    if (this.claimPromptDialog != null)
    {
      this.claimPromptDialog.dismiss();
      this.claimPromptDialog = null;
    }
    if (this.joinDialog != null)
    {
      this.joinDialog.dismiss();
      this.joinDialog = null;
    }
    if (this.pendingRequest != null)
    {
      this.pendingRequest.waitDialog.dismiss();
      this.pendingRequest = null;
    }
    if (this.undoPromptDialog != null)
    {
      this.undoPromptDialog.dismiss();
      this.undoPromptDialog = null;
    }
  }
  
  @Override
  public final void showRedealRequest(String playerId)
  {
    this.activity.runOnUiThread(new RedealDialogRunnable(this, playerId));
  }
  
  @Override
  public final void showJoinRequest(String playerId, int seat)
  {
    this.activity.runOnUiThread(new ShowJoinRequestThread(this, playerId, seat));
  }
  
  @Override
  public final void onTableSettingsRequested()
  {
    // The table settings are posted only for the host.
    if (!this.gameModel.isHost()) {
      return;
    }
    this.activity.runOnUiThread(new ShowTableSettingsThread(this));
  }
  
  @Override
  public final void onPlayerLeft(String playerId)
  {
    // Goes to the app's chat transcript first, then to each listener in list order.
    this.activity.app.chatHtml.addAdminMessage(playerId);
    int i = 0;
    for (;;)
    {
      if (i >= this.listeners.size()) {
        return;
      }
      this.listeners.get(i).onAdminMessage(playerId);
      i += 1;
    }
  }
  
  @Override
  public final void onUndoRequested()
  {
    // Counts undo requests since the last reset, even when no dialog results. Only the first three
    // can show one, and onResetTable sets the count back to 0.
    int count = this.undoRequests + 1;
    this.undoRequests = count;
    if (count <= 3)
    {
      // Seat across from the declarer. For example, declarer 3 gives (3+2)%4 = 1.
      int dummySeat = (this.gameModel.gamePlay.getDeclarer() + 2) % 4;
      int seat = this.gameModel.getMyPlayerIndex();
      if (seat == this.gameModel.gamePlay.getDeclarer()) {
        seat = this.gameModel.gamePlay.getLastContractSeat();
      }
      // A -1 seat, a seat that has not played, the dummy, no contract, or no moves each suppress
      // the dialog.
      if ((seat != -1) && (this.gameModel.gamePlay.findLastTrickOf(seat) != -1) && (this.gameModel.getMyPlayerIndex() != dummySeat) && (this.gameModel.gamePlay.gameState != null) && (this.gameModel.gamePlay.gameState.contract >= 0) && (this.gameModel.gamePlay.getCurrentTrick() >= 0)) {
        this.activity.runOnUiThread(new UndoRequestRunnable(this));
      }
    }
  }
  
  @Override
  public final void onRoomMessage(String message)
  {
    playSound(6);
    this.activity.app.chatHtml.addRoomMessage(message);
    int i = 0;
    for (;;)
    {
      if (i >= this.listeners.size()) {
        return;
      }
      this.listeners.get(i).onRoomMessage(message);
      i += 1;
    }
  }
  
  @Override
  public final void onClaimRequested()
  {
    System.out.println("--------------show_claim_dlg");
    // A claimCount of 5 or more suppresses the claim dialog.
    if ((this.claimState != null) && (this.claimState.claimCount >= 5)) {
      return;
    }
    int declarer = this.gameModel.gamePlay.getDeclarer();
    // byDefender is true only for the two seats beside the declarer. For example, declarer 0 gives
    // partner 2, and seats 1 and 3 get true.
    int dummySeat = (declarer + 2) % 4;
    boolean byDefender = (this.gameModel.getMyPlayerIndex() != dummySeat) && (this.gameModel.getMyPlayerIndex() != declarer);
    // The dummy never gets the dialog, and it also needs a contract and moves.
    if ((this.gameModel.getMyPlayerIndex() != dummySeat) && (this.gameModel.gamePlay.gameState != null) && (this.gameModel.gamePlay.gameState.contract >= 0) && (this.gameModel.gamePlay.getCurrentTrick() >= 0)) {
      this.activity.runOnUiThread(new ClaimDialogRunnable(this, byDefender));
    }
  }
  
  @Override
  public final void showUndoRequest(String playerId)
  {
    this.activity.runOnUiThread(new UndoDialogRunnable(this, playerId));
  }
  
  @Override
  public final void onChatRequested()
  {
    this.activity.showChatDialog();
  }
  
  @Override
  public final void onSeatSelected(String playerId)
  {
    this.activity.showProfile(playerId);
  }
  
  @Override
  public final void onMenuRequested()
  {
    this.activity.showGameMenuDialog();
  }
  
  @Override
  public final void onScoresRequested()
  {
    // The score dialog is 99% of the screen, truncated. For example, 1080x1920 gives 1069x1900.
    int screenWidth = this.activity.getResources().getDisplayMetrics().widthPixels;
    int screenHeight = this.activity.getResources().getDisplayMetrics().heightPixels;
    int width = (int)(screenWidth * 0.99F);
    int height = (int)(0.99F * screenHeight);
    ScoreDialog scoreDialog = new ScoreDialog(this.activity, width, height);
    scoreDialog.show();
    scoreDialog.getWindow().setLayout(width, height);
  }
  
  @Override
  public final void onOwnSeatSelected()
  {
    this.activity.editProfile();
  }
  
  @Override
  public final void resetScore()
  {
    // Skipped while no table view exists.
    if (this.activity.tableView != null) {
      this.activity.tableView.surface.redraw();
    }
  }
  
  @Override
  public final void refresh()
  {
    // Skipped while no table view exists.
    if (this.activity.tableView != null) {
      this.activity.tableView.updateGameState();
    }
  }
}
