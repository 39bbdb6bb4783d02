package unnamed;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Converts dp and sp values to pixels for the given resources.
 */
public class Dimens {

    public static float dp(Resources resources, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public static float sp(Resources resources, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.getDisplayMetrics());
    }
}
