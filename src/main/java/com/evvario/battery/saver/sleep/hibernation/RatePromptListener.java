package com.evvario.battery.saver.sleep.hibernation;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

/**
 * Accepting stores 333 and closes the prompt, as declining does, so that showRatePrompt never
 * shows it again, then opens this app's store page.
 */
final class RatePromptListener implements View.OnClickListener {
    final Context context;
    final DismissPromptListener dismiss;

    RatePromptListener(Context context, SharedPreferences prefs) {
        this.context = context;
        this.dismiss = new DismissPromptListener(prefs);
    }

    @Override
    public void onClick(View v) {
        // Runs the decline path first, so dialogCount is 333 even if starting the store page
        // throws.
        dismiss.onClick(v);
        // Without an app that handles the market scheme, startActivity throws
        // ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
    }
}
