package com.c.a.a;

/**
 * Replacement for the expanding list library's listener: told the position of a row after it
 * opened or closed.
 */
public interface d
{
	void a(int position);
}
