package unnamed;

/**
 * Styleable attribute arrays from the R class that aapt generates from res/values/attrs.xml.
 */
public final class AttrIds {
    public static final int[] layoutManager = uz.hozirgo.kuryer.R.styleable.RecyclerView;
}
