package com.google.android.gms.common.api;

import android.app.PendingIntent;

/**
 * Stand-in for play-services' Status, with the field names the app reads: k is the status code
 * (at most 0 is success), m the resolution (non-null means resolvable).
 */
public final class Status {
    public final int k;
    public final PendingIntent m;

    public Status(final int k, final PendingIntent m) {
        this.k = k;
        this.m = m;
    }
}
