package com.d.a.b;

/**
 * Replacement for the root tools library's plain command: its output lines go to c(id, line).
 */
public class e extends a_2
{
	public e(int id, boolean terminateOnRootAccessDenied, String... lines)
	{
		super(id, lines);
	}

	public void c(int id, String line) {}

	@Override
	public void b(int id, String line)
	{
		c(id, line);
	}

	@Override
	public void a(int id, int exitCode) {}

	@Override
	public void a(int id, String reason) {}
}
