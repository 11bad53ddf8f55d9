package com.d.a.b;

/**
 * Replacement for the root tools library's command: its lines, and the output, exit and
 * termination reported to it by the shell (f).
 */
public abstract class a_2
{
	final int id;
	final String[] lines;
	volatile boolean running, finished;

	public a_2(int id, String... lines)
	{
		this.id = id;
		this.lines = lines;
	}

	/** One line the command printed. */
	public abstract void b(int id, String line);

	/** The command exited with this code. */
	public abstract void a(int id, int exitCode);

	/** The command was ended before it exited. */
	public abstract void a(int id, String reason);

	public String c()
	{
		return String.join("\n", lines);
	}

	public boolean d()
	{
		return running;
	}

	public boolean e()
	{
		return finished;
	}

	void finish(int exitCode, String reason)
	{
		if (reason == null)
			a(id, exitCode);
		else
			a(id, reason);
		synchronized (this)
		{
			running = false;
			finished = true;
			notifyAll();
		}
	}
}
