package com.b.a.a.a;

/**
 * Stand-in for the store billing library's product listing; g is the price text.
 */
public class h
{
	public String g;
}
