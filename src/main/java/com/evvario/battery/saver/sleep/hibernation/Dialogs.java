/*
 * Builds three MaterialDialogs: an about box with two clickable texts, a rate prompt gated by a
 * counter, and a one-time notice with an optional price line. Each dialog is kept in a static
 * field because its click listeners hold no reference to it and dismiss it through that field.
 * Showing a dialog again replaces the field. Counters and flags live in SharedPreferences and are
 * committed before anything is shown.
 */
package com.evvario.battery.saver.sleep.hibernation;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import me.drakeet.materialdialog.MaterialDialog;

public class Dialogs {
    /**
     * Null until the matching show method runs; listeners dismiss through these fields.
     */
    static MaterialDialog promptDialog = null;
    static MaterialDialog aboutDialog = null;
    static MaterialDialog nonRootedDialog = null;

    public static void showAbout(Context context) {
        View view = View.inflate(context, R.layout.about_dia, null);
        aboutDialog = new MaterialDialog(context).setView(view).setCanceledOnTouchOutside(true);
        aboutDialog.show();
        TextView thanks = (TextView) view.findViewById(R.id.thanks);
        TextView problem = (TextView) view.findViewById(R.id.problem);
        thanks.setOnClickListener(new ThanksListener(context));

        problem.setOnClickListener(new SupportEmailListener(context));
    }

    public static void showRatePrompt(Context context, SharedPreferences prefs) {
        // Calls while dialogCount is 0 to 3 only increment it, so the prompt first appears on the
        // fifth call. The count then stays at 4, so the prompt shows on every later call until
        // DismissPromptListener stores 333.
        int counter = prefs.getInt("dialogCount", 0);
        if (counter < 4) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("dialogCount", counter + 1);
            editor.commit();
        } else if (counter != 333) {
            // 333 marks a declined prompt
            promptDialog = new MaterialDialog(context)
                    .setTitle(context.getResources().getString(R.string.title))
                    .setMessage(context.getResources().getString(R.string.text))
                    .setPositiveButton(context.getResources().getString(R.string.yes), new RatePromptListener(context, prefs))
                    .setNegativeButton(context.getResources().getString(R.string.no), new DismissPromptListener(prefs));
            promptDialog.show();
        }
    }

    public static void showNonRooted(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        // The flag is written before the dialog is shown, so the dialog appears at most once,
        // however it is closed.
        if (!prefs.getBoolean("NonRootedShown", false)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("NonRootedShown", true);
            editor.commit();
            View view = View.inflate(context, R.layout.nonrooted_dia, null);
            nonRootedDialog = new MaterialDialog(context).setView(view).setCanceledOnTouchOutside(true);
            nonRootedDialog.show();
            TextView ok = (TextView) view.findViewById(R.id.ok);
            TextView price = (TextView) view.findViewById(R.id.price);
            // Any exception from the price lookup, including a null result, hides the price line
            // instead of ending the method.
            try {
                String premiumPrice = MainActivity.billingProcessor.c("full").g;
                price.setText(context.getResources().getString(R.string.free_price) + " " + premiumPrice);
            } catch (Exception e) {
                price.setVisibility(View.GONE);
            }
            ok.setOnClickListener(new DismissNonRootedListener());
        }
    }
}
