/*
 * A home-screen widget with one toggle button. onUpdate draws each widget's button from
 * app_running and points it at a broadcast of UPDATE_ACTION to this class. onReceive handles that
 * action by calling MainActivity.toggleRunning and then redrawing every instance with the new
 * state.
 */
package com.evvario.battery.saver.sleep.hibernation;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RemoteViews;

public class Widget extends AppWidgetProvider {
	public static String UPDATE_ACTION = "YourAwesomeAction";

	protected PendingIntent buildPendingIntent(Context context, String action) {
		Intent intent = new Intent(context, getClass());
		intent.setAction(action);
		// Request code 0 and an identical intent on each call mean every widget gets the same
		// PendingIntent.
		return PendingIntent.getBroadcast(context, 0, intent, 0);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// super.onReceive runs first so the standard widget broadcasts still reach onUpdate.
		super.onReceive(context, intent);

		String action = intent.getAction();
		if (action.equals(UPDATE_ACTION)) {
			SharedPreferences prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
			// toggleRunning commits the new flag synchronously, so the read below already sees the
			// flipped value.
			MainActivity.toggleRunning(prefs, context);
			RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget);
			ComponentName watchWidget = new ComponentName(context, Widget.class);

			if (prefs.getBoolean("app_running", false))
				remoteViews.setImageViewResource(R.id.button1, R.drawable.w_on);
			else
				remoteViews.setImageViewResource(R.id.button1, R.drawable.w_off);
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
			// Updating by ComponentName replaces the views of every placed instance of this widget
			// at once.
			appWidgetManager.updateAppWidget(watchWidget, remoteViews);
		}
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		for (int i = 0; i < appWidgetIds.length; i++) {
			int widgetId = appWidgetIds[i];

			RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget);
			SharedPreferences prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
			if (prefs.getBoolean("app_running", false))
				remoteViews.setImageViewResource(R.id.button1, R.drawable.w_on);
			else
				remoteViews.setImageViewResource(R.id.button1, R.drawable.w_off);

			remoteViews.setOnClickPendingIntent(R.id.button1, buildPendingIntent(context, UPDATE_ACTION));

			appWidgetManager.updateAppWidget(widgetId, remoteViews);
		}
	}
}
