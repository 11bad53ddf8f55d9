/*
 * Negative-button handler of the rate prompt: it stores 333 as dialogCount, which
 * Dialogs.showRatePrompt never shows for, then dismisses the prompt.
 */
package com.evvario.battery.saver.sleep.hibernation;

import android.content.SharedPreferences;
import android.view.View;

final class DismissPromptListener implements View.OnClickListener {
    final SharedPreferences prefs;

    DismissPromptListener(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("dialogCount", 333);
        editor.commit();
        Dialogs.promptDialog.dismiss();
    }
}
