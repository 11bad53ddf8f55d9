/*
 * Tests of MainActivity and its dialogs: first and later launches, the master switch with and
 * without root, opening tip rows, the percent limit banner, unlocking the full version through the
 * billing processor, the rate prompt, the about dialog and a font. Most tests launch through
 * AppFixture.launch, so start-up tasks have finished. laterLaunch uses setup alone. The percent
 * starts at 60 and is expected to become 120 once full is set, and also in the unrooted later
 * launch.
 */
package com.evvario.battery.saver.sleep.hibernation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppFixture {

    @Test
    public void firstLaunchMarksBackgroundAppsThenBuildsTheScreen() {
        install("com.example.chat", false);
        install("com.example.idle", false);
        // Only chat is reported as running a service, so the first launch must mark chat selected
        // and leave idle unmarked.
        ActivityManager.RunningServiceInfo service = new ActivityManager.RunningServiceInfo();
        service.process = "com.example.chat";
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(service));

        MainActivity activity = launch();

        assertTrue(prefs.getBoolean("com.example.chatselector", false));
        assertFalse(prefs.getBoolean("com.example.idleselector", false));
        assertEquals(View.GONE, activity.findViewById(R.id.progresik).getVisibility());
        // There is one main list item for each entry of the R.array.array resource.
        assertEquals(context.getResources().getStringArray(R.array.array).length, MainActivity.items.size());
        // The footer is the row at the position just past the last item.
        assertEquals("Hibernation Manager 1.0", ((TextView) footer(activity)).getText().toString());
        assertEquals(MainActivity.offText, ((TextView) activity.findViewById(R.id.magic)).getText().toString());
        assertTrue(MainActivity.offText.endsWith(" 60%"));
        assertEquals(60, MainActivity.percent);
    }

    @Test
    public void laterLaunchSetsUpAtOnceAndUnrootedGetsTheUnlockedLook() {
        install("com.example.chat", false);
        // A dialogCount of 1 stands for an earlier launch. With app_running also true, setup alone
        // must start ScreenService, and the launch must not mark running apps.
        prefs.edit().putInt("dialogCount", 1).putBoolean("app_running", true).commit();
        notRooted();

        Robolectric.buildActivity(MainActivity.class).setup();

        assertEquals(ScreenService.class.getName(), shadowOf(context).getNextStartedService().getComponent().getClassName());
        assertFalse(prefs.getBoolean("com.example.chatselector", false));
        // The unrooted later launch is expected to get 120 and the " 100%" text, unlike the first
        // launch's 60.
        assertEquals(120, MainActivity.percent);
        assertTrue(MainActivity.offText.endsWith(" 100%"));
    }

    @Test
    public void masterSwitchStartsAndStopsTheService() {
        MainActivity activity = launch();
        View toggle = activity.findViewById(R.id.bigToggle);

        // The first tap turns everything on: app_running, a started ScreenService, the bon image,
        // the magic text and the running toast. No non-rooted dialog is shown.
        toggle.performClick();
        assertTrue(prefs.getBoolean("app_running", false));
        assertEquals(ScreenService.class.getName(), shadowOf(context).getNextStartedService().getComponent().getClassName());
        assertEquals(R.drawable.bon, drawable(toggle));
        assertEquals(context.getString(R.string.magic), ((TextView) activity.findViewById(R.id.magic)).getText().toString());
        assertEquals(context.getString(R.string.running), ShadowToast.getTextOfLatestToast());
        assertNull(Dialogs.nonRootedDialog);

        // The second tap reverses this: the service is stopped, the image shows boff and the
        // disabled toast appears.
        toggle.performClick();
        assertFalse(prefs.getBoolean("app_running", false));
        assertEquals(ScreenService.class.getName(), shadowOf(context).getNextStoppedService().getComponent().getClassName());
        assertEquals(R.drawable.boff, drawable(toggle));
        assertEquals(context.getString(R.string.disabled), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unrootedSwitchShowsTheNonRootedDialogOnceWithoutAPrice() {
        notRooted();
        MainActivity activity = launch();
        View toggle = activity.findViewById(R.id.bigToggle);

        // Without root, the tap only shows the non-rooted dialog, with its price view gone.
        toggle.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.price).getVisibility());
        dialog.findViewById(R.id.ok).performClick();
        assertFalse(dialog.isShowing());

        // Another tap must not build a second dialog: the latest dialog is still the first one,
        // and app_running stays false.
        toggle.performClick();
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(prefs.getBoolean("app_running", false));
    }

    @Test
    public void tappingATipOpensItAndClosesTheOpenOne() {
        MainActivity activity = launch();
        ListView list = activity.findViewById(R.id.list);
        // The last two items are tips. The test expects b() to grow when a tip opens and to return
        // to its closed value when the other tip opens.
        int first = MainActivity.items.size() - 2, second = first + 1;
        MainListItem tip = (MainListItem) MainActivity.items.get(first);
        int closed = tip.b();

        // The row view, the position and the id are all given the same index.
        list.performItemClick(row(activity, first), first, first);
        settle();
        assertTrue(tip.d());
        assertEquals(R.drawable.up, tip.getIconResId());
        assertTrue(tip.b() > closed);

        // Opening the second tip must close the first: d() turns false, the icon returns to down
        // and b() goes back to its closed value.
        list.performItemClick(row(activity, second), second, second);
        settle();
        assertFalse(tip.d());
        assertEquals(R.drawable.down, tip.getIconResId());
        assertEquals(closed, tip.b());
        assertTrue(((MainListItem) MainActivity.items.get(second)).d());
    }

    @Test
    public void refusedSwitchShowsTheBannerFirstThenAToast() {
        MainActivity activity = launch();
        View banner = activity.findViewById(R.id.layWarn);
        // Switching on three settings brings the total to 56. One more share then passes the limit
        // of 60, as the next step shows.
        row(activity, 1).findViewById(R.id.b3).performClick();
        View settings = row(activity, 2);
        settings.findViewById(R.id.b1).performClick();
        settings.findViewById(R.id.b2).performClick();
        assertEquals(56, MainActivity.updatePercent());

        settings.findViewById(R.id.b4).performClick();
        // The first refused switch leaves Ssync unset and shows the warning banner. After the
        // banner is cancelled, a second refusal only shows a toast.
        assertFalse(prefs.getBoolean("Ssync", false));
        assertEquals(View.VISIBLE, banner.getVisibility());
        activity.findViewById(R.id.btnCancel).performClick();
        assertEquals(View.GONE, banner.getVisibility());

        settings.findViewById(R.id.b4).performClick();
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(context.getString(R.string.cannot_toggle), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fullVersionIsSetOnlyByAnOwnedPurchase() {
        MainActivity activity = launch();
        View unlock = activity.findViewById(R.id.unlock);

        // Without an owned purchase, the tap changes nothing.
        unlock.performClick();
        assertFalse(prefs.getBoolean("full", false));
        assertEquals(60, MainActivity.percent);

        // Once the item is marked owned, the next tap must set full, raise the percent to 120 and
        // switch the unlock background.
        MainActivity.billingProcessor.own("full");
        unlock.performClick();
        assertTrue(prefs.getBoolean("full", false));
        assertEquals(120, MainActivity.percent);
        assertEquals(R.drawable.unlocker_full, shadowOf(unlock.getBackground()).getCreatedFromResId());
    }

    @Test
    public void restoredPurchaseSetsFull() {
        // After own, calling a() on the current activity must set full and raise the percent to
        // 120 without any tap.
        launch();
        MainActivity.billingProcessor.own("full");

        ((MainActivity) MainActivity.activity).a();

        assertTrue(prefs.getBoolean("full", false));
        assertEquals(120, MainActivity.percent);
    }

    @Test
    public void ratePromptYesOpensTheStorePageForGood() {
        // A count of 4 makes this launch's call the fifth, which is the first call to show the
        // prompt.
        prefs.edit().putInt("dialogCount", 4).commit();
        MainActivity activity = launch();

        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        prompt.findViewById(me.drakeet.materialdialog.R.id.btn_p).performClick();
        settle();

        // Yes stores 333, the same value as No, and then opens the store page.
        assertEquals(333, prefs.getInt("dialogCount", 0));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + context.getPackageName(), store.getDataString());
    }

    @Test
    public void ratePromptCountsLaunchesAndNoStopsIt() {
        // The first four calls only count up from 1 to 4 and show nothing.
        for (int launch = 1; launch <= 4; launch++) {
            Dialogs.showRatePrompt(context, prefs);
            assertEquals(launch, prefs.getInt("dialogCount", 0));
        }
        assertNull(ShadowDialog.getLatestDialog());

        Dialogs.showRatePrompt(context, prefs);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // No stores 333. After that, showRatePrompt neither shows the prompt nor changes the
        // count.
        prompt.findViewById(me.drakeet.materialdialog.R.id.btn_n).performClick();
        settle();
        assertEquals(333, prefs.getInt("dialogCount", 0));

        // Clearing Robolectric's dialog record means the null check below sees only dialogs shown
        // after this point.
        ShadowDialog.reset();
        Dialogs.showRatePrompt(context, prefs);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(333, prefs.getInt("dialogCount", 0));
    }

    @Test
    public void aboutOffersThanksAndAProblemMail() {
        MainActivity activity = launch();

        footer(activity).performClick();
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        // The problem button starts a chooser that wraps a mail intent, and closes the about
        // dialog.
        about.findViewById(R.id.problem).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Hibernation Manager PROBLEM", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertFalse(about.isShowing());

        // Each footer tap shows the dialog again, so the latest dialog is read again.
        footer(activity).performClick();
        about = ShadowAlertDialog.getLatestAlertDialog();
        about.findViewById(R.id.thanks).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(about.isShowing());
    }

    @Test
    public void boldTextUsesTheCondensedBoldFont() {
        // The divider's text view is inflated without a parent, and the path of its typeface's
        // font file is checked.
        TextView header = LayoutInflater.from(context).inflate(R.layout.list_divider, null).findViewById(R.id.text);

        ShadowLegacyTypeface.FontDesc font = shadowOf(header.getTypeface()).getFontDescription();
        assertTrue(font.getFamilyName().endsWith("fonts/RobotoCondensed-Bold.ttf"));
    }

    private View footer(MainActivity activity) {
        // The footer's position equals the item count.
        return row(activity, MainActivity.items.size());
    }
}
