/*
 * Holds three untyped slots whose meaning is chosen by the constructor that filled them, with
 * `kind` recording which layout applies. Each method casts the slots to the types one particular
 * constructor stored, so it only works on a holder built that way; on any other layout it throws
 * ClassCastException. The layouts cover quota alerts deduplicated through SharedPreferences,
 * startup components created depth-first with cycle detection, a network callback that stays
 * registered until shutdown, an emoji scan over a metadata trie, per-thread values with a
 * main-thread fast path, a cached locale list, node sets and draw parameters. A constructor must
 * fully assign the slots before any method that reads them runs, which is why the emoji
 * constructor scans only after its assignments.
 */
package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.os.Trace
import android.util.SparseArray
import android.view.View
import androidx.core.app.NotificationCompat
import io.github.coderirse.watchdog.data.model.QuotaInfo
import java.nio.ByteBuffer
import java.util.Locale
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every constructor sets `kind` once, and the three slots below are read back only through casts
 * in the methods tied to that layout.
 */
class WatchdogAlertHolder : ConnectivityWatcher {
    /**
     * Fixed by the dedicated constructors (2, 3, 5, 8, 10, 11, 13, 16) or passed in by the caller;
     * only toString branches on it directly, for kind 10.
     */
    @JvmField val kind: Int
    /**
     * The slots are public and mutable, and several methods (set, currentLocaleList) reassign them
     * after construction.
     */
    @JvmField var primary: Any? = null
    @JvmField var secondary: Any? = null
    @JvmField var tertiary: Any? = null

    /**
     * Kinds 4, 6, 12, 15 and 17 get their own layouts; any other value leaves primary and
     * secondary null and puts a SyncToken lock in tertiary, which is what currentLocaleList
     * expects.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            4 -> {
                // Three node sets used by add, isInCache and hasNodes.
                primary = NodeSet(8)
                secondary = NodeSet(8)
                tertiary = NodeSet(8)
            }
            6 -> primary = ListMap()
            12 -> {
                ScatterDefaults.emptyGroup
                primary = ListMap()
            }
            15 -> {
                // Kind 15: primary holds the current thread-to-value snapshot for threads other
                // than the main thread, and secondary is the lock that set takes before publishing
                // a new snapshot.
                primary = AtomicReference(ThreadValueMaps.EMPTY)
                secondary = Any()
            }
            17 -> {
                primary = WeakHashMap<Any?, Any?>()
                secondary = WeakHashMap<Any?, Any?>()
                tertiary = WeakHashMap<Any?, Any?>()
            }
            else -> tertiary = SyncToken(24)
        }
    }

    /**
     * Kind 11 passes this holder into the HolderTask, so the task can reach the counter and queue
     * stored here.
     */
    constructor(host: TaskHost) {
        this.kind = 11
        this.primary = TaskCounter(0)
        this.secondary = TaskQueue()
        this.tertiary = HolderTask(13, this, host)
    }

    /**
     * The caller chooses the kind and the meaning of all three slots; nothing is checked here.
     */
    constructor(first: Any?, second: Any?, callback: ResultCallback?, kind: Int) {
        this.kind = kind
        this.primary = first
        this.secondary = second
        this.tertiary = callback
    }

    /**
     * Kind 10 copies the intent's data, action and type; toString prints whichever of the three
     * are non-null.
     */
    constructor(intent: Intent) {
        this.kind = 10
        val data = intent.data
        val action = intent.action
        val type = intent.type
        this.primary = data
        this.secondary = action
        this.tertiary = type
    }

    constructor(view: View) {
        this.kind = 8
        this.primary = view
        val initializer = LazyHolderInit(9, this)
        // LazyThreadSafetyMode.NONE does no locking, so this lazy value must only be initialized
        // from one thread.
        this.secondary = lazy(LazyThreadSafetyMode.NONE, initializer)
        this.tertiary = KeyboardController(view)
    }

    /**
     * Kind 2 is the layout checkQuotaAlerts reads: settings in primary, the alert-state
     * preferences in secondary, the context in tertiary.
     */
    constructor(context: Context, settings: SettingsRepository) {
        this.kind = 2
        this.tertiary = context
        this.primary = settings
        // The application context is used so the preferences are not tied to the lifetime of the
        // passed context; mode 0 is private to the app.
        this.secondary = context.applicationContext.getSharedPreferences("watchdog_alert_state", 0)
    }

