package com.d.a.a;

/**
 * Replacement for the root tools library's exception: root access was refused.
 */
public class a_2 extends Exception
{
	public a_2(String message)
	{
		super(message);
	}
}
