package uz.hozirgo.kuryer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import unnamed.MethodInvoker;
import unnamed.MethodResult;

/**
 * The start example: runs MainActivity under Robolectric and plays the Dart side. Each entry of the
 * system property calls ("method" or "method:arg", arg true / false / null or a string) is sent over
 * MainActivity's channel, and its reply printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MethodInvoker dart = new MethodInvoker(activity.messenger, MainActivity.CHANNEL);
        for (String entry : System.getProperty("calls", "").split(",")) {
            if (entry.isEmpty()) {
                continue;
            }
            String[] parts = entry.split(":", 2);
            Object argument = parts.length < 2 || parts[1].equals("null") ? null
                    : parts[1].equals("true") || parts[1].equals("false") ? (Object) Boolean.valueOf(parts[1]) : parts[1];
            dart.invokeMethod(parts[0], argument, new MethodResult() {
                @Override
                public void success(Object result) {
                    System.out.println(parts[0] + " -> " + result);
                }

                @Override
                public void error(String code, String message, Object details) {
                    System.out.println(parts[0] + " -> error " + Arrays.asList(code, message, details));
                }

                @Override
                public void notImplemented() {
                    System.out.println(parts[0] + " -> notImplemented");
                }
            });
        }
    }
}
