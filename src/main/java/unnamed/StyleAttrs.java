package unnamed;

/**
 * The layout attributes that AppUtils.readAttributes reads from XML.
 */
public final class StyleAttrs {
    public int orientation;
    public int spanCount;
    public boolean reverseLayout;
    public boolean stackFromEnd;
}
