/*
 * Builds the settings row of the main list: four image buttons for the Swifi, Sbt, Sdata and Ssync
 * flags, each wired to a listener that flips its flag. Buttons and prefs are static, so only the
 * most recently created view is kept, and the listeners act through these fields. refreshIcons
 * redraws each button from prefs, turns the share of flags that are on into percent, and then
 * calls MainActivity.updatePercent. checkLimit refuses to switch a flag on when updatePercent()
 * plus 8 exceeds MainActivity.percent.
 */
package com.evvario.battery.saver.sleep.hibernation;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

public class SettingsPanel {
    private static ImageButton wifiButton;
    private static ImageButton btButton;
    private static ImageButton dataButton;
    private static ImageButton syncButton;
    /**
     * Ranges from 0 to 33 and is set by refreshIcons.
     */
    public static int percent = 0;
    /**
     * Assigned in createView; the toggle listeners read and write through it.
     */
    static SharedPreferences prefs;

    public static View createView(LayoutInflater inflater, Context context) {
        prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        View view = inflater.inflate(R.layout.button_settings, null);
        wifiButton = (ImageButton) view.findViewById(R.id.b1);
        btButton = (ImageButton) view.findViewById(R.id.b2);
        dataButton = (ImageButton) view.findViewById(R.id.b3);
        syncButton = (ImageButton) view.findViewById(R.id.b4);

        // On these versions the data button and its caption are hidden, and refreshIcons skips
        // them, so they do not count toward percent.
        if (ConnectivityToggles.isNewerThanKitKat()) {
            dataButton.setVisibility(View.GONE);
            view.findViewById(R.id.data_text).setVisibility(View.GONE);
        }

        wifiButton.setOnClickListener(new WifiToggleListener(context));

        btButton.setOnClickListener(new BluetoothToggleListener(context));

        dataButton.setOnClickListener(new DataToggleListener(context));

        syncButton.setOnClickListener(new SyncToggleListener(context));

        refreshIcons(prefs, context);
        return view;
    }

    static void refreshIcons(SharedPreferences prefs, Context context) {
        // Counts only the flags that are shown, so the denominator is 3 or 4 and never zero.
        int buttonsOn = 0;
        int buttonsOff = 0;

        if (prefs.getBoolean("Swifi", false)) {
            wifiButton.setImageResource(R.drawable.wifi_on);
            buttonsOn++;
        } else {
            wifiButton.setImageResource(R.drawable.wifi_off);
            buttonsOff++;
        }
        if (prefs.getBoolean("Sbt", false)) {
            btButton.setImageResource(R.drawable.bt_on);
            buttonsOn++;
        } else {
            btButton.setImageResource(R.drawable.bt_off);
            buttonsOff++;
        }
        if (!ConnectivityToggles.isNewerThanKitKat()) {
            if (prefs.getBoolean("Sdata", false)) {
                dataButton.setImageResource(R.drawable.data_on);
                buttonsOn++;
            } else {
                dataButton.setImageResource(R.drawable.data_off);
                buttonsOff++;
            }
        }
        if (prefs.getBoolean("Ssync", false)) {
            syncButton.setImageResource(R.drawable.sync_on);
            buttonsOn++;
        } else {
            syncButton.setImageResource(R.drawable.sync_off);
            buttonsOff++;
        }
        // Float division scaled to 33 and truncated: 2 of 4 on gives 16, 3 of 4 gives 24, and all
        // on gives 33.
        percent = (int) (((buttonsOn / (float) (buttonsOff + buttonsOn)) * 33));
        MainActivity.updatePercent();
    }

    static boolean checkLimit(boolean current, Context context) {
        // Switching off is never refused. Switching on is refused, and the overlay shown, when
        // updatePercent() plus 8 exceeds MainActivity.percent: with 20 and 25, 28 exceeds 25, so
        // the method returns true.
        if (!current && (MainActivity.updatePercent() + 8 > MainActivity.percent)) {
            MainActivity.showOverlayOnce(context);
            return true;
        }
        return false;
    }
}
