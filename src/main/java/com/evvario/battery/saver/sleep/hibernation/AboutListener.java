/*
 * Click handler that opens the about dialog for the activity captured at construction, by passing
 * it to Dialogs.showAbout.
 */
package com.evvario.battery.saver.sleep.hibernation;

import android.app.Activity;
import android.view.View;

final class AboutListener implements View.OnClickListener {
    final Activity activity;

    AboutListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Dialogs.showAbout(activity);
    }
}
