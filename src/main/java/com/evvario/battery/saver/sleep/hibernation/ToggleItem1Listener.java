/*
 * Flips the prefs flag, keyed by package name, of the entry at firstIndex + 1, the second slot of
 * the current HibernationPanel page. It does nothing when shouldBlockToggle refuses and otherwise
 * redraws the page. All state is read from HibernationPanel's statics at click time.
 */
package com.evvario.battery.saver.sleep.hibernation;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

final class ToggleItem1Listener implements View.OnClickListener {
    final Context context;

    ToggleItem1Listener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The current value is passed so the block check knows which way the flag would change.
        if (!HibernationPanel.shouldBlockToggle(HibernationPanel.prefs.getBoolean(((AppEntry) HibernationPanel.apps.get(HibernationPanel.firstIndex + 1)).packageName, false), context)) {
            SharedPreferences.Editor editor = HibernationPanel.prefs.edit();
            editor.putBoolean(((AppEntry) HibernationPanel.apps.get(HibernationPanel.firstIndex + 1)).packageName, !HibernationPanel.prefs.getBoolean(((AppEntry) HibernationPanel.apps.get(HibernationPanel.firstIndex + 1)).packageName, false));
            editor.commit();
            HibernationPanel.refreshPage(HibernationPanel.prefs);
        }
    }
}
