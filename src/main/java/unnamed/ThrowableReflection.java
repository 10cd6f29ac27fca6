/*
 * Finds Throwable.addSuppressed(Throwable) by reflection once, when the class loads, and publishes
 * it in a static field for code that attaches suppressed exceptions. The field is null when no
 * matching public method exists.
 */
package unnamed;

import java.lang.reflect.Method;

public abstract class ThrowableReflection {
    // Throwable.addSuppressed(Throwable) looked up reflectively; null when it is not available.
    public static final Method addSuppressedMethod;

    static {
        Method[] methods = Throwable.class.getMethods();
        int length = methods.length;
        Method method;
        int i = 0;
        while (true) {
            // Reset before the bound check so that running off the end of the array leaves method
            // null rather than the last method inspected.
            method = null;
            if (i >= length) {
                break;
            }
            method = methods[i];
            if (ObjectUtils.areEqual(method.getName(), "addSuppressed")) {
                Class[] parameterTypes = method.getParameterTypes();
                Class cls = null;
                if (parameterTypes.length == 1) {
                    cls = parameterTypes[0];
                }
                if (ObjectUtils.areEqual(cls, Throwable.class)) {
                    break;
                }
            }
            i++;
        }
        addSuppressedMethod = method;
        for (Method candidate : methods) {
            if (ObjectUtils.areEqual(candidate.getName(), "getSuppressed")) {
                break;
            }
        }
    }
}
