/*
 * Static helpers shared by the program. One group resumes suspended work. resumeCancellable calls
 * updateThreadContext, resumes the continuation, then hands the same returned object to
 * cleanupState, so those two calls must stay paired. Other groups register Flutter Pigeon handlers
 * for CameraX channels, check arguments and threads, format camera metadata and fix bitmap
 * orientation. The rest closes resources, builds component descriptors and resolves stabilization
 * modes. The sentinels and context keys below are shared state, compared by identity. Validation
 * failures go through CheckFailures or Assertions, not through local throws.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Range;

import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk;

import com.google.android.gms.common.api.Status;
import com.pravera.flutter_foreground_task.service.ForegroundService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import uz.hozirgo.kuryer.R;

public abstract class AppUtils {
    /**
     * Sentinels are unique objects compared with ==; NO_THREAD_ELEMENTS is what
     * updateThreadContext returns when there is nothing to restore, and cleanupState and
     * resumeCancellable test for it.
     */
    public static final SentinelSymbol UNDEFINED;
    public static final SentinelSymbol REUSABLE_CLAIMED;
    public static final SentinelSymbol NULL_MARKER;
    public static final SentinelSymbol NO_THREAD_ELEMENTS;
    /**
     * Fold operations: DONE_TOKEN counts elements in getSuspendResult, SKIP_TOKEN fills a
     * ThreadState in updateThreadContext, and CANCELLED_TOKEN is folded in cleanupState before it
     * fails.
     */
    public static final ContextKey DONE_TOKEN;
    public static final ContextKey CANCELLED_TOKEN;
    public static final ContextKey SKIP_TOKEN;
    /**
     * Volatile, so a Handler stored by one thread is visible to readers on other threads without
     * locking.
     */
    public static volatile Handler mainHandler;

    static {
        UNDEFINED = new SentinelSymbol("UNDEFINED", 1);
        REUSABLE_CLAIMED = new SentinelSymbol("REUSABLE_CLAIMED", 1);
        NULL_MARKER = new SentinelSymbol("NULL", 1);
        NO_THREAD_ELEMENTS = new SentinelSymbol("NO_THREAD_ELEMENTS", 1);
        DONE_TOKEN = new ContextKey(6);
        CANCELLED_TOKEN = new ContextKey(7);
        SKIP_TOKEN = new ContextKey(8);
    }

    /**
     * Registers handlers on two instance-manager channels that share one lazily built codec. The
     * ReplyHandler's second argument selects the channel it serves: 0 for removeStrongReference, 1
     * for clear. Passing a null callback sets a null handler on both channels, which unregisters
     * them.
     */
    public static void setUpInstanceManager(final PluginMessenger binaryMessenger, final ReplyCallback replyCallback) {
        final LazyValue codec = InstanceManagerApi.codec;
        final HandlerRegistration removeStrongReferenceChannel = new HandlerRegistration(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.PigeonInternalInstanceManager.removeStrongReference", (PigeonCodec) codec.getValue(), null);
        if (replyCallback != null) {
            removeStrongReferenceChannel.setMessageHandler(new ReplyHandler(replyCallback, 0));
        }
        else {
            removeStrongReferenceChannel.setMessageHandler(null);
        }
        final HandlerRegistration clearChannel = new HandlerRegistration(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.PigeonInternalInstanceManager.clear", (PigeonCodec) codec.getValue(), null);
        if (replyCallback != null) {
            clearChannel.setMessageHandler(new ReplyHandler(replyCallback, 1));
        }
        else {
            clearChannel.setMessageHandler(null);
        }
    }

    /**
     * Folds the context from 0 with DONE_TOKEN; updateThreadContext expects the result to be an
     * Integer count.
     */
    public static final Object getSuspendResult(final ExecutionContext executionContext) {
        return executionContext.fold(0, AppUtils.DONE_TOKEN);
    }

    /**
     * Returns the token that cleanupState later needs to undo the change. A null saved value is
     * replaced by a fresh count. A count of 0 yields NO_THREAD_ELEMENTS. Any other Integer, say 2,
     * yields the fold of a ThreadState sized for 2 elements using SKIP_TOKEN. Any non-Integer
     * reaches failInvalidState.
     */
    public static final Object updateThreadContext(final ExecutionContext executionContext, Object result) {
        if (result == null) {
            result = getSuspendResult(executionContext);
        }
        // Identity comparison works because Integer.valueOf(0) and autoboxed 0 both come from the
        // guaranteed small-integer cache.
        if (result == Integer.valueOf(0)) {
            return AppUtils.NO_THREAD_ELEMENTS;
        }
        if (result instanceof Integer) {
            return executionContext.fold(new ThreadState(((Number) result).intValue(), executionContext), AppUtils.SKIP_TOKEN);
        }
        Assertions.failInvalidState();
        return null;
    }

    /**
     * Accepts exactly the four values 100, 102, 104 and 105; for example 101 throws
     * IllegalArgumentException with the message "priority 101 must be a Priority.PRIORITY_*
     * constant".
     */
    public static void checkPriority(final int priority) {
        final boolean valid = priority == 100 || priority == 102 || priority == 104 || priority == 105;
        if (!valid) {
            throw new IllegalArgumentException(String.format("priority %d must be a Priority.PRIORITY_* constant", priority));
        }
    }

    /**
     * Maps the same four codes that checkPriority accepts to their display names; any other value
     * goes to failInvalidArgument, and null is returned if that call comes back.
     */
    public static String priorityName(final int priority) {
        if (priority == 100) {
            return "HIGH_ACCURACY";
        }
        if (priority == 102) {
            return "BALANCED_POWER_ACCURACY";
        }
        if (priority == 104) {
            return "LOW_POWER";
        }
        if (priority == 105) {
            return "PASSIVE";
        }
        Assertions.failInvalidArgument();
        return null;
    }

    /**
     * Appends a heading and then one line per entry, sorted by KeyComparator(0). Camera2 keys
     * print their getName() value. Object[] values become a bracketed list, and everything else
     * goes through String.valueOf. Each key is padded to 50 characters, so key
     * "android.lens.facing" with value 1 prints as two spaces, the key padded to 50 columns, a
     * space and then 1. An empty map prints "heading: (None)". Any throwable is rethrown unchanged
     * through sneakyThrow.
     */
    public static void dumpMap(final StringBuilder sb, final String heading, final Map<?, ?> map) {
        try {
            if (map.isEmpty()) {
                sb.append(heading.concat(": (None)\n"));
                return;
            }
            sb.append(heading.concat("\n"));
            final ArrayList<KeyValuePair> list = new ArrayList<KeyValuePair>(map.size());
            for (final Map.Entry<?, ?> entry : map.entrySet()) {
                final Object key = entry.getKey();
                String keyName;
                if (key instanceof CameraCharacteristics.Key) {
                    keyName = ((CameraCharacteristics.Key) key).getName();
                }
                else if (key instanceof CaptureRequest.Key) {
                    keyName = ((CaptureRequest.Key) key).getName();
                }
                else if (key instanceof CaptureResult.Key) {
                    keyName = ((CaptureResult.Key) key).getName();
                }
                else {
                    keyName = String.valueOf(key);
                }
                final Object value = entry.getValue();
                String valueText;
                if (value instanceof Object[]) {
                    final Object[] items = (Object[]) value;
                    final ElementFormatter formatter = new ElementFormatter(4);
                    final StringBuilder arrayText = new StringBuilder();
                    arrayText.append("[");
                    int count = 0;
                    for (final Object item : items) {
                        // The counter is pre-incremented, so the separator goes only before the
                        // second and later items: three items print as "[a, b, c]" and an empty
                        // array as "[]".
                        if (++count > 1) {
                            arrayText.append(", ");
                        }
                        ContextUtils.appendElement(arrayText, item, formatter);
                    }
                    arrayText.append("]");
                    valueText = arrayText.toString();
                }
                else {
                    valueText = String.valueOf(value);
                }
                list.add(new KeyValuePair(keyName, valueText));
            }
            for (final KeyValuePair pair : Lists.sortedWith(list, new KeyComparator(0))) {
                sb.append("  " + StringPadding.padEnd((String) pair.key, 50) + " " + (String) pair.value + "\n");
            }
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Handles only the mirrored orientations. Codes 2 and 7 flip horizontally and 4 and 5 flip
     * vertically, both about the bitmap centre. Codes 1, 3, 6 and 8 return the input untouched.
     * Unknown codes are logged and also returned untouched, and a null bitmap returns null. When a
     * new bitmap is produced, the input is recycled, so callers must use only the returned bitmap
     * afterwards.
     */
    public static Bitmap rotateBitmap(final Bitmap bitmap, final int orientation) {
        if (bitmap != null) {
            switch (orientation) {
                default: {
                    Log.e("ImageUtils", "Unknown EXIF orientation: " + orientation);
                    return bitmap;
                }
                case 7:
                case 4:
                case 5:
                case 2: {
                    final int width = bitmap.getWidth();
                    final int height = bitmap.getHeight();
                    final Matrix matrix = new Matrix();
                    if (orientation == 2) {
                        // A scale of -1 on x with pivot at half the width mirrors left to right
                        // without shifting the image out of its bounds.
                        matrix.setScale(-1.0f, 1.0f, width / 2.0f, height / 2.0f);
                    }
                    else if (orientation == 7) {
                        matrix.setScale(-1.0f, 1.0f, width / 2.0f, height / 2.0f);
                    }
                    else if (orientation == 4) {
                        matrix.setScale(1.0f, -1.0f, width / 2.0f, height / 2.0f);
                    }
                    else if (orientation == 5) {
                        matrix.setScale(1.0f, -1.0f, width / 2.0f, height / 2.0f);
                    }
                    else {
                        return bitmap;
                    }
                    final Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                    // createBitmap can hand back the source itself; recycling in that case would
                    // invalidate the bitmap being returned, so the source is recycled only when it
                    // differs.
                    if (rotated != bitmap) {
                        bitmap.recycle();
                    }
                    return rotated;
                }
                case 8:
                case 6:
                case 3:
                case 1:
                    break;
            }
        }
        return bitmap;
    }

    /**
     * Runs the handler on o. A failure is not thrown to the caller; it is wrapped in an
     * UndeliveredException and reported through ContextUtils.handleException for the given
     * context.
     */
    public static final void deliverUndelivered(final ElementHandler elementHandler, final Object o, final ExecutionContext executionContext) {
        final UndeliveredException undelivered = callUndeliveredSafely(elementHandler, o, null);
        if (undelivered != null) {
            ContextUtils.handleException(executionContext, undelivered);
        }
    }

    /**
     * Lets several handler calls share one exception: on success the incoming ex (possibly null)
     * is returned. On failure a new throwable is added as suppressed to ex, unless it is already
     * ex's cause. Without an ex, a new UndeliveredException naming o is created.
     */
    public static final UndeliveredException callUndeliveredSafely(final ElementHandler elementHandler, final Object o, final UndeliveredException ex) {
        try {
            elementHandler.invoke(o);
            return ex;
        }
        catch (Throwable t) {
            if (ex != null && ex.getCause() != t) {
                LogUtils.addSuppressed(ex, t);
                return ex;
            }
            return new UndeliveredException("Exception in undelivered element handler for " + o, t);
        }
    }

    /**
     * Note the argument order: message first, condition second; a false condition throws
     * IllegalArgumentException with that message.
     */
    public static void checkArgument(final String message, final boolean condition) {
        if (condition) {
            return;
        }
        CheckFailures.throwIllegalArgument(message);
    }

    /**
     * Throws IllegalStateException unless the calling thread's Looper is the handler's Looper. A
     * calling thread without a Looper is reported as "null current looper".
     */
    public static void checkOnLooper(final Handler handler) {
        final Looper myLooper = Looper.myLooper();
        if (myLooper != handler.getLooper()) {
            String currentThreadName;
            if (myLooper != null) {
                currentThreadName = myLooper.getThread().getName();
            }
            else {
                currentThreadName = "null current looper";
            }
            final String handlerThreadName = handler.getLooper().getThread().getName();
            // Presizes the builder from both thread names plus the 36 characters of fixed text, so
            // appending never needs to grow it.
            final StringBuilder sb = new StringBuilder(String.valueOf(handlerThreadName).length() + 35 + String.valueOf(currentThreadName).length() + 1);
            sb.append("Must be called on ");
            sb.append(handlerThreadName);
            sb.append(" thread, but got ");
            sb.append(currentThreadName);
            sb.append(".");
            throw new IllegalStateException(sb.toString());
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both fail this check.
     */
    public static void checkNotEmpty(final String value) {
        if (!TextUtils.isEmpty(value)) {
            return;
        }
        CheckFailures.throwIllegalArgument("Given String is empty or null");
    }

    public static void checkNotEmptyWithMessage(final String value, final String message) {
        if (!TextUtils.isEmpty(value)) {
            return;
        }
        CheckFailures.throwIllegalArgument(message);
    }

    public static void checkNotNull(final Object o) {
        if (o != null) {
            return;
        }
        CheckFailures.throwNullPointer("null reference");
    }

    public static void checkNotNullWithMessage(final Object o, final String message) {
        if (o != null) {
            return;
        }
        CheckFailures.throwNullPointer(message);
    }

    /**
     * Close step for a try-with-resources style block. t is the failure already thrown by the
     * body, or null. When t is set, an error from closing is attached to t as suppressed so the
     * body's failure is kept. When t is null, close errors propagate through sneakyThrow. A null
     * resource does nothing.
     */
    public static final void closeFinally(final AutoCloseable autoCloseable, final Throwable t) {
        try {
            if (autoCloseable != null) {
                if (t != null) {
                    try {
                        CloseHelper.closeResource(autoCloseable);
                        return;
                    }
                    catch (Throwable closeError) {
                        LogUtils.addSuppressed(t, closeError);
                        return;
                    }
                }
                if (autoCloseable instanceof AutoCloseable) {
                    autoCloseable.close();
                }
                else if (autoCloseable instanceof ExecutorService) {
                    final ExecutorService executorService = (ExecutorService) autoCloseable;
                    // The shared common pool is never shut down here; shutting it down would
                    // affect every other user of that pool.
                    if (executorService == ForkJoinPool.commonPool()) {
                        return;
                    }
                    if (executorService.isTerminated()) {
                        return;
                    }
                    executorService.shutdown();
                    boolean shutdownForced = false;
                    boolean terminated = false;
                    // Waits in one-day slices until termination. The first interrupt switches to
                    // shutdownNow and later interrupts are ignored. The thread's interrupt flag is
                    // restored once the loop ends, so the interrupt is not lost.
                    while (!terminated) {
                        try {
                            terminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                        }
                        catch (InterruptedException ex) {
                            if (!shutdownForced) {
                                executorService.shutdownNow();
                                shutdownForced = true;
                            }
                        }
                    }
                    if (shutdownForced) {
                        Thread.currentThread().interrupt();
                    }
                }
                else if (autoCloseable instanceof TypedArray) {
                    ((TypedArray) autoCloseable).recycle();
                }
                else if (autoCloseable instanceof MediaMetadataRetriever) {
                    ((MediaMetadataRetriever) autoCloseable).release();
                }
                else {
                    if (!(autoCloseable instanceof MediaDrm)) {
                        Assertions.failInvalidArgument();
                        return;
                    }
                    ((MediaDrm) autoCloseable).release();
                }
            }
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a ComponentInfo that provides ServiceIdentity, has no dependencies, and wraps the
     * given name and version in ComponentFactory with selector 0. The sets are copied into fresh
     * HashSets, so later edits to the locals cannot reach the descriptor.
     */
    public static ComponentInfo componentOf(final String name, final String version) {
        final ServiceIdentity serviceIdentity = new ServiceIdentity(name, version);
        final HashSet providedInterfaces = new HashSet<>();
        final HashSet dependencies = new HashSet<>();
        final HashSet published = new HashSet<>();
        providedInterfaces.add(DependencyKey.of(ServiceIdentity.class));
        final ComponentFactory componentFactory = new ComponentFactory(0, serviceIdentity);
        return new ComponentInfo(null, new HashSet<>(providedInterfaces), new HashSet<>(dependencies), 0, 1, componentFactory, published);
    }

    /**
     * No arguments give an EmptyDependency, and one argument is returned as is without wrapping.
     * Two or more are wrapped in a MultiDependency over Arrays.asList, which is a view backed by
     * the varargs array.
     */
    public static Dependency combineDependencies(final Dependency... array) {
        final List<Dependency> list = Arrays.asList(array);
        if (list.isEmpty()) {
            return new EmptyDependency();
        }
        if (list.size() == 1) {
            return list.get(0);
        }
        return new MultiDependency(list);
    }

    /**
     * Builds a descriptor that provides ServiceIdentity and requires Context, bound to the given
     * provider through ComponentBinding with selector 6. extraInterfaces is empty, so the loop
     * adds nothing beyond ServiceIdentity.
     */
    public static ComponentInfo componentWithFactory(final String name, final ComponentProvider componentProvider) {
        final Class[] extraInterfaces = new Class[0];
        final HashSet providedInterfaces = new HashSet<>();
        final HashSet dependencies = new HashSet<>();
        final HashSet published = new HashSet<>();
        providedInterfaces.add(DependencyKey.of(ServiceIdentity.class));
        for (final Class extraInterface : extraInterfaces) {
            checkNotNullWithMessage(extraInterface, "Null interface");
            providedInterfaces.add(DependencyKey.of(extraInterface));
        }
        final DependencySpec contextDependency = DependencySpec.required(Context.class);
        // A component may not require an interface it provides; if Context were in the provided
        // set, this throws IllegalArgumentException instead of building the descriptor.
        if (!providedInterfaces.contains(contextDependency.key)) {
            dependencies.add(contextDependency);
            final ComponentBinding componentBinding = new ComponentBinding(name, componentProvider, 6);
            return new ComponentInfo(null, new HashSet<>(providedInterfaces), new HashSet<>(dependencies), 0, 1, componentBinding, published);
        }
        CheckFailures.throwIllegalArgument("Components are not allowed to depend on interfaces they themselves provide.");
        return null;
    }

    /**
     * Linear scan over KeyEntry.entries that returns the first entry whose key matches, or null
     * when none does.
     */
    public static KeyEntry findByKey(final int key) {
        for (final Object entry : KeyEntry.entries) {
            if (((KeyEntry) entry).key == key) {
                return (KeyEntry) entry;
            }
        }
        return null;
    }

    /**
     * Reads the RecyclerView styleable attributes with defaults: orientation 1, spanCount 1,
     * reverseLayout false and stackFromEnd false. The TypedArray is recycled only after the last
     * read, because reading a recycled array is not allowed.
     */
    public static StyleAttrs readAttributes(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        final StyleAttrs styleAttrs = new StyleAttrs();
        final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.RecyclerView, defStyleAttr, defStyleRes);
        styleAttrs.orientation = attributes.getInt(R.styleable.RecyclerView_android_orientation, 1);
        styleAttrs.spanCount = attributes.getInt(R.styleable.RecyclerView_spanCount, 1);
        styleAttrs.reverseLayout = attributes.getBoolean(R.styleable.RecyclerView_reverseLayout, false);
        styleAttrs.stackFromEnd = attributes.getBoolean(R.styleable.RecyclerView_stackFromEnd, false);
        attributes.recycle();
        return styleAttrs;
    }

    /**
     * Makes one pass for preview modes and one for video modes. A nonzero mode from a later use
     * case replaces an earlier one, with a warning when the two differ. A mode of 1 on either side
     * wins as OFF, then preview 2 gives PREVIEW, then video 2 gives ON. For example, preview 2
     * with video 1 resolves to OFF, and preview 0 with video 2 resolves to ON.
     */
    public static final StabilizationMode resolveStabilizationMode(final ArrayList<UseCase> list, final ElementHandler elementHandler) {
        int videoMode = 0;
        int previewMode = 0;
        for (final UseCase useCase : list) {
            final int mode = ((UseCaseConfig) elementHandler.invoke(useCase)).getPreviewStabilizationMode();
            if (mode != 0) {
                if (previewMode != mode && previewMode != 0) {
                    LogUtils.logWarning("UseCaseUtil", "Unexpected configurations: Overwriting current previewStabilizationMode(" + previewMode + ") with useCasePreviewStabilization(" + mode + ")!");
                }
                previewMode = mode;
            }
        }
        for (final UseCase useCase : list) {
            final int mode = ((UseCaseConfig) elementHandler.invoke(useCase)).getVideoStabilizationMode();
            if (mode != 0) {
                if (videoMode != mode && videoMode != 0) {
                    LogUtils.logWarning("UseCaseUtil", "Unexpected configurations: Overwriting current videoStabilizationMode(" + videoMode + ") with useCaseVideoStabilization(" + mode + ")!");
                }
                videoMode = mode;
            }
        }
        StabilizationMode stabilizationMode;
        if (previewMode == 1 || videoMode == 1) {
            stabilizationMode = StabilizationMode.OFF;
        }
        else if (previewMode == 2) {
            stabilizationMode = StabilizationMode.PREVIEW;
        }
        else if (videoMode == 2) {
            stabilizationMode = StabilizationMode.ON;
        }
        else {
            stabilizationMode = StabilizationMode.UNSPECIFIED;
        }
        return stabilizationMode;
    }

    /**
     * Acts only on a MAIN launcher intent whose "intentData" extra equals "onNotificationPressed".
     * It forwards that string as a method name over the foreground service's channel, and only
     * when the shared state exists and is not stopped. Any exception is logged, not thrown.
     */
    public static void handleNotificationIntent(final Intent intent) {
        try {
            if (intent != null && ObjectUtils.areEqual(intent.getAction(), Intent.ACTION_MAIN)) {
                final Set<String> categories = intent.getCategories();
                if (categories != null && categories.contains(Intent.CATEGORY_LAUNCHER)) {
                    final String intentData = intent.getStringExtra("intentData");
                    if (ObjectUtils.areEqual(intentData, "onNotificationPressed")) {
                        final ServiceState serviceState = ForegroundService.z;
                        if (serviceState != null) {
                            if (!serviceState.stopped) {
                                serviceState.channel.invokeMethod(intentData, null, null);
                            }
                        }
                    }
                }
            }
        }
        catch (Exception ex) {
            Log.e("ForegroundService", ex.getMessage(), ex);
        }
    }

    /**
     * Returns true only when the manufacturer or brand matches the checked string, ignoring case.
     * The model upper-cased with Locale.ROOT must also be a key in ExtraCroppingQuirk's map. A
     * null range means every SDK level matches; otherwise the current SDK_INT must fall inside the
     * range.
     */
    public static boolean isSamsungExtraCropping() {
        final String manufacturer = Build.MANUFACTURER;
        if (!manufacturer.equalsIgnoreCase("Samsung")) {
            final String brand = Build.BRAND;
            if (!brand.equalsIgnoreCase("Samsung")) {
                return false;
            }
        }
        final LinkedHashMap croppingModels = ExtraCroppingQuirk.a;
        final String model = Build.MODEL;
        final String upperCase = model.toUpperCase(Locale.ROOT);
        if (!croppingModels.containsKey(upperCase)) {
            return false;
        }
        final Range range = (Range) croppingModels.get(upperCase);
        if (range != null) {
            return range.contains(Integer.valueOf(Build.VERSION.SDK_INT));
        }
        return true;
    }

    /**
     * A use case whose config has no capture type is logged at debug level and treated as not
     * video.
     */
    public static final boolean isVideoCapture(final UseCase useCase) {
        if (!useCase.config.containsOption(UseCaseConfig.OPTION_CAPTURE_TYPE)) {
            final StringBuilder sb = new StringBuilder();
            sb.append(useCase);
            sb.append(" UseCase does not have capture type.");
            LogUtils.logDebug("UseCaseUtil", sb.toString());
            return false;
        }
        return useCase.config.getCaptureType() == CaptureType.VIDEO_CAPTURE;
    }

    /**
     * Widens Integer and passes Long through. Every other type, including null and Short, yields
     * null.
     */
    public static Long toLongOrNull(final Object o) {
        if (o instanceof Integer) {
            return ((Integer) o).longValue();
        }
        if (o instanceof Long) {
            return (Long) o;
        }
        return null;
    }

    /**
     * Turns a CompletionFailure into a failure result built from its cause; every other value is
     * returned unchanged.
     */
    public static final Object unwrapResult(final Object o) {
        if (o instanceof CompletionFailure) {
            return ResultUnwrapper.createFailure(((CompletionFailure) o).cause);
        }
        return o;
    }

    /**
     * Undoes what updateThreadContext returned. NO_THREAD_ELEMENTS needs no work, and a
     * ThreadState with no elements returns at once. Any other object folds CANCELLED_TOKEN and
     * then reaches failInvalidState.
     */
    public static final void cleanupState(final ExecutionContext executionContext, final Object o) {
        if (o == AppUtils.NO_THREAD_ELEMENTS) {
            return;
        }
        if (!(o instanceof ThreadState)) {
            executionContext.fold(null, AppUtils.CANCELLED_TOKEN);
            Assertions.failInvalidState();
            return;
        }
        final ContextElement[] elements = ((ThreadState) o).elements;
        final int n = elements.length - 1;
        if (n < 0) {
            return;
        }
        elements[n].getClass();
        throw null;
    }

    /**
     * Resumes a continuation with a value or failure. A plain Resumable is resumed directly. A
     * DispatchedResumable is either handed to its dispatcher or run inline on the current work
     * loop, with failures first turned into a CompletionFailure state.
     */
    public static final void resumeCancellable(final Resumable resumable, final Object resultValue) {
        if (resumable instanceof DispatchedResumable) {
            final DispatchedResumable dispatchedResumable = (DispatchedResumable) resumable;
            final Dispatcher dispatcher = dispatchedResumable.dispatcher;
            final CoroutineHolder continuation = dispatchedResumable.continuation;
            final Throwable failure = ResultUtils.exceptionOrNull(resultValue);
            Object state;
            if (failure == null) {
                state = resultValue;
            }
            else {
                state = new CompletionFailure(failure, false);
            }
            if (dispatcher.isDispatchNeeded(continuation.getContext())) {
                // The state and resumeState are stored before dispatch because the dispatched run
                // reads them from the resumable, not from this call.
                dispatchedResumable.result = state;
                dispatchedResumable.resumeState = 1;
                dispatcher.dispatch(continuation.getContext(), dispatchedResumable);
                return;
            }
            final WorkLoop loop = WorkLoops.current();
            // Once the loop's use count reaches 4294967296, the resumable is queued on the loop's
            // unconfined queue, created on first use, instead of being resumed inline.
            if (loop.useCount >= 4294967296L) {
                dispatchedResumable.result = state;
                dispatchedResumable.resumeState = 1;
                LocalQueue queue = loop.unconfinedQueue;
                if (queue == null) {
                    queue = new LocalQueue();
                    loop.unconfinedQueue = queue;
                }
                queue.addLast(dispatchedResumable);
            }
            else {
                // Every increment here is matched by a decrement: at the end of the normal path,
                // or before rethrowing when handleFatalException itself throws.
                loop.incrementUseCount(true);
                try {
                    final WorkHandle job = (WorkHandle) continuation.getContext().get(WorkHandleKey.KEY);
                    // If the continuation's job is no longer active, it is resumed with the job's
                    // cancellation exception instead of the value.
                    if (job != null && !job.isActive()) {
                        final CancellationException cause = ((WorkHandleImpl) job).getCancellationException();
                        dispatchedResumable.resumeWith(new CompletionError(cause));
                    }
                    else {
                        final Object savedState = dispatchedResumable.countOrElement;
                        final ExecutionContext context = continuation.getContext();
                        final Object updateThreadContext = updateThreadContext(context, savedState);
                        UndispatchedMarker undispatchedMarker = null;
                        if (updateThreadContext != AppUtils.NO_THREAD_ELEMENTS) {
                            undispatchedMarker = UndispatchedSupport.updateUndispatchedCompletion(continuation, context, updateThreadContext);
                        }
                        try {
                            continuation.resumeWith(resultValue);
                        }
                        finally {
                            // Thread context is restored unless the undispatched marker reports
                            // that it will clear the context itself.
                            if (undispatchedMarker == null || undispatchedMarker.clearThreadContext()) {
                                cleanupState(context, updateThreadContext);
                            }
                        }
                    }
                    // Drain the unconfined events queued while resuming.
                    while (loop.processUnconfinedEvent()) {
                    }
                }
                catch (Throwable t) {
                    try {
                        dispatchedResumable.handleFatalException(t);
                    }
                    catch (Throwable fatal) {
                        loop.decrementUseCount(true);
                        throw fatal;
                    }
                }
                loop.decrementUseCount(true);
            }
            return;
        }
        resumable.resumeWith(resultValue);
    }

    public static void reportStatus(final Status status, final Object o, final ResultSink resultSink) {
        // When the status code is at most 0, o is delivered as the result. Otherwise the sink fails,
        // with the exception type chosen by whether the status has a resolution.
        if (status.getStatusCode() <= 0) {
            resultSink.setResult(o);
            return;
        }
        Exception ex;
        if (status.hasResolution()) {
            ex = new ApiStatusException(status);
        }
        else {
            ex = new StatusFailure(status);
        }
        resultSink.setException(ex);
    }

    /**
     * Registers the four ImageCapture channels: constructor, setFlashMode, takePicture and
     * setTargetRotation. They are served by PigeonCallback selectors 0 to 3 over one codec. A null
     * options uses DefaultCodecProvider(0) as the codec and clears all four handlers.
     */
    public static void setupImageCapture(final PluginMessenger binaryMessenger, final ImageCaptureOptions options) {
        PigeonCodec codec;
        if (options != null) {
            codec = options.codecProvider.getCodec();
        }
        else {
            codec = new DefaultCodecProvider(0);
        }
        final HandlerRegistration constructorChannel = new HandlerRegistration(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.ImageCapture.pigeon_defaultConstructor", codec, null);
        if (options != null) {
            constructorChannel.setMessageHandler(new PigeonCallback(options, 0));
        }
        else {
            constructorChannel.setMessageHandler(null);
        }
        final HandlerRegistration flashModeChannel = new HandlerRegistration(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.ImageCapture.setFlashMode", codec, null);
        if (options != null) {
            flashModeChannel.setMessageHandler(new PigeonCallback(options, 1));
        }
        else {
            flashModeChannel.setMessageHandler(null);
        }
        final HandlerRegistration takePictureChannel = new HandlerRegistration(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.ImageCapture.takePicture", codec, null);
        if (options != null) {
            takePictureChannel.setMessageHandler(new PigeonCallback(options, 2));
        }
        else {
            takePictureChannel.setMessageHandler(null);
        }
        final HandlerRegistration targetRotationChannel = new HandlerRegistration(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.ImageCapture.setTargetRotation", codec, null);
        if (options != null) {
            targetRotationChannel.setMessageHandler(new PigeonCallback(options, 3));
        }
        else {
            targetRotationChannel.setMessageHandler(null);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // Because T is inferred as an unchecked type at each call site, checked exceptions pass
        // without a throws clause. The RuntimeException return type lets callers write "throw
        // sneakyThrow(t)" so the compiler sees the path end.
        throw (T) thrown;
    }
}
