/*
 * Sends taps on the frequency readout to CpuFrequencyWidget.onToggleClicked, so tapping the number
 * flips the CPU saver just as the switch does.
 */
package com.evvario.battery.saver.sleep.hibernation;

import android.content.Context;
import android.view.View;

final class CpuTextClickListener implements View.OnClickListener
{
	final Context context;

	CpuTextClickListener(Context context)
	{
		this.context = context;
	}

	@Override
	public void onClick(View button)
	{
		CpuFrequencyWidget.onToggleClicked(context, CpuFrequencyWidget.prefs);
	}
}
