/*
 * Turns the point at a given index of a PointSource into a PointF position.
 */
package unnamed;

import android.graphics.PointF;

public interface PointMapper {
    PointF mapPoint(PointSource source, int index);
}
