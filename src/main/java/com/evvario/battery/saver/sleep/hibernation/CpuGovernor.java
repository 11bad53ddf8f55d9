package com.evvario.battery.saver.sleep.hibernation;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.TimeoutException;

public class CpuGovernor {
	/**
	 * Runs the script through "su", waits for it to exit, then returns stdout with the lines
	 * joined without separators. Returns "failed" if interrupted and "" on an IOException. Stdout
	 * is read only after the process exits. The process is destroyed at the end, which also
	 * closes its streams.
	 */
	private static String runShell(String script) {
		String line = "";
		Process nativeApp = null;
		try {
			nativeApp = Runtime.getRuntime().exec("su");

			DataOutputStream out = new DataOutputStream(nativeApp.getOutputStream());
			out.writeBytes(script);

			out.writeBytes("exit\n");
			out.flush();

			try {
				nativeApp.waitFor();
			} catch (InterruptedException e) {
				e.printStackTrace();
				return "failed";
			}

			final StringBuilder log = new StringBuilder();
			BufferedReader in = new BufferedReader(new InputStreamReader(nativeApp.getInputStream()));
			String s;
			while ((s = in.readLine()) != null) {
				log.append(s);
			}
			line = log.toString();

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (nativeApp != null)
				nativeApp.destroy();
		}
		return line;
	}

	public static void applyPreferredGovernor() {
		String governors = readAvailableGovernors();
		// Order sets the priority: the first name found in the available list wins. These are
		// substring matches, so a longer name containing one of these also matches. If none match,
		// nothing is written.
		if (governors.contains("conservative"))
			runSuCommand("echo \"conservative\" > /sys/devices/system/cpu/cpu0/cpufreq/scaling_governor\n");
		else if (governors.contains("wheatley"))
			runSuCommand("echo \"wheatley\" > /sys/devices/system/cpu/cpu0/cpufreq/scaling_governor\n");
		else if (governors.contains("ondemandx"))
			runSuCommand("echo \"ondemandx\" > /sys/devices/system/cpu/cpu0/cpufreq/scaling_governor\n");
		else if (governors.contains("smoothass"))
			runSuCommand("echo \"smoothass\" > /sys/devices/system/cpu/cpu0/cpufreq/scaling_governor\n");
		else if (governors.contains("lagfree"))
			runSuCommand("echo \"lagfree\" > /sys/devices/system/cpu/cpu0/cpufreq/scaling_governor\n");
		else if (governors.contains("scary"))
			runSuCommand("echo \"scary\" > /sys/devices/system/cpu/cpu0/cpufreq/scaling_governor\n");
		else if (governors.contains("smartassV2"))
			runSuCommand("echo \"smartassV2\" > /sys/devices/system/cpu/cpu0/cpufreq/scaling_governor\n");
		else if (governors.contains("powersave"))
			runSuCommand("echo \"powersave\" > /sys/devices/system/cpu/cpu0/cpufreq/scaling_governor\n");
	}

	public static void restoreStoredGovernor(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);

		boolean modified = prefs.getBoolean("cpuState", false);

		// "crash" is the marker for not yet stored. The current governor is captured once, before
		// any change, so it can be restored later; an empty read (no root shell) is not stored, so
		// a later toggle reads it again.
		if (prefs.getString("defaultGovernor", "crash").equals("crash")) {
			String current = readCurrentGovernor();
			if (current.length() > 0) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("defaultGovernor", current);
				editor.commit();
			}
		}

		// "cpuState" true applies the preferred governor; otherwise the stored default is written
		// back.
		if (modified) {
			applyPreferredGovernor();
			Log.e("EVENT", "MODIFIED\n");
		}

		else {
			Log.e("EVENT", "STOCK\n");
			restoreDefaultGovernor(context);
		}

		Log.e("EVENT", "YOURGOV" + readCurrentGovernor() + "\n");
	}

	public static String readCurrentGovernor() {
		return runShell("cat /sys/devices/system/cpu/cpu0/cpufreq/scaling_governor\n");
	}

	public static void restoreDefaultGovernor(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
		// If no default was ever stored, the value "crash" is written to the governor file.
		String gov = prefs.getString("defaultGovernor", "crash");
		runSuCommand("echo \"" + gov + "\" > /sys/devices/system/cpu/cpu0/cpufreq/scaling_governor\n");
	}

	private static void runSuCommand(String script) {
		try {
			// Runs through the root shell from com.d.a.a_2.a(true); shell failures are only
			// printed.
			com.d.a.a_2.a(true).a(new GovernorCommand(0, new String[] { script }, script));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (TimeoutException e) {
			e.printStackTrace();
		} catch (com.d.a.a.a_2 e) {
			e.printStackTrace();
		}
	}

	public static String readAvailableGovernors() {
		// Reads only cpu0; every write in this class also targets cpu0 alone.
		return runShell("cat /sys/devices/system/cpu/cpu0/cpufreq/scaling_available_governors\n");
	}
}
