package unnamed;

import android.util.SparseArray;

/** A node of the emoji trie: its children by code point, and the glyph of the sequence that ends here (null on inner nodes). */
public final class EmojiNode {
    public SparseArray<EmojiNode> children;
    public EmojiGlyph glyph;
}
