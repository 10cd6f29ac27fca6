/*
 * Robolectric tests that channel setup registers handlers on an in-process messenger, and that
 * each handler decodes a message, calls the right API method and replies. im and the anonymous API
 * subclasses route work through op, which records arguments in calls and throws while fail is set.
 * check can therefore replay each exchange three times: normal replies, wrapped error replies, and
 * null after the handlers are removed. The notification tests install a ServiceState whose channel
 * handler logs each decoded call.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;

import com.pravera.flutter_foreground_task.service.ForegroundService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import uz.hozirgo.kuryer.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class ChannelSetupTest {
    /**
     * The reply for a void method. Arrays.asList is used because List.of rejects null.
     */
    static final List<Object> NUL = Arrays.asList((Object) null);
    final InProcessMessenger m = new InProcessMessenger();
    final List<Object> calls = new ArrayList<>();
    boolean fail;
    /**
     * These overrides call op, so while fail is set the instance-manager operations throw too. op
     * with no arguments records nothing.
     */
    final ReplyCallback im = new ReplyCallback() {
        public Object remove(long id) { op(); return super.remove(id); }
        public void clear() { op(); super.clear(); }
        public void addDartCreatedInstance(Object o, long id) { op(); super.addDartCreatedInstance(o, id); }
    };
    final PigeonRegistrar reg = new PigeonRegistrar(im);
    final Object cap = new Object();
    /**
     * The launcher intent with the extra that notification handling forwards to the service
     * channel.
     */
    final Intent pressed = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).putExtra("intentData", "onNotificationPressed");

    List<Object> op(Object... a) {
        // Throws before recording, so the failing pass adds nothing to calls or to the instance
        // manager. The returned argument list serves as the created object or result.
        if (fail) throw new IllegalStateException();
        List<Object> r = Arrays.asList(a);
        if (a.length > 0) calls.add(r);
        return r;
    }

    Object send(PigeonCodec c, String ch, Object msg) {
        // "none" survives only if the reply callback never runs, which fails every assertion, so
        // each send must be answered before it returns.
        Object[] out = {"none"};
        m.send("dev.flutter.pigeon.camera_android_camerax." + ch, c.encodeMessage(msg), r -> out[0] = c.decodeMessage(r));
        return out[0];
    }

    // Each [channel, message, reply]; then errors while ops fail; then no handler.
    void check(PigeonCodec c, Runnable clear, Object... t) {
        // Pass 1 expects a three-element error reply led by the exception's simple class name.
        // Pass 2 expects a null reply once clear has unregistered the handlers.
        for (int pass = 0; pass < 3; pass++) {
            fail = pass == 1;
            if (pass == 2) clear.run();
            for (int i = 0; i < t.length; i += 3) {
                Object r = send(c, (String) t[i], t[i + 1]);
                if (pass == 0) assertEquals(t[i + 2], r);
                if (pass == 1) {
                    assertEquals(3, ((List<?>) r).size());
                    assertEquals("IllegalStateException", ((List<?>) r).get(0));
                }
                if (pass == 2) assertNull(r);
            }
        }
    }

    @Test
    public void instanceManager() {
        String p = "PigeonInternalInstanceManager.";
        // Ids 1 to 3 are added before setup. Removing 1 leaves 2, check later removes 2, and its
        // clear also drops 3.
        for (long i = 1; i < 4; i++) im.addDartCreatedInstance("v" + i, i);
        AppUtils.setUpInstanceManager(m, im);
        PigeonCodec c = new DefaultCodecProvider(0);
        assertEquals(NUL, send(c, p + "removeStrongReference", List.of(1L)));
        assertEquals(Arrays.asList(null, "v2"), Arrays.asList(im.getInstance(1), im.getInstance(2)));
        check(c, () -> AppUtils.setUpInstanceManager(m, null), p + "removeStrongReference", List.of(2L), NUL, p + "clear", null, NUL);
        assertNull(im.getInstance(3));
    }

    @Test
    public void imageCapture() {
        AppUtils.setupImageCapture(m, new ImageCaptureOptions(reg) {
            // The message [7, null, 90, 2] yields op("new", null, 90, 2), and that result is
            // stored in the instance manager under id 7.
            public Object pigeonDefaultConstructor(Object s, Long r, Object f) { return op("new", s, r, f); }
            public void setFlashMode(Object i, Object f) { op("flash", i, f); }
            // Calling the success callback makes the reply a list holding the path.
            public void takePicture(Object i, ResultCallback cb) { op("take", i); cb.onSuccess("/p.jpg"); }
            public void setTargetRotation(Object i, long r) { op("rot", i, r); }
        });
        String p = "ImageCapture.";
        check(reg.getCodec(), () -> AppUtils.setupImageCapture(m, null),
                p + "pigeon_defaultConstructor", Arrays.asList(7L, null, 90L, 2L), NUL,
                p + "setFlashMode", List.of(cap, 1L), NUL,
                p + "takePicture", List.of(cap), List.of("/p.jpg"),
                p + "setTargetRotation", List.of(cap, 3L), NUL);
        // Only pass 0 records calls. cap arrives on the handler side as the same object that was
        // sent.
        assertEquals(List.of(Arrays.asList("new", null, 90L, 2L), List.of("flash", cap, 1L), List.of("take", cap), List.of("rot", cap, 3L)), calls);
        assertSame(calls.get(0), im.getInstance(7));
    }

    @Test
    public void qualitySelector() {
        FontLoaderUtils.setupQualitySelectorChannels(m, new QualitySelectorConfig(reg) {
            public Object from(Object q, Object f) { return op("from", q, f); }
            public Object fromOrderedList(List<?> q, Object f) { return op("list", q, f); }
            public Object getResolution(Object i, Object q) { return op("res", i, q); }
        });
        String p = "QualitySelector.";
        // from and fromOrderedList store their results under ids 20 and 21 and reply [null].
        // getResolution replies with its result wrapped in a list.
        check(reg.getCodec(), () -> FontLoaderUtils.setupQualitySelectorChannels(m, null),
                p + "from", Arrays.asList(20L, 4L, null), NUL,
                p + "fromOrderedList", List.of(21L, List.of(1L, 2L), 3L), NUL,
                p + "getResolution", List.of(cap, 4L), List.of(List.of("res", cap, 4L)));
        assertEquals(Arrays.asList("from", 4L, null), im.getInstance(20));
        assertEquals(List.of("list", List.of(1L, 2L), 3L), im.getInstance(21));
    }

    @Test
    public void cameraCharacteristics() {
        FontLoaderUtils.setupCameraCharacteristicsChannels(m, new CameraCharacteristicsConfig(reg));
        String p = "CameraCharacteristics.";
        check(reg.getCodec(), () -> FontLoaderUtils.setupCameraCharacteristicsChannels(m, null),
                p + "infoSupportedHardwareLevel", List.of(30L), NUL,
                p + "sensorOrientation", List.of(31L), NUL,
                p + "controlAvailableVideoStabilizationModes", List.of(32L), NUL);
        // Each characteristics channel stores the matching platform CameraCharacteristics key
        // under the id it was sent.
        assertEquals(List.of(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.SENSOR_ORIENTATION, CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES),
                List.of(im.getInstance(30), im.getInstance(31), im.getInstance(32)));
    }

    void service() {
        // Installs a running service whose "svc" channel logs decoded calls. noService resets the
        // static field so the state does not leak into later tests.
        ForegroundService.z = new ServiceState(new MethodInvoker(m, "svc"));
        m.setMessageHandler("svc", (msg, r) -> calls.add(new DefaultCodecProvider(0).decodeMessage(msg)));
    }

    @After
    public void noService() {
        ForegroundService.z = null;
    }

    @Test
    public void notificationPressed() {
        service();
        AppUtils.handleNotificationIntent(pressed);
        // The expected three identical entries show that the direct call, the activity launch and
        // the new intent each forward the press once.
        Robolectric.buildActivity(MainActivity.class, pressed).setup().newIntent(pressed);
        List<Object> x = Arrays.asList("onNotificationPressed", null);
        assertEquals(List.of(x, x, x), calls);
    }

    @Test
    public void notificationIgnored() {
        service();
        // The wrong action, another extra value, a null intent, and a stopped service each send
        // nothing.
        AppUtils.handleNotificationIntent(new Intent(pressed).setAction(Intent.ACTION_VIEW));
        AppUtils.handleNotificationIntent(new Intent(pressed).putExtra("intentData", "x"));
        AppUtils.handleNotificationIntent(null);
        ForegroundService.z.stopped = true;
        AppUtils.handleNotificationIntent(pressed);
        assertEquals(List.of(), calls);
    }
}
