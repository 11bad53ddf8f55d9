/*
 * A command that keeps the script CpuGovernor passes it. Its three callbacks only log: the
 * termination reason, each output line, or the script after a normal exit.
 */
package com.evvario.battery.saver.sleep.hibernation;

import android.util.Log;

final class GovernorCommand extends com.d.a.b.a_2
{
	final String script;
	GovernorCommand(int id, String[] command, String script)
	{
		super(id, command);
		
		this.script = script;
	}
	
	@Override
	public void a(int id, String reason)
	{
		Log.e("EVENT", "terminated" + reason + "\n");
	}
	
	@Override
	public void b(int id, String line)
	{
         Log.e("EVENT", "output" + line + "\n");
	}

	@Override
	public void a(int id, int exitValue)
	{
         Log.e("EVENT", "sucess" + script + "\n");
	}
}
