/*
 * Groups static helpers that build coroutine contexts, channels and flow operators, resume
 * continuations, register camera message-channel handlers, frame byte buffers, compare and hash
 * nested arrays, lists and maps deeply, search a hash-sorted key set, check tracing and parse JSON
 * trees. Instances of the enclosing abstract class receive a loaded Typeface through
 * onTypefaceLoaded and can hand themselves to the main thread with postToMainThread. Shared
 * mutable state lives in the companion: isTraceEnabled fills traceTagApp and isTagEnabledMethod
 * lazily on its first run below API 29 and reuses them afterwards. The equality and hash helpers
 * come in two parallel families, deepEquals with deepHashCode and valuesDeepEqual with
 * valuesDeepHash, whose rules match branch for branch.
 */
package unnamed

import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Trace
import android.util.Log
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonParseException
import com.google.gson.internal.bind.TypeAdapters
import com.google.gson.stream.JsonReader
import com.google.gson.stream.MalformedJsonException
import java.io.EOFException
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.util.Arrays
import java.util.ConcurrentModificationException
import java.util.NoSuchElementException
import java.util.SortedSet
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext

/**
 * Subclasses supply onTypefaceLoaded; every other member is in the companion and needs no
 * instance.
 */
abstract class FontLoaderUtils {
    companion object {
        @JvmField
        var debugEnabled: Boolean = false

        @JvmField
        val HEX_DIGITS: CharArray =
            charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')

        @JvmField
        val DEFAULT_TIMEOUTS: Array<TimeoutValue> =
            arrayOf(TimeoutValue(120000000000L), TimeoutValue(300000000000L))

        @JvmField
        var counter: Int = 0

        /**
         * Holds Trace.TRACE_TAG_APP read by reflection in isTraceEnabled; it stays 0 until that
         * lookup has run on an API level below 29.
         */
        @JvmField
        var traceTagApp: Long = 0

        /**
         * A null value means the reflective lookup has not succeeded yet, so isTraceEnabled
         * repeats it on the next call.
         */
        @JvmField
        var isTagEnabledMethod: Method? = null

        @JvmField
        var beginSectionMethod: Method? = null

        @JvmField
        var endSectionMethod: Method? = null

        @JvmField
        var beginAsyncSectionMethod: Method? = null

        @JvmField
        val LOCK: Any = Any()

        /**
         * Joins a single context element with another context: an empty context yields the element
         * itself, otherwise the context is folded starting from the element with
         * ContextFoldOperation(1), and the fold result is cast to ExecutionContext.
         */
        @JvmStatic
        fun addContext(element: ContextElementHolder, context: ExecutionContext): ExecutionContext {
            if (context === EmptyContext.INSTANCE) return element
            return context.fold(element, ContextFoldOperation(1)) as ExecutionContext
        }

        /**
         * Creates a store delegate whose scope runs on the IO dispatcher under a supervising job.
         * Bits of [mask] select the defaults: 2 drops the corruption handler, 4 uses the empty migrations producer.
         */
        @JvmStatic
        fun createStoreDelegate(
            name: String,
            corruptionHandler: CorruptionHandler?,
            migrations: MigrationsProducer?,
            mask: Int
        ): StoreDelegate {
            // Example: mask 6 sets both bits, so the delegate gets no corruption handler and the
            // empty migrations producer whatever was passed; mask 0 keeps both arguments.
            val handler = if ((mask and 2) != 0) null else corruptionHandler
            val producer: ElementHandler? = if ((mask and 4) != 0) EmptyMigrationsProducer.INSTANCE else migrations
            // Each call makes a new SupervisingJob with no parent, so every delegate gets its own
            // scope, joined with the IO dispatcher through addContext.
            val scope = ScopeUtils.createScope(addContext(IoDispatcher.INSTANCE, SupervisingJob(null)))
            return StoreDelegate(name, handler, producer, scope)
        }

        /**
         * Hands a finished task's outcome to a continuation: a failure is wrapped in
         * CompletionError, otherwise the success value is passed. With undispatched set, the
         * delegate must be a DispatchedResumable, or the cast throws ClassCastException, and
         * resumption runs inline inside that continuation's thread context.
         */
        @JvmStatic
        fun resumeWithResult(task: FutureState, delegate: Resumable, undispatched: Boolean) {
            // The state is read once, so the exception check and the success value both come from
            // the same snapshot.
            val state = FutureState.stateUpdater.get(task)
            val exception: Throwable? = task.getExceptionalResult(state)
            val result: Any? = if (exception != null) CompletionError(exception) else task.getSuccessfulResult(state)
            if (undispatched) {
                val dispatched = delegate as DispatchedResumable
                val continuation = dispatched.continuation
                val countOrElement = dispatched.countOrElement
                val context = continuation.context
                // Installs the continuation's thread-context elements on the current thread and
                // returns what they replaced, which cleanupState later puts back.
                val oldValue = AppUtils.updateThreadContext(context, countOrElement)
                // NO_THREAD_ELEMENTS means nothing was installed, so no undispatched completion
                // marker is registered.
                val marker: UndispatchedMarker? = if (oldValue !== AppUtils.NO_THREAD_ELEMENTS) {
                    UndispatchedSupport.updateUndispatchedCompletion(continuation, context, oldValue)
                } else {
                    null
                }
                // Restoring in finally keeps the thread context right even when resumeWith throws;
                // cleanupState runs here only with no marker or one that saved nothing.
                try {
                    continuation.resumeWith(result)
                } finally {
                    if (marker == null || marker.clearThreadContext()) {
                        AppUtils.cleanupState(context, oldValue)
                    }
                }
            } else {
                // Without undispatched, resumption goes through the delegate's own resumeWith.
                delegate.resumeWith(result)
            }
        }

        /**
         * With a non-null api, registers handlers for three channels, using the api registrar's
         * codec; with a null api, the same three channels are built and their handlers cleared.
         * The number passed to QualitySelectorHandler selects the operation and must stay paired
         * with its channel name: 0 from, 1 fromOrderedList, 2 getResolution.
         */
        @JvmStatic
        fun setupQualitySelectorChannels(messenger: PluginMessenger, api: QualitySelectorConfig?) {
            val codec = if (api != null) {
                api.registrar.getCodec()
            } else {
                // With no api, this codec serves only channels whose handlers are then set to
                // null.
                DefaultCodecProvider(0)
            }
            run {
                val channel = HandlerRegistration(messenger, "dev.flutter.pigeon.camera_android_camerax.QualitySelector.from", codec, null)
                if (api != null) {
                    channel.setMessageHandler(QualitySelectorHandler(api, 0))
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = HandlerRegistration(messenger, "dev.flutter.pigeon.camera_android_camerax.QualitySelector.fromOrderedList", codec, null)
                if (api != null) {
                    channel.setMessageHandler(QualitySelectorHandler(api, 1))
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = HandlerRegistration(messenger, "dev.flutter.pigeon.camera_android_camerax.QualitySelector.getResolution", codec, null)
                if (api != null) {
                    channel.setMessageHandler(QualitySelectorHandler(api, 2))
                } else {
                    channel.setMessageHandler(null)
                }
            }
        }

        /**
         * Same registration pattern as setupQualitySelectorChannels; CharacteristicsHandler
         * indexes pair 0 with infoSupportedHardwareLevel, 1 with sensorOrientation and 2 with
         * controlAvailableVideoStabilizationModes, and a null api clears all three handlers.
         */
        @JvmStatic
        fun setupCameraCharacteristicsChannels(messenger: PluginMessenger, api: CameraCharacteristicsConfig?) {
            val codec = if (api != null) {
                api.registrar.getCodec()
            } else {
                DefaultCodecProvider(0)
            }
            run {
                val channel = HandlerRegistration(messenger, "dev.flutter.pigeon.camera_android_camerax.CameraCharacteristics.infoSupportedHardwareLevel", codec, null)
                if (api != null) {
                    channel.setMessageHandler(CharacteristicsHandler(api, 0))
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = HandlerRegistration(messenger, "dev.flutter.pigeon.camera_android_camerax.CameraCharacteristics.sensorOrientation", codec, null)
                if (api != null) {
                    channel.setMessageHandler(CharacteristicsHandler(api, 1))
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = HandlerRegistration(messenger, "dev.flutter.pigeon.camera_android_camerax.CameraCharacteristics.controlAvailableVideoStabilizationModes", codec, null)
                if (api != null) {
                    channel.setMessageHandler(CharacteristicsHandler(api, 2))
                } else {
                    channel.setMessageHandler(null)
                }
            }
        }

        /**
         * Keeps at most the first 127 UTF-16 chars; a 200-char string comes back as its first 127,
         * while one of 127 or fewer is returned as is.
         */
        @JvmStatic
        fun truncateString(value: String): String {
            return if (value.length <= 127) value else value.substring(0, 127)
        }

        /**
         * Builds a message of the total size, the header and the given buffers.
         *
         * @param header The header; its first four bytes are written.
         * @param messages The ([ByteBuffer]) parts of the message.
         * @return The resulting message with header.
         */
        @JvmStatic
        fun encodeMessage(header: String, messages: List<ByteBuffer>): ByteBuffer {
            // The 8 extra bytes are the 4-byte size int and the 4 header bytes, so the size
            // written counts itself. Example: header "ABCD" with parts of 10 and 6 remaining bytes
            // gives size 24.
            var size = 8
            for (i in messages.indices) {
                // Sizes are taken from remaining() before anything is copied; put later advances
                // each source's position, so the input buffers come back consumed.
                size += messages[i].remaining()
            }
            val buffer = ByteBuffer.allocate(size)
            buffer.putInt(size)
            // Copies exactly the first four UTF-8 bytes: later bytes are dropped, and a header
            // encoding to fewer than four bytes makes put throw IndexOutOfBoundsException.
            buffer.put(header.toByteArray(StandardCharsets.UTF_8), 0, 4)
            for (i in messages.indices) {
                buffer.put(messages[i])
            }
            (buffer as Buffer).flip()
            return buffer
        }

        /**
         * Prepends the total size and the given header to a message.
         *
         * @param header The header; its first four bytes are written.
         * @param message A ([ByteBuffer]) message.
         * @return The resulting message with header.
         */
        @JvmStatic
        fun wrapMessage(header: String, message: ByteBuffer): ByteBuffer {
            val bytes = header.toByteArray(StandardCharsets.UTF_8)
            // Same layout as encodeMessage with one part: a message with 12 remaining bytes gives
            // a 20-byte buffer whose leading int is 20. remaining() is read before put moves the
            // message's position.
            val combined = ByteBuffer.allocate(message.remaining() + 8)
            combined.putInt(message.remaining() + 8)
            combined.put(bytes, 0, 4)
            combined.put(message)
            (combined as Buffer).flip()
            return combined
        }

        /**
         * Picks a channel class from the capacity and overflow policy after applying the mask: bit
         * 2 resets the policy to SUSPEND and bit 4 drops the undelivered-element handler. Policies
         * are compared by identity against SUSPEND, and only the -1 case can return null.
         */
        @JvmStatic
        fun createChannel(
            capacity: Int,
            onBufferOverflow: OverflowPolicy?,
            onUndeliveredElement: ElementHandler?,
            mask: Int
        ): BufferingChannel? {
            val defaultPolicy = OverflowPolicy.SUSPEND
            var overflow = onBufferOverflow
            var handler = onUndeliveredElement
            if ((mask and 2) != 0) {
                overflow = defaultPolicy
            }
            if ((mask and 4) != 0) {
                handler = null
            }
            // Special capacities: -2 takes the default buffer size, -1 keeps only the latest element
            return when (capacity) {
                -2 -> if (overflow === defaultPolicy) {
                    // -2 with SUSPEND takes ChannelDefaults.DEFAULT_CAPACITY.
                    BufferingChannel(ChannelDefaults.DEFAULT_CAPACITY, handler)
                } else {
                    // -2 with any other policy becomes a one-slot channel applying that policy.
                    OverflowChannel(1, overflow, handler)
                }

                -1 -> if (overflow === defaultPolicy) {
                    // -1 with SUSPEND becomes a one-slot channel that drops the oldest element.
                    OverflowChannel(1, OverflowPolicy.DROP_OLDEST, handler)
                } else {
                    // If throwIllegalArgument returns, the result is null.
                    CheckFailures.throwIllegalArgument("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                    null
                }

                // 0 with SUSPEND is a zero-capacity buffer; any other policy gets one slot
                // instead, so 0 with DROP_OLDEST behaves like -1.
                0 -> if (overflow === defaultPolicy) {
                    BufferingChannel(0, handler)
                } else {
                    OverflowChannel(1, overflow, handler)
                }

                // The unlimited capacity ignores the overflow policy.
                Int.MAX_VALUE -> BufferingChannel(Int.MAX_VALUE, handler)

                else -> if (overflow === defaultPolicy) {
                    // Other capacities, including negatives other than -2 and -1, are passed to
                    // the constructor unchanged.
                    BufferingChannel(capacity, handler)
                } else {
                    OverflowChannel(capacity, overflow, handler)
                }
            }
        }

        /**
         * Applies a buffer of the given [capacity] to the flow; -1 turns into a zero-size buffer that drops the oldest value.
         */
        @JvmStatic
        fun withBuffer(flow: FlowSource, capacity: Int): FlowSource? {
            // Among negatives only -2 and -1 pass; if throwIllegalArgument returns, the result is null.
            if (capacity < 0 && capacity != -2 && capacity != -1) {
                CheckFailures.throwIllegalArgument("Buffer size should be non-negative, BUFFERED, or CONFLATED, but was $capacity")
                return null
            }
            // Example: -1 becomes size 0 with DROP_OLDEST; -2 and 64 pass unchanged with SUSPEND.
            var size = capacity
            val onBufferOverflow: OverflowPolicy
            if (size == -1) {
                size = 0
                onBufferOverflow = OverflowPolicy.DROP_OLDEST
            } else {
                onBufferOverflow = OverflowPolicy.SUSPEND
            }
            // A fusible source is fused with the new buffer settings instead of being wrapped; the
            // null context and trailing 1 are passed through unchanged.
            if (flow is FusibleSource) return FlowFusion.fuse(flow, null, size, onBufferOverflow, 1)
            // Any other source is wrapped with EmptyContext, so buffering adds no context of its
            // own.
            return ChannelFlowWrapper(
                size,
                onBufferOverflow,
                EmptyContext.INSTANCE,
                flow
            )
        }

        /**
         * Collects [flow] into [collector]; returns an upstream failure instead of throwing it,
         * while failures raised downstream or by cancellation are rethrown.
         */
        @JvmStatic
        suspend fun collectCatching(flow: FlowSource, collector: ValueCollector): Throwable? {
            // CatchingCollector receives this holder, and the catch block below treats the
            // holder's value as the exception raised downstream.
            val fromDownstream = ObjectHolder()
            try {
                flow.collect(CatchingCollector(collector, fromDownstream))
            } catch (e: Throwable) {
                // Outcomes: e equal to the downstream failure is rethrown; e equal to the cause of
                // this coroutine's cancelled job is rethrown; with no downstream failure, e is
                // returned as the upstream failure; otherwise both are thrown, one suppressed by
                // the other.
                val downstream = fromDownstream.value as Throwable?
                if (downstream == null || downstream != e) {
                    val job = coroutineContext.get(JobKey.INSTANCE)
                    // A missing job, a job not cancelled, or a cancellation cause different from e
                    // all count as a real upstream failure.
                    if (job == null || !(job as TaskSupport).isCancelled() || job.cancellationCause() != e) {
                        if (downstream == null) {
                            return e
                        }
                        // Cancellation is reported as the downstream failure with the
                        // CancellationException attached as suppressed; any other e is thrown with
                        // the downstream failure attached.
                        if (e is CancellationException) {
                            LogUtils.addSuppressed(downstream, e)
                            throw downstream
                        }
                        LogUtils.addSuppressed(e, downstream)
                        throw e
                    }
                }
                throw e
            }
            // Null here means the flow completed without any exception.
            return null
        }

        /**
         * Example: buffers with 3 and 5 remaining bytes give an 8-byte buffer ready to read, and
         * the sources come back consumed; no arguments give an empty buffer.
         */
        @JvmStatic
        fun concatBuffers(vararg buffers: ByteBuffer): ByteBuffer {
            var size = 0
            for (buffer in buffers) {
                size += buffer.remaining()
            }
            val combined = ByteBuffer.allocate(size)
            for (buffer in buffers) {
                combined.put(buffer)
            }
            (combined as Buffer).flip()
            return combined
        }

        /**
         * Builds a one- or two-name list: second is appended after first only when it is non-null.
         */
        @JvmStatic
        fun createStringList(first: String, second: String?, options: PathOptions): NamePath {
            val list = arrayListOf(first)
            if (second != null) list.add(second)
            return NamePath(list, options)
        }

        /** Deep equality over arrays, lists and maps; 0.0 equals -0.0 and NaN equals NaN. */
        @JvmStatic
        fun deepEquals(first: Any?, second: Any?): Boolean {
            // Reference identity also covers both arguments being null.
            if (first === second) {
                return true
            }
            if (first == null || second == null) {
                return false
            }
            if (first is ByteArray && second is ByteArray) {
                // Byte, int and long arrays compare element by element with the standard
                // Arrays.equals.
                return Arrays.equals(first, second)
            } else if (first is IntArray && second is IntArray) {
                return Arrays.equals(first, second)
            } else if (first is LongArray && second is LongArray) {
                return Arrays.equals(first, second)
            } else if (first is DoubleArray && second is DoubleArray) {
                val firstArray = first
                val secondArray = second
                // Arrays of different lengths skip this block and reach the final return false.
                if (firstArray.size == secondArray.size) {
                    for (i in firstArray.indices) {
                        // Goes through doubleEquals, unlike Arrays.equals for double arrays, which
                        // treats 0.0 and -0.0 as different.
                        if (!doubleEquals(firstArray[i], secondArray[i])) {
                            return false
                        }
                    }
                    return true
                }
            } else if (first is FloatArray && second is FloatArray) {
                val firstArray = first
                val secondArray = second
                if (firstArray.size == secondArray.size) {
                    for (i in firstArray.indices) {
                        if (!floatEquals(firstArray[i], secondArray[i])) {
                            return false
                        }
                    }
                    return true
                }
            } else if (first is Array<*> && second is Array<*>) {
                val firstArray = first
                val secondArray = second
                if (firstArray.size == secondArray.size) {
                    for (i in firstArray.indices) {
                        if (!deepEquals(firstArray[i], secondArray[i])) {
                            return false
                        }
                    }
                    return true
                }
            } else if (first is List<*> && second is List<*>) {
                // Equal sizes mean both iterators run out together, so the loop compares every
                // pair in order.
                if (first.size == second.size) {
                    val firstIterator = first.iterator()
                    val secondIterator = second.iterator()
                    while (firstIterator.hasNext() && secondIterator.hasNext()) {
                        if (!deepEquals(firstIterator.next(), secondIterator.next())) {
                            return false
                        }
                    }
                    return true
                }
            } else if (first is Map<*, *> && second is Map<*, *>) {
                // Each key of the first map is searched linearly in the second by deep equality,
                // so keys such as byte arrays with equal content match; the cost is quadratic in
                // the map size.
                if (first.size == second.size) {
                    for (entry in first.entries) {
                        var hasKey = false
                        val key = entry.key
                        val secondEntries = second.entries.iterator()
                        while (secondEntries.hasNext()) {
                            val otherEntry = secondEntries.next()
                            // The first matching key in the second map's iteration order decides
                            // the result for this entry.
                            if (deepEquals(key, otherEntry.key)) {
                                hasKey = true
                                if (!deepEquals(entry.value, otherEntry.value)) {
                                    return false
                                }
                                break  // Value equal. Go on to check the rest of the entries.
                            }
                        }
                        if (!hasKey) {
                            return false
                        }
                    }
                    return true
                }
            } else if (first is Double && second is Double) {
                return doubleEquals(first, second)
            } else if (first is Float && second is Float) {
                return floatEquals(first, second)
            } else {
                // Mixed types fall here; an IntArray against a LongArray, for example, compares by
                // array reference and so is false unless identical.
                return first == second
            }
            // Reached when two arrays, lists or maps differ in size.
            return false
        }

        /** Deep equality over arrays, lists and maps; 0.0 equals -0.0 and NaN equals NaN. */
        @JvmStatic
        fun valuesDeepEqual(first: Any?, second: Any?): Boolean {
            if (first === second) {
                return true
            }
            if (first == null || second == null) {
                return false
            }
            // Same branch order and rules as deepEquals, but recursion and scalar checks go
            // through valuesDeepEqual, doubleValuesEqual and floatValuesEqual, so a change to one
            // family needs the same change in the other.
            if (first is ByteArray && second is ByteArray) {
                return Arrays.equals(first, second)
            } else if (first is IntArray && second is IntArray) {
                return Arrays.equals(first, second)
            } else if (first is LongArray && second is LongArray) {
                return Arrays.equals(first, second)
            } else if (first is DoubleArray && second is DoubleArray) {
                val firstArray = first
                val secondArray = second
                if (firstArray.size == secondArray.size) {
                    for (i in firstArray.indices) {
                        if (!doubleValuesEqual(firstArray[i], secondArray[i])) {
                            return false
                        }
                    }
                    return true
                }
            } else if (first is FloatArray && second is FloatArray) {
                val firstArray = first
                val secondArray = second
                if (firstArray.size == secondArray.size) {
                    for (i in firstArray.indices) {
                        if (!floatValuesEqual(firstArray[i], secondArray[i])) {
                            return false
                        }
                    }
                    return true
                }
            } else if (first is Array<*> && second is Array<*>) {
                val firstArray = first
                val secondArray = second
                if (firstArray.size == secondArray.size) {
                    for (i in firstArray.indices) {
                        if (!valuesDeepEqual(firstArray[i], secondArray[i])) {
                            return false
                        }
                    }
                    return true
                }
            } else if (first is List<*> && second is List<*>) {
                if (first.size == second.size) {
                    val firstIterator = first.iterator()
                    val secondIterator = second.iterator()
                    while (firstIterator.hasNext() && secondIterator.hasNext()) {
                        if (!valuesDeepEqual(firstIterator.next(), secondIterator.next())) {
                            return false
                        }
                    }
                    return true
                }
            } else if (first is Map<*, *> && second is Map<*, *>) {
                if (first.size == second.size) {
                    for (entry in first.entries) {
                        var hasKey = false
                        val key = entry.key
                        val secondEntries = second.entries.iterator()
                        while (secondEntries.hasNext()) {
                            val otherEntry = secondEntries.next()
                            if (valuesDeepEqual(key, otherEntry.key)) {
                                hasKey = true
                                if (!valuesDeepEqual(entry.value, otherEntry.value)) {
                                    return false
                                }
                                break  // Value equal. Go on to check the rest of the entries.
                            }
                        }
                        if (!hasKey) {
                            return false
                        }
                    }
                    return true
                }
            } else if (first is Double && second is Double) {
                return doubleValuesEqual(first, second)
            } else if (first is Float && second is Float) {
                return floatValuesEqual(first, second)
            } else {
                return first == second
            }
            return false
        }

        /**
         * Hash that agrees with deepEquals: values deepEquals accepts as equal hash alike, because
         * zeros are normalised and arrays, lists and maps are hashed by content. Arrays and lists
         * share the 31 * result + element formula starting from 1, so an array and a list with
         * equal elements hash the same even though deepEquals calls them unequal.
         */
        @JvmStatic
        fun deepHashCode(value: Any?): Int {
            if (value == null) {
                return 0
            }
            if (value is ByteArray) {
                return Arrays.hashCode(value)
            } else if (value is IntArray) {
                return Arrays.hashCode(value)
            } else if (value is LongArray) {
                return Arrays.hashCode(value)
            } else if (value is DoubleArray) {
                var result = 1
                for (elem in value) {
                    // -0.0 == 0.0 holds for primitive doubles, so -0.0 is replaced by 0.0 and both
                    // contribute bits 0; doubleToLongBits also maps every NaN to one bit pattern,
                    // matching doubleEquals.
                    val bits = java.lang.Double.doubleToLongBits(if (elem == 0.0) 0.0 else elem)
                    result = 31 * result + (bits xor (bits ushr 32)).toInt()
                }
                return result
            } else if (value is FloatArray) {
                var result = 1
                for (elem in value) {
                    val bits = java.lang.Float.floatToIntBits(if (elem == 0f) 0f else elem)
                    // floatToIntBits already gives an Int, so each float's bits are added directly
                    // after the zero normalisation.
                    result = 31 * result + bits
                }
                return result
            } else if (value is Array<*>) {
                var result = 1
                for (element in value) result = 31 * result + deepHashCode(element)
                return result
            } else if (value is List<*>) {
                var result = 1
                for (element in value) result = 31 * result + deepHashCode(element)
                return result
            } else if (value is Map<*, *>) {
                var result = 0
                for (entry in value.entries) {
                    // Summing per-entry terms keeps the hash independent of iteration order,
                    // matching the order-free map comparison in deepEquals.
                    result += (deepHashCode(entry.key) * 31) xor deepHashCode(entry.value)
                }
                return result
            } else if (value is Double) {
                val bits = java.lang.Double.doubleToLongBits(if (value == 0.0) 0.0 else value)
                return (bits xor (bits ushr 32)).toInt()
            } else if (value is Float) {
                return java.lang.Float.floatToIntBits(if (value == 0f) 0f else value)
            } else {
                return value.hashCode()
            }
        }

        /**
         * Hash partner of valuesDeepEqual; it keeps the same formulas as deepHashCode and recurses
         * into itself, so the two must change together.
         */
        @JvmStatic
        fun valuesDeepHash(value: Any?): Int {
            if (value == null) {
                return 0
            }
            if (value is ByteArray) {
                return Arrays.hashCode(value)
            } else if (value is IntArray) {
                return Arrays.hashCode(value)
            } else if (value is LongArray) {
                return Arrays.hashCode(value)
            } else if (value is DoubleArray) {
                var result = 1
                for (elem in value) {
                    val bits = java.lang.Double.doubleToLongBits(if (elem == 0.0) 0.0 else elem)
                    result = 31 * result + (bits xor (bits ushr 32)).toInt()
                }
                return result
            } else if (value is FloatArray) {
                var result = 1
                for (elem in value) {
                    val bits = java.lang.Float.floatToIntBits(if (elem == 0f) 0f else elem)
                    result = 31 * result + bits
                }
                return result
            } else if (value is Array<*>) {
                var result = 1
                for (element in value) result = 31 * result + valuesDeepHash(element)
                return result
            } else if (value is List<*>) {
                var result = 1
                for (element in value) result = 31 * result + valuesDeepHash(element)
                return result
            } else if (value is Map<*, *>) {
                var result = 0
                for (entry in value.entries) {
                    result += (valuesDeepHash(entry.key) * 31) xor valuesDeepHash(entry.value)
                }
                return result
            } else if (value is Double) {
                val bits = java.lang.Double.doubleToLongBits(if (value == 0.0) 0.0 else value)
                return (bits xor (bits ushr 32)).toInt()
            } else if (value is Float) {
                return java.lang.Float.floatToIntBits(if (value == 0f) 0f else value)
            } else {
                return value.hashCode()
            }
        }

        /**
         * Flows that are already StateSource or DistinctSource are returned as they are, so
         * repeated calls never stack DistinctSource wrappers.
         */
        @JvmStatic
        fun toDistinctFlow(flow: FlowSource): FlowSource {
            if (flow is StateSource) return flow
            if (flow is DistinctSource) return flow
            return DistinctSource(flow)
        }

        @JvmStatic
        fun doubleEquals(first: Double, second: Double): Boolean {
            // Trace: -0.0 against 0.0 normalises both sides to 0.0 and gives true; NaN against NaN
            // fails the == test but passes the isNaN test; NaN against 1.0 gives false.
            return (if (first == 0.0) 0.0 else first) == (if (second != 0.0) second else 0.0) || first.isNaN() && second.isNaN()
        }

        @JvmStatic
        fun doubleValuesEqual(first: Double, second: Double): Boolean {
            // Same formula as doubleEquals; valuesDeepEqual and valuesDeepHash rely on it.
            return (if (first == 0.0) 0.0 else first) == (if (second != 0.0) second else 0.0) || first.isNaN() && second.isNaN()
        }

        @JvmStatic
        suspend fun first(flow: FlowSource, predicate: ElementPredicate): Any? {
            // SKIP_TOKEN marks no match, so a matching element that is null is still returned
            // instead of counting as missing.
            val noValue = AppUtils.SKIP_TOKEN

            val holder = ObjectHolder()
            holder.value = noValue
            val collector = MatchingCollector(3, predicate, holder)
            try {
                flow.collect(collector)
            } catch (e: FlowAbortedError) {
                if (e.owner !== collector) {
                    throw e
                }
            }
            val result = holder.value
            // An empty flow or one with no matching element ends here.
            if (result === noValue) throw NoSuchElementException("Expected at least one element matching the predicate $predicate")
            return result
        }

        @JvmStatic
        suspend fun firstOrNull(flow: FlowSource): Any? {
            // No sentinel is set, so whatever the holder starts with is returned when the flow
            // ends without a value.
            val holder = ObjectHolder()
            val collector = FirstValueCollector(3, holder)
            try {
                flow.collect(collector)
            } catch (e: FlowAbortedError) {
                if (e.owner !== collector) {
                    throw e
                }
            }
            return holder.value
        }

        @JvmStatic
        fun floatEquals(first: Float, second: Float): Boolean {
            // Float version of doubleEquals with the same zero and NaN rules.
            return (if (first == 0.0f) 0.0f else first) == (if (second != 0.0f) second else 0.0f) || first.isNaN() && second.isNaN()
        }

        @JvmStatic
        fun floatValuesEqual(first: Float, second: Float): Boolean {
            // Same formula as floatEquals; valuesDeepEqual relies on it.
            return (if (first == 0.0f) 0.0f else first) == (if (second != 0.0f) second else 0.0f) || first.isNaN() && second.isNaN()
        }

        /**
         * Builds the path with the node's label first and the parent's label second, or the node's
         * label alone without a parent; the owner cast throws ClassCastException when the owner is
         * not a PathOwner.
         */
        @JvmStatic
        fun createStringListFor(node: PathNode, parent: PathNode?): NamePath {
            val parentName = if (parent != null) parent.label.text() else null
            val options = (node.owner as PathOwner).options
            val name = node.label.text()
            return createStringList(name, parentName, options)
        }

        /**
         * Lookup on a one-element context: the element is returned when its key equals the
         * requested key, otherwise null.
         */
        @JvmStatic
        fun getElement(element: ContextElementHolder, key: ContextKeyBase): ContextElementHolder? {
            return if (element.key == key) element else null
        }

        @JvmStatic
        fun lastElement(iterable: Iterable<*>): Any? {
            when (iterable) {
                is List<*> -> {
                    // For an empty list, CollectionChecks.listIsEmpty is called, and null is
                    // returned only if it does not throw.
                    if (!iterable.isEmpty()) {
                        return iterable[iterable.size - 1]
                    }
                    CollectionChecks.listIsEmpty()
                    return null
                }

                is SortedSet<*> -> return iterable.last()
                else -> {
                    // The do-while calls next before hasNext, so an empty iterable fails on the
                    // first next call, which the Iterator contract makes a NoSuchElementException.
                    val iterator = iterable.iterator()
                    var last: Any?
                    do {
                        last = iterator.next()
                    } while (iterator.hasNext())
                    return last
                }
            }
        }

        @JvmStatic
        fun logReflectionError(methodName: String, e: Exception) {
            // InvocationTargetException means the reflected method itself threw; its cause is
            // rethrown, as is when it is a RuntimeException and wrapped otherwise. Lookup and
            // access failures are only logged at verbose level.
            if (e is InvocationTargetException) {
                when (val cause = e.cause) {
                    is RuntimeException -> throw cause
                    else -> throw RuntimeException(cause)
                }
            } else {
                Log.v("Trace", "Unable to call $methodName via reflection", e)
            }
        }

        /**
         * Finds the index of [key] with the given [hash]; when it is absent, returns the bitwise
         * complement of the position after the run of equal hashes.
         */
        @JvmStatic
        fun indexOfKey(set: HashIndexedSet, key: Any?, hash: Int): Int {
            // Needs set.hashes sorted ascending for the binary search. Example: hashes [3, 5, 5,
            // 5, 9] with hash 5 absent scans forward to end = 4 and returns ~4 = -5, the insertion
            // point after the run; an empty set returns -1, that is ~0.
            val size = set.size
            if (size == 0) {
                return -1
            }
            val index = try {
                // An IndexOutOfBoundsException here is taken to mean the arrays changed during the
                // search, and is reported as ConcurrentModificationException.
                ContainerUtils.binarySearch(set.hashes, size, hash)
            } catch (e: IndexOutOfBoundsException) {
                throw ConcurrentModificationException()
            }
            // A negative index means the hash is absent, and binarySearch's negative result is
            // returned unchanged.
            if (index < 0 || key == set.keys[index]) {
                return index
            }
            // Equal hashes sit next to each other, so the key is looked for forward and then
            // backward through that run.
            var end = index + 1
            while (end < size && set.hashes[end] == hash) {
                if (key == set.keys[end]) {
                    return end
                }
                end++
            }
            var before = index - 1
            while (before >= 0 && set.hashes[before] == hash) {
                if (key == set.keys[before]) {
                    return before
                }
                before--
            }
            return end.inv()
        }

        @JvmStatic
        fun isTraceEnabled(): Boolean {
            // From API 29 the platform call is used; below that, the hidden TRACE_TAG_APP field
            // and isTagEnabled method are reached by reflection.
            if (Build.VERSION.SDK_INT >= 29) {
                return Api29Impl.isTraceEnabled()
            } else {
                try {
                    if (isTagEnabledMethod == null) {
                        val appTagField = Trace::class.java.getField("TRACE_TAG_APP")
                        // traceTagApp is stored before isTagEnabledMethod, so a failed getMethod
                        // leaves the method null and the whole lookup runs again on the next call.
                        traceTagApp = appTagField.getLong(null)
                        isTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", java.lang.Long.TYPE)
                    }
                    val method = requireNotNull(isTagEnabledMethod)
                    return method.invoke(null, traceTagApp) as Boolean
                } catch (e: Exception) {
                    // Rethrows when isTagEnabled itself threw; other reflection failures fall
                    // through and report tracing as off.
                    logReflectionError(
                        "isTagEnabled",
                        e
                    )
                }
                return false
            }
        }

        /**
         * Removing the element's own key from a one-element context leaves the empty context; any
         * other key leaves the element unchanged.
         */
        @JvmStatic
        fun minusKey(element: ContextElementHolder, key: ContextKeyBase): ExecutionContext {
            return if (element.key == key) EmptyContext.INSTANCE else element
        }

        @JvmStatic
        fun parseJsonTree(reader: JsonReader): JsonElement {
            var isEmpty = true
            try {
                reader.peek()
                // Set only after peek succeeds, so an EOFException before it marks an empty
                // document and one after it marks a truncated one.
                isEmpty = false
                // Reads one complete JSON value, object, array or primitive, from the reader's
                // current position.
                return TypeAdapters.JSON_ELEMENT.read(reader)
            } catch (e: EOFException) {
                // An empty document reads as a null node
                if (!isEmpty) {
                    throw JsonParseException(e)
                }
                return JsonNull.INSTANCE
            } catch (e: MalformedJsonException) {
                // Every other reader failure is wrapped in JsonParseException.
                throw JsonParseException(e)
            } catch (e: IOException) {
                throw JsonParseException(e)
            } catch (e: NumberFormatException) {
                throw JsonParseException(e)
            }
        }
    }

    /**
     * A new Handler on the main looper is made per call; the TypefaceCallbackRunnable holding this
     * instance runs later on the main thread, not on the caller's thread.
     */
    fun postToMainThread() {
        val handler = Handler(Looper.getMainLooper())
        handler.post(TypefaceCallbackRunnable(this))
    }

    /**
     * Implemented by subclasses to receive the loaded Typeface.
     */
    abstract fun onTypefaceLoaded(typeface: Typeface)
}
