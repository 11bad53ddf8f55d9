/*
 * Handles the root check's output. For id 2 it splits the line on spaces, logs each distinct word,
 * and sets a_2.a at the first word containing uid=0 in any case. Other ids are ignored, and the
 * flag is never cleared here.
 */
package com.d.a.c;

import com.d.a.b.e;

import java.util.Arrays;
import java.util.HashSet;

class c extends e
{
	final b_2 a;
	
	c(b_2 checker, int id, boolean terminateOnRootAccessDenied, String... command)
	{
		super(id, terminateOnRootAccessDenied, command);
		
		this.a = checker;
	}
	
	@Override
	public void c(int id, String line)
	{
		switch(id)
		{
			case 2:
				// root access is given when the output of "id" reports uid=0
				for(String entry : new HashSet<String>(Arrays.asList(line.split(" "))))
				{
					com.d.a.a_2.a(entry);
					
					if(entry.toLowerCase().contains("uid=0"))
					{
						a_2.a = true;
						com.d.a.a_2.a("Access Given");
						break;
					}
				}
				
				if(!a_2.a)
					com.d.a.a_2.a("Access Denied?");
				break;
		}
	}
}
