/*
 * Runs one call on MainActivity's static billingProcessor off the main thread, swallowing any
 * exception, and always returns "done".
 */
package com.evvario.battery.saver.sleep.hibernation;

import android.os.AsyncTask;

class PreloadTask extends AsyncTask<Void, Void, String> {

    @Override
    protected String doInBackground(Void... params) {
        try {
            String result = MainActivity.billingProcessor.c("full").g;
        } catch (Exception e) {
            // ignored
        }
        return "done";
    }

}
