/*
 * Holds a row's title, which MainListAdapter matches by prefix to pick the row kind, and a left
 * icon id that starts as down and is switched by ArrowUpdater.
 */
package com.evvario.battery.saver.sleep.hibernation;

import android.text.SpannableString;

public class MainListItem extends com.c.a.a.e {

    private SpannableString title;
    private int iconResId;

    public MainListItem(SpannableString title) {
        this.title = title;
        iconResId = R.drawable.down;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public SpannableString getTitle() {
        return title;
    }

    public int getIconResId() {
        return iconResId;
    }
}
