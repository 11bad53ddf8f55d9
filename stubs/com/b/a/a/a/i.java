package com.b.a.a.a;

/**
 * Stand-in for the store billing library's purchase details.
 */
public class i
{
}
