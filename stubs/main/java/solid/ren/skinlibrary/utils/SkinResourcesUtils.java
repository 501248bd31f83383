package solid.ren.skinlibrary.utils;

import android.content.Context;

/**
 * Stand-in for the skin library's resource lookup: colours come from the app's own resources.
 */
public class SkinResourcesUtils {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }

    public static int getColor(int resId) {
        return context.getResources().getColor(resId, null);
    }
}
