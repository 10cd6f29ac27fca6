package uz.hozirgo.kuryer;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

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

    public static final String CHANNEL = "uz.hozirgo.kuryer/app";

    @Override
    public void configureFlutterEngine(PluginMessenger messenger) {
        new MethodInvoker(messenger, CHANNEL).setMethodCallHandler((call, result) -> handleMethodCall(this, call, result));
    }

    /**
     * Every known method name replies exactly once; a null or unknown name gets notImplemented.
     */
    public static void handleMethodCall(MainActivity mainActivity, ChannelCall methodCall, MethodResult result) {
        methodCall.getClass();
        String method = methodCall.method;
        if (method != null) {
            switch (method) {
                case "keepScreenOn":
                    if (ObjectUtils.areEqual(methodCall.arguments, Boolean.TRUE)) {
                        mainActivity.getWindow().addFlags(128);
                    } else {
                        mainActivity.getWindow().clearFlags(128);
                    }
                    result.success(null);
                    return;
                case "isXiaomi":
                    mainActivity.getClass();
                    result.success(MainActivity.isXiaomiDevice());
                    return;
                case "openAutostart":
                    mainActivity.getClass();
                    // If this screen is absent or cannot be started, the app's own system details
                    // page opens instead.
                    Intent intent = new Intent().setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                    intent.getClass();
                    try {
                        mainActivity.startActivity(intent);
                    } catch (Exception e) {
                        String packageName = mainActivity.getPackageName();
                        mainActivity.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.fromParts("package", packageName, null)));
                    }
                    result.success(null);
                    return;
                case "openMiuiPermissions":
                    mainActivity.getClass();
                    Intent putExtra = new Intent("miui.intent.action.APP_PERM_EDITOR").setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity").putExtra("extra_pkgname", mainActivity.getPackageName());
                    putExtra.getClass();
                    try {
                        mainActivity.startActivity(putExtra);
                    } catch (Exception e2) {
                        String packageName2 = mainActivity.getPackageName();
                        mainActivity.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.fromParts("package", packageName2, null)));
                    }
                    result.success(null);
                    return;
                case "miuiShowWhenLocked":
                    // The reply is null, not false, on non-Xiaomi devices or when the check fails.
                    result.success(mainActivity.checkOpAllowed(10020));
                    return;
                case "miuiBackgroundPopup":
                    result.success(mainActivity.checkOpAllowed(10021));
                    return;
                case "canUseFullScreenIntent":
                    // Below API 34 this replies true without asking, since canUseFullScreenIntent
                    // exists only from API 34.
                    result.success(Build.VERSION.SDK_INT < 34 ? true : ((NotificationManager) mainActivity.getSystemService(NotificationManager.class)).canUseFullScreenIntent());
                    return;
            }
        }
        result.notImplemented();
    }

    public static boolean isXiaomiDevice() {
        // The manufacturer must equal one of these words exactly after lowercasing; longer names
        // do not match.
        Set<String> set = SetUtils.of(new String[]{"xiaomi", "poco", "redmi"});
        String MANUFACTURER = Build.MANUFACTURER;
        MANUFACTURER.getClass();
        // Locale.ROOT keeps the lowercasing independent of the device locale.
        String lowerCase = MANUFACTURER.toLowerCase(Locale.ROOT);
        lowerCase.getClass();
        return set.contains(lowerCase);
    }

    // Checks a MIUI app op through the hidden checkOpNoThrow; null when not a Xiaomi device or the check fails.
    public final Boolean checkOpAllowed(int op) {
        Boolean booleanValue;
        if (!MainActivity.isXiaomiDevice()) {
            return null;
        }
        try {
            Object systemService = getSystemService("appops");
            systemService.getClass();
            AppOpsManager appOpsManager = (AppOpsManager) systemService;
            // This three-argument overload is looked up by reflection because it is not public in
            // the SDK.
            Object invoke = AppOpsManager.class.getMethod("checkOpNoThrow", new Class[]{Integer.TYPE, Integer.TYPE, String.class}).invoke(appOpsManager, op, android.os.Process.myUid(), getPackageName());
            invoke.getClass();
            // Only mode 0 (MODE_ALLOWED) counts as allowed; any other mode gives false.
            booleanValue = ((Integer) invoke).intValue() == 0;
        } catch (Exception e) {
            booleanValue = null;
        }
        return booleanValue;
    }
}
