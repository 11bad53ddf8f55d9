/*
 * Tests of work done outside the screens: the home screen widget, the boot receiver,
 * ScreenService's screen off and on handling, killing selected apps without root, and saving and
 * restoring the connectivity toggles. Some tests start a real OS process named after a package, so
 * the app finds that package running on the test machine; the After hook destroys it. Results are
 * read from preferences, from Robolectric's record of started and stopped services, and from log
 * lines under the tag EVENT.
 */
package com.evvario.battery.saver.sleep.hibernation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLog;

public class BackgroundTest extends AppFixture {
    /**
     * The real process started by selectRunningApp, or null when the test did not start one.
     */
    private Process running;

    @After
    public void stopRunningApp() {
        if (running != null)
            running.destroy();
    }

    @Test
    public void widgetShowsTheStateAndFlipsIt() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        int id = widgets.createWidget(Widget.class, R.layout.widget);
        assertEquals(R.drawable.w_off, drawable(widgets.getViewFor(id).findViewById(R.id.button1)));

        // Tapping must set app_running and start ScreenService. The test then sends an explicit
        // APPWIDGET_UPDATE for this widget id before checking the image, so the check covers the
        // update path.
        widgets.getViewFor(id).findViewById(R.id.button1).performClick();
        settle();

        assertTrue(prefs.getBoolean("app_running", false));
        assertEquals(ScreenService.class.getName(), shadowOf(context).getNextStartedService().getComponent().getClassName());
        context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, context, Widget.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
        settle();
        assertEquals(R.drawable.w_on, drawable(widgets.getViewFor(id).findViewById(R.id.button1)));
    }

    @Test
    public void bootStartsTheServiceOnlyWhenRunning() {
        // With app_running unset, boot must start nothing. After it is committed as true, the same
        // broadcast must start ScreenService.
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        settle();
        assertNull(shadowOf(context).getNextStartedService());

        prefs.edit().putBoolean("app_running", true).commit();
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        settle();
        assertEquals(ScreenService.class.getName(), shadowOf(context).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void screenOffHibernatesAndSwitchesOffScreenOnRestores() throws Exception {
        selectRunningApp();
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        // Swifi chooses WiFi as a toggle to switch off. Its state before switching off is expected
        // under the key wifi.
        prefs.edit().putBoolean("Swifi", true).commit();
        // Robolectric only records startService calls, so the service is created by hand and each
        // recorded intent is passed to it with startCommand.
        ServiceController<ScreenService> service = Robolectric.buildService(ScreenService.class).create();

        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        settle();
        // Screen off must turn WiFi off, record that it was on, and log HIBERNATED for the
        // selected app that is running.
        service.withIntent(shadowOf(context).getNextStartedService()).startCommand(0, 1);
        settle();
        assertFalse(wifi.isWifiEnabled());
        assertTrue(prefs.getBoolean("wifi", false));
        assertTrue(logged("HIBERNATED:com.example.chat"));

        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        settle();
        // Screen on must bring WiFi back from the saved state.
        service.withIntent(shadowOf(context).getNextStartedService()).startCommand(0, 2);
        assertTrue(wifi.isWifiEnabled());
    }

    @Test
    public void withoutRootRunningAppsAreKilledInTheBackground() throws Exception {
        selectRunningApp();
        install("com.example.stopped", false);
        // This app is selected but has no running process, so it is expected to be logged as DOES
        // NOT RUN instead of killed.
        prefs.edit().putBoolean("com.example.stopped", true).putBoolean("com.example.stoppedselector", true).commit();
        install("com.example.unselected", false);
        // This app has the plain package key but no selector flag, so it must not be treated as
        // selected at all.
        prefs.edit().putBoolean("com.example.unselected", true).commit();
        // Without root, the running selected app is expected to be killed and logged as KILLED.
        notRooted();

        HibernationManager.start(context);
        settle();

        List selected = HibernationManager.getSelectedPackages(context);
        // Two packages count as selected: chat and stopped both have the selector flag, while
        // unselected has only the plain package key.
        assertEquals(2, selected.size());
        assertFalse(selected.contains("com.example.unselected"));
        assertTrue(logged("KILLED:com.example.chat"));
        assertTrue(logged("DOES NOT RUN:com.example.stopped"));
        assertFalse(logged("com.example.unselected"));
    }

    @Test
    public void connectivityIsSavedAndRestoredOnlyForChosenToggles() {
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        bluetooth.enable();
        ContentResolver.setMasterSyncAutomatically(false);
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        // Sbt and Ssync choose Bluetooth and sync. WiFi is not chosen, so its preset wifi=true
        // must stay and WiFi must stay on.
        prefs.edit().putBoolean("Sbt", true).putBoolean("Ssync", true).putBoolean("wifi", true).commit();

        // The states from before disabling are expected to be saved: bt=true and sync=false.
        ConnectivityToggles.saveAndDisable(context);
        assertTrue(prefs.getBoolean("bt", false));
        assertFalse(prefs.getBoolean("sync", true));
        assertTrue(prefs.getBoolean("wifi", false));
        assertFalse(ConnectivityToggles.isBluetoothOn());
        assertTrue(wifi.isWifiEnabled());

        // WiFi is switched off by hand and is not chosen, so restoring must leave it off even
        // though its saved value is true. Bluetooth comes back on and sync stays off, matching
        // what was saved.
        wifi.setWifiEnabled(false);
        ConnectivityToggles.restoreStates(context);
        assertTrue(ConnectivityToggles.isBluetoothOn());
        assertFalse(ContentResolver.getMasterSyncAutomatically());
        assertFalse(wifi.isWifiEnabled());
    }

    /** An app chosen for hibernation whose process runs on this machine under its package name. */
    private void selectRunningApp() throws Exception {
        // exec -a sets argv[0], so /proc/<pid>/cmdline starts with the package name, which is what
        // ProcessLister reads up to the first NUL. sleep 60 keeps the process alive through the
        // test. bash must be on the PATH.
        running = new ProcessBuilder("bash", "-c", "exec -a com.example.chat sleep 60").start();
        // Gives bash time to exec before the app lists processes. A slower machine may need
        // longer.
        Thread.sleep(300);
        install("com.example.chat", false);
        prefs.edit().putBoolean("com.example.chat", true).putBoolean("com.example.chatselector", true).commit();
    }

    private boolean logged(String message) {
        // Matching is by substring, so a message also matches longer entries that contain it. The
        // unselected check therefore fails on any EVENT line that names that package.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EVENT"))
            if (item.msg.contains(message))
                return true;
        return false;
    }
}
