package com.evvario.battery.saver.sleep.hibernation;

import android.util.Log;

/**
 * Receives the events of one shell command and logs them under the "EVENT" tag.
 */
final class CommandCallback extends com.d.a.b.a_2
{

	final String forceStop;

	/**
	 * checkinterval and cmd go to the superclass. s is used only in the success log line.
	 */
	CommandCallback(int checkinterval, String [] cmd, String s)
	{
		super(checkinterval, cmd);
		forceStop = s;
	}

	@Override
	public void a(int id, int exitCode)
	{Log.e("EVENT", "sucess" + forceStop + "\n");}
	@Override
	public void a(int id, String terminator) {Log.e("EVENT", "terminated" + terminator + "\n");}
	@Override
	public void b(int id, String line) {Log.e("EVENT", "output" + line + "\n");}
}
