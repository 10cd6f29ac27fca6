package androidx.camera.core.internal.compat.quirk;

import unnamed.LazyValue;
import unnamed.MediaCapabilities;

/**
 * Stand-in for the camera library's BackportedFixQuirk. a is its backported-fix manager (a DeviceQuirk),
 * built on first use.
 */
public final class BackportedFixQuirk {
    public static final LazyValue a = new LazyValue(new MediaCapabilities(0));
}
