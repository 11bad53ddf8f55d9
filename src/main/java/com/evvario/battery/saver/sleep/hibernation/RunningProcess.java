package com.evvario.battery.saver.sleep.hibernation;

/**
 * A running process; for an Android app's process the name is its package name.
 */
class RunningProcess {
    final String name;

    /**
     * ProcessLister never passes an empty name.
     */
    RunningProcess(String name) {
        this.name = name;
    }
}
