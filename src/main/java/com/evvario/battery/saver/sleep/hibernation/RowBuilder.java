/*
 * Adds one row to MainActivity's shared items list, sized by the prefix of the static titleSpan,
 * then asks MainActivity to handle the next name. Each instance covers one index and chains to
 * index+1 through showSpannedText, so rows are added one at a time in order, and titleSpan must
 * already hold this row's text when run.
 */
package com.evvario.battery.saver.sleep.hibernation;

import android.content.Context;

final class RowBuilder implements Runnable {
    final Context context;
    final String[] names;
    final int index;

    RowBuilder(final Context context, final int index, final String[] names) {
        this.context = context;
        this.index = index;
        this.names = names;
    }

    @Override
    public void run() {
        MainListItem newItem = new MainListItem(MainActivity.titleSpan);
        // A title exactly "divider" gets a fixed 15 dp; any other divider-prefixed title also adds
        // measureView's current height.
        if (MainActivity.titleSpan.toString().startsWith("divider")) {
            if (MainActivity.titleSpan.toString().equals("divider")) {
                newItem.setHeights(MainActivity.dpToPx(15, context), MainActivity.dpToPx(15, context), false);
            } else {
                newItem.setHeights(MainActivity.measureView.getHeight() + MainActivity.dpToPx(15, context), MainActivity.measureView.getHeight() + MainActivity.dpToPx(15, context), false);
            }
        } else if (MainActivity.titleSpan.toString().startsWith("cpu")) {
            newItem.setHeights(MainActivity.dpToPx(64, context), MainActivity.dpToPx(64, context), false);
        } else if (MainActivity.titleSpan.toString().startsWith("settings")) {
            newItem.setHeights(MainActivity.dpToPx(94, context), MainActivity.dpToPx(94, context), false);
        } else if (MainActivity.titleSpan.toString().startsWith("hibernate")) {
            newItem.setHeights(MainActivity.dpToPx(191, context), MainActivity.dpToPx(191, context), false);
        } else {
            // Default rows get 40 dp first and 20 dp plus measureView's measured height second.
            newItem.setHeights(MainActivity.dpToPx(40, context), MainActivity.dpToPx(20, context) + MainActivity.measureView.getHeight(), false);
        }

        MainActivity.items.add(newItem);
        // Notifying after each add lets the list show rows as they are built.
        MainActivity.listAdapter.notifyDataSetChanged();

        // Build the next row until all names have been handled
        if (index < names.length - 1) {
            MainActivity.showSpannedText(context, names, index+1);
        }
    }
}
