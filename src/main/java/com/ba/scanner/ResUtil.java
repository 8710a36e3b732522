package com.ba.scanner;

import android.content.Context;

/**
 * Looks up the app's resources by name, so script can name layouts, views and icons that the
 * plug-in does not know at build time. A name that is not found gives 0.
 */
public class ResUtil {

    public static int getLayoutId(Context context, String name) {
        return getId(context, name, "layout");
    }

    public static int getIdId(Context context, String name) {
        return getId(context, name, "id");
    }

    public static int getDrawableId(Context context, String name) {
        return getId(context, name, "drawable");
    }

    private static int getId(Context context, String name, String type) {
        // Searches the context's own package under the type names layout, id and drawable, so a
        // name must match the resource name as written.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
