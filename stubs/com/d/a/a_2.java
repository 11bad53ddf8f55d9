package com.d.a;

import android.util.Log;

import com.d.a.b.f;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

/**
 * Replacement for the root tools library's entry point: the root check, the root shell and the
 * log. The check itself is the app's own (com.d.a.c.b_2), which installs itself here.
 */
public final class a_2
{
	private static com.d.a.c.b_2 checker;

	public static void a(com.d.a.c.b_2 rootChecker)
	{
		checker = rootChecker;
	}

	/** Whether root access is given: the app's checker runs "id" in the root shell. */
	public static boolean a()
	{
		com.d.a.c.b_2.a();
		return checker.b();
	}

	/** The open root shell, opened first when there is none. */
	public static f a(boolean root) throws IOException, TimeoutException, com.d.a.a.a_2
	{
		return f.h();
	}

	public static void a(String message)
	{
		a("RootTools", message);
	}

	public static void a(String tag, String message)
	{
		Log.d(tag, message);
	}
}
