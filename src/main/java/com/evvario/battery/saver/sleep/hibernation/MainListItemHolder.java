/*
 * Keeps the label TextView of a main list row, set once at construction and read on each
 * MainListAdapter bind.
 */
package com.evvario.battery.saver.sleep.hibernation;

import android.widget.TextView;

public class MainListItemHolder extends com.c.a.a.f {

    private TextView label;

    public MainListItemHolder(TextView label) {
        this.label = label;
    }

    public TextView getLabel() {
        return label;
    }
}
