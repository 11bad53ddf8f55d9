/*
 * Adapts a list's item clicks to the stored listener by passing only the clicked view and its
 * position; parent and row id are dropped.
 */
package com.evvario.battery.saver.sleep.hibernation;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickForwarder implements AdapterView.OnItemClickListener {
    final com.c.a.a.a_2 listener;

    ItemClickForwarder(com.c.a.a.a_2 listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        listener.a(view, position);
    }
}
