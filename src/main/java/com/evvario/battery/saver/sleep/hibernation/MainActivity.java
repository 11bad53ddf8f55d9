/*
 * Main screen. Views and state live in static fields, so static helpers and other classes such as
 * Widget can update them without an instance. onCreate loads prefs, then runs ProgressTask when
 * dialogCount is 0 or calls setupUi directly, and creates the object that later calls a(), b() and
 * a(String, ...). setupUi reads prefs at once, so prefs must be set first. The full flag switches
 * the off text to 100% and percent to 120, and app_running decides whether ScreenService runs and
 * how the toggle, text and overlay look.
 */
package com.evvario.battery.saver.sleep.hibernation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Locale;

public class MainActivity extends Activity implements com.b.a.a.a.e {

	/**
	 * Starts at 60 and becomes 120 when the full unlock is applied. The off text changes from 60%
	 * to 100% at the same point.
	 */
	public static int percent = 60;
	public static Activity activity;
	private static TextView magicText;
	private static TextView percentText;
	private static View overlayView;
	private static ImageButton toggleButton;
	static RelativeLayout warnLayout;
	private static Button cancelButton;
	public static com.b.a.a.a.c billingProcessor;
	public static MainListAdapter listAdapter;
	static ArrayList items;
	public static String offText;
	private static Button unlockButton;
	static SpannableString titleSpan;
	static ProgressBar progressBar;
	static SharedPreferences prefs;
	static TextView measureView;

	public static int dpToPx(int dp, Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel. For example, 3 dp at density
		// 1.5 gives 4.5 + 0.5 = 5.0, so the result is 5.
		return (int) (dp * density + 0.5f);
	}

