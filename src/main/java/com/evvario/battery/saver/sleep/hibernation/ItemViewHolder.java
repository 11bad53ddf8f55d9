/*
 * Caches one row's views for AppListAdapter; icon stays null for divider rows.
 */
package com.evvario.battery.saver.sleep.hibernation;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
    TextView label;
    ImageView icon;
    ImageButton toggle;
}
