package com.evnovo.bridge;

import android.os.AsyncTask;

/**
 * Requests scores off the UI thread. Results arrive through ScoreDialog.onGameStatesLoaded, not
 * through this task.
 */
final class ScoreLoadTask extends AsyncTask {
    final ScoreDialog owner;

    private ScoreLoadTask(ScoreDialog owner) {
        this.owner = owner;
    }

    /**
     * The byte is ignored. It only gives this constructor a different signature from the private
     * one.
     */
    ScoreLoadTask(ScoreDialog owner, byte b) {
        this(owner);
    }

    @Override
    protected final Object doInBackground(Object... params) {


        // Table and round come from the game client at run time.
        long tableId = owner.game.getRoomIdAsLong();
        int roundId = owner.game.gameSet;
        owner.game.scoreController.requestGsFromTable(tableId, roundId);

        return null;
    }


    @Override
    protected final void onPostExecute(Object result) {
        owner.progressDialog.dismiss();
        super.onPostExecute(result);
    }

    @Override
    protected final void onPreExecute() {
        owner.progressDialog.show();
        super.onPreExecute();
    }
}
