package unnamed;

/**
 * The one "no meaningful result" value.
 */
public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() {
    }
}
