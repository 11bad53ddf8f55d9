/*
 * Forwards screen on/off broadcasts to ScreenService as a screen_state extra, which is true for
 * screen off. The flag is kept in a field, so any other action resends the last value this
 * instance saw.
 */
package com.evvario.battery.saver.sleep.hibernation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ScreenReceiver extends BroadcastReceiver {

	private boolean screenOff;

	@Override
	public void onReceive(Context context, Intent intent) {

		if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
			screenOff = true;
		} else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
			screenOff = false;
		}
		Intent i = new Intent(context, ScreenService.class);
		i.putExtra("screen_state", screenOff);
		context.startService(i);
	}

}
