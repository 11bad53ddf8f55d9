package com.c.a.a;

import android.widget.RelativeLayout;

/**
 * Replacement for the expanding list library's row holder: keeps the row's wrapping layout.
 */
public class f
{
	private RelativeLayout layout;

	public void a(RelativeLayout layout)
	{
		this.layout = layout;
	}

	public RelativeLayout a()
	{
		return layout;
	}
}
