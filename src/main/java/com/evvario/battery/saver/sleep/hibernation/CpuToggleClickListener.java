/*
 * Sends taps on the switch image to CpuFrequencyWidget.onToggleClicked, which decides whether the
 * CPU saver may flip and then flips it.
 */
package com.evvario.battery.saver.sleep.hibernation;

import android.content.Context;
import android.view.View;

final class CpuToggleClickListener implements View.OnClickListener
{
	final Context context;

	CpuToggleClickListener(Context context)
	{
		this.context = context;
	}

	@Override
	public void onClick(View button)
	{
		CpuFrequencyWidget.onToggleClicked(context, CpuFrequencyWidget.prefs);
	}
}