	public static void setupUi(Activity mainActivity) {
		activity = mainActivity;
		// In the Turkish locale the off text has no percentage appended. Other locales get
		// off_text followed by " 60%".
		if (Locale.getDefault().getLanguage().equals("tr"))
			offText = mainActivity.getResources().getString(R.string.off_text);
		else
			offText = mainActivity.getResources().getString(R.string.off_text) + " " + 60 + "%";

		unlockButton = (Button) mainActivity.findViewById(R.id.unlock);
		// If com.d.a.a_2.a() returns false and full is not stored, applyFullUnlock runs here. It
		// uses unlockButton, so it must stay after that lookup.
		if (!com.d.a.a_2.a())
			if (!prefs.getBoolean("full", false))
				applyFullUnlock(mainActivity);

		measureView = (TextView) mainActivity.findViewById(R.id.measureText);
		magicText = (TextView) mainActivity.findViewById(R.id.magic);
		percentText = (TextView) mainActivity.findViewById(R.id.text);
		toggleButton = (ImageButton) mainActivity.findViewById(R.id.bigToggle);
		overlayView = mainActivity.findViewById(R.id.overlay);
		// Must follow the four lookups above. updateToggleState skips work only when toggleButton
		// is null, and otherwise writes to magicText and overlayView. It also shows a toast each
		// time the screen is built.
		updateToggleState(prefs.getBoolean("app_running", false), mainActivity);

		warnLayout = (RelativeLayout) mainActivity.findViewById(R.id.layWarn);
		cancelButton = (Button) mainActivity.findViewById(R.id.btnCancel);
		cancelButton.setOnClickListener(new HideBannerListener());
		unlockButton.setOnClickListener(new FullVersionListener(mainActivity));

		// Brings the service in line with the stored flag each time the screen is built.
		// first=true makes onStartCommand return without acting on screen state.
		if (prefs.getBoolean("app_running", false))
			mainActivity.startService(new Intent(mainActivity, ScreenService.class).setAction("com.evvario.battery.saver.sleep.hibernation.ScreenService").putExtra("first", true));
		else
			mainActivity.stopService(new Intent(mainActivity, ScreenService.class).setAction("com.evvario.battery.saver.sleep.hibernation.ScreenService").putExtra("first", true));

		toggleButton.setOnClickListener(new OptionsListener(mainActivity));
		ListView list = (ListView) mainActivity.findViewById(R.id.list);
		items = new ArrayList();
		listAdapter = new MainListAdapter(mainActivity, R.layout.fragment_list_item, items);
		list.setAdapter(listAdapter);
		com.c.a.a.a_2 touchListener = new com.c.a.a.a_2(true, 200, items, list, listAdapter, new ArrowUpdater());
		list.setOnItemClickListener(new ItemClickForwarder(touchListener));
		showInitialTip(mainActivity);
		View footer = View.inflate(mainActivity, R.layout.foter, null);
		list.addFooterView(footer, null, false);
		TextView txt = (TextView) footer.findViewById(R.id.about_hm);
		// If the package info lookup fails, the footer falls back to the title without a version.
		try {
			txt.setText("Hibernation Manager " + mainActivity.getPackageManager().getPackageInfo(mainActivity.getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			txt.setText("Hibernation Manager ");
		}
		footer.setOnClickListener(new AboutListener(mainActivity));
		// Runs last, so a stored full flag overrides the 60% off text and the toggle drawing done
		// above.
		refreshUnlockState();
	}

	/**
	 * Switches the unlock button art, rewrites the off text with 100% and sets percent to 120. It
	 * does not redraw the toggle, so the new off text appears only on the next updateToggleState
	 * call.
	 */
	public static void applyFullUnlock(Context context) {
		unlockButton.setBackgroundResource(R.drawable.unlocker_full);
		if (Locale.getDefault().getLanguage().equals("tr"))
			offText = context.getResources().getString(R.string.off_text);
		else
			offText = context.getResources().getString(R.string.off_text) + " " + 100 + "%";

		percent = 120;
	}

	/**
	 * Flips app_running and commits it synchronously before reading it back, so the start/stop
	 * choice and the toggle drawing see the new value. For example, stored false becomes true and
	 * ScreenService is started. The flag is flipped even after the non-rooted dialog is shown.
	 */
	public static void toggleRunning(SharedPreferences prefs, Context context) {

		if (!com.d.a.a_2.a())
			if (!prefs.getBoolean("full", false))
				Dialogs.showNonRooted(context);

		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("app_running", !prefs.getBoolean("app_running", false));
		editor.commit();
		if (prefs.getBoolean("app_running", false))
			context.startService(new Intent(context, ScreenService.class).setAction("com.evvario.battery.saver.sleep.hibernation.ScreenService").putExtra("first", true));
		else
			context.stopService(new Intent(context, ScreenService.class).setAction("com.evvario.battery.saver.sleep.hibernation.ScreenService").putExtra("first", true));

		// Widget also calls this with a non-activity context. If toggleButton has never been set,
		// nothing is drawn.
		updateToggleState(prefs.getBoolean("app_running", false), context);
	}

	private static void updateToggleState(boolean enabled, Context context) {

		if (toggleButton == null)
			return;

		if (enabled) {
			toggleButton.setImageResource(R.drawable.bon);
			magicText.setText(context.getResources().getString(R.string.magic));
			magicText.setBackgroundResource(R.color.green_light);
			// Running makes the overlay fully transparent. Stopped dims the overlay and the text
			// background with translucent black.
			overlayView.setBackgroundColor(Color.parseColor("#00000000"));
			Toast.makeText(context, context.getResources().getString(R.string.running), Toast.LENGTH_LONG).show();
		} else {
			toggleButton.setImageResource(R.drawable.boff);
			magicText.setText(offText);
			magicText.setBackgroundColor(Color.parseColor("#40000000"));
			overlayView.setBackgroundColor(Color.parseColor("#30000000"));
			Toast.makeText(context, context.getResources().getString(R.string.disabled), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Shows the warning layout only on the first call, then stores first_overlay=false. Every
	 * later call shows the cannot-toggle toast instead.
	 */
	public static void showOverlayOnce(Context context) {

		SharedPreferences prefs = context.getSharedPreferences("prefs", MODE_PRIVATE);

		if (prefs.getBoolean("first_overlay", true)) {
			warnLayout.setVisibility(View.VISIBLE);

			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("first_overlay", false);
			editor.commit();
		} else {
			Toast.makeText(context, context.getResources().getString(R.string.cannot_toggle), Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Styles one entry of items. Text before the first newline is the title, enlarged 1.1x and
	 * superscripted, and text from the second newline to the end is shrunk to 0.9x. For example,
	 * "Tip\nbody\nnote" gives desc 3 and desc2 8, so the title spans 0 to 3 and the small span
	 * covers 8 to 13.
	 */
	static void showSpannedText(final Context context, final String[] items, final int position) {
		int desc = 0;
		if (items[position].indexOf("\n") > 0)
			desc = items[position].indexOf("\n", 0);

		titleSpan = new SpannableString(items[position]);

		titleSpan.setSpan(new RelativeSizeSpan(1.1f), 0, desc, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		titleSpan.setSpan(new android.text.style.SuperscriptSpan(), 0, desc, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		int desc2 = items[position].indexOf("\n", desc + 1);
		if (desc2 > desc)
			titleSpan.setSpan(new RelativeSizeSpan(0.9f), desc2, items[position].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		measureView.setText(titleSpan);
		// Posting, even with no delay, runs RowBuilder only after the current UI message finishes,
		// once measureView holds the new text.
		measureView.postDelayed(new RowBuilder(context, position, items), 0);

	}

	/**
	 * Sums three offsets kept by other classes, adds one, and shows the result as a percentage.
	 * For example, 10 + 20 + 30 + 1 shows 61%. Before setupUi sets percentText, the value is only
	 * returned.
	 */
	public static int updatePercent() {
		int num = CpuFrequencyWidget.levelOffset + HibernationPanel.progress + SettingsPanel.percent + 1;
		if (percentText != null)
			percentText.setText(num + "%");
		return num;
	}

	private static void showInitialTip(Context context) {
		showSpannedText(context, context.getResources().getStringArray(R.array.array), 0);
	}

	/**
	 * Acts only when full is stored. It repeats applyFullUnlock's changes on the saved activity
	 * and also redraws the toggle, so the 100% off text shows at once.
	 */
	private static void refreshUnlockState() {
		if (prefs.getBoolean("full", false)) {
			unlockButton.setBackgroundResource(R.drawable.unlocker_full);
			if (Locale.getDefault().getLanguage().equals("tr"))
				offText = activity.getResources().getString(R.string.off_text);
			else
				offText = activity.getResources().getString(R.string.off_text) + " " + 100 + "%";

			updateToggleState(prefs.getBoolean("app_running", false), activity);
			percent = 120;
		}

	}

	/**
	 * Stores full only when billingProcessor.a("full") returns true. The commit and the refresh
	 * run either way.
	 */
	@Override
	public void a() {

		SharedPreferences.Editor editor = prefs.edit();

		if (billingProcessor.a("full"))
			editor.putBoolean("full", true);

		editor.commit();

		refreshUnlockState();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result reaches the superclass only when billingProcessor.a returns false.
		if (!billingProcessor.a(requestCode, resultCode, data))
			super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		progressBar = (ProgressBar) findViewById(R.id.progresik);
		
		activity = this;
		prefs = getSharedPreferences("prefs", MODE_PRIVATE);
		// When dialogCount is 0, the UI is built through ProgressTask instead of here.
		if (prefs.getInt("dialogCount", 0) == 0)
			new ProgressTask().execute();
		else
			setupUi(activity);
		
		// prefs is loaded above, and a() and a(String, ...) read it when called back.
		billingProcessor = new com.b.a.a.a.c(this, "YOUR_LICENSE_KEY", this);

		Dialogs.showRatePrompt(this, prefs);

	}

	@Override
	public void onDestroy() {
		if (billingProcessor != null)
			billingProcessor.c();

		super.onDestroy();
	}

	@Override
	public void b() {
		new  PreloadTask().execute();
		
	}

	@Override
	public void a(int arg0, Throwable arg1) {

	}

	/**
	 * Stores full only when the identifier is exactly "full". Any other identifier still commits
	 * an empty edit and refreshes.
	 */
	@Override
	public void a(String arg0, com.b.a.a.a.i arg1) {

		SharedPreferences.Editor editor = prefs.edit();
		if (arg0.equals("full"))
			editor.putBoolean("full", true);
		editor.commit();

		refreshUnlockState();

	}
}
