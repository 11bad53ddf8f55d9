/*
 * Restarts the app by scheduling MainActivity to launch about 100 ms later through AlarmManager,
 * then ending the process with System.exit. It uses MainActivity's static activity, not the stored
 * ListActivity.
 */
package com.evvario.battery.saver.sleep.hibernation;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class RestartListener implements View.OnClickListener {
    final ListActivity activity;

    RestartListener(ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(MainActivity.activity.getBaseContext(), MainActivity.class);
        // FLAG_CANCEL_CURRENT cancels any existing pending intent with this request code before
        // creating the new one.
        PendingIntent pendingIntent = PendingIntent.getActivity(MainActivity.activity.getBaseContext(), 123456, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager mgr = (AlarmManager) MainActivity.activity.getBaseContext().getSystemService(Context.ALARM_SERVICE);
        // RTC does not wake the device; the launch fires once the delay has passed and the device
        // is awake.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent);
        // The exit must come after the alarm is set, since nothing runs past it.
        System.exit(0);
    }
}
