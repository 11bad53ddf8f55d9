/*
 * Lists installed apps. onCreate binds the list and progress bar, starts LoadAppsTask and wires
 * the restart button, while getAppEntries builds the rows. The rows are a divider labeled with
 * instal_apps, then each non-system app except this package, then a divider labeled with
 * system_apps and each system app, both in the order PackageManager returns them. Divider rows are
 * marked by the my_divider prefix on their label.
 */
package com.evvario.battery.saver.sleep.hibernation;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

public class ListActivity extends Activity {
	ArrayList apps;
	ProgressBar progressBar;
	public AppListAdapter adapter;
	ListView listView;
	private SharedPreferences prefs;
	
	public static ArrayList getAppEntries(Context context) {
		PackageManager pm = context.getPackageManager();

		ArrayList array = new ArrayList();
		List packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);

		array.add(new AppEntry("my_divider" + context.getResources().getString(R.string.instal_apps), "", null));

		for (int i = 0; i < packages.size(); i++) {
			ApplicationInfo p = (ApplicationInfo) packages.get(i);
			// Two passes over the same list keep user apps ahead of system apps without sorting.
			// This package is excluded from the non-system pass.
			if ((p.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !p.packageName.equals("com.evvario.battery.saver.sleep.hibernation")) {
				array.add(new AppEntry("" + p.loadLabel(pm), p.packageName, p.loadIcon(pm)));
			}
		}

		array.add(new AppEntry("my_divider" + context.getResources().getString(R.string.system_apps), "", null));
		for (int i = 0; i < packages.size(); i++) {
			ApplicationInfo p = (ApplicationInfo) packages.get(i);
			if ((p.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
				array.add(new AppEntry("" + p.loadLabel(pm), p.packageName, p.loadIcon(pm)));
		}

		return array;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE);
		listView = (ListView) findViewById(R.id.list);
		progressBar = (ProgressBar) findViewById(R.id.marker_progress);
		new LoadAppsTask(this).execute("");
		Button restart = (Button) findViewById(R.id.button);
		restart.setOnClickListener(new RestartListener(this));
	}

}