    constructor(scope: DrawScopeImpl) {
        this.kind = 3
        this.tertiary = scope
        // Kind 3: tertiary is the draw scope whose params the size, density, direction and surface
        // accessors read and write.
        this.primary = NodeSet(3, this)
    }

    /**
     * Kind 13 registers its callback as soon as it is built, so shutdown must be called to
     * unregister it.
     */
    constructor(connectivityManager: ConnectivityManager, callbacks: AppCallbacks) {
        this.kind = 13
        this.primary = connectivityManager
        this.secondary = callbacks
        val callback = ConnectivityCallback(this)
        // The callback is kept in tertiary so that shutdown unregisters the exact instance
        // registered below.
        this.tertiary = callback
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
            callback
        )
    }

    /**
     * getInstance passes 0 and so gets the else layout: discovered component classes in secondary
     * and the created results in primary.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            7 -> {
                this.tertiary = context.applicationContext
                this.primary = Defaults.INSTANCE
                this.secondary = Registry()
            }
            else -> {
                this.tertiary = context.applicationContext
                this.secondary = HashSet<Class<*>>()
                this.primary = HashMap<Class<*>, Any?>()
            }
        }
    }

    constructor(
        repo: EmojiMetadataRepo,
        spanFactory: EmojiSpanFactory,
        checker: GlyphChecker,
        codePointSets: Set<IntArray>
    ) {
        // The slots are assigned before the loop because process reads the repo from secondary and
        // checkGlyph reads the checker from tertiary.
        this.kind = 5
        this.primary = spanFactory
        this.secondary = repo
        this.tertiary = checker
        if (!codePointSets.isEmpty()) {
            for (codePoints in codePointSets) {
                val text = String(codePoints, 0, codePoints.size)
                val collector = EmojiCollector(text, 0)
                // Each code point set is scanned for at most one emoji, with replaceAll set to
                // true so the font check is skipped; results go to a fresh collector each time.
                process(text, 0, text.length, 1, true, collector)
            }
        }
    }

    constructor(scope: LinkedScope, parent: WatchdogAlertHolder?) {
        this.kind = 16
        this.primary = scope
        this.secondary = parent
        // The scope's state is captured once; isModified later compares the live value against
        // this snapshot by identity.
        this.tertiary = scope.state
    }

    /**
     * Ordinals 0 and 1 always put the node into tertiary as well as into primary or secondary.
     * Ordinals 2 and 3 choose by lookahead root: for example, ordinal 2 with a null lookaheadRoot
     * goes only to primary, and with a non-null one only to tertiary.
     */
    fun add(node: TreeNode, invalidation: InvalidationKind) {
        val primarySet = primary as NodeSet
        val secondarySet = secondary as NodeSet
        val tertiarySet = tertiary as NodeSet
        when (invalidation.ordinal) {
            0 -> {
                primarySet.add(node)
                tertiarySet.add(node)
            }
            1 -> {
                secondarySet.add(node)
                tertiarySet.add(node)
            }
            2 -> {
                if (node.lookaheadRoot != null) {
                    tertiarySet.add(node)
                } else {
                    primarySet.add(node)
                }
            }
            3 -> {
                if (node.lookaheadRoot != null) {
                    tertiarySet.add(node)
                } else {
                    secondarySet.add(node)
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Returns true only for a node that has a lookahead root and is in primary or secondary;
     * tertiary is not consulted.
     */
    fun isInCache(node: TreeNode): Boolean {
        val noLookahead = node.lookaheadRoot == null
        val tracked = (primary as NodeSet).items.contains(node) || (secondary as NodeSet).items.contains(node)
        return !noLookahead && tracked
    }

    /**
     * Every bundle entry whose string value equals the marker resource names a class to load. Only
     * classes that extend StartupComponent are kept, and then each one is created. A null bundle
     * does nothing.
     */
    fun loadModules(bundle: Bundle?) {
        @Suppress("UNCHECKED_CAST")
        val discovered = secondary as HashSet<Class<*>>
        val marker = (tertiary as Context).getString(2131296264)
        if (bundle != null) {
            try {
                val initializing = HashSet<Class<*>>()
                for (key in bundle.keySet()) {
                    if (marker == bundle.getString(key, null)) {
                        val componentClass = Class.forName(key)
                        if (StartupComponent::class.java.isAssignableFrom(componentClass)) {
                            // The discovered set persists in the holder, so a second call also
                            // re-requests classes found earlier; those calls return cached
                            // results.
                            discovered.add(componentClass)
                        }
                    }
                }
                for (componentClass in discovered) {
                    initComponent(componentClass, initializing)
                }
            } catch (e: ClassNotFoundException) {
                // A key naming an unknown class aborts the whole pass wrapped in StartupFailure.
                throw StartupFailure(e)
            }
        }
    }

    /**
     * Builds components depth-first: dependencies are created before the component itself, and
     * results are cached in primary. `initializing` holds the chain currently being built. For
     * example, if A depends on B and B depends on A, then A, then B, are added to it, and B's
     * request for A finds A there and throws. Outer frames wrap that exception in StartupFailure.
     */
    fun initComponent(componentClass: Class<*>, initializing: HashSet<Class<*>>): Any? {
        @Suppress("UNCHECKED_CAST")
        val initialized = primary as HashMap<Class<*>, Any?>
        val tracing = Tracing.isEnabled()
        var result: Any? = null
        try {
            if (tracing) {
                Tracing.beginSection(componentClass.simpleName)
            }
            if (initializing.contains(componentClass)) {
                throw IllegalStateException("Cannot initialize " + componentClass.name + ". Cycle detected.")
            }
            // containsKey is used rather than a null check, so a component whose create returned
            // null still counts as built.
            if (!initialized.containsKey(componentClass)) {
                initializing.add(componentClass)
                try {
                    // Each component class needs a no-argument constructor; any failure here or in
                    // create is wrapped in StartupFailure.
                    val component = componentClass.getDeclaredConstructor().newInstance() as StartupComponent
                    val dependencies = component.dependencies()
                    if (!dependencies.isEmpty()) {
                        for (dependency in dependencies) {
                            if (!initialized.containsKey(dependency)) {
                                initComponent(dependency, initializing)
                            }
                        }
                    }
                    result = component.create(tertiary as Context)
                    // Removal happens only on success, so after a failure the class stays in
                    // `initializing` and a retry with the same set reports a cycle.
                    initializing.remove(componentClass)
                    initialized[componentClass] = result
                } catch (t: Throwable) {
                    throw StartupFailure(t)
                }
            } else {
                result = initialized[componentClass]
            }
        } finally {
            Trace.endSection()
        }
        return result
    }

    /**
     * Online as soon as any network advertises internet capability; validation is not checked.
     */
    override fun isOnline(): Boolean {
        val connectivityManager = primary as ConnectivityManager
        for (network in connectivityManager.allNetworks) {
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                return true
            }
        }
        return false
    }

    /**
     * Alerts once per platform and level pair. The pairs found on this run replace the stored set,
     * so a pair that disappears and later returns alerts again.
     */
    suspend fun checkQuotaAlerts(quotas: List<QuotaInfo>) {
        val prefs = secondary as SharedPreferences
        val settings = primary as SettingsRepository
        // Settings are read on the IO dispatcher. When alerts are disabled the method returns
        // before touching preferences, so the stored set is left as it was.
        val enabled = withContext(Dispatchers.IO) { settings.isAlertEnabled() }
        if (!enabled) {
            return
        }
        val cnyThreshold = withContext(Dispatchers.IO) { settings.getCnyBalanceThreshold() }
        val lowPercent = withContext(Dispatchers.IO) { settings.getLowQuotaPercent() }

        val alerted = prefs.getStringSet("alerted_platforms", emptySet()) ?: emptySet()
        val current = LinkedHashSet<String>()
        val newAlerts = ArrayList<QuotaAlert>()
        for (info in quotas) {
            // Skipped entries add no key, so a platform that errors for one run is forgotten and
            // alerts again once it qualifies.
            if (!info.isConfigured || info.errorMessage != null || info.isStale) {
                continue
            }
            val level: AlertLevel? = if (info.isEstimate && !info.isAvailable) {
                // Estimated figures are only trusted while the platform still reports availability.
                null
            } else if (!info.isAvailable) {
                AlertLevel.DEPLETED
            } else {
                val lowest = info.lowestRemainingFraction
                if (lowest == null) {
                    if (info.currency == "CNY") {
                        // An unparsable balance gives null and so no alert; with a threshold of
                        // 10, a balance of "5.5" yields LOW.
                        val balance = info.totalBalance.toDoubleOrNull()
                        if (balance != null && balance < cnyThreshold) AlertLevel.LOW else null
                    } else {
                        null
                    }
                } else {
                    // For example, lowPercent 20 gives 0.2: a remaining fraction of 0.15 is LOW,
                    // 0.0 or below is DEPLETED, and 0.5 gives no alert. Percent values above 100
                    // are clamped to 1.0.
                    val threshold = (lowPercent / 100.0).coerceIn(0.0, 1.0)
                    if (lowest <= 0.0) {
                        AlertLevel.DEPLETED
                    } else if (lowest < threshold) {
                        AlertLevel.LOW
                    } else {
                        null
                    }
                }
            }
            if (level == null) {
                continue
            }
            // The key is the platform name, a colon and the lowercase level, so a move from LOW to
            // DEPLETED produces a new key and a new notification.
            val key = info.platform.name + ":" + level.name.lowercase(Locale.ROOT)
            current.add(key)
            // Only notify for platform/level pairs that were not already alerted.
            if (!alerted.contains(key)) {
                newAlerts.add(QuotaAlert(info.platform, level))
            }
        }
        // The state is saved before the notification checks, so alerts suppressed because
        // notifications are off are not raised again on the next run.
        val editor = prefs.edit()
        editor.putStringSet("alerted_platforms", current)
        editor.apply()

        if (newAlerts.isEmpty()) {
            return
        }
        val context = tertiary as Context
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (!manager.areNotificationsEnabled()) {
            return
        }
        // Notification channels only exist from API 26, and posting to the channel id below needs
        // the channel to be created first.
        if (Build.VERSION.SDK_INT >= 26) {
            val channel = NotificationChannel(
                "balance_alerts",
                context.getString(2131296277),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.description = context.getString(2131296276)
            manager.createNotificationChannel(channel)
        }
        val title = context.getString(2131296280)
        val text = newAlerts.joinToString("\uff1b") { alert ->
            alert.platform.name + " " + alert.level.name.lowercase(Locale.ROOT)
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent that opens the
        // app's launch activity.
        val contentIntent = PendingIntent.getActivity(
            context,
            0,
            context.packageManager.getLaunchIntentForPackage(context.packageName)!!,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, "balance_alerts")
            .setSmallIcon(2130968588)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .build()
        try {
            // The fixed id 1001 makes each new alert replace the previous notification instead of
            // stacking.
            manager.notify(1001, notification)
        } catch (e: Throwable) {
        }
    }

    /**
     * The main thread reads tertiary without locking. Other threads read the current snapshot from
     * the atomic reference, so they never see a map being changed. A thread with no entry gets
     * null.
     */
    fun get(): Any? {
        val threadId = Threads.currentThreadId()
        if (threadId == MainThread.ID) {
            return tertiary
        }
        @Suppress("UNCHECKED_CAST")
        val map = (primary as AtomicReference<ThreadValueMap>).get()
        val index = map.indexOf(threadId)
        if (index >= 0) {
            return map.values[index]
        }
        return null
    }

    fun getDrawSurface(): DrawSurface {
        return (tertiary as DrawScopeImpl).params.surface
    }

    /**
     * Converts the platform locale list into the app's own type. The result is cached under the
     * SyncToken lock and rebuilt only when LocaleList.getDefault returns a different instance,
     * since the comparison is by identity and not by content.
     */
    fun currentLocaleList(): AppLocaleList {
        val platformLocales = LocaleList.getDefault()
        synchronized(tertiary as SyncToken) {
            val cached = secondary as AppLocaleList?
            // Rebuild only when the platform hands out a different LocaleList instance.
            if (cached == null || platformLocales !== primary as LocaleList?) {
                val size = platformLocales.size()
                val locales = ArrayList<AppLocale>(size)
                for (i in 0 until size) {
                    locales.add(AppLocale(platformLocales.get(i)))
                }
                val created = AppLocaleList(locales)
                primary = platformLocales
                secondary = created
                return created
            }
            return cached
        }
    }

    fun getSize(): Long {
        return (tertiary as DrawScopeImpl).params.size
    }

    /**
     * Caches whether the platform paint can draw the text between start and end. The low two bits
     * of cacheFlags encode 0 for unchecked, 1 for missing and 2 for present. For example, flags 4
     * with a drawable glyph become 6, and the method returns true.
     */
    fun checkGlyph(sequence: CharSequence, start: Int, end: Int, glyph: EmojiGlyph): Boolean {
        // Bits 0-1 cache the glyph check result, bit 2 is preserved.
        if ((glyph.cacheFlags and 3) == 0) {
            val checker = tertiary as GlyphChecker
            val metadata = glyph.metadata()
            val offset = metadata.fieldOffset(8)
            if (offset != 0) {
                (metadata.buffer as ByteBuffer).getShort(offset + metadata.position)
            }
            val builders = GlyphChecker.builderCache
            if (builders.get() == null) {
                builders.set(StringBuilder())
            }
            val builder = builders.get() as StringBuilder
            // The builder is shared through builderCache, so it is cleared before each use.
            builder.setLength(0)
            for (i in start until end) {
                builder.append(sequence[i])
            }
            val hasGlyph = checker.paint.hasGlyph(builder.toString())
            val kept = glyph.cacheFlags and 4
            glyph.cacheFlags = if (hasGlyph) kept or 2 else kept or 1
        }
        return (glyph.cacheFlags and 3) == 2
    }

    /**
     * True when any of the three sets holds at least one node.
     */
    fun hasNodes(): Boolean {
        return !((primary as NodeSet).items.isEmpty() &&
            (tertiary as NodeSet).items.isEmpty() &&
            (secondary as NodeSet).items.isEmpty())
    }

    /**
     * Recurses up the parent chain: returns false only when this holder's value is still the
     * identical snapshot object and no ancestor is modified.
     */
    fun isModified(): Boolean {
        if ((primary as ValueHolder).getValue() === tertiary) {
            val parent = secondary as WatchdogAlertHolder?
            if (parent == null || !parent.isModified()) {
                return false
            }
        }
        return true
    }

    /**
     * Walks the code points of the range through the repo's trie, calling the visitor for each
     * complete emoji. Stops at `end`, after maxEmojiCount visits, or when the visitor returns
     * false, and then returns the visitor's result.
     */
    fun process(
        sequence: CharSequence,
        startIndex: Int,
        end: Int,
        maxEmojiCount: Int,
        replaceAll: Boolean,
        visitor: EmojiVisitor
    ): Any? {
        val matcher = EmojiMatcher((secondary as EmojiMetadataRepo).root)
        var offset = startIndex
        var start = offset
        // Reads at startIndex before the loop, so startIndex must be a valid index into the
        // sequence.
        var codePoint = Character.codePointAt(sequence, offset)
        var emojiCount = 0
        var keepGoing = true
        while (offset < end && emojiCount < maxEmojiCount && keepGoing) {
            val children = matcher.current.children as SparseArray<*>?
            val next = if (children == null) null else children.get(codePoint) as EmojiNode?
            // 1: reset and advance the start, 2: extend the current match, 3: flush the matched emoji
            val action: Int
            // State 2 means a match is in progress; otherwise each code point either starts a
            // match or is skipped.
            if (matcher.state != 2) {
                if (next == null) {
                    matcher.reset()
                    action = 1
                } else {
                    matcher.state = 2
                    matcher.current = next
                    matcher.matchedCount = 1
                    action = 2
                }
            } else if (next != null) {
                matcher.current = next
                matcher.matchedCount++
                action = 2
            } else if (codePoint == 65038) {
                // Text presentation selector ends the match.
                matcher.reset()
                action = 1
            } else if (codePoint != 65039) {
                val current = matcher.current
                if (current.glyph != null) {
                    if (matcher.matchedCount == 1) {
                        if (!matcher.isEmojiPresentation()) {
                            matcher.reset()
                            action = 1
                        } else {
                            matcher.flushNode = matcher.current
                            matcher.reset()
                            action = 3
                        }
                    } else {
                        matcher.flushNode = current
                        matcher.reset()
                        action = 3
                    }
                } else {
                    matcher.reset()
                    action = 1
                }
            } else {
                // Code point 65039 during a match is stepped over without moving in the trie.
                action = 2
            }
            matcher.lastCodePoint = codePoint
            when (action) {
                1 -> {
                    // A failed match restarts one code point after where it began, not at the
                    // failing code point. For example, a mismatch on the third code point restarts
                    // the scan at the second.
                    start += Character.charCount(Character.codePointAt(sequence, start))
                    offset = start
                    if (offset < end) {
                        codePoint = Character.codePointAt(sequence, offset)
                    }
                }
                2 -> {
                    offset += Character.charCount(codePoint)
                    if (offset < end) {
                        codePoint = Character.codePointAt(sequence, offset)
                    }
                }
                // Offset is not advanced here, so the code point that ended the match is examined
                // again from the trie root on the next pass.
                3 -> {
                    // Without replaceAll, sequences the font already draws are skipped; either way
                    // start moves past them, and only visited emojis count toward the limit.
                    if (replaceAll || !checkGlyph(sequence, start, offset, matcher.flushNode.glyph)) {
                        keepGoing = visitor.visit(sequence, start, offset, matcher.flushNode.glyph)
                        emojiCount++
                    }
                    start = offset
                }
            }
        }
        // A match still open when the range ends is flushed under the same rules as in the loop.
        if (matcher.state == 2 && matcher.current.glyph != null &&
            (matcher.matchedCount > 1 || matcher.isEmojiPresentation()) &&
            emojiCount < maxEmojiCount && keepGoing &&
            (replaceAll || !checkGlyph(sequence, start, offset, matcher.current.glyph))
        ) {
            visitor.visit(sequence, start, offset, matcher.current.glyph)
        }
        return visitor.result()
    }

    /**
     * The main thread writes tertiary without the lock. Other threads lock secondary and either
     * overwrite their existing slot or publish a copy with the new entry through the atomic
     * reference, so concurrent readers see either the old snapshot or the new one.
     */
    fun set(value: Any?) {
        val threadId = Threads.currentThreadId()
        if (threadId == MainThread.ID) {
            tertiary = value
            return
        }
        synchronized(secondary as Any) {
            @Suppress("UNCHECKED_CAST")
            val references = primary as AtomicReference<ThreadValueMap>
            val map = references.get()
            val index = map.indexOf(threadId)
            if (index >= 0) {
                map.values[index] = value
                return
            }
            references.set(map.newWith(threadId, value))
        }
    }

    fun setDrawSurface(surface: DrawSurface) {
        (tertiary as DrawScopeImpl).params.surface = surface
    }

    fun setDensity(density: PixelDensity) {
        (tertiary as DrawScopeImpl).params.density = density
    }

    /**
     * Valid only for kind 13, and unregisters the callback that constructor registered.
     */
    override fun shutdown() {
        (primary as ConnectivityManager).unregisterNetworkCallback(tertiary as ConnectivityCallback)
    }

    fun setDirection(direction: Direction) {
        (tertiary as DrawScopeImpl).params.direction = direction
    }

    /**
     * Kind 10 prints, for example, "NavDeepLinkRequest{ uri=... action=... }", leaving out null
     * parts.
     */
    override fun toString(): String {
        when (kind) {
            10 -> {
                val mimeType = tertiary as String?
                val action = secondary as String?
                val sb = StringBuilder("NavDeepLinkRequest{")
                val uri = primary as Uri?
                if (uri != null) {
                    sb.append(" uri=")
                    sb.append(uri.toString())
                }
                if (action != null) {
                    sb.append(" action=")
                    sb.append(action)
                }
                if (mimeType != null) {
                    sb.append(" mimetype=")
                    sb.append(mimeType)
                }
                return sb.append(" }").toString()
            }
            else -> return super.toString()
        }
    }

    fun setSize(size: Long) {
        (tertiary as DrawScopeImpl).params.size = size
    }

    /**
     * The list is removed and put back only while it still has entries, so an emptied list leaves
     * no mapping for the key.
     */
    fun removeListener() {
        val map = primary as ListMap
        val key = secondary as String
        @Suppress("UNCHECKED_CAST")
        val listeners = map.remove(key) as MutableList<Any?>?
        listeners?.remove(tertiary as EntryListener)
        // Put the list back only while it still has listeners.
        if (listeners != null && !listeners.isEmpty()) {
            map.put(key, listeners)
        }
    }

    companion object {
        /**
         * Volatile so the double-checked read in getInstance sees a fully constructed holder.
         */
        @Volatile
        @JvmField
        var instance: WatchdogAlertHolder? = null

        @JvmField
        val LOCK = Any()

        @JvmStatic
        fun onNetworkChanged(holder: WatchdogAlertHolder, network: Network, isAvailable: Boolean) {
            val allNetworks = (holder.primary as ConnectivityManager).allNetworks
            var online = false
            for (candidate in allNetworks) {
                val hasInternet = if (candidate == network) {
                    isAvailable
                } else {
                    val capabilities = (holder.primary as ConnectivityManager).getNetworkCapabilities(candidate)
                    capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                }
                if (hasInternet) {
                    online = true
                    break
                }
            }
            val callbacks = holder.secondary as AppCallbacks
            synchronized(callbacks) {
                if (callbacks.loaderRef.get() != null) {
                    callbacks.isOnline = online
                } else {
                    callbacks.shutdown()
                }
            }
        }

        @JvmStatic
        fun getInstance(context: Context): WatchdogAlertHolder {
            if (instance == null) {
                synchronized(LOCK) {
                    if (instance == null) {
                        instance = WatchdogAlertHolder(context, 0)
                    }
                }
            }
            return instance!!
        }
    }
}
