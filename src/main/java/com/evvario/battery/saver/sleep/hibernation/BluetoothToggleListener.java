/*
 * Flips the Sbt flag in SettingsPanel's shared prefs when clicked, unless SettingsPanel.checkLimit
 * refuses, then redraws the panel icons and percent.
 */
package com.evvario.battery.saver.sleep.hibernation;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

final class BluetoothToggleListener implements View.OnClickListener {
    final Context context;

    BluetoothToggleListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The current value is passed in, and checkLimit can only refuse when the flag is off and
        // would be switched on.
        if (!SettingsPanel.checkLimit(SettingsPanel.prefs.getBoolean("Sbt", false), context)) {
            SharedPreferences.Editor editor = SettingsPanel.prefs.edit();
            editor.putBoolean("Sbt", !SettingsPanel.prefs.getBoolean("Sbt", false));
            // Committed before refreshIcons so the redraw counts the new state.
            editor.commit();
            SettingsPanel.refreshIcons(SettingsPanel.prefs, context);
        }
    }
}
