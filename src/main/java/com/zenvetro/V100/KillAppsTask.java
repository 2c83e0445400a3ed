/*
 * Runs the owner's killOtherApps on an AsyncTask worker thread, so the process listing and the
 * kill calls stay off the thread that calls execute; the result it returns is always null.
 */
package com.zenvetro.V100;

import android.os.AsyncTask;

public class KillAppsTask extends AsyncTask<Void, Void, Integer> {

    public KillAppsTask(RunningAppKiller owner) {
        this.owner = owner;
    }

    final RunningAppKiller owner;

    @Override
    protected Integer doInBackground(Void... params) {
        return this.killApps(params);
    }

    protected Integer killApps(Void... params) {
        owner.killOtherApps();
        return null;
    }

}
