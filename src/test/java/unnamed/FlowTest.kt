/*
 * Tests cover building channels and buffers from a capacity and overflow policy, collection that
 * reconciles upstream and downstream failures, and the first-match and distinct-value operators.
 * src records each value in seen just before emitting it, so a test can tell how far upstream ran.
 * run starts a suspend block in a given context and reads its Result at once, which only works
 * when the block finishes without suspending.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.*
import org.junit.Assert.*
import org.junit.Test
import unnamed.FontLoaderUtils.Companion as F
import unnamed.OverflowPolicy.DROP_OLDEST as DROP
import unnamed.OverflowPolicy.SUSPEND

class FlowTest {
    val seen = mutableListOf<Any?>()
    fun src(vararg v: Any?) = FlowSource { c -> v.forEach { seen += it; c.emit(it) } }
    fun fail(t: Throwable) = FlowSource { throw t }
    fun values(f: FlowSource?) = mutableListOf<Any?>().also { l -> f!!.collect { l += it } }
    fun <T> run(ctx: CoroutineContext = EmptyCoroutineContext, b: suspend () -> T): Result<T> {
        var r: Result<T>? = null
        b.startCoroutine(Continuation(ctx) { r = it })
        return r!!
    }

    @Test fun createChannel() {
        val h = ElementHandler { it }
        // Describes a channel as its overflow policy, or B for a plain buffered one, followed by
        // its capacity.
        fun d(c: BufferingChannel?) = (if (c is OverflowChannel) "${c.policy}" else "B") + c!!.capacity
        val caps = listOf(-2, -1, 0, 5, Int.MAX_VALUE)
        // Under SUSPEND, -2 maps to a plain buffer of 64, -1 to DROP_OLDEST with capacity 1, and
        // other values are kept as given.
        assertEquals(listOf("B64", "DROP_OLDEST1", "B0", "B5", "B${Int.MAX_VALUE}"),
            caps.map { d(F.createChannel(it, SUSPEND, h, 0)) })
        // Under DROP_OLDEST, -2 and 0 both become capacity 1, 5 stays 5, and Int.MAX_VALUE stays a
        // plain buffer; -1 with this policy throws unless flag 2 is passed.
        assertEquals(listOf("DROP_OLDEST1", "DROP_OLDEST1", "DROP_OLDEST5", "B${Int.MAX_VALUE}"),
            caps.minus(-1).map { d(F.createChannel(it, DROP, h, 0)) })
        assertThrows(IllegalArgumentException::class.java) { F.createChannel(-1, DROP, h, 0) }
        val c = F.createChannel(-1, DROP, h, 2)!!
        assertEquals("DROP_OLDEST1", d(c))
        assertSame(h, c.onUndeliveredElement)
        // Flag 2 keeps the undelivered-element handler, while flag 4 leaves the channel without
        // one.
        assertNull(F.createChannel(5, SUSPEND, h, 4)!!.onUndeliveredElement)
    }

    @Test fun withBuffer() {
        val s = src(1, 2, 3)
        fun d(f: FlowSource?) = (f as ChannelFlowWrapper).run {
            assertSame(s, upstream); "$capacity$policy"
        }
        // -1 gives capacity 0 with DROP_OLDEST, while -2 is kept as is.
        assertEquals("0DROP_OLDEST", d(F.withBuffer(s, -1)))
        assertEquals("-2SUSPEND", d(F.withBuffer(s, -2)))
        val w = F.withBuffer(s, 3)!!
        assertEquals("3SUSPEND", d(w))
        // Buffering an existing wrapper adds capacities, 3 + 2 = 5, and keeps s as upstream
        // instead of nesting wrappers.
        assertEquals("5SUSPEND", d(F.withBuffer(w, 2)))
        assertEquals("0DROP_OLDEST", d(F.withBuffer(w, -1)))
        assertThrows(IllegalArgumentException::class.java) { F.withBuffer(s, -3) }
        assertEquals(listOf(1, 2, 3), values(F.withBuffer(w, -2)))
    }

    @Test fun collectCatching() {
        val up = IllegalStateException()
        val down = IllegalArgumentException()
        val cancel = CancellationException()
        val throwing = ValueCollector { throw down }
        assertNull(run { F.collectCatching(src(1), ValueCollector {}) }.getOrThrow())
        // An upstream failure raised before any emission comes back as the call's return value,
        // not as a thrown exception.
        assertSame(up, run { F.collectCatching(fail(up), throwing) }.getOrThrow())
        assertSame(down, run { F.collectCatching(src(1), throwing) }.exceptionOrNull())
        fun both(t: Throwable) = FlowSource { c -> try { c.emit(1) } catch (_: Throwable) { throw t } }
        // When upstream turns the collector's exception into its own, the upstream one wins and
        // carries the downstream one as suppressed; when upstream turns it into a cancellation,
        // the downstream exception wins and carries the cancellation.
        assertSame(up, run { F.collectCatching(both(up), throwing) }.exceptionOrNull())
        assertArrayEquals(arrayOf(down), up.suppressed)
        assertSame(down, run { F.collectCatching(both(cancel), throwing) }.exceptionOrNull())
        assertArrayEquals(arrayOf(cancel), down.suppressed)
        val job = object : TaskSupport() {}
        job.cancel(cancel)
        // Inside a cancelled job the cancellation from upstream is thrown rather than returned.
        assertSame(cancel, run(job) { F.collectCatching(fail(cancel), throwing) }.exceptionOrNull())
    }

    @Test fun first() {
        assertEquals(2, run { F.first(src(1, 2, 3), ElementPredicate { it as Int > 1 }) }.getOrThrow())
        // Only 1 and 2 were emitted, so collection stops at the first match.
        assertEquals(listOf(1, 2), seen)
        assertTrue(run { F.first(src(1), ElementPredicate { false }) }.exceptionOrNull() is NoSuchElementException)
        val other = FlowAbortedError(Any())
        assertSame(other, run { F.first(fail(other), ElementPredicate { true }) }.exceptionOrNull())
        assertNull(run { F.firstOrNull(src()) }.getOrThrow())
        assertEquals(7, run { F.firstOrNull(src(7, 8)) }.getOrThrow())
        // Only consecutive repeats are dropped, nulls included, so the later 1 stays.
        assertEquals(listOf(1, 2, 1, null), values(F.toDistinctFlow(src(1, 1, 2, 1, null, null))))
        val d = F.toDistinctFlow(src())
        // A flow that is already distinct, or a state source, is returned unchanged.
        assertSame(d, F.toDistinctFlow(d))
        val state = StateSource {}
        assertSame(state, F.toDistinctFlow(state))
    }
}
