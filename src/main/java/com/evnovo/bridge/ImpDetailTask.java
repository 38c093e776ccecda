package com.evnovo.bridge;

import android.os.AsyncTask;

/**
 * Sends the IMP detail request off the UI thread. The spinner is dismissed once requestCrossImpGs
 * returns, not when the detail arrives.
 */
final class ImpDetailTask extends AsyncTask {
    final ScoreDialog owner;
    long impId;

    public ImpDetailTask(ScoreDialog owner, long impId) {
        this.owner = owner;
        this.impId = impId;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        owner.game.scoreController.requestCrossImpGs(impId);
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
