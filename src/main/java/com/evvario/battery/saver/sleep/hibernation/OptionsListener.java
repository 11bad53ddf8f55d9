/*
 * Click handler that calls MainActivity.toggleRunning with MainActivity's shared prefs and the
 * activity captured at construction.
 */
package com.evvario.battery.saver.sleep.hibernation;

import android.app.Activity;
import android.view.View;

final class OptionsListener implements View.OnClickListener {
    final Activity activity;

    OptionsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.toggleRunning(MainActivity.prefs, activity);
    }
}
