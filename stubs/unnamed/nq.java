/*
 * Stand-in for ComposeUiNode.Companion's node factory (Constructor) and setters; h is the node step
 * that Compose 1.9's inline Layout applies after the hash: none, so it is empty.
 */
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class nq {
    public static final hr b = new hr(ComposeUiNode.Companion.getConstructor());
    public static final sa f = new sa((Function2) ComposeUiNode.Companion.getSetMeasurePolicy());
    public static final sa e = new sa((Function2) ComposeUiNode.Companion.getSetResolvedCompositionLocals());
    public static final sa g = new sa((Function2) ComposeUiNode.Companion.getSetCompositeKeyHash());
    public static final sa d = new sa((Function2) ComposeUiNode.Companion.getSetModifier());
    public static final i2 h = new i2(node -> Unit.INSTANCE);
}
