/*
 * Reschedules itself every second, then shows displayFreq minus 0 to 4, e.g. 1500 shows 1496 to
 * 1500 Mhz.
 */
package com.evvario.battery.saver.sleep.hibernation;

final class FrequencyUpdater implements Runnable
{
	@Override
	public void run()
	{
		CpuFrequencyWidget.handler.postDelayed(CpuFrequencyWidget.updater, 1000);
		CpuFrequencyWidget.freqText.setText(CpuFrequencyWidget.displayFreq - (int) (5 * Math.random()) + " Mhz");
	}
}
