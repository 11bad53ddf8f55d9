/*
 * Builds the CPU row of the screen and keeps it refreshed. createView reads the lowest and highest
 * frequencies the CPU has spent time at, inflates the layout and applies the saved cpuState. It
 * then points all three views at onToggleClicked and starts a one-second refresh. Views, prefs and
 * frequency values are static and shared with FrequencyUpdater and the click listeners, so
 * createView must run first.
 */
package com.evvario.battery.saver.sleep.hibernation;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import java.io.IOException;
import java.io.RandomAccessFile;

public class CpuFrequencyWidget
{
	private static ImageButton toggleButton, cpuIcon;
	static SharedPreferences prefs;
	static Button freqText;
	static Handler handler;
	/**
	 * displayFreq is what the updater shows; levelOffset is 33 while the CPU saver is on and 0
	 * otherwise.
	 */
	public static int minFreq, maxFreq, displayFreq, levelOffset = 0;
	static Runnable updater = new FrequencyUpdater();

	/**
	 * Scans time_in_state, whose lines hold a frequency and the time spent at it. Only frequencies
	 * with non-zero time count, divided by 1000, e.g. 1500000 becomes 1500. Returns -1 if the file
	 * is missing or no line qualifies. A non-numeric field throws NumberFormatException, which is
	 * not caught.
	 */
	public static int readMaxFreq()
	{
		int freq = -1;
		try (RandomAccessFile br = new RandomAccessFile("/sys/devices/system/cpu/cpu0/cpufreq/stats/time_in_state", "r"))
		{
			String curLine;

			while ((curLine = br.readLine()) != null)
			{
				String[] frequencyTime = curLine.split("\\s+");

				assert frequencyTime.length == 2;

				if (Integer.parseInt(frequencyTime[1]) > 0)
				{
					int tempFreq = Integer.parseInt(frequencyTime[0]) / 1000;
					if (tempFreq > freq)
					{
						freq = tempFreq;
					}
				}
			}
			return freq;
		}
		catch (IOException ex)
		{
			ex.printStackTrace();
		}
		return freq;
	}
	/**
	 * Mirror of readMaxFreq that keeps the smallest qualifying value; with nothing read it returns
	 * Integer.MAX_VALUE.
	 */
	public static int readMinFreq()
	{
		int freq = Integer.MAX_VALUE;
		try (RandomAccessFile br = new RandomAccessFile("/sys/devices/system/cpu/cpu0/cpufreq/stats/time_in_state", "r"))
		{
			String curLine;

			while ((curLine = br.readLine()) != null)
			{
				String[] frequencyTime = curLine.split("\\s+");

				assert frequencyTime.length == 2;

				if (Integer.parseInt(frequencyTime[1]) > 0)
				{
					int tempFreq = Integer.parseInt(frequencyTime[0]) / 1000;
					if (tempFreq < freq)
					{
						freq = tempFreq;
					}
				}
			}
			return freq;
		}
		catch (IOException ex)
		{
			ex.printStackTrace();
		}
		return freq;
	}

	public static View createView(LayoutInflater inflater, Context context)
	{
		prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
		maxFreq = readMaxFreq();
		minFreq = readMinFreq();
		// A reading under 100 is scaled up, e.g. 96 becomes 9600.
		if (maxFreq < 100)
		{
			maxFreq *= 100;
		}

		View root = inflater.inflate(R.layout.button_cpu, null);
		cpuIcon = (ImageButton) root.findViewById(R.id.b1);
		freqText = (Button) root.findViewById(R.id.b2);
		toggleButton = (ImageButton) root.findViewById(R.id.b3);

		Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/DS-DIGI.ttf");

		freqText.setTypeface(font, Typeface.BOLD);

		applyCpuState(prefs.getBoolean("cpuState", false), context);

		cpuIcon.setOnClickListener(new CpuIconClickListener(context));
		freqText.setOnClickListener(new CpuTextClickListener(context));
		toggleButton.setOnClickListener(new CpuToggleClickListener(context));
		startUpdates();
		return root;
	}

	private static void applyCpuState(boolean state, Context context)
	{
		if (state)
		{
			cpuIcon.setImageResource(R.drawable.cpu_on);
			freqText.setTextColor(context.getResources().getColor(R.color.green_light));
			toggleButton.setImageResource(R.drawable.toggle_on);
			displayFreq = minFreq;
			levelOffset = 33;
			MainActivity.updatePercent();
		}
		else
		{
			cpuIcon.setImageResource(R.drawable.cpu_off);
			freqText.setTextColor(Color.parseColor("#60000000"));
			toggleButton.setImageResource(R.drawable.toggle_off);
			displayFreq = maxFreq;
			levelOffset = 0;
			MainActivity.updatePercent();
		}
	}


	static void onToggleClicked(Context context, SharedPreferences prefs)
	{
		boolean cpuState = prefs.getBoolean("cpuState", false);
		// Turning on is refused, with the overlay shown instead, when updatePercent() plus the 33
		// it adds passes MainActivity.percent. Turning off is never refused.
		if (!cpuState && MainActivity.updatePercent() + 33 > MainActivity.percent)
		{
			MainActivity.showOverlayOnce(context);
		}
		else
		{
			applyCpuState(!cpuState, context);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("cpuState", !cpuState);
			editor.commit();
			// The governor restore runs only after the flipped cpuState is committed.
			CpuGovernor.restoreStoredGovernor(context);
		}
	}

	public static void startUpdates()
	{
		// Removes the pending updater from the previous handler so repeated createView calls do
		// not run parallel loops. The new Handler is tied to the calling thread's looper.
		if (updater != null && handler != null)
		{
			handler.removeCallbacks(updater);
		}
		handler = new Handler();
		handler.postDelayed(updater, 1000);
	}
}
