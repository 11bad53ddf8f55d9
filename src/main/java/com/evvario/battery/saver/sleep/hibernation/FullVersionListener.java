/*
 * Hides MainActivity's warning banner, then may call billingProcessor.a(activity, "full") when the
 * full pref is not set. If billingProcessor.d() is false, a wait toast is shown instead.
 */
package com.evvario.battery.saver.sleep.hibernation;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

final class FullVersionListener implements View.OnClickListener {
    final Activity activity;

    FullVersionListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MainActivity.warnLayout.setVisibility(View.GONE);
        // The outer test passes when com.d.a.a_2.a() is true or full is set, and the inner test
        // acts only when full is false, so the billing path needs a() to be true.
        if ((com.d.a.a_2.a()) || MainActivity.prefs.getBoolean("full", false)) {
            if (!MainActivity.prefs.getBoolean("full", false)) {
                if (MainActivity.billingProcessor.d()) {
                    MainActivity.billingProcessor.a(activity, "full");
                } else {
                    Toast.makeText(activity, "Please wait... Try it later", Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
