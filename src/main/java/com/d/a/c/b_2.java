/*
 * Checks for root access. b() clears the static flag a_2.a, passes a c that runs "id" under id 2
 * to f.h().a, then blocks in a() until the command's e() is true. c sets the flag when a word of
 * the output contains uid=0, and b() returns that flag, or false if anything throws.
 */
package com.d.a.c;

import android.util.Log;

import com.d.a.b.f;

public final class b_2
{
	protected b_2() {}
	
	public static void a()
	{
		com.d.a.a_2.a(new b_2());
	}
	
	private void a(final com.d.a.b.a_2 command)
	{
		// Waits in 2-second slices and re-tests e() under the lock, so a notify that came before
		// wait cannot hang the loop. After each wait where d() and e() are both false, it logs one
		// of three messages chosen by f.a and f.b, with the current stack trace.
		while(!command.e())
		{
			com.d.a.a_2.a("RootTools v3.4", f.f().c(command));
			
			synchronized(command)
			{
				try
				{
					if(!command.e())
						command.wait(2000L);
				}
				catch(InterruptedException e){e.printStackTrace();}
			}
			
			if(!command.d() && !command.e())
				if(!f.a && !f.b)
					{Log.e("RootTools v3.4", "Waiting for a command to be executed in a shell that is not executing and not reading! \n\n Command: " + command.c()); Exception e = new Exception(); e.setStackTrace(Thread.currentThread().getStackTrace()); e.printStackTrace();}
				else if(f.a && !f.b)
					{Log.e("RootTools v3.4", "Waiting for a command to be executed in a shell that is executing but not reading! \n\n Command: " + command.c()); Exception e = new Exception(); e.setStackTrace(Thread.currentThread().getStackTrace()); e.printStackTrace();}
				else
					{Log.e("RootTools v3.4", "Waiting for a command to be executed in a shell that is not reading! \n\n Command: " + command.c()); Exception e = new Exception(); e.setStackTrace(Thread.currentThread().getStackTrace()); e.printStackTrace();}
		}
	}
	
	public boolean b()
	{
		boolean result = true;
		
		try
		{
			com.d.a.a_2.a("Checking for Root access");
			a_2.a = false;
			c callback = new c(this, 2, false, "id");
			f.h().a(callback);
			
			a(callback);
			result = a_2.a;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			result = false;
		}
		
		return result;
	}
}
