/*
 * Robolectric tests of AppUtils helpers: map dumping, bitmap rotation by orientation code,
 * stabilization resolution, a device cropping check, XML layout attributes and priority codes.
 * Small static helpers build the inputs and reduce results to strings or arrays, so each test
 * compares with one expected value.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.hardware.camera2.*;
import android.util.Range;
import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.AttributeSetBuilder;
import org.robolectric.shadows.ShadowBuild;
import uz.hozirgo.kuryer.R;

@RunWith(RobolectricTestRunner.class)
public class CameraUtilsTest {
  /**
   * Expected dump line: two-space indent, key left-aligned and padded to 50, one space, then the
   * value.
   */
  static String line(String k, String v) {
    return "  " + String.format("%-50s", k) + " " + v + "\n";
  }

  @Test public void dumpMap() {
    StringBuilder sb = new StringBuilder();
    AppUtils.dumpMap(sb, "T", new HashMap<>());
    var m = new HashMap<Object, Object>();
    m.put("z", new Object[]{"a", 1});
    m.put(null, null);
    m.put(CaptureResult.SENSOR_TIMESTAMP, 7);
    m.put(CaptureRequest.CONTROL_MODE, 1);
    m.put(CameraCharacteristics.LENS_FACING, new int[]{1});
    AppUtils.dumpMap(sb, "U", m);
    String s = sb.toString();
    // An empty map prints "T: (None)". Keys come out in text order, with camera keys shown by
    // name. An int array prints as an identity string, so only its "[I@" prefix is checked and
    // trailing text is stripped.
    assertTrue(s, s.startsWith("T: (None)\nU\n" + line("android.control.mode", "1")
        + line("android.lens.facing", "[I@").stripTrailing()));
    assertTrue(s, s.endsWith(line("android.sensor.timestamp", "7") + line("null", "null") + line("z", "[a, 1]")));
  }

  static float[] flip(int orientation) {
    // For codes 2 and 4 the input is recycled and a new bitmap made. The matrix maps the first
    // pixel's centre (0.5, 0.5) to (1.5, 0.5) for 2 and to (0.5, 1.5) for 4 in a 2x2 bitmap.
    Bitmap b = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888), r = AppUtils.rotateBitmap(b, orientation);
    assertTrue(b.isRecycled() && r != b);
    float[] p = {0.5f, 0.5f};
    shadowOf(r).getCreatedFromMatrix().mapPoints(p);
    return p;
  }

  @Test public void rotateBitmap() {
    assertArrayEquals(new float[]{1.5f, 0.5f}, flip(2), 0);
    assertArrayEquals(new float[]{0.5f, 1.5f}, flip(4), 0);
    Bitmap b = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    // Codes 1, 3, 6, 8, 0 and 9 return the same bitmap untouched, and a null bitmap gives null.
    for (int o : new int[]{1, 3, 6, 8, 0, 9}) assertSame(b, AppUtils.rotateBitmap(b, o));
    assertNull(AppUtils.rotateBitmap(null, 2));
  }

  static UseCase uc(CaptureType t, int p, int v) {
    return new UseCase(new UseCaseConfig(t, p, v));
  }

  static String mode(int... pv) {
    var l = new ArrayList<UseCase>();
    // Takes preview and video modes in pairs, builds use cases with no capture type, and appends a
    // space so several results can be joined.
    for (int i = 0; i < pv.length; i += 2) l.add(uc(null, pv[i], pv[i + 1]));
    return AppUtils.resolveStabilizationMode(l, o -> ((UseCase) o).config) + " ";
  }

  @Test public void stabilization() {
    // Traces: (2,0)+(0,1) gives OFF, (2,0)+(1,2) gives OFF, (2,2) gives PREVIEW, (0,2)+(0,0) gives
    // ON, and (0,0) gives UNSPECIFIED.
    assertEquals("OFF OFF PREVIEW ON UNSPECIFIED ",
        mode(2, 0, 0, 1) + mode(2, 0, 1, 2) + mode(2, 2) + mode(0, 2, 0, 0) + mode(0, 0));
    assertTrue(AppUtils.isVideoCapture(uc(CaptureType.VIDEO_CAPTURE, 0, 0)));
    assertFalse(AppUtils.isVideoCapture(uc(CaptureType.PREVIEW, 0, 0)) || AppUtils.isVideoCapture(uc(null, 0, 0)));
  }

  static boolean crops(String maker, String brand, String model) {
    ShadowBuild.setManufacturer(maker);
    ShadowBuild.setBrand(brand);
    ShadowBuild.setModel(model);
    return AppUtils.isSamsungExtraCropping();
  }

  @Test public void samsungCropping() {
    // The quirk's static model-to-range map is filled here and cleared in finally so other tests
    // see it empty.
    var a = ExtraCroppingQuirk.a;
    a.put("SM-A1", null);
    a.put("SM-B2", new Range<>(21, 34));
    a.put("SM-C3", new Range<>(35, 40));
    try {
      // The model matches regardless of case, and the maker name may come from manufacturer or
      // brand. A model missing from the map, or another maker, gives false.
      assertTrue(crops("samsung", "x", "sm-a1"));
      assertTrue(crops("x", "SAMSUNG", "SM-C3"));
      assertFalse(crops("samsung", "x", "SM-B2"));
      assertFalse(crops("samsung", "x", "SM-D4"));
      assertFalse(crops("google", "google", "SM-A1"));
    } finally {
      a.clear();
    }
  }

  static String read(AttributeSetBuilder b) {
    StyleAttrs s = AppUtils.readAttributes(RuntimeEnvironment.getApplication(), b.build(), 0, 0);
    return s.orientation + " " + s.spanCount + " " + s.reverseLayout + " " + s.stackFromEnd;
  }

  @Test public void readAttributes() {
    // "horizontal" reads as 0 with span 3 and both flags true. An empty attribute set gives 1, 1,
    // false, false.
    assertEquals("0 3 true true", read(Robolectric.buildAttributeSet().addAttribute(android.R.attr.orientation, "horizontal")
        .addAttribute(R.attr.spanCount, "3").addAttribute(R.attr.reverseLayout, "true")
        .addAttribute(R.attr.stackFromEnd, "true")));
    assertEquals("1 1 false false", read(Robolectric.buildAttributeSet()));
  }

  @Test public void priority() {
    String n = "";
    // Codes 100, 102, 104 and 105 pass and have names. 101 is rejected by both checkPriority and
    // priorityName.
    for (int p : new int[]{100, 102, 104, 105}) {
      AppUtils.checkPriority(p);
      n += AppUtils.priorityName(p) + " ";
    }
    assertEquals("HIGH_ACCURACY BALANCED_POWER_ACCURACY LOW_POWER PASSIVE ", n);
    assertThrows(IllegalArgumentException.class, () -> AppUtils.checkPriority(101));
    assertThrows(IllegalArgumentException.class, () -> AppUtils.priorityName(101));
  }
}
