/* Stand-in for foundation-layout's rowMeasurePolicy. */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;

public final class tl1 {
    public static ul1 a(Arrangement.Horizontal arrangement, qg alignment, Composer composer, int changed) {
        return new ul1(RowKt.rowMeasurePolicy(arrangement, alignment.alignment, composer, 0));
    }
}
