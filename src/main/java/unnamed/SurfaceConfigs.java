/*
 * Value object for one stream of a camera combination, built through create. Equality and hashing
 * use all three fields, so configs with the same format, size and spec match in lists and sets.
 */
package unnamed;

import java.util.Objects;

/**
 * One stream of a camera combination: format, size and use.
 */
public final class SurfaceConfigs {
    public final SurfaceFormat format;
    public final SurfaceSize size;
    public final StreamSpec spec;

    private SurfaceConfigs(SurfaceFormat format, SurfaceSize size, StreamSpec spec) {
        this.format = format;
        this.size = size;
        this.spec = spec;
    }

    public static SurfaceConfigs create(SurfaceFormat format, SurfaceSize size, StreamSpec spec) {
        return new SurfaceConfigs(format, size, spec);
    }

    @Override
    public boolean equals(Object o) {
        // Enum fields compared with == match by constant. A null field equals only null.
        return o instanceof SurfaceConfigs && this.format == ((SurfaceConfigs) o).format
                && this.size == ((SurfaceConfigs) o).size && this.spec == ((SurfaceConfigs) o).spec;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.format, this.size, this.spec);
    }
}
