/* Stand-in for foundation-layout's columnMeasurePolicy. */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.Alignment;

public final class xn {
    public static zn a(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        return new zn(ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, 0));
    }
}
