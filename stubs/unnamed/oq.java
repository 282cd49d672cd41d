/* Stand-in for ComposeUiNode.Companion. */
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

public final class oq {
    public static final ComposeUiNode.Companion c = ComposeUiNode.Companion;
}
