/*
 * Tests of the three panels in the main list, and of how each panel's share adds into the percent
 * shown. The CPU panel is row 1, the connectivity panel row 2 and the hibernation panel row 3.
 * Each panel keeps its share in a static field: CpuFrequencyWidget.levelOffset,
 * SettingsPanel.percent or HibernationPanel.progress. The field is set when the panel's view is
 * built or a switch flips, and MainActivity.updatePercent adds the three plus 1. In every case
 * checked, switching on is refused once the new total would pass MainActivity.percent, 60 here,
 * and switching off is allowed.
 */
package com.evvario.battery.saver.sleep.hibernation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;

public class PanelsTest extends AppFixture {

    @Test
    public void cpuPanelShowsTheFrequencyAndSwitchesTheGovernor() {
        MainActivity activity = launch();
        View cpu = row(activity, 1);
        // A second settle after building the row lets work started by the row finish before the
        // button text is read.
        settle();
        Button frequency = cpu.findViewById(R.id.b2);
        assertTrue(frequency.getText().toString().endsWith(" Mhz"));
        assertTrue(shadowOf(frequency.getTypeface()).getFontDescription().getFamilyName().endsWith("fonts/DS-DIGI.ttf"));

        cpu.findViewById(R.id.b1).performClick();
        // Switching the CPU panel on adds 33, so the text reads 34%: 33 plus the base 1.
        assertTrue(prefs.getBoolean("cpuState", false));
        assertEquals(R.drawable.cpu_on, drawable(cpu.findViewById(R.id.b1)));
        assertEquals(R.drawable.toggle_on, drawable(cpu.findViewById(R.id.b3)));
        assertEquals("34%", ((TextView) activity.findViewById(R.id.text)).getText().toString());
        String current = CpuGovernor.readCurrentGovernor();
        // Switching on saves the current governor as defaultGovernor. When no governor can be
        // read, the stored value is expected to equal the "crash" fallback used here.
        assertEquals(current.isEmpty() ? "crash" : current, prefs.getString("defaultGovernor", "crash"));

        // Tapping the frequency button also switches the CPU panel off, and the text drops back to
        // the base 1%.
        frequency.performClick();
        assertFalse(prefs.getBoolean("cpuState", false));
        assertEquals(R.drawable.cpu_off, drawable(cpu.findViewById(R.id.b1)));
        assertEquals("1%", ((TextView) activity.findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void timeInStateThatCannotBeReadGivesNoFrequencies() {
        // The test expects that frequencies cannot be read on the test machine. The maximum is
        // then -1 and the minimum Integer.MAX_VALUE.
        assertEquals(-1, CpuFrequencyWidget.readMaxFreq());
        assertEquals(Integer.MAX_VALUE, CpuFrequencyWidget.readMinFreq());

        launch();
        // After launch, with no frequencies read, both fields are expected to be -100.
        assertEquals(-100, CpuFrequencyWidget.maxFreq);
        assertEquals(-100, CpuFrequencyWidget.displayFreq);
    }

    @Test
    public void connectivityPanelFlipsASettingAndItsShare() {
        MainActivity activity = launch();
        View settings = row(activity, 2);
        assertEquals(View.GONE, settings.findViewById(R.id.b3).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.data_text).getVisibility());

        settings.findViewById(R.id.b1).performClick();
        assertTrue(prefs.getBoolean("Swifi", false));
        assertEquals(R.drawable.wifi_on, drawable(settings.findViewById(R.id.b1)));
        // WiFi adds 11, so the text reads 12%: 11 plus the base 1.
        assertEquals("12%", ((TextView) activity.findViewById(R.id.text)).getText().toString());

        settings.findViewById(R.id.b1).performClick();
        assertFalse(prefs.getBoolean("Swifi", false));
        assertEquals(R.drawable.wifi_off, drawable(settings.findViewById(R.id.b1)));
    }

    @Test
    public void hibernationPanelPagesTogglesAndOpensTheAppList() {
        // Four apps fit on a page. Five selected apps give one full page and a second page with
        // one app, hence 1/2.
        selectApps(5);
        MainActivity activity = launch();
        View panel = row(activity, 3);
        TextView page = panel.findViewById(R.id.currText);
        assertEquals("com.example.app1", ((TextView) panel.findViewById(R.id.tv1)).getText().toString());
        assertEquals("1/2", page.getText().toString());

        panel.findViewById(R.id.b1).performClick();
        assertTrue(prefs.getBoolean("com.example.app1", false));
        assertEquals(R.drawable.toggle_on, drawable(panel.findViewById(R.id.b1)));
        // One hibernated app adds 8 here. sharesOfThePercent expects 16 for two apps and 33 for
        // five.
        assertEquals(8, HibernationPanel.progress);

        panel.findViewById(R.id.right).performClick();
        // Going right from page 1 shows app5 alone with the second slot hidden. Going right again
        // wraps to page 1, and left from there wraps to page 2.
        assertEquals("2/2", page.getText().toString());
        assertEquals("com.example.app5", ((TextView) panel.findViewById(R.id.tv1)).getText().toString());
        assertEquals(View.GONE, panel.findViewById(R.id.l2).getVisibility());
        panel.findViewById(R.id.right).performClick();
        assertEquals("1/2", page.getText().toString());
        panel.findViewById(R.id.left).performClick();
        assertEquals("2/2", page.getText().toString());

        panel.findViewById(R.id.settings).performClick();
        // The settings button opens the app picker, ListActivity.
        assertEquals(ListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pagingWrapsOnWholePages() {
        // Eight apps fill exactly two pages, so going left from page 1 wraps to a full page 2 with
        // the fourth slot shown.
        selectApps(8);
        View panel = HibernationPanel.createView(LayoutInflater.from(context), context);
        TextView page = panel.findViewById(R.id.currText);

        panel.findViewById(R.id.left).performClick();
        assertEquals("2/2", page.getText().toString());
        assertEquals(View.VISIBLE, panel.findViewById(R.id.l4).getVisibility());
        panel.findViewById(R.id.right).performClick();
        assertEquals("1/2", page.getText().toString());
    }

    @Test
    public void hibernationPanelWithoutAppsShowsTheMessage() {
        // With no selected apps, the list area and the arrows are hidden and a message is shown.
        View panel = HibernationPanel.createView(LayoutInflater.from(context), context);

        assertEquals(View.GONE, panel.findViewById(R.id.main).getVisibility());
        assertEquals(View.GONE, panel.findViewById(R.id.left).getVisibility());
        assertTrue(((TextView) panel.findViewById(R.id.pomText)).getText().length() > 0);
    }

    @Test
    public void sharesOfThePercent() {
        selectApps(6);
        prefs.edit().putBoolean("com.example.app1", true).putBoolean("com.example.app2", true)
                .putBoolean("Swifi", true).putBoolean("Ssync", true).putBoolean("cpuState", true).commit();
        // Building each view computes its share: CPU on gives 33, WiFi and sync give 11 each for
        // 22, and two hibernated apps give 16. The total adds the base 1.
        LayoutInflater inflater = LayoutInflater.from(context);
        CpuFrequencyWidget.createView(inflater, context);
        SettingsPanel.createView(inflater, context);
        HibernationPanel.createView(inflater, context);
        assertEquals(33, CpuFrequencyWidget.levelOffset);
        assertEquals(22, SettingsPanel.percent);
        assertEquals(16, HibernationPanel.progress);
        assertEquals(33 + 22 + 16 + 1, MainActivity.updatePercent());

        // With five of the six selected apps switched on, the share is 33.
        for (int app = 3; app <= 5; app++)
            prefs.edit().putBoolean("com.example.app" + app, true).commit();
        HibernationPanel.createView(inflater, context);
        assertEquals(33, HibernationPanel.progress);

        // Clearing the selector flags of apps 3 to 6 leaves the share at 33, although three of the
        // five switched-on apps are no longer selected.
        prefs.edit().putBoolean("com.example.app3selector", false).putBoolean("com.example.app4selector", false)
                .putBoolean("com.example.app5selector", false).putBoolean("com.example.app6selector", false).commit();
        HibernationPanel.createView(inflater, context);
        assertEquals(33, HibernationPanel.progress);
    }

    @Test
    public void limitsRefuseOnlySwitchingOnPastThePercent() {
        MainActivity activity = launch();
        View banner = activity.findViewById(R.id.layWarn);
        // The first argument is the switch's current state, so false means it would be switched
        // on. At 52 switching on is refused and the banner shows. Switching off is allowed.
        SettingsPanel.percent = 30;
        assertFalse(SettingsPanel.checkLimit(false, context));
        SettingsPanel.percent = 52;
        assertTrue(SettingsPanel.checkLimit(false, context));
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertFalse(SettingsPanel.checkLimit(true, context));

        // At 26, the CPU's 33 plus the base 1 reaches exactly 60 and is allowed. At 27 the total
        // would be 61, so it is refused. A switch that is already on is still turned off at 27.
        SettingsPanel.percent = 26;
        CpuFrequencyWidget.onToggleClicked(context, prefs);
        assertTrue(prefs.getBoolean("cpuState", false));
        prefs.edit().putBoolean("cpuState", false).commit();
        SettingsPanel.percent = 27;
        CpuFrequencyWidget.onToggleClicked(context, prefs);
        assertFalse(prefs.getBoolean("cpuState", false));
        prefs.edit().putBoolean("cpuState", true).commit();
        CpuFrequencyWidget.onToggleClicked(context, prefs);
        assertFalse(prefs.getBoolean("cpuState", false));

        selectApps(5);
        for (int app = 1; app <= 4; app++)
            prefs.edit().putBoolean("com.example.app" + app, true).commit();
        HibernationPanel.createView(LayoutInflater.from(context), context);
        // The settings share is set so that, with four hibernated apps counted, the total is
        // exactly 60. Switching on is then allowed. After app4's flag is cleared in preferences,
        // switching on is refused, while switching off stays allowed.
        SettingsPanel.percent = 59 - HibernationPanel.progress;
        assertFalse(HibernationPanel.shouldBlockToggle(false, context));
        prefs.edit().putBoolean("com.example.app4", false).commit();
        assertTrue(HibernationPanel.shouldBlockToggle(false, context));
        assertFalse(HibernationPanel.shouldBlockToggle(true, context));
    }

    private void selectApps(int count) {
        // Each app gets only its selector flag, so it is selected but not yet switched on.
        for (int app = 1; app <= count; app++) {
            install("com.example.app" + app, false);
            prefs.edit().putBoolean("com.example.app" + app + "selector", true).commit();
        }
    }
}
