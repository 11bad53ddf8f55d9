/*
 * Base class for the Robolectric tests. Before each test, the app's AsyncTasks are routed to a
 * paused executor, the application and its "prefs" preferences are fetched, and the static state
 * is reset. Background work runs only inside settle, which alternates running queued tasks with
 * advancing the main looper, so a test sees results only after calling it. Helpers install fake
 * packages into the shadow package manager, build fresh list rows and read which drawable resource
 * an ImageView shows. notRooted makes root requests fail, and the After hook undoes it.
 */
package com.evvario.battery.saver.sleep.hibernation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Runs the app in Robolectric: its background tasks, its launch and its installed apps. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppFixture {
    /**
     * Tasks submitted here wait until runAll is called, so AsyncTask results appear only when
     * settle runs.
     */
    final PausedExecutorService background = new PausedExecutorService();
    Application context;
    SharedPreferences prefs;

    @Before
    public void startApp() {
        // This must happen before the app starts any AsyncTask, so that its tasks land on the
        // paused executor.
        ShadowPausedAsyncTask.overrideExecutor(background);
        context = RuntimeEnvironment.getApplication();
        // Tests seed and check app state through this preferences file.
        prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        // The app keeps its state in static fields, which outlive a test.
        MainActivity.percent = 60;
        // These are reset to zero so that panel shares from one test do not add into the next
        // test's total percent.
        CpuFrequencyWidget.levelOffset = 0;
        SettingsPanel.percent = 0;
        HibernationPanel.progress = 0;
    }

    @After
    public void rootAgain() {
        // Clearing the property restores the default root shell, so notRooted affects only the
        // test that called it.
        System.clearProperty("root.shell");
    }

    /** Root access is refused: the root shell is a program that ends at once. */
    void notRooted() {
        System.setProperty("root.shell", "false");
    }

    /**
     * Each of the ten rounds runs all queued background tasks, then 100 ms of main looper time.
     * This lets a task post to the main thread, which may start more tasks. A chain longer than
     * ten hops would be cut short.
     */
    void settle() {
        for (int i = 0; i < 10; i++) {
            background.runAll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    MainActivity launch() {
        // setup takes the activity through create, start, resume and visible. settle then lets its
        // start-up tasks finish before the test looks at the screen.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    /** A fresh view of the main list's row, as the list would build it. */
    View row(MainActivity activity, int position) {
        ListView list = activity.findViewById(R.id.list);
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * The process name and label both equal the package name, so lists show the package name as
     * the title. Passing system=true sets FLAG_SYSTEM, which AppListTest expects to put the app
     * under the system heading.
     */
    void install(String packageName, boolean system) {
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = packageName;
        info.processName = packageName;
        info.nonLocalizedLabel = packageName;
        info.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = info;
        shadowOf(context.getPackageManager()).installPackage(packageInfo);
        // A plain colour icon, so code that loads app icons finds one for each installed package.
        shadowOf(context.getPackageManager()).setApplicationIcon(packageName, new ColorDrawable(Color.BLUE));
    }

    int drawable(View view) {
        // Returns the resource id the drawable was created from, or 0 if it didn't come from a
        // resource. It throws ClassCastException for a view that is not an ImageView.
        return shadowOf(((android.widget.ImageView) view).getDrawable()).getCreatedFromResId();
    }
}
