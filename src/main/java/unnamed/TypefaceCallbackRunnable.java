package unnamed;

import android.graphics.Typeface;

/**
 * Posted to the main thread by FontLoaderUtils.postToMainThread. No typeface travels with it, so
 * the owner gets Typeface.DEFAULT, the fallback for a font that did not load.
 */
public final class TypefaceCallbackRunnable implements Runnable {
    public final FontLoaderUtils owner;

    public TypefaceCallbackRunnable(FontLoaderUtils owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.onTypefaceLoaded(Typeface.DEFAULT);
    }
}
