/*
 * Shows MainActivity's static progress bar on the UI thread, marks background apps through
 * HibernationManager on a worker thread, then rebuilds the UI and hides the bar.
 */
package com.evvario.battery.saver.sleep.hibernation;

import android.os.AsyncTask;
import android.view.View;

class ProgressTask extends AsyncTask<Void, Void, String> {

    @Override
    protected void onPreExecute() {
        MainActivity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected String doInBackground(Void... params) {
        HibernationManager.markBackgroundApps(MainActivity.activity);
        return "";
    }

    @Override
    protected void onPostExecute(String result) {
        // Runs on the UI thread only after marking finishes, so setupUi sees the marked apps.
        MainActivity.setupUi(MainActivity.activity);
        MainActivity.progressBar.setVisibility(View.GONE);
    }

}
