/*
 * Flips the on/off pref of the app in the first row of the current HibernationPanel page, then
 * redraws. HibernationPanel.createView must already have filled the static apps, prefs and
 * firstIndex this reads.
 */
package com.evvario.battery.saver.sleep.hibernation;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

final class AppToggleClickListener implements View.OnClickListener
{
	final Context context;

	AppToggleClickListener(Context context)
	{
		this.context = context;
	}

	@Override
	public void onClick(View button)
	{
		if (!HibernationPanel.shouldBlockToggle(HibernationPanel.prefs.getBoolean(((AppEntry) HibernationPanel.apps.get(HibernationPanel.firstIndex)).packageName, false), context))
		{
			SharedPreferences.Editor edit = HibernationPanel.prefs.edit();
			edit.putBoolean(((AppEntry) HibernationPanel.apps.get(HibernationPanel.firstIndex)).packageName, !HibernationPanel.prefs.getBoolean(((AppEntry) HibernationPanel.apps.get(HibernationPanel.firstIndex)).packageName, false));
			// commit writes synchronously, so refreshPage and its progress count read the new
			// value.
			edit.commit();
			HibernationPanel.refreshPage(HibernationPanel.prefs);
		}
	}
}
