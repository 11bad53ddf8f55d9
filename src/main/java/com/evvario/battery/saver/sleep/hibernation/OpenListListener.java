/*
 * Starts ListActivity from the captured context on click, using an explicit intent with no extras
 * or flags.
 */
package com.evvario.battery.saver.sleep.hibernation;

import android.content.Context;
import android.content.Intent;
import android.view.View;

final class OpenListListener implements View.OnClickListener {
    final Context context;

    OpenListListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Intent switchActivityIntent = new Intent(context, ListActivity.class);
        context.startActivity(switchActivityIntent);
    }
}
