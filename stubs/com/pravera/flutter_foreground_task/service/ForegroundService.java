package com.pravera.flutter_foreground_task.service;

import unnamed.ServiceState;

/**
 * Stand-in for the foreground-task plugin's service: z is the running task's state, or null when
 * no task runs.
 */
public class ForegroundService {
    public static ServiceState z;
}
