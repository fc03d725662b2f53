/*
 * Static helpers for crash reporting: one checks whether the app's installer package is on a
 * two-entry list, the other pulls a source location out of stack-trace text.
 */
package james.crasher.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

public class CrashUtils {

    public static boolean isInstalledFromPlayStore(Context context) {
        ArrayList<String> validList = new ArrayList<>(
                Arrays.asList("com.android.vending", "com.google.android.feedback"));
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());

        // A null installer name, as for a sideloaded app, matches no entry and yields false.
        return validList.contains(installer);
    }

    public static String getCause(Context context, String stackTrace) {
        String cause = null;
        int indExStart = stackTrace.indexOf("at " + context.getPackageName());
        if (indExStart >= 0) {
            String sub = stackTrace.substring(indExStart);
            indExStart = sub.indexOf("(");
            if (indExStart > 0) {
                int indExEnd = sub.substring(indExStart).indexOf(")");
                // Example: for package com.x, the frame "at com.x.A.b(A.java:12)" gives
                // "A.java:12". The result is null when no frame of the app's package, or no "(",
                // is found.
                cause = sub.substring(indExStart + 1, indExStart + indExEnd);
            }
        }
        return cause;
    }

}
