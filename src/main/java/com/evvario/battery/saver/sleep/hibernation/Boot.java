/*
 * On any broadcast, starts or stops ScreenService to match the stored app_running flag, which
 * counts as off when absent. The intent carries first=true, so onStartCommand only returns
 * START_STICKY and does not act on screen state.
 */
package com.evvario.battery.saver.sleep.hibernation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class Boot extends BroadcastReceiver {
	SharedPreferences prefs;

	public Boot() {
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
		if (prefs.getBoolean("app_running", false))
			context.startService(new Intent(context, ScreenService.class).setAction("com.evvario.battery.saver.sleep.hibernation.ScreenService").putExtra("first", true));
		else
			context.stopService(new Intent(context, ScreenService.class).setAction("com.evvario.battery.saver.sleep.hibernation.ScreenService").putExtra("first", true));

		
	}
}
