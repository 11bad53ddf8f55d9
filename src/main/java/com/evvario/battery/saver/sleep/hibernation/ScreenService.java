/*
 * Keeps a screen on/off receiver registered while it runs. A start with first=true only keeps it
 * alive. Starts from ScreenReceiver carry screen_state: true starts HibernationManager and saves
 * then disables connectivity, while false restores it.
 */
package com.evvario.battery.saver.sleep.hibernation;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

public class ScreenService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		registerScreenReceiver();
	}

	private BroadcastReceiver receiver = null;

	@Override
	public void onDestroy() {
		if (receiver != null)
			unregisterReceiver(receiver);
	}

	private void registerScreenReceiver() {
		if (receiver == null) {
			final IntentFilter theFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
			theFilter.addAction(Intent.ACTION_SCREEN_OFF);
			receiver = new ScreenReceiver();
			registerReceiver(receiver, theFilter);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		boolean screenState = false;
		try {
			// A null intent, which a sticky restart can deliver, throws here and is swallowed.
			// screenState then stays false, so the restore branch runs.
			screenState = intent.getBooleanExtra("screen_state", false);
			if (intent.getBooleanExtra("first", false))
				return START_STICKY;
		} catch (Exception e) {
		}

		if (screenState) {
			HibernationManager.start(this);
			ConnectivityToggles.saveAndDisable(this);
		} else
			ConnectivityToggles.restoreStates(this);

		return START_STICKY;
	}
}
