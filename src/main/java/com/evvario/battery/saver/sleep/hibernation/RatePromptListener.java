package com.evvario.battery.saver.sleep.hibernation;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

/**
 * Accepting stores 333 so that showRatePrompt never shows the prompt again, then opens this
 * app's store page.
 */
final class RatePromptListener implements View.OnClickListener {
    final Context context;
    final SharedPreferences prefs;

    RatePromptListener(Context context, SharedPreferences prefs) {
        this.context = context;
        this.prefs = prefs;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("dialogCount", 333);
        editor.commit();
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        Dialogs.promptDialog.b();
    }
}
