/*
 * Click handler for the toggle in AppListAdapter rows. It reads the row position from the button's
 * tag, flips that entry's packageName plus selector flag in the adapter's prefs, and redraws the
 * button to match.
 */
package com.evvario.battery.saver.sleep.hibernation;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageButton;

class ItemSelectorListener implements View.OnClickListener {
    final AppListAdapter owner;

    ItemSelectorListener(AppListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Integer index = (Integer) v.getTag();
        // Divider rows carry this listener too, so they are skipped here; a null label counts as
        // an app row.
        if (((AppEntry) owner.getItem(index)).label == null || !((AppEntry) owner.getItem(index)).label.startsWith("my_divider")) {
            SharedPreferences.Editor editor = owner.prefs.edit();
            editor.putBoolean(((AppEntry) owner.getItem(index)).packageName + "selector", !owner.prefs.getBoolean(((AppEntry) owner.getItem(index)).packageName + "selector", false));
            editor.commit();

            // Re-reads the committed value so the image follows what is stored.
            if (owner.prefs.getBoolean(((AppEntry) owner.getItem(index)).packageName + "selector", false)) {
                ((ImageButton) v).setImageResource(R.drawable.on);
            } else {
                ((ImageButton) v).setImageResource(R.drawable.off);
            }
        }
    }
}
