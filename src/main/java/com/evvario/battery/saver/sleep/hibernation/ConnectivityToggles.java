/*
 * Switches off Wi-Fi, Bluetooth, mobile data and master auto-sync, and later switches them back
 * on. Each one is handled only when its opt-in pref (Swifi, Sbt, Sdata, Ssync) is true.
 * saveAndDisable records under wifi, bt, data or sync whether it was on, then turns it off.
 * restoreStates turns on only those recorded as on. Both use the private "prefs" file, so
 * saveAndDisable must run before restoreStates for the records to exist. Mobile data is read and
 * set by reflection on framework classes, with a separate path for API 8.
 */
package com.evvario.battery.saver.sleep.hibernation;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ConnectivityToggles
{
	/**
	 * Read once at class load; setMobileData and isNewerThanKitKat compare against it.
	 */
	static int sdkVersion = android.os.Build.VERSION.SDK_INT;

	public static void saveAndDisable(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// All four blocks follow one pattern. With the opt-in off, the stored record is left as it
		// was. With it on, the current state is recorded and, if on, switched off. Recording false
		// matters because it stops a later restore from turning on something that was already off.
		if (prefs.getBoolean("Swifi", false))
		{
			if (isWifiOn(context))
			{
				editor.putBoolean("wifi", true);
				setWifi(context, false);

			}
			else { editor.putBoolean("wifi", false); }
		}
		if (prefs.getBoolean("Sbt", false))
		{
			if (isBluetoothOn())
			{
				editor.putBoolean("bt", true);
				setBluetooth(false);
			}
			else { editor.putBoolean("bt", false); }
		}
		if (prefs.getBoolean("Sdata", false))
		{
			if (isMobileDataEnabled(context))
			{
				editor.putBoolean("data", true);
				setMobileData(context, false);
			}
			else { editor.putBoolean("data", false); }
		}
		if (prefs.getBoolean("Ssync", false))
		{
			if (isSyncEnabled(context))
			{
				editor.putBoolean("sync", true);
				setAutoSync(false);
			}
			else { editor.putBoolean("sync", false); }
		}
		// One synchronous commit writes all four records together, after the switches have been
		// issued.
		editor.commit();
	}

	public static void setWifi(Context context, boolean status)
	{
		Log.e("EVENT", "wifi:" + status + "\n");
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		if (status) { wifiManager.setWifiEnabled(true); }
		else { wifiManager.setWifiEnabled(false); }
	}

	public static void setBluetooth(boolean status)
	{
		Log.e("EVENT", "bt:" + status + "\n");
		BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// getDefaultAdapter returns null on hardware without Bluetooth, and then nothing is
		// changed.
		if (bluetoothAdapter != null)
		{
			if (status) { bluetoothAdapter.enable(); }
			else { bluetoothAdapter.disable(); }
		}
	}

	public static boolean isBluetoothOn()
	{
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// Only STATE_ON counts, so an adapter that is still turning on reads as off.
		return adapter != null && adapter.getState() == BluetoothAdapter.STATE_ON;
	}

	public static void restoreStates(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
		// Both the record and the opt-in must still be true: with wifi recorded true but Swifi
		// since cleared, Wi-Fi stays off. Records are not reset here, so a second call issues the
		// same enables again.
		if (prefs.getBoolean("wifi", false) && prefs.getBoolean("Swifi", false))
		{
			setWifi(context, true);

		}
		if (prefs.getBoolean("bt", false) && prefs.getBoolean("Sbt", false))
		{
			setBluetooth(true);
		}
		if (prefs.getBoolean("data", false) && prefs.getBoolean("Sdata", false))
		{
			setMobileData(context, true);
		}
		if (prefs.getBoolean("sync", false) && prefs.getBoolean("Ssync", false))
		{
			setAutoSync(true);
		}
	}

	public static void setMobileData(Context context, boolean state)
	{
		Log.e("EVENT", "data:" + state + "\n");
		try
		{
			// Exactly API 8 goes through TelephonyManager's getITelephony, then
			// enableDataConnectivity or disableDataConnectivity. Every other level reads
			// ConnectivityManager's mService field and calls its setMobileDataEnabled(boolean).
			if (sdkVersion == android.os.Build.VERSION_CODES.FROYO) // use TelephonyManager
			{
				TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

				final Class<?> managerClass = Class
					.forName(manager.getClass().getName());
				final Method getITelephony = managerClass
					.getDeclaredMethod("getITelephony");
				getITelephony.setAccessible(true);
				final Object iTelephony = getITelephony.invoke(manager);
				final Class<?> iTelephonyClass = Class
					.forName(iTelephony.getClass().getName());
				final Method setDataEnabled;
				if (state)
				{
					setDataEnabled = iTelephonyClass.getDeclaredMethod("enableDataConnectivity");
				}
				else
				{
					setDataEnabled = iTelephonyClass.getDeclaredMethod("disableDataConnectivity");
				}
				setDataEnabled.setAccessible(true);
				setDataEnabled.invoke(iTelephony);
			}
			else // use ConnectivityManager
			{
				ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				final Class conmanClass = Class
					.forName(conMgr.getClass().getName());
				final Field phoneConnFieldName = conmanClass
					.getDeclaredField("mService");
				phoneConnFieldName.setAccessible(true);
				final Object phoneConn = phoneConnFieldName.get(conMgr);
				final Class<?> phoneConnClass = Class.forName(phoneConn
					.getClass().getName());
				final Method setDataEnabled = phoneConnClass
					.getDeclaredMethod("setMobileDataEnabled",
						boolean.class);
				setDataEnabled.setAccessible(true);
				setDataEnabled.invoke(phoneConn, state);
			}
		}
		catch (Exception ex)
		{
			// Any failure in either reflective path, from a missing member to a throwing call,
			// ends here with only a log line, so callers cannot tell that the state did not
			// change.
			Log.e("EVENT", "Eroor with data enabling\n");
		}
	}

	public static void setAutoSync(boolean status)
	{
		Log.e("EVENT", "sync:" + status + "\n");
		// Master sync is a single switch covering all accounts at once.
		ContentResolver.setMasterSyncAutomatically(status);
	}

	public static boolean isNewerThanKitKat()
	{
		// True from API 20 upward, e.g. 21 gives true and 19 gives false.
		return sdkVersion > android.os.Build.VERSION_CODES.KITKAT;
	}

	public static boolean isSyncEnabled(Context context)
	{
		return ContentResolver.getMasterSyncAutomatically();
	}

	public static boolean isWifiOn(Context context)
	{
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		return wifiManager.isWifiEnabled();
	}

	public static boolean isMobileDataEnabled(Context context)
	{
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		try
		{
			Class<?> c = Class.forName(cm.getClass().getName());
			// getDeclaredMethod sees only members declared on the runtime class itself, so an
			// inherited or absent method throws and the fallback is tried.
			java.lang.reflect.Method m = c.getDeclaredMethod("getMobileDataEnabled");
			m.setAccessible(true);
			return (Boolean) m.invoke(cm);
		}
		catch (Exception e)
		{
			return isMobileDataEnabledFallback(context);
		}
	}

	/**
	 * Looks the method up with getMethod, which also finds public inherited members. A missing
	 * method or failed call is printed and reported as false, i.e. data off.
	 */
	private static boolean isMobileDataEnabledFallback(Context context)
	{
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		Class cmClass = cm.getClass();
		Class[] argClasses = null;
		Object[] argObjects = null;

		Boolean isOpen = false;
		try
		{
			java.lang.reflect.Method method = cmClass.getMethod("getMobileDataEnabled", argClasses);

			isOpen = (Boolean) method.invoke(cm, argObjects);
		}
		catch (NoSuchMethodException e)
		{
			e.printStackTrace();
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch (InvocationTargetException e)
		{
			e.printStackTrace();
		}

		return isOpen;
	}
}
