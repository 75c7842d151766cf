// Stand-in for the maker's view helper (stubs/): null-safe listener setters.
package stark.common.basic.utils;

import android.view.View;

public class ViewUtil {

    public static void setViewClickListener(View v, View.OnClickListener l) {
        if (v != null) {
            v.setOnClickListener(l);
        }
    }

    public static void setViewTouchListener(View v, View.OnTouchListener l) {
        if (v != null) {
            v.setOnTouchListener(l);
        }
    }
}
