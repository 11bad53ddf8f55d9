/*
 * One row of the app list: label, package name and icon. Divider rows have an empty package and a
 * null icon.
 */
package com.evvario.battery.saver.sleep.hibernation;

import android.graphics.drawable.Drawable;

public class AppEntry {
	String label;
	String packageName;
	Drawable icon;

	public AppEntry(String label, String packageName, Drawable icon) {
		this.label = label;
		this.icon = icon;
		this.packageName = packageName;
	}
}
