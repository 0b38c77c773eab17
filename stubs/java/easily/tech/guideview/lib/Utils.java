// Stand-in for the GuideView library's Utils (easily.tech guideview, JitPack only, not served by
// any registry).
package easily.tech.guideview.lib;

import android.content.Context;

public class Utils {
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
