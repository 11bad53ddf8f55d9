package com.d.a.b;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Replacement for the root tools library's shell: a real root shell, the `su` program (the system
 * property root.shell may name another). Commands run one after another; every line they print,
 * error output included, and their exit code are reported back to them.
 */
public class f
{
	private static final String MARK = "ROOT-SHELL-EXIT";
	private static f shell;

	/** Whether the shell is executing a command, and whether it is reading its output. */
	public static volatile boolean a, b;

	private final String program;
	private final Process process;
	private final Writer input;
	private final CountDownLatch started = new CountDownLatch(1);
	private final LinkedList<a_2> queue = new LinkedList<a_2>();
	private int done;
	private volatile boolean closed;

	private f(String program) throws IOException
	{
		this.program = program;
		process = new ProcessBuilder(program.split(" ")).redirectErrorStream(true).start();
		input = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8);
		Thread reader = new Thread(this::read, "root shell");
		reader.setDaemon(true);
		reader.start();
	}

	/** Opens the root shell, or returns the one that is open. */
	public static synchronized f h() throws IOException, TimeoutException, com.d.a.a.a_2
	{
		String program = System.getProperty("root.shell", "su");
		if (shell != null && shell.process.isAlive() && shell.program.equals(program))
			return shell;
		if (shell != null)
			shell.process.destroy();
		shell = new f(program);
		try
		{
			shell.write("echo " + MARK + "\n");
			if (!shell.started.await(20, TimeUnit.SECONDS))
				throw new TimeoutException("The root shell did not answer");
		}
		catch (InterruptedException | IOException e)
		{
			shell.closed = true;
		}
		if (shell.closed)
			throw new com.d.a.a.a_2("Root access denied");
		return shell;
	}

	public static f f()
	{
		return shell;
	}

	/** Runs the command after those already given; a closed shell terminates it at once. */
	public void a(a_2 command) throws IOException
	{
		synchronized (this)
		{
			if (!closed)
			{
				command.running = true;
				queue.add(command);
				a = true;
				StringBuilder script = new StringBuilder();
				for (String line : command.lines)
					script.append(line).append('\n');
				write(script.append("echo \"" + MARK + " $?\"\n").toString());
				return;
			}
		}
		command.finish(-1, "The shell is closed");
	}

	/** Where the command stands in this shell, for the log. */
	public synchronized String c(a_2 command)
	{
		return "Command " + command.id + " is at position " + queue.indexOf(command) + " of " + queue.size() + " waiting; " + done + " finished";
	}

	private synchronized void write(String text) throws IOException
	{
		input.write(text);
		input.flush();
	}

	private void read()
	{
		b = true;
		try (BufferedReader output = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)))
		{
			String line;
			while ((line = output.readLine()) != null)
			{
				int mark = line.indexOf(MARK);
				String text = mark < 0 ? line : line.substring(0, mark);
				a_2 command;
				synchronized (this)
				{
					command = queue.peek();
				}
				if (command != null && !text.isEmpty())
					command.b(command.id, text);
				if (mark < 0)
					continue;
				String exit = line.substring(mark + MARK.length()).trim();
				if (exit.isEmpty() || command == null)
				{
					started.countDown();
					continue;
				}
				synchronized (this)
				{
					queue.poll();
					done++;
					a = !queue.isEmpty();
				}
				command.finish(Integer.parseInt(exit), null);
			}
		}
		catch (IOException e)
		{
			// the shell's output ended
		}
		b = false;
		a = false;
		LinkedList<a_2> left;
		synchronized (this)
		{
			closed = true;
			left = new LinkedList<a_2>(queue);
			queue.clear();
		}
		started.countDown();
		for (a_2 command : left)
			command.finish(-1, "The shell was closed");
	}
}
