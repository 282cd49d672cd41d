/* Stand-in for foundation-layout's LayoutWeightElement: the weight modifier of a Row's child (RowScope.weight). */
package unnamed;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Modifier;

public final class bq0 extends n80 {
    public bq0(float weight, boolean fill) {
        super(RowScopeInstance.INSTANCE.weight(Modifier.Companion, weight, fill));
    }
}
