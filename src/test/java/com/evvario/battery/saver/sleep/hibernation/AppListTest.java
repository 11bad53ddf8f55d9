/*
 * Tests of the app picker screen. User apps should be listed under one heading and system apps
 * under another. Tapping a row's toggle stores a per-package selector flag. Restart should
 * schedule MainActivity through AlarmManager and then exit the process with status 0.
 */
package com.evvario.battery.saver.sleep.hibernation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.security.Permission;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AppListTest extends AppFixture {

    @Test
    public void listsUserThenSystemAppsAndSelectsOnTap() {
        install("com.example.chat", false);
        install("com.example.settings", true);
        ListActivity activity = Robolectric.buildActivity(ListActivity.class).setup().get();
        settle();

        // A gone progress bar shows that the loading task finished during settle.
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        ListView list = activity.findViewById(R.id.list);
        ListAdapter adapter = list.getAdapter();
        // The two headings count as adapter positions, so the four rows are heading, user app,
        // heading, system app.
        assertEquals(context.getString(R.string.instal_apps), text(list, 0));
        assertEquals("com.example.chat", text(list, 1));
        assertEquals(context.getString(R.string.system_apps), text(list, 2));
        assertEquals("com.example.settings", text(list, 3));
        assertEquals(4, adapter.getCount());

        View toggle = adapter.getView(1, null, list).findViewById(R.id.button);
        toggle.performClick();
        // The selection key is the package name with "selector" appended.
        assertTrue(prefs.getBoolean("com.example.chatselector", false));
        assertEquals(R.drawable.on, drawable(toggle));
        // A second tap flips the image back to off.
        toggle.performClick();
        assertEquals(R.drawable.off, drawable(toggle));
    }

    @Test
    public void restartSchedulesTheMainScreenAndExits() {
        launch();
        ListActivity activity = Robolectric.buildActivity(ListActivity.class).setup().get();
        SecurityManager none = System.getSecurityManager();
        // A real System.exit would end the test JVM. This manager turns the exit into an exception
        // that carries the status. checkPermission(Permission) is emptied so those checks pass.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        String exit = null;
        try {
            activity.findViewById(R.id.button).performClick();
        } catch (SecurityException e) {
            exit = e.getMessage();
        } finally {
            // The old manager is restored in finally, so later tests are never left with one that
            // blocks exit.
            System.setSecurityManager(none);
        }
        // A null here would mean the button never reached System.exit.
        assertEquals("exit 0", exit);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Reads the PendingIntent of the next scheduled alarm back into its Intent, to check that
        // it targets MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent().getComponent().getClassName());
    }

    private String text(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.text)).getText().toString();
    }
}
