/*
 * Exercises WatchdogAlertHolder through its many constructors under Robolectric, each test
 * building it around a different value: quota alerts over settings, the startup loader, a
 * connectivity watcher, per-thread values, draw parameters, a cached locale list, emoji lookup, a
 * node cache, linked scopes, a deep-link request and a listener map. After each test the static
 * instance is cleared so a later getInstance does not return the previous test's holder.
 */
package unnamed

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.os.LocaleList
import android.util.SparseArray
import androidx.compose.ui.unit.Density
import androidx.startup.Initializer
import androidx.startup.StartupException
import androidx.test.core.app.ApplicationProvider
import io.github.coderirse.watchdog.data.model.PlatformType
import io.github.coderirse.watchdog.data.model.QuotaInfo
import java.nio.ByteBuffer
import java.util.Locale
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class WatchdogAlertHolderTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun forgetStartup() {
        WatchdogAlertHolder.instance = null
    }

    @Test
    fun quotaAlertsNotifyEachNewLevelOnce() = runBlocking {
        // The holder gets its own SettingsRepository with alerts on. DEEPSEEK's 5.00 balance is
        // under the default CNY threshold of 10 and KIMI's fraction of 0 is depleted, so both are
        // reported; GLM at 0.5 is not.
        val settings = SettingsRepository(context)
        settings.setAlertEnabled(true)
        val holder = WatchdogAlertHolder(context, settings)
        val manager = context.getSystemService(NotificationManager::class.java)!!
        val quotas = listOf(
            QuotaInfo(PlatformType.DEEPSEEK, totalBalance = "5.00"),
            QuotaInfo(PlatformType.KIMI, lowestRemainingFraction = 0.0),
            QuotaInfo(PlatformType.GLM, lowestRemainingFraction = 0.5),
        )
        holder.checkQuotaAlerts(quotas)
        val text = shadowOf(manager).allNotifications.single().extras.getString(Notification.EXTRA_TEXT)!!
        // Both alerts arrive in a single notification, joined by U+FF1B, the fullwidth semicolon.
        assertEquals(listOf("DEEPSEEK low", "KIMI depleted"), text.split("\uff1b"))

        manager.cancelAll()
        // Running the same quotas again posts nothing, because each platform and level pair was
        // already alerted.
        holder.checkQuotaAlerts(quotas)
        assertTrue(shadowOf(manager).allNotifications.isEmpty())

        settings.setAlertEnabled(false)
        // With alerts off, even an empty list leaves the stored pairs in watchdog_alert_state as
        // they were, written as platform:level strings.
        holder.checkQuotaAlerts(emptyList())
        val stored = context.getSharedPreferences("watchdog_alert_state", 0).getStringSet("alerted_platforms", null)
        assertEquals(setOf("DEEPSEEK:low", "KIMI:depleted"), stored)
    }

    @Test
    fun providerLoadsTheRegisteredComponentsDependenciesFirst() {
        // setupContentProvider runs StartupProvider.onCreate, which loads the components its
        // meta-data lists; primary then maps each initializer class to the object it created.
        // AlertComponent's holder keeps the very SettingsRepository that SettingsComponent
        // created, and sharedSettings returns that same instance.
        Robolectric.setupContentProvider(StartupProvider::class.java)
        val created = WatchdogAlertHolder.getInstance(context).primary as Map<*, *>
        val alerts = created[AlertComponent::class.java] as WatchdogAlertHolder
        assertSame(created[SettingsComponent::class.java], alerts.primary)
        assertSame(alerts.primary, sharedSettings(context))
    }

    /**
     * Two initializers that depend on each other, for the cycle test.
     */
    class CycleA : Initializer<Unit> {
        override fun create(context: Context) = Unit
        override fun dependencies() = listOf(CycleB::class.java)
    }

    class CycleB : Initializer<Unit> {
        override fun create(context: Context) = Unit
        override fun dependencies() = listOf(CycleA::class.java)
    }

    @Test
    fun aDependencyCycleFailsToStart() {
        // The bundle registers CycleA under the string that ResourcesTest names startup_marker;
        // loading follows CycleA to CycleB and back to CycleA, and a StartupException is expected.
        val bundle = Bundle().apply { putString(CycleA::class.java.name, context.getString(0x7f090008)) }
        assertThrows(StartupException::class.java) { WatchdogAlertHolder(context, 0).loadModules(bundle) }
    }

    @Test
    fun connectivityIsWatchedUntilTheLoaderIsGone() {
        // Gives the first network the internet capability so the watcher starts online.
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        val network = manager.allNetworks[0]
        shadowOf(manager).setNetworkCapabilities(network, internet)
        // AppCallbacks registers one ConnectivityCallback; onLost and onAvailable switch isOnline.
        // After loaderRef is cleared, the next callback event leaves no network callbacks
        // registered.
        val callbacks = AppCallbacks(Any(), manager)
        val holder = callbacks.watcher as WatchdogAlertHolder
        val callback = shadowOf(manager).networkCallbacks.single() as ConnectivityCallback
        assertTrue(holder.isOnline() && callbacks.isOnline)
        callback.onLost(network)
        assertFalse(callbacks.isOnline)
        callback.onAvailable(network)
        assertTrue(callbacks.isOnline)

        callbacks.loaderRef.clear()
        callback.onAvailable(network)
        assertTrue(shadowOf(manager).networkCallbacks.isEmpty())
    }

    @Test
    fun eachThreadSeesItsOwnValue() {
        // Values are kept per thread: the new thread sees null before its own set, keeps only its
        // last value, and the main thread still reads main afterwards.
        val holder = WatchdogAlertHolder(15)
        holder.set("main")
        var seen: List<Any?> = emptyList()
        thread {
            val before = holder.get()
            holder.set("first")
            holder.set("second")
            seen = listOf(before, holder.get())
        }.join()
        assertEquals(listOf(null, "second"), seen)
        assertEquals("main", holder.get())
    }

    @Test
    fun drawParametersAreKept() {
        // The holder wraps a DrawScopeImpl; density and direction end up in its params, while the
        // surface and size are read back through the holder.
        val holder = WatchdogAlertHolder(DrawScopeImpl())
        val surface = androidx.compose.ui.graphics.Canvas(android.graphics.Canvas())
        holder.setDrawSurface(surface)
        holder.setDensity(Density(2f))
        holder.setDirection(Direction.Rtl)
        holder.setSize(42L)
        val params = (holder.tertiary as DrawScopeImpl).params
        assertSame(surface, holder.getDrawSurface())
        assertEquals(listOf(Density(2f), Direction.Rtl, 42L), listOf(params.density, params.direction, holder.getSize()))
    }

    @Test
    fun localeListIsCachedUntilThePlatformListChanges() {
        // The same LocaleList object comes back while the platform default is unchanged; after
        // setDefault the next call gives the new list in its order. The finally block restores the
        // default so later tests keep their locale.
        val holder = WatchdogAlertHolder(1)
        val first = holder.currentLocaleList()
        assertSame(first, holder.currentLocaleList())
        val saved = LocaleList.getDefault()
        LocaleList.setDefault(LocaleList(Locale.FRANCE, Locale.US))
        try {
            assertEquals(listOf(Locale.FRANCE, Locale.US), holder.currentLocaleList().localeList.map { it.platformLocale })
        } finally {
            LocaleList.setDefault(saved)
        }
    }

    /**
     * A glyph over an empty 8-byte buffer; the test uses only its identity and cache flags.
     */
    private fun glyph() = EmojiGlyph(GlyphMetadata(ByteBuffer.allocate(8), 0))

    /**
     * Returns the child for a code point, creating the sparse array on first use; an existing
     * child keeps its glyph even when another is passed.
     */
    private fun EmojiNode.child(codePoint: Int, glyph: EmojiGlyph? = null): EmojiNode {
        if (children == null) children = SparseArray()
        return children.get(codePoint) ?: EmojiNode().also { it.glyph = glyph; children.put(codePoint, it) }
    }

    @Test
    fun emojiSequencesAreFoundAndTextPresentationPassedOver() {
        val root = EmojiNode()
        val grin = glyph()
        val copyright = glyph()
        val family = glyph()
        root.child(0x1F600, grin)
        root.child(0xA9, copyright)
        root.child(0x1F468).child(0x200D).child(0x1F469, family)
        val holder = WatchdogAlertHolder(EmojiMetadataRepo(root), EmojiSpanFactory(), GlyphChecker(), setOf(intArrayOf(0x1F600)))
        assertEquals(4, grin.cacheFlags)

        val found = ArrayList<Any>()
        val text = "a\u00a9b\ud83d\udc68\u200d\ud83d\udc69c\ud83d\ude00"
        holder.process(text, 0, text.length, 10, true, object : EmojiVisitor {
            override fun visit(sequence: CharSequence, start: Int, end: Int, glyph: EmojiGlyph): Boolean {
                found.addAll(listOf(sequence.substring(start, end), glyph))
                return true
            }
            override fun result() = found
        })
        assertEquals(listOf("\ud83d\udc68\u200d\ud83d\udc69", family, "\ud83d\ude00", grin), found)

        // checkGlyph on grin's two chars at 9 to 11 keeps bit 4 and stores its answer in the low
        // two bits, 2 meaning it draws. With the flags preset to 6, that is 4 plus 2, it reports
        // true.
        val drawn = holder.checkGlyph(text, 9, 11, grin)
        assertEquals(4, grin.cacheFlags and 4)
        assertEquals(drawn, grin.cacheFlags and 3 == 2)
        grin.cacheFlags = 6
        assertTrue(holder.checkGlyph(text, 9, 11, grin))
    }

    @Test
    fun nodesWithALookaheadRootAreCachedOnlyFromTheLookaheadPasses() {
        // Only a node whose root has a lookahead root and arrives through a lookahead pass is
        // cached; later, added through MEASURE, and plain, which has no lookahead root, are not.
        val holder = WatchdogAlertHolder(4)
        assertFalse(holder.hasNodes())
        val lookahead = TreeNode(TreeNode())
        val later = TreeNode(TreeNode())
        val plain = TreeNode()
        holder.add(lookahead, InvalidationKind.LOOKAHEAD_MEASURE)
        holder.add(later, InvalidationKind.MEASURE)
        holder.add(plain, InvalidationKind.LAYOUT)
        assertEquals(listOf(true, false, false), listOf(lookahead, later, plain).map(holder::isInCache))
        assertTrue(holder.hasNodes())
    }

    @Test
    fun aChangedParentMakesTheChildModified() {
        val parentScope = LinkedScope("p")
        val scope = LinkedScope("c")
        // The child holder links its scope to a parent holder; a changed parent state marks the
        // child modified, and so does a changed child state once the parent is set back.
        val child = WatchdogAlertHolder(scope, WatchdogAlertHolder(parentScope, null))
        assertFalse(child.isModified())
        parentScope.state = "q"
        assertTrue(child.isModified())
        parentScope.state = "p"
        scope.state = "d"
        assertTrue(child.isModified())
    }

    @Test
    fun deepLinkRequestLeavesOutMissingParts() {
        // toString writes only the parts the intent has, here its uri and action, and leaves out
        // the rest.
        val request = WatchdogAlertHolder(Intent(Intent.ACTION_VIEW, Uri.parse("watchdog://quota")))
        assertEquals("NavDeepLinkRequest{ uri=watchdog://quota action=android.intent.action.VIEW }", request.toString())
    }

    @Test
    fun removingTheLastListenerDropsTheKey() {
        val first = object : ResultCallback {}
        val second = object : ResultCallback {}
        val map = ListMap()
        map["quota"] = mutableListOf(first, second)
        // removeListener takes this listener out of the key's list and drops the key once the list
        // is empty.
        WatchdogAlertHolder(map, "quota", first, 6).removeListener()
        assertEquals(listOf<Any?>(second), map["quota"])
        WatchdogAlertHolder(map, "quota", second, 6).removeListener()
        assertNull(map["quota"])
    }
}
