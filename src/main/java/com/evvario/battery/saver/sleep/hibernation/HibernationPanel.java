/*
 * Shows candidate apps four to a page, each with a switch that marks it for stopping. createView
 * loads every package that has the selector pref into static AppEntry items, binds views and
 * listeners, and draws the first page. refreshPage redraws from firstIndex. The switch and page
 * listeners share the static apps, prefs and firstIndex. shouldBlockToggle and updateProgress
 * count switched-on apps to keep their contribution within MainActivity.percent.
 */
package com.evvario.battery.saver.sleep.hibernation;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class HibernationPanel
{
	static SharedPreferences prefs;
	private static LinearLayout rootLayout, row1, row2, row3;
	private static ImageView icon1, icon2, icon3, icon4;
	private static ImageButton toggle1, toggle2, toggle3, toggle4;
	private static TextView label1, label2, label3, label4, messageText, currentPageText;
	private static Button leftButton, rightButton;
	/**
	 * AppEntry items in package-manager order; firstIndex is the list index drawn in the first
	 * slot.
	 */
	static List apps;
	static int firstIndex = 0;
	public static int progress = 0;

	public static View createView(LayoutInflater inflater, Context context)
	{
		prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
		PackageManager packageManager = context.getPackageManager();
		apps = new ArrayList();
		// Reset so a rebuilt panel opens on page one.
		firstIndex = 0;
		for (String packageName : (List<String>) getSelectedPackages(context))
		{

			try
			{
				String name = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0));
				apps.add(new AppEntry(name, packageName, packageManager.getApplicationIcon(packageName)));
			}
			catch (PackageManager.NameNotFoundException e)
			{
				// A package uninstalled since it was marked throws NameNotFoundException and is
				// skipped.
				e.printStackTrace();
			}
		}
		View root = inflater.inflate(R.layout.button_hibernation, null);
		rootLayout = (LinearLayout) root.findViewById(R.id.main);
		row1 = (LinearLayout) root.findViewById(R.id.l2);
		row2 = (LinearLayout) root.findViewById(R.id.l3);
		row3 = (LinearLayout) root.findViewById(R.id.l4);
		icon1 = (ImageView) root.findViewById(R.id.iv1);
		icon2 = (ImageView) root.findViewById(R.id.iv2);
		icon3 = (ImageView) root.findViewById(R.id.iv3);
		icon4 = (ImageView) root.findViewById(R.id.iv4);
		currentPageText = (TextView) root.findViewById(R.id.currText);
		messageText = (TextView) root.findViewById(R.id.pomText);
		label1 = (TextView) root.findViewById(R.id.tv1);
		label2 = (TextView) root.findViewById(R.id.tv2);
		label3 = (TextView) root.findViewById(R.id.tv3);
		label4 = (TextView) root.findViewById(R.id.tv4);
		toggle1 = (ImageButton) root.findViewById(R.id.b1);
		toggle2 = (ImageButton) root.findViewById(R.id.b2);
		toggle3 = (ImageButton) root.findViewById(R.id.b3);
		toggle4 = (ImageButton) root.findViewById(R.id.b4);

		toggle1.setOnClickListener(new AppToggleClickListener(context));
		toggle2.setOnClickListener(new ToggleItem1Listener(context));
		toggle3.setOnClickListener(new ToggleItem2Listener(context));
		toggle4.setOnClickListener(new ToggleItem3Listener(context));

		root.findViewById(R.id.settings).setOnClickListener(new OpenListListener(context));

		leftButton = (Button) root.findViewById(R.id.left);
		rightButton = (Button) root.findViewById(R.id.right);

		leftButton.setOnClickListener(new PreviousPageListener());
		rightButton.setOnClickListener(new NextPageListener());
		refreshPage(prefs);
		return root;
	}

	/**
	 * Unlike HibernationManager.getSelectedPackages, this needs only the selector key, so
	 * switched-off candidates are listed too.
	 */
	private static List getSelectedPackages(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
		PackageManager packageManager = context.getPackageManager();
		List apps = new ArrayList();
		for (ApplicationInfo packageInfo :
				 packageManager.getInstalledApplications(PackageManager.GET_META_DATA))
		{

			if (prefs.getBoolean(packageInfo.packageName + "selector", false))
			{
				apps.add(packageInfo.packageName);
			}
		}
		return apps;
	}

	static void refreshPage(SharedPreferences prefs)
	{
		// With no candidates, the page area and arrows are hidden and updateProgress is skipped,
		// so progress keeps its previous value.
		if (apps.size() == 0)
		{
			rootLayout.setVisibility(View.GONE);
			leftButton.setVisibility(View.GONE);
			rightButton.setVisibility(View.GONE);
			currentPageText.setText("");
			messageText.setText("You have no battery drainging apps. installed");
			return;
		}

		updateProgress();
		// The page count is the ceiling of size/4: 9 apps give 9/4+1 = 3, while 8 apps give 3
		// minus 1 = 2.
		int numberOfPages = (apps.size() / 4) + 1;
		if (apps.size() % 4 == 0)
		{
			numberOfPages--;
		}
		// The page number comes from firstIndex, e.g. index 4 shows 2/2 for 8 apps.
		currentPageText.setText(((firstIndex / 4) + 1) + "/" + numberOfPages);

		// row1 to row3 hold slots two to four; slot one is always drawn. Each slot that runs past
		// the list hides its row and the ones after it, e.g. 6 apps with firstIndex 4 fill two
		// slots and hide row2 and row3.
		row1.setVisibility(View.VISIBLE);
		row2.setVisibility(View.VISIBLE);
		row3.setVisibility(View.VISIBLE);
		label1.setText(((AppEntry) apps.get(firstIndex)).label);
		icon1.setImageDrawable(((AppEntry) apps.get(firstIndex)).icon);
		if (prefs.getBoolean(((AppEntry) apps.get(firstIndex)).packageName, false))
		{
			toggle1.setImageResource(R.drawable.toggle_on);
		}
		else
		{
			toggle1.setImageResource(R.drawable.toggle_off);
		}
		if (firstIndex + 1 > apps.size() - 1)
		{
			row1.setVisibility(View.GONE);
			row2.setVisibility(View.GONE);
			row3.setVisibility(View.GONE);
			return;
		}
		label2.setText(((AppEntry) apps.get(firstIndex + 1)).label);
		icon2.setImageDrawable(((AppEntry) apps.get(firstIndex + 1)).icon);
		if (prefs.getBoolean(((AppEntry) apps.get(firstIndex + 1)).packageName, false))
		{
			toggle2.setImageResource(R.drawable.toggle_on);
		}
		else
		{
			toggle2.setImageResource(R.drawable.toggle_off);
		}
		if (firstIndex + 2 > apps.size() - 1)
		{
			row2.setVisibility(View.GONE);
			row3.setVisibility(View.GONE);
			return;
		}
		label3.setText(((AppEntry) apps.get(firstIndex + 2)).label);
		icon3.setImageDrawable(((AppEntry) apps.get(firstIndex + 2)).icon);
		if (prefs.getBoolean(((AppEntry) apps.get(firstIndex + 2)).packageName, false))
		{
			toggle3.setImageResource(R.drawable.toggle_on);
		}
		else
		{
			toggle3.setImageResource(R.drawable.toggle_off);
		}
		if (firstIndex + 3 > apps.size() - 1)
		{
			row3.setVisibility(View.GONE);
		}
		else
		{
			label4.setText(((AppEntry) apps.get(firstIndex + 3)).label);
			icon4.setImageDrawable(((AppEntry) apps.get(firstIndex + 3)).icon);
			if (prefs.getBoolean(((AppEntry) apps.get(firstIndex + 3)).packageName, false))
			{
				toggle4.setImageResource(R.drawable.toggle_on);
			}
			else
			{
				toggle4.setImageResource(R.drawable.toggle_off);
			}
		}
	}

	/**
	 * state is the tapped app's current flag. Switching on is refused, with the overlay shown,
	 * when updatePercent() plus the expected gain passes MainActivity.percent. The gain is 8 while
	 * three or fewer apps are on and 0 from four on, e.g. 2 on, updatePercent 60 and percent 65
	 * block, since 68 > 65. Switching off is never blocked.
	 */
	static boolean shouldBlockToggle(boolean state, Context context)
	{
		int selectedAppCount = 0;
		for (AppEntry app : (List<AppEntry>) apps)
		{
			if (prefs.getBoolean(app.packageName, false))
			{
				selectedAppCount++;
			}
		}

		int diff;
		if (selectedAppCount > 3)
		{
			diff = 0;
		}
		else
		{
			diff = 8;
		}

		if (!state && diff + MainActivity.updatePercent() > MainActivity.percent)
		{
			MainActivity.showOverlayOnce(context);
			return true;
		}

		return false;
	}

	private static void updateProgress()
	{
		int addedAppsCount = 0;
		for (AppEntry apk : (List<AppEntry>) apps)
		{
			if (prefs.getBoolean(apk.packageName, false))
			{
				addedAppsCount++;
			}
		}
		// Each switched-on app adds 8, up to 32 for four, and five or more give 33. Having every
		// listed app on also gives 33, e.g. 2 of 2 gives 33 rather than 16.
		if (addedAppsCount < 5)
		{
			progress = addedAppsCount * 8;
		}
		else
		{
			progress = 33;
		}
		if (addedAppsCount == apps.size())
		{
			progress = 33;
		}

		MainActivity.updatePercent();
	}
}
