/*
 * Checks that the root check reports root under the default su shell and reports no root when the
 * shell runs as another user, after notRooted(), or when its program cannot start.
 */
package com.evvario.battery.saver.sleep.hibernation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The app's root check, com.d.a.c.b_2, through the root shell. */
public class RootCheckTest extends AppFixture {

    @Test
    public void rootIsGivenOnlyWhenIdPrintsUidZero() {
        assertTrue(com.d.a.a_2.a());

        // f.h() compares this property with the open shell's program, so changing it replaces the
        // open shell; the value is split on spaces into su's arguments.
        System.setProperty("root.shell", "su nobody -s /bin/sh");
        assertFalse(com.d.a.a_2.a());

        notRooted();
        assertFalse(com.d.a.a_2.a());

        System.setProperty("root.shell", "no-such-program");
        assertFalse(com.d.a.a_2.a());
    }
}
