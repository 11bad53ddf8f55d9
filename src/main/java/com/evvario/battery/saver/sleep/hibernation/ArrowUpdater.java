/*
 * Callback that sets the icon of the MainActivity item at the given position to up when that
 * item's d() returns true, otherwise to down.
 */
package com.evvario.battery.saver.sleep.hibernation;

final class ArrowUpdater implements com.c.a.a.d {
    @Override
    public void a(int position) {
        ((MainListItem) MainActivity.items.get(position)).setIconResId(((MainListItem) MainActivity.items.get(position)).d() ? R.drawable.up : R.drawable.down);
    }
}
