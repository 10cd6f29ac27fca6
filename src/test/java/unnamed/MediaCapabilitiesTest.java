/*
 * Tests read tables and settings from MediaCapabilities by an integer kind, and check camera
 * session support under Robolectric. profileTables flattens each named profile table into a string
 * of codec index and mime suffix and flags entries whose audio set differs from the one expected
 * for that index. Other tests cover an alias bitset read from a system property, brand-dependent
 * and preset values, and the equality, hash and string rules of two value types.
 */
package unnamed;

import static org.junit.Assert.*;

import android.hardware.camera2.*;
import android.hardware.camera2.params.SessionConfiguration;
import androidx.camera.core.internal.compat.quirk.BackportedFixQuirk;
import java.util.*;
import java.util.concurrent.Executor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MediaCapabilitiesTest {
  static Object get(int kind) {
    return new MediaCapabilities(kind).get();
  }

  @Test public void profileTables() {
    List<?> mp4 = List.of("audio/mp4a-latm", "audio/3gpp", "audio/amr-wb"), webm = List.of("audio/vorbis", "audio/opus");
    StringBuilder sb = new StringBuilder();
    // "!": wrong audio
    ((Map<?, ?>) get(3)).forEach((k, t) -> {
      // Each key is followed by its entries; the first six characters of each mime type are cut
      // off, and index 0 is expected to carry the mp4 audio list and index 1 the webm list.
      sb.append(k).append(":");
      ((ProfileTable) t).table.forEach((c, m) -> m.forEach((v, a) -> sb.append(" ").append(c)
          .append(v.substring(6)).append(new ArrayList<>((Set<?>) a).equals(c == 0 ? mp4 : webm) ? "" : "!")));
    });
    assertEquals("full: 0avc 0mp4v-es 03gpp 0hevc 0dolby-vision 0av01 0mpeg2 1x-vnd.on2.vp8 1x-vnd.on2.vp9"
        + "basic: 0hevc 0av01 0mpeg2extended: 0hevc 0av01 0mpeg2 1x-vnd.on2.vp9minimal: 0hevc 0av01"
        + "standard: 0dolby-visionfallback: 0dolby-vision", sb.toString());
  }

  static String combos(Object list) {
    // Each combination becomes its format and size pairs ending in a semicolon, with the _16_9
    // suffix removed from size names to keep the expected strings short.
    String r = "";
    for (Object c : (List<?>) list) {
      for (SurfaceConfigs s : ((SurfaceCombination) c).configs) r += s.format + " " + s.size + ",";
      r += ";";
    }
    return r.replace("_16_9", "");
  }

  @Test public void combinations() {
    String e = "PRIV S1080P,;PRIV S720P,;";
    // Each pair names a PRIV size and a second size, and after the two single-PRIV entries every
    // pair adds two combinations: one with JPEG and one with JPEG_R at that second size.
    for (String p : "S1080P MAXIMUM,S1080P UHD,S1080P S1440P,S1080P S1080P,S720P MAXIMUM,S720P UHD,S720P S1080P,X_VGA MAXIMUM_4_3,S1080P_4_3 MAXIMUM_4_3".split(",")) {
      String[] s = p.split(" ");
      e += "PRIV " + s[0] + ",JPEG " + s[1] + ",;PRIV " + s[0] + ",JPEG_R " + s[1] + ",;";
    }
    assertEquals(e, combos(CombinationHelpers.lazyTable.getValue()));
    assertEquals("PRIV S1080P,;PRIV S1080P,PRIV S1440P,;PRIV S1080P,PRIV UHD,;PRIV S1080P,YUV S1080P,;", combos(get(9)));
  }

  static Object aliases(String p) {
    // The property holds comma-separated 64-bit words where bit j of word i gives alias 64 * i +
    // j: 5 sets bits 0 and 2, and a second word of 1 gives 64.
    ShadowSystemProperties.override("ro.build.backported_fixes.alias_bitset.long_list", p);
    return ((DeviceQuirk) get(0)).resolver.aliases.getValue();
  }

  @Test public void otherKinds() {
    assertEquals(Set.of(0, 2, 64), aliases("5,1"));
    // Parsing stops at the unparsable x, so the 7 after it adds nothing, and the returned set is
    // read-only.
    Set<Integer> s = (Set<Integer>) aliases("5,x,7");
    assertEquals(Set.of(0, 2), s);
    assertThrows(UnsupportedOperationException.class, () -> s.add(3));
    assertSame(EmptySet.INSTANCE, aliases(""));
    Object q = BackportedFixQuirk.a.getValue();
    // The lazy value is created once and returned again as the same instance.
    assertTrue(q instanceof DeviceQuirk && q == BackportedFixQuirk.a.getValue());
    ShadowBuild.setBrand("google");
    // The brand comparison is case-sensitive, and only the lowercase form yields true.
    assertEquals(true, get(10));
    ShadowBuild.setBrand("Google");
    assertEquals(false, get(10));
    String v = "";
    for (int k : new int[]{2, 6, 7, 11, 12, 14, -1}) v += ((PresetValue) get(k)).value;
    // Kinds 2, 6, 7, 11, 12, 14 and -1 give 0, 1, 1, 4, 2, 3 and 3 in that order.
    assertEquals("0114233", v);
    assertTrue(get(1) instanceof DefaultSettings);
  }

  @Implements(CameraManager.class)
  public static class SetupShadow extends ShadowCameraManager {
    @Implementation protected CameraDevice.CameraDeviceSetup getCameraDeviceSetup(String id) {
      return new CameraDevice.CameraDeviceSetup() {
        public boolean isSessionConfigurationSupported(SessionConfiguration c) throws CameraAccessException {
          // Session type 0 is reported as supported and 1 as unsupported, and any higher type
          // throws.
          if (c.getSessionType() > 1) throw new CameraAccessException(3);
          return c.getSessionType() == 0;
        }
        public CaptureRequest.Builder createCaptureRequest(int t) { return null; }
        public CameraCharacteristics getSessionCharacteristics(SessionConfiguration c) { return null; }
        public void openCamera(Executor e, CameraDevice.StateCallback c) { }
        public String getId() { return id; }
      };
    }
  }

  static int check(int type) {
    return new CameraSessionConfigChecker(RuntimeEnvironment.getApplication().getSystemService(CameraManager.class), "0").check(new SessionConfiguration(type, List.of())).status;
  }

  @Test @Config(shadows = SetupShadow.class) public void sessionCheck() {
    // The checker maps supported to status 1 and unsupported to 2, and lets the access exception
    // propagate.
    assertEquals(1, check(0));
    assertEquals(2, check(1));
    assertThrows(CameraAccessException.class, () -> check(2));
  }

  @Test public void valueTypes() {
    class O implements SurfaceOutput {
      public boolean equals(Object x) { return true; }
      public int hashCode() { return 5; }
      public String toString() { return "o"; }
    }
    SurfaceOutput o = new O();
    SurfaceEvent e = new SurfaceEvent(o);
    // Events compare their outputs by identity: O equals everything, yet a second O instance makes
    // the events unequal.
    assertEquals(e, new SurfaceEvent(o));
    assertNotEquals(e, new SurfaceEvent(new O()));
    // The hash is the output's hash XORed with a fixed constant.
    assertEquals(5 ^ 0xd5009d89, e.hashCode());
    assertEquals("Event{eventCode=0, surfaceOutput=o}", e.toString());
    CodecProfile p = new CodecProfile();
    String a = "video/avc";
    VideoMimeInfo v = new VideoMimeInfo(a, p);
    assertEquals(v, new VideoMimeInfo(a, p));
    assertNotEquals(v, new VideoMimeInfo(a, new CodecProfile()));
    assertNotEquals(v, new VideoMimeInfo("video/hevc", p));
    // The hash folds the mime hash, the profile int that toString shows as -1, and the
    // CodecProfile hash together with multiplier 31.
    assertEquals((a.hashCode() * 31 - 1) * 31 + p.hashCode(), v.hashCode());
    assertEquals("VideoMimeInfo(mimeType=video/avc, profile=-1, compatibleVideoProfile=null)", new VideoMimeInfo(a, null).toString());
  }
}
