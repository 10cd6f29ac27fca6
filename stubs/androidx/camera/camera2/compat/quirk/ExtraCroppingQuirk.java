package androidx.camera.camera2.compat.quirk;

import android.util.Range;

import java.util.LinkedHashMap;

/**
 * Stand-in for the camera library's ExtraCroppingQuirk. a maps an upper-case device model that crops
 * extra to the SDK levels where it does (null: every level). It starts empty; whoever runs the app
 * puts the models in.
 */
public final class ExtraCroppingQuirk {
    public static final LinkedHashMap<String, Range<Integer>> a = new LinkedHashMap<>();
}
