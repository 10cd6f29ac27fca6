package unnamed;

/**
 * One preset, identified by its value.
 */
public class PresetValue {
    public final int value;

    public PresetValue(int value) {
        this.value = value;
    }
}
