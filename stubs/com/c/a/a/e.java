package com.c.a.a;

/**
 * Replacement for the expanding list library's row: its closed and open heights, its current
 * height and whether it is open.
 */
public class e
{
	int collapsedHeight, expandedHeight, currentHeight;
	boolean open;
	private f holder;

	public void setHeights(int collapsed, int expanded, boolean open)
	{
		collapsedHeight = collapsed;
		expandedHeight = expanded;
		this.open = open;
		currentHeight = open ? expanded : collapsed;
	}

	/** The current height. */
	public int b()
	{
		return currentHeight;
	}

	/** Whether the row is open. */
	public boolean d()
	{
		return open;
	}

	/** The holder last bound to the row. */
	public void a(f holder)
	{
		this.holder = holder;
	}
}
