/*
 * Bridges a Flutter method channel to Android device features: keeping the screen on, detecting
 * Xiaomi-family devices, opening MIUI autostart and permission screens with a fallback to the
 * app's settings page, and reporting app-op and full-screen-intent permissions.
 * configureFlutterEngine registers handleMethodCall on the channel, and handleMethodCall
 * dispatches on the call's method name and answers through the result.
 */
package uz.hozirgo.kuryer;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;

import java.util.Locale;
import java.util.Set;

import unnamed.BaseActivity;
import unnamed.ChannelCall;
import unnamed.MethodInvoker;
import unnamed.MethodResult;
import unnamed.ObjectUtils;
import unnamed.PluginMessenger;
import unnamed.SetUtils;

public final class MainActivity extends BaseActivity {

    /**
     * The Dart side must use this same channel name for its calls to reach this handler.
     */
    public static final String CHANNEL = "uz.hozirgo.kuryer/app";

    @Override
    public void configureFlutterEngine(PluginMessenger messenger) {
        // The lambda passes this activity in so that the static handler can reach the window,
        // package name and system services.
        new MethodInvoker(messenger, CHANNEL).setMethodCallHandler((call, result) -> handleMethodCall(this, call, result));
    }

    public static void handleMethodCall(MainActivity mainActivity, ChannelCall methodCall, MethodResult result) {
        String method = methodCall.method;
        if (method != null) {
            switch (method) {
                case "keepScreenOn":
                    // Only an argument equal to Boolean.TRUE turns the flag on; false, null or any
                    // other value clears it.
                    if (ObjectUtils.areEqual(methodCall.arguments, Boolean.TRUE)) {
                        mainActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    } else {
                        mainActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                    result.success(null);
                    return;
                case "isXiaomi":
                    result.success(MainActivity.isXiaomiDevice());
                    return;
                case "openAutostart":
                    Intent intent = new Intent().setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                    // If the MIUI autostart screen cannot be started, for example on a device
                    // without it, the catch opens the app details settings page instead; an
                    // exception from that fallback is not caught.
                    try {
                        mainActivity.startActivity(intent);
                    } catch (Exception e) {
                        String packageName = mainActivity.getPackageName();
                        mainActivity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.fromParts("package", packageName, null)));
                    }
                    result.success(null);
                    return;
                case "openMiuiPermissions":
                    Intent permissionsIntent = new Intent("miui.intent.action.APP_PERM_EDITOR").setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity").putExtra("extra_pkgname", mainActivity.getPackageName());
                    try {
                        mainActivity.startActivity(permissionsIntent);
                    } catch (Exception e) {
                        String packageName = mainActivity.getPackageName();
                        mainActivity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.fromParts("package", packageName, null)));
                    }
                    result.success(null);
                    return;
                case "miuiShowWhenLocked":
                    // Answers true or false from the app-op check, or null on non-Xiaomi devices
                    // or when the check fails.
                    result.success(mainActivity.checkOpAllowed(10020));
                    return;
                case "miuiBackgroundPopup":
                    result.success(mainActivity.checkOpAllowed(10021));
                    return;
                case "canUseFullScreenIntent":
                    // Below API 34 no check is made and true is returned; from API 34 on,
                    // NotificationManager decides.
                    result.success(Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? true : mainActivity.getSystemService(NotificationManager.class).canUseFullScreenIntent());
                    return;
            }
        }
        // Reached for a null method name or for any name not handled above.
        result.notImplemented();
    }

    public static boolean isXiaomiDevice() {
        Set<String> set = SetUtils.of(new String[]{"xiaomi", "poco", "redmi"});
        // Locale.ROOT keeps lowercasing the same in every locale; the match is exact, so "Redmi"
        // passes but "Xiaomi Inc" would not.
        String lowerCase = Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        return set.contains(lowerCase);
    }

    // Checks a MIUI app op through the hidden checkOpNoThrow; null when not a Xiaomi device or the check fails.
    public final Boolean checkOpAllowed(int op) {
        Boolean allowed;
        if (!MainActivity.isXiaomiDevice()) {
            return null;
        }
        try {
            AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
            // The method is looked up by reflection with the signature (int, int, String) and
            // called with the op, this process's uid and the package name.
            Object mode = AppOpsManager.class.getMethod("checkOpNoThrow", new Class[]{Integer.TYPE, Integer.TYPE, String.class}).invoke(appOpsManager, op, android.os.Process.myUid(), getPackageName());
            // Any mode other than MODE_ALLOWED, such as MODE_IGNORED, gives false.
            allowed = ((Integer) mode).intValue() == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            allowed = null;
        }
        return allowed;
    }
}
