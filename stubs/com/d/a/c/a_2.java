package com.d.a.c;

/**
 * Replacement for the root tools library's state: a is set when the root check finds uid=0.
 */
public class a_2
{
	public static boolean a;
}
