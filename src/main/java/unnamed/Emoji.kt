package unnamed

import android.icu.lang.UCharacter
import android.icu.lang.UProperty
import android.text.TextPaint
import java.nio.ByteBuffer

/** The emoji trie of an emoji font's metadata. */
class EmojiMetadataRepo(@JvmField val root: EmojiNode)

/** A glyph's metadata record: a flatbuffer table at position in buffer. */
class GlyphMetadata(@JvmField val buffer: ByteBuffer, @JvmField val position: Int) {
    /** The offset of the field at vtableOffset from position, or 0 when the table lacks it. */
    fun fieldOffset(vtableOffset: Int): Int {
        val vtable = position - buffer.getInt(position)
        return if (vtableOffset < buffer.getShort(vtable)) buffer.getShort(vtable + vtableOffset).toInt() else 0
    }
}

/** An emoji glyph; cacheFlags bits 0-1 cache whether the paint draws it, bit 2 marks it excluded (one of a holder's code-point sets). */
class EmojiGlyph(private val metadata: GlyphMetadata) {
    @JvmField var cacheFlags = 0

    fun metadata() = metadata
}

/** Walks the trie one code point at a time; state 1 is idle, 2 inside a match. */
class EmojiMatcher(private val root: EmojiNode) {
    @JvmField var state = 1
    @JvmField var current = root
    @JvmField var matchedCount = 0
    lateinit var flushNode: EmojiNode
    @JvmField var lastCodePoint = 0

    fun reset() {
        state = 1
        current = root
        matchedCount = 0
    }

    /** Whether the last code point asks for emoji presentation, by default or by U+FE0F. */
    fun isEmojiPresentation() =
        lastCodePoint == 0xFE0F || UCharacter.hasBinaryProperty(lastCodePoint, UProperty.EMOJI_PRESENTATION)
}

/** Takes each emoji that process finds; visit returns whether to go on. */
interface EmojiVisitor {
    fun visit(sequence: CharSequence, start: Int, end: Int, glyph: EmojiGlyph): Boolean

    fun result(): Any?
}

/** Marks the glyph of an emoji that covers the whole text from start as excluded (cacheFlags bit 2), and gives it. */
class EmojiCollector(private val text: CharSequence, private val start: Int) : EmojiVisitor {
    private var found: EmojiGlyph? = null

    override fun visit(sequence: CharSequence, start: Int, end: Int, glyph: EmojiGlyph): Boolean {
        if (start != this.start || end != text.length) return true
        glyph.cacheFlags = glyph.cacheFlags or 4
        found = glyph
        return false
    }

    override fun result() = found
}

/** Makes the spans that draw emoji. */
class EmojiSpanFactory

/** Asks a paint whether the system font draws a sequence. */
class GlyphChecker {
    @JvmField val paint = TextPaint()

    companion object {
        @JvmField val builderCache = ThreadLocal<StringBuilder>()
    }
}
