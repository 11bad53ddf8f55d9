/*
 * Loads the app entries off the main thread, then, on the main thread, wraps them in an
 * AppListAdapter, sets it on the activity's list and hides the progress bar. The string result is
 * a fixed marker that publishAdapter ignores.
 */
package com.evvario.battery.saver.sleep.hibernation;

import android.os.AsyncTask;
import android.view.View;

class LoadAppsTask extends AsyncTask<String, String, String> {
    final ListActivity activity;

    LoadAppsTask(ListActivity activity) {
        this.activity = activity;
    }

    protected String loadAppsInBackground(String... args) {
        // Runs on the background thread; activity.apps is only read after it returns, in
        // onPostExecute.
        activity.apps = ListActivity.getAppEntries(activity);
        return "Executed";
    }

    protected void publishAdapter(String result) {
        activity.adapter = new AppListAdapter(activity, R.layout.main_item, activity.apps);
        activity.listView.setAdapter(activity.adapter);
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    protected String doInBackground(String... args) {
        return loadAppsInBackground(args);
    }

    @Override
    protected void onPostExecute(String result) {
        publishAdapter(result);
    }
}
