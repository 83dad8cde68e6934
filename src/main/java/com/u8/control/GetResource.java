/*
 * Resolves resource names to ids at run time, so code can reach layouts, views, drawables and
 * styles by name.
 */
package com.u8.control;

import android.content.Context;

/**
 * Resource ids looked up by name in the app's package (0 when there is none).
 */
public class GetResource {

    public static int getResourceDrawableID(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    public static int getResourceStyleID(Context context, String name) {
        return getIdentifier(context, name, "style");
    }

    public static int getResourceLayoutID(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getResourceID(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    private static int getIdentifier(Context context, String name, String type) {
        // Looks only in the app's own package; a name that is not found gives 0, which Android
        // rejects when used as a layout id.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
