/*
 * Tests MainActivity's method channel under Robolectric by playing the Dart side. Each test
 * encodes [method, arg], sends it through the activity's in-process messenger and checks the
 * decoded reply: [result] for success, null for notImplemented. Tests also check the Android state
 * the call left behind. Between calls, tests change shadowed state (manufacturer, resolvable
 * activities, app-op modes, SDK level) to steer which branch the activity takes.
 */
package uz.hozirgo.kuryer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

import unnamed.DefaultCodecProvider;
import unnamed.PigeonCodec;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The reply to success(null), for calls that return nothing; Arrays.asList is used because
     * List.of rejects null elements.
     */
    static final List<Object> NUL = Arrays.asList((Object) null);
    final MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();

    // Dart side: sends [method, arg]; null reply is notImplemented.
    Object call(String method, Object arg) {
        PigeonCodec c = new DefaultCodecProvider(0);
        // The messenger answers on the caller's thread, so out[0] is set before send returns; it
        // stays "none" only if no reply arrives at all.
        Object[] out = {"none"};
        a.messenger.send(MainActivity.CHANNEL, c.encodeMessage(Arrays.asList(method, arg)), r -> out[0] = c.decodeMessage(r));
        return out[0];
    }

    @Test
    public void keepScreenOn() {
        assertEquals(NUL, call("keepScreenOn", true));
        // 128 is FLAG_KEEP_SCREEN_ON, so the mask isolates whether the call set or cleared that
        // one window flag.
        assertEquals(128, a.getWindow().getAttributes().flags & 128);
        assertEquals(NUL, call("keepScreenOn", false));
        assertEquals(0, a.getWindow().getAttributes().flags & 128);
    }

    @Test
    public void isXiaomi() {
        ShadowBuild.setManufacturer("Xiaomi");
        assertEquals(List.of(true), call("isXiaomi", null));
        ShadowBuild.setManufacturer("samsung");
        assertEquals(List.of(false), call("isXiaomi", null));
    }

    @Test
    public void miuiScreens() throws Exception {
        // Makes startActivity throw when nothing resolves, so the first call in the loop must fall
        // back to the app-details intent.
        shadowOf(a.getApplication()).checkActivities(true);
        var pm = shadowOf(a.getPackageManager());
        Intent details = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:uz.hozirgo.kuryer"));
        pm.addResolveInfoForIntent(details, new ResolveInfo());
        for (String[] s : new String[][] {{"openAutostart", "autostart.AutoStartManagementActivity"}, {"openMiuiPermissions", "permissions.PermissionsEditorActivity"}}) {
            assertEquals(NUL, call(s[0], null));
            assertTrue(details.filterEquals(shadowOf(a).getNextStartedActivity()));
            ComponentName miui = new ComponentName("com.miui.securitycenter", "com.miui.permcenter." + s[1]);
            pm.addActivityIfNotPresent(miui);
            // Robolectric checks an explicit intent's action too.
            pm.addIntentFilterForActivity(miui, new IntentFilter("miui.intent.action.APP_PERM_EDITOR"));
            assertEquals(NUL, call(s[0], null));
            assertEquals(miui, shadowOf(a).getNextStartedActivity().getComponent());
        }
    }

    @Test
    public void miuiAppOps() {
        // Before the manufacturer is set to a MIUI brand, the call still succeeds with a null
        // result.
        assertEquals(NUL, call("miuiShowWhenLocked", null));
        ShadowBuild.setManufacturer("Redmi");
        var ops = shadowOf(a.getSystemService(AppOpsManager.class));
        // Modes are AppOpsManager values: 0 (allowed) should read back as true, 1 (ignored) as
        // false.
        ops.setMode(10020, Process.myUid(), a.getPackageName(), 0);
        ops.setMode(10021, Process.myUid(), a.getPackageName(), 1);
        assertEquals(List.of(true), call("miuiShowWhenLocked", null));
        assertEquals(List.of(false), call("miuiBackgroundPopup", null));
    }

    @Test
    public void canUseFullScreenIntent() {
        assertEquals(List.of(a.getSystemService(NotificationManager.class).canUseFullScreenIntent()), call("canUseFullScreenIntent", null));
        // At SDK 33 the call answers true without asking NotificationManager.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 33);
        assertEquals(List.of(true), call("canUseFullScreenIntent", null));
    }

    @Test
    public void unknownName() {
        assertNull(call("nope", null));
        // A null method name also gets a null reply instead of an exception.
        assertNull(call(null, null));
    }
}
