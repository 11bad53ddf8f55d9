/*
 * Picks which apps get stopped and stops them. markBackgroundApps marks installed non-system apps
 * as candidates with a "<package>selector" pref. getSelectedPackages returns those also switched
 * on under their plain package name. start stores the context statically and launches
 * KillAppsTask, which walks that list with isAppRunning and forceStop; start must set the context
 * before the task reads it.
 */
package com.evvario.battery.saver.sleep.hibernation;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

public class HibernationManager
{
	static Context context;

	public static void start(Context context)
	{
		HibernationManager.context = context;
		new KillAppsTask().execute();
	}

	static void forceStop(final String forceStop)
	{

		try
		{
			// Runs the given command string through com.d.a.a_2.a(true) with a CommandCallback
			// that logs its outcome. The three listed failures are only printed.
			com.d.a.a_2.a(true).a(new CommandCallback(0, new String [] { forceStop}, forceStop));
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (TimeoutException e)
		{
			e.printStackTrace();
		}
		catch (com.d.a.a.a_2 e)
		{
			e.printStackTrace();
		}
	}

	private static boolean isProcessRunning(String processName, Context context)
	{
		boolean result = false;

		ActivityManager activityManager = (ActivityManager) context
			.getSystemService(Context.ACTIVITY_SERVICE);
		// Looks at up to 500 running services and matches on process name, so an app with no
		// running service counts as not running.
		List<ActivityManager.RunningServiceInfo> procList = activityManager
			.getRunningServices(500);
		for (ActivityManager.RunningServiceInfo serviceInfo : procList)
		{
			if (serviceInfo.process.equals(processName))
			{
				result = true;
				break;
			}
		}
		return result;
	}

	public static boolean hasC2dmPermission(String packageName, PackageManager packageManager)
	{
		int checkPermission = packageManager.checkPermission("com.google.android.c2dm.permission.RECEIVE", packageName);
		return checkPermission == PackageManager.PERMISSION_GRANTED;
	}

	public static List getSelectedPackages(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
		PackageManager packageManager = context.getPackageManager();
		List apps = new ArrayList<String>();
		for (ApplicationInfo packageInfo :
				 packageManager.getInstalledApplications(PackageManager.GET_META_DATA))
		{
			// Both keys are needed: the plain package key is set by the panel switch and the
			// selector key by markBackgroundApps.
			if (prefs.getBoolean(packageInfo.packageName, false) && prefs.getBoolean(packageInfo.packageName + "selector", false))
			{
				apps.add(packageInfo.packageName);
			}
		}
		return apps;
	}

	static boolean isAppRunning(ActivityManager manager, String packageName)
	{

		// up to API 22 the running processes can be read from the ActivityManager
		if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.LOLLIPOP_MR1)
		{
			List<ActivityManager.RunningAppProcessInfo> procInfos = manager.getRunningAppProcesses();
			for (int i = 0; i < procInfos.size(); i++)
			{
				if (procInfos.get(i).processName.equals(packageName))
				{ return true; }
			}
		}
		else
		{
			List<RunningProcess> procInfos = ProcessLister.getRunningProcesses();
			// A null list from ProcessLister is treated as no processes and gives false.
			if (procInfos != null)
			{
				for (int i = 0; i < procInfos.size(); i++)
				{
					if (procInfos.get(i).name.equals(packageName))
					{ return true; }

				}
			}
		}
		return false;
	}

	public static void markBackgroundApps(Context context)
	{
		PackageManager pm = context.getPackageManager();
		for (ApplicationInfo packageInfo :
				 pm.getInstalledApplications(PackageManager.GET_META_DATA))
		{

			// A non-system app qualifies either by having a running service (this app excluded) or
			// by holding the C2DM receive permission. Each match is committed on its own, and no
			// key is ever set to false here.
			if ((((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !packageInfo.packageName.equals(context.getPackageName()) && isProcessRunning(packageInfo.processName, context)))
				|| (hasC2dmPermission(packageInfo.packageName, pm) && (packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0))
			{
				SharedPreferences.Editor editor = context.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit();
				editor.putBoolean(packageInfo.packageName + "selector", true);
				editor.commit();

			}
		}
	}
}
