package unnamed;

import android.content.Context;

/**
 * Reads a library's version string from the Context.
 */
public interface ComponentProvider {

    String getVersion(Context context);
}
