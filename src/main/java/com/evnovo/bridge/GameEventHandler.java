package com.evnovo.bridge;

import android.app.Activity;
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
  int claimAttempts;
  AlertDialog claimDialog;
  AlertDialog errorDialog;
  AlertDialog confirmDialog;
  AlertDialog waitDialog;
  ClaimState claimState;
  JoinRequest pendingRequest;
  GameActivity activity;
  public SoundPlayer soundPlayer;
  JoinRequestDialog joinDialog;
  List<GameMessageSender> listeners = new ArrayList();
  
  public GameEventHandler(GameActivity paramGameActivity)
  {
    super(paramGameActivity.gameClient);
    this.activity = paramGameActivity;
    this.soundPlayer = new SoundPlayer();
    this.soundPlayer.init(this.activity);
    // These ids are what playSound receives. playSound passes its argument straight through,
    // and the message and notice callbacks use 6. No sound is loaded for ids 1 and 2.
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
      GameActivity localGameActivity = this.activity;
      this.activity.runOnUiThread(new MessageDialogRunnable(localGameActivity, "Connection to server lost."));
    }
  }
  
  @Override
  public final void playSound(int paramInt)
  {
    // The argument is used directly as the sound id.
    this.soundPlayer.playSound(paramInt);
  }
  
  @Override
  public final void onRoomInfoChanged(Room paramRoom, int paramInt)
  {
    this.activity.onJoinedRoom(paramRoom, paramInt);
  }
  
  @Override
  public final void onError(String paramString)
  {
    showMessage(paramString);
  }
  
  @Override
  public final void onJoinRequestSent(String paramString, int paramInt)
  {
    // Each entry replaces pendingRequest, so a later answer in onJoinAnswered applies only to the
    // latest request.
    this.pendingRequest = new JoinRequest(paramString, paramInt);
    JoinRequest localJoinRequest = this.pendingRequest;
    Activity localActivity = this.activity;
    localActivity.runOnUiThread(new JoinWaitRunnable(localJoinRequest, localActivity));
  }
  
  @Override
  public final void onPrivateMessage(String paramString1, String paramString2)
  {
    // Plays sound 6 before forwarding the pair.
    playSound(6);
    this.activity.app.chatHtml.addPrivateMessage(paramString1, paramString2);
    int i = 0;
    for (;;)
    {
      if (i >= this.listeners.size()) {
        return;
      }
      ((GameMessageSender)this.listeners.get(i)).sendMessagePair(paramString1, paramString2);
      i += 1;
    }
  }
  
  @Override
  public final void onJoinAnswered(boolean paramBoolean)
  {
    // An answer counts only while the wait dialog is still showing; any other answer is dropped.
    // true accepts the stored name and seat, and false shows a rejection.
    if (this.pendingRequest != null)
    {
      JoinRequest localJoinRequest = this.pendingRequest;
      if ((localJoinRequest.waitDialog != null) && (localJoinRequest.waitDialog.isShowing()))
      {
        this.pendingRequest.waitDialog.dismiss();
        if (paramBoolean) {
          this.gameModel.joinRoom(this.pendingRequest.playerName, this.pendingRequest.seatNumber);
        } else {
          showMessage("The host rejected.");
        }
      }
    }
  }
  
  @Override
  public final void onClaimAnswered(int paramInt)
  {
    // acceptances counts the claim's yes answers, and -1 (a refusal) resets it to 0. A defender's claim
    // (defender) needs the declarer's acceptance; the declarer's claim needs both defenders'.
    if (claimState != null)
    {
      if (paramInt != -1)
      {
        claimState.acceptances += 1;
        if (claimState.defender) {
          this.gameModel.gamePlay.makeDefenderClaim(paramInt);
        } else if (claimState.acceptances == 2) {
          this.gameModel.gamePlay.makeDeclarerClaim(paramInt);
        }
      }
      else
      {
        claimState.acceptances = 0;
      }
    }
  }
  
  @Override
  public final void showMessage(String paramString)
  {
    this.activity.runOnUiThread(new ShowMessageRunnable(this, paramString));
  }
  
  @Override
  public final void showClaimRequest(String paramString, int paramInt)
  {
    this.activity.runOnUiThread(new ClaimConfirmRunnable(this, paramInt, paramString));
  }
  
  @Override
  public final void onUndoAnswered(boolean paramBoolean)
  {
    // Acts only while a claim dialog is open, and that dialog is closed either way. Only true
    // (the undo accepted) takes the moves back.
    if (this.claimDialog != null)
    {
      this.claimDialog.dismiss();
      this.claimDialog = null;
      if (paramBoolean)
      {
        // Undoes from this seat; the declarer undoes from whichever of his two hands played last.
        int j = this.gameModel.getMyPlayerIndex();
        if (j == this.gameModel.gamePlay.getDeclarer())
        {
          j = this.gameModel.gamePlay.getLastContractSeat();
          if ((j != this.gameModel.gamePlay.getDeclarer()) && (j != this.gameModel.gamePlay.getDummy())) {
            j = this.gameModel.gamePlay.getLastContractSeat();
          }
        }
        this.gameModel.gamePlay.undoMoves(j);
      }
    }
  }
  
  @Override
  public final void onResetTable()
  {
    // Zeroes the counters and closes every open dialog. Each field is nulled so later callbacks
    // find nothing open.
    this.claimAttempts = 0;
    this.redealRequests = 0;
    this.awaitingRedealAnswer = false;
    Object localObject;
    if (this.claimDialog != null)
    {
      this.claimDialog.dismiss();
      this.claimDialog = null;
    }
    this.claimState = null;
    if (this.waitDialog != null)
    {
      this.waitDialog.dismiss();
      this.waitDialog = null;
    }
    if (this.joinDialog != null)
    {
      this.joinDialog.dismiss();
      this.joinDialog = null;
    }
    if (this.pendingRequest != null)
    {
      localObject = this.pendingRequest;
      ((JoinRequest)localObject).waitDialog.dismiss();
      this.pendingRequest = null;
    }
    if (this.errorDialog != null)
    {
      this.errorDialog.dismiss();
      this.errorDialog = null;
    }
  }
  
  @Override
  public final void showRedealRequest(String paramString)
  {
    this.activity.runOnUiThread(new RedealDialogRunnable(this, paramString));
  }
  
  @Override
  public final void showJoinRequest(String paramString, int paramInt)
  {
    this.activity.runOnUiThread(new ShowBoardThread(this, paramString, paramInt));
  }
  
  @Override
  public final void onTableSettingsRequested()
  {
    // The table settings are posted only for the host.
    if (!this.gameModel.isHost()) {
      return;
    }
    this.activity.runOnUiThread(new ShowScoreThread(this));
  }
  
  @Override
  public final void onPlayerLeft(String paramString)
  {
    // Goes to the app's chat transcript first, then to each listener in list order.
    this.activity.app.chatHtml.addAdminMessage(paramString);
    int i = 0;
    for (;;)
    {
      if (i >= this.listeners.size()) {
        return;
      }
      ((GameMessageSender)this.listeners.get(i)).sendNotice(paramString);
      i += 1;
    }
  }
  
  @Override
  public final void onUndoRequested()
  {
    // Counts undo requests since the last reset, even when no dialog results. Only the first three
    // can show one, and onResetTable sets the count back to 0.
    int i = this.claimAttempts + 1;
    this.claimAttempts = i;
    if (i <= 3)
    {
      // Seat across from the declarer. For example, declarer 3 gives (3+2)%4 = 1.
      int j = (this.gameModel.gamePlay.getDeclarer() + 2) % 4;
      int k = this.gameModel.getMyPlayerIndex();
      if (k == this.gameModel.gamePlay.getDeclarer()) {
        k = this.gameModel.gamePlay.getLastContractSeat();
      }
      // A -1 seat, a seat that has not played, the dummy, no contract, or no moves each suppress
      // the dialog.
      if ((k != -1) && (this.gameModel.gamePlay.findLastTrickOf(k) != -1) && (this.gameModel.getMyPlayerIndex() != j) && (this.gameModel.gamePlay.gameState != null) && (this.gameModel.gamePlay.gameState.contract >= 0) && (this.gameModel.gamePlay.getCurrentTrick() >= 0)) {
        this.activity.runOnUiThread(new UndoRequestRunnable(this));
      }
    }
  }
  
  @Override
  public final void onRoomMessage(String paramString)
  {
    playSound(6);
    this.activity.app.chatHtml.addRoomMessage(paramString);
    int i = 0;
    for (;;)
    {
      if (i >= this.listeners.size()) {
        return;
      }
      ((GameMessageSender)this.listeners.get(i)).sendMessage(paramString);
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
    int i = this.gameModel.gamePlay.getDeclarer();
    // bool is true only for the two seats beside the declarer. For example, declarer 0 gives
    // partner 2, and seats 1 and 3 get true.
    int j = (i + 2) % 4;
    boolean bool = (this.gameModel.getMyPlayerIndex() != j) && (this.gameModel.getMyPlayerIndex() != i);
    // The dummy never gets the dialog, and it also needs a contract and moves.
    if ((this.gameModel.getMyPlayerIndex() != j) && (this.gameModel.gamePlay.gameState != null) && (this.gameModel.gamePlay.gameState.contract >= 0) && (this.gameModel.gamePlay.getCurrentTrick() >= 0)) {
      this.activity.runOnUiThread(new ClaimDialogRunnable(this, bool));
    }
  }
  
  @Override
  public final void showUndoRequest(String paramString)
  {
    this.activity.runOnUiThread(new UndoDialogRunnable(this, paramString));
  }
  
  @Override
  public final void onChatRequested()
  {
    this.activity.showChatDialog();
  }
  
  @Override
  public final void onSeatSelected(String paramString)
  {
    this.activity.sendBottomChat(paramString);
  }
  
  @Override
  public final void onMenuRequested()
  {
    this.activity.showInfoDialog();
  }
  
  @Override
  public final void onScoresRequested()
  {
    GameActivity localGameActivity = this.activity;
    // The score dialog is 99% of the screen, truncated. For example, 1080x1920 gives 1069x1900.
    int i2 = localGameActivity.getResources().getDisplayMetrics().widthPixels;
    int j2 = localGameActivity.getResources().getDisplayMetrics().heightPixels;
    int i = (int)(i2 * 0.99F);
    int j = (int)(0.99F * j2);
    ScoreDialog localScoreDialog = new ScoreDialog(localGameActivity, i, j);
    localScoreDialog.show();
    localScoreDialog.getWindow().setLayout(i, j);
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
