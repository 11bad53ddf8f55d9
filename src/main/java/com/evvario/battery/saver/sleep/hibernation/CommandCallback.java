package com.evvario.battery.saver.sleep.hibernation;

import android.util.Log;

/**
 * Receives the events of one shell command and logs them under the "EVENT" tag.
 */
final class CommandCallback extends com.d.a.b.a_2
{

	final String forceStop;

	/**
	 * id and cmd go to the superclass. forceStop is used only in the success log line.
	 */
	CommandCallback(int id, String [] cmd, String forceStop)
	{
		super(id, cmd);
		this.forceStop = forceStop;
	}

	@Override
	public void a(int id, int exitCode)
	{Log.e("EVENT", "sucess" + forceStop + "\n");}
	@Override
	public void a(int id, String reason) {Log.e("EVENT", "terminated" + reason + "\n");}
	@Override
	public void b(int id, String line) {Log.e("EVENT", "output" + line + "\n");}
}
