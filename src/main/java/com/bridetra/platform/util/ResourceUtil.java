/*
 * Resolves resource names to ids in the host package's resources; every lookup goes through
 * getIdentifier with a type such as layout, id or string, and paired methods like getLayout and
 * getLayoutId return the same id.
 */
package com.bridetra.platform.util;

import android.content.Context;

/**
 * Looks the platform's resources up by name in the host's package.
 */
public class ResourceUtil {

    private static int getIdentifier(Context context, String name, String type) {
        // Uses the context's package name, so the resources must be part of the host app; a name
        // that is not found yields 0 rather than an exception.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getLayout(Context context, String name) {
        return getLayoutId(context, name);
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getViewId(Context context, String name) {
        return getId(context, name);
    }

    public static int getStringId(Context context, String name) {
        return getIdentifier(context, name, "string");
    }

    /**
     * Despite its name, returns the string's resource id, not its text.
     */
    public static int getString(Context context, String name) {
        return getStringId(context, name);
    }

    public static int getStyleId(Context context, String name) {
        return getIdentifier(context, name, "style");
    }

    public static int getDrawableId(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    public static int getDrawable(Context context, String name) {
        return getDrawableId(context, name);
    }

    public static int getColorId(Context context, String name) {
        return getIdentifier(context, name, "color");
    }
}
