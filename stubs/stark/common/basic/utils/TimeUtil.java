// Stand-in for the maker's time helper (stubs/): formats play times.
package stark.common.basic.utils;

import java.util.Locale;

public class TimeUtil {

    /** "mm:ss" for a time in ms. */
    public static String getMmss(long ms) {
        return String.format(Locale.US, "%02d:%02d", ms / 60000, ms / 1000 % 60);
    }
}
