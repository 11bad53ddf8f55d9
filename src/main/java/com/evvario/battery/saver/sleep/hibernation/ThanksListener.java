package com.evvario.battery.saver.sleep.hibernation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens this app's store page, then closes the about dialog.
 */
final class ThanksListener implements View.OnClickListener {
    final Context context;

    ThanksListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The store page is started before dismissing, so the dialog stays open if startActivity
        // throws.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        // Assumes aboutDialog was set by showAbout.
        Dialogs.aboutDialog.dismiss();
    }
}
