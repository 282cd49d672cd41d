package unnamed

import android.view.View
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import java.util.Locale

// The types WatchdogAlertHolder's kinds keep in their slots.

typealias StartupComponent = androidx.startup.Initializer<*>
typealias StartupFailure = androidx.startup.StartupException
typealias Tracing = androidx.tracing.Trace
typealias Direction = LayoutDirection
typealias PixelDensity = Density
typealias DrawSurface = Canvas
typealias ListMap = HashMap<String, MutableList<Any?>>
typealias EntryListener = ResultCallback

/** What a holder of the callback kinds hands its result to. */
interface ResultCallback

/** Reads a value. */
interface ValueHolder {
    fun getValue(): Any?
}

/** A scope whose state a holder compares with the state it saw at construction. */
class LinkedScope(@JvmField var state: Any?) : ValueHolder {
    override fun getValue(): Any? = state
}

/** The thread ids that have a value, and their values, index for index. */
class ThreadValueMap(private val threadIds: LongArray, @JvmField val values: Array<Any?>) {
    fun indexOf(threadId: Long): Int = threadIds.indexOf(threadId)

    fun newWith(threadId: Long, value: Any?) = ThreadValueMap(threadIds + threadId, values + value)
}

object ThreadValueMaps {
    @JvmField val EMPTY = ThreadValueMap(LongArray(0), arrayOf())
}

object Threads {
    fun currentThreadId(): Long = Thread.currentThread().id
}

object MainThread {
    @JvmField val ID: Long = android.os.Looper.getMainLooper().thread.id
}

/** The parameters a draw pass runs with; size is a packed Size. */
class DrawParams(var density: PixelDensity = Density(1f), var direction: Direction = Direction.Ltr, var size: Long = 0L) {
    lateinit var surface: DrawSurface
}

class DrawScopeImpl {
    @JvmField val params = DrawParams()
}

/** The lock of a holder's cached slots. */
class SyncToken(kind: Int)

class AppLocale(val platformLocale: Locale)

class AppLocaleList(val localeList: List<AppLocale>)

class TreeNode(val lookaheadRoot: TreeNode? = null)

enum class InvalidationKind { LOOKAHEAD_MEASURE, LOOKAHEAD_LAYOUT, MEASURE, LAYOUT }

/** The nodes waiting for one pass; capacity is the initial size. */
class NodeSet(capacity: Int, owner: WatchdogAlertHolder? = null) {
    @JvmField val items = LinkedHashSet<TreeNode>(capacity)

    fun add(node: TreeNode) {
        items.add(node)
    }
}

object ScatterDefaults {
    /** The slot group that empty tables share. */
    @JvmField val emptyGroup = LongArray(0)
}

interface TaskHost

class TaskCounter(count: Int)

class TaskQueue

class HolderTask(kind: Int, holder: WatchdogAlertHolder, host: TaskHost)

/** Gives a view holder's input method manager. */
class LazyHolderInit(kind: Int, private val holder: WatchdogAlertHolder) : () -> Any? {
    override fun invoke(): Any? = (holder.primary as View).context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE)
}

class KeyboardController(view: View)

class Defaults {
    companion object {
        @JvmField val INSTANCE = Defaults()
    }
}

class Registry
