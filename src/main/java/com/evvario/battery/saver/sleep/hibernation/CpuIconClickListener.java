/*
 * Sends taps on the CPU icon to CpuFrequencyWidget.onToggleClicked with the widget's static prefs,
 * which createView must already have set.
 */
package com.evvario.battery.saver.sleep.hibernation;

import android.content.Context;
import android.view.View;

final class CpuIconClickListener implements View.OnClickListener
{
	final Context context;

	CpuIconClickListener(Context context)
	{
		this.context = context;
	}

	@Override
	public void onClick(View button)
	{
		CpuFrequencyWidget.onToggleClicked(context, CpuFrequencyWidget.prefs);
	}
}
