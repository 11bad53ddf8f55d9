/*
 * Opens a chooser for composing a support email with a fixed subject, then closes the about dialog
 * held in Dialogs.aboutDialog.
 */
package com.evvario.battery.saver.sleep.hibernation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class SupportEmailListener implements View.OnClickListener {
    final Context context;

    SupportEmailListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // ACTION_SENDTO with a mailto URI offers only apps that handle mailto.
        final Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", "support@app-support.example", null));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Hibernation Manager PROBLEM");
        context.startActivity(Intent.createChooser(intent, "Send email..."));
        Dialogs.aboutDialog.dismiss();
    }
}
