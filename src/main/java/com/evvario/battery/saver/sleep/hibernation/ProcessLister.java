package com.evvario.battery.saver.sleep.hibernation;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the running processes from /proc, where newer systems no longer let the ActivityManager
 * report other apps.
 */
class ProcessLister {

    /**
     * One entry for each numeric /proc/<pid> whose cmdline can be read and is not empty, named by
     * the cmdline up to its first NUL. Returns null when /proc can't be listed.
     */
    static List<RunningProcess> getRunningProcesses() {
        File[] files = new File("/proc").listFiles();
        if (files == null)
            return null;
        List<RunningProcess> processes = new ArrayList<RunningProcess>();
        for (File file : files) {
            // Only numeric entries are process ids; entries such as self or stat are skipped.
            if (!file.getName().matches("\\d+"))
                continue;
            try {
                BufferedReader reader = new BufferedReader(new FileReader(new File(file, "cmdline")));
                // cmdline holds NUL-separated arguments and no newline, so readLine returns all of
                // it; an empty file gives null.
                String cmdline = reader.readLine();
                reader.close();
                if (cmdline == null)
                    continue;
                // The first argument is the name, e.g. "com.example.chat\0--flag" gives
                // com.example.chat.
                int end = cmdline.indexOf('\0');
                String name = end < 0 ? cmdline : cmdline.substring(0, end);
                if (!name.isEmpty())
                    processes.add(new RunningProcess(name));
            } catch (IOException e) {
                // the process ended or its cmdline can't be read
            }
        }
        // May be empty when no cmdline could be read.
        return processes;
    }
}
