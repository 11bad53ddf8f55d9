package com.b.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the store billing library's processor. There is no store here: nothing is owned
 * and a purchase fails, unless a test's own call to own(productId) marked the product owned.
 */
public class c
{
	private final Set<String> owned = new HashSet<String>();
	private final e handler;

	public c(Context context, String licenseKey, e handler)
	{
		this.handler = handler;
		Handler main = new Handler(Looper.getMainLooper());
		main.post(handler::b);
		main.post(handler::a);
	}

	/** For tests only: the store reports the product as bought. */
	public void own(String productId)
	{
		owned.add(productId);
	}

	/** Whether billing is ready. */
	public boolean d()
	{
		return true;
	}

	/** Whether the product is owned. */
	public boolean a(String productId)
	{
		return owned.contains(productId);
	}

	/** Buys the product. */
	public boolean a(Activity activity, String productId)
	{
		if (owned.contains(productId))
			handler.a(productId, new i());
		else
			handler.a(1, new IllegalStateException("The store is not available"));
		return true;
	}

	/** Handles an activity result of the store: there is none here. */
	public boolean a(int requestCode, int resultCode, Intent data)
	{
		return false;
	}

	/** The product's listing: there is none here. */
	public h c(String productId)
	{
		return null;
	}

	/** Releases the store connection. */
	public void c()
	{
	}
}
