/*
 * Stops selected apps in the background. Each package from HibernationManager.getSelectedPackages
 * that isAppRunning reports as running is either force-stopped by shell command or killed through
 * ActivityManager, and every outcome is logged. It reads HibernationManager.context, so
 * HibernationManager.start must set that first.
 */
package com.evvario.battery.saver.sleep.hibernation;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.util.List;

class KillAppsTask extends AsyncTask<Void, Void, String>
{

	@Override
	protected String doInBackground(Void... params)
	{
		List apps = HibernationManager.getSelectedPackages(HibernationManager.context);
		ActivityManager manager = (ActivityManager) HibernationManager.context.getSystemService(Context.ACTIVITY_SERVICE);

		int i = 0;
		while (i < apps.size())
		{
			if (HibernationManager.isAppRunning(manager, (String) apps.get(i)))
			{
				// When com.d.a.a_2.a() is true, the "am force-stop <package>" command is sent;
				// otherwise killBackgroundProcesses is used.
				if (com.d.a.a_2.a())
				{
					HibernationManager.forceStop("am force-stop " + apps.get(i));
					Log.e("EVENT", "HIBERNATED:" + apps.get(i));
				}
				else
				{
					manager.killBackgroundProcesses((String) apps.get(i));
					Log.e("EVENT", "KILLED:" + apps.get(i));
				}
			}
			else { Log.e("EVENT", "DOES NOT RUN:" + apps.get(i)); }
			i++;
		}
		return "_______________________";
	}

	@Override

	protected void onPostExecute(String result)
	{
		logResult(result);
	}

	protected void logResult(String result)
	{
		Log.e("EVENT", result);
	}
}
