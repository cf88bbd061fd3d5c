// Stand-in for AndroidUtilCode's Utils: remembers the application for later use.
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {
    private static Application app;

    private Utils() {
    }

    public static void init(Application application) {
        // Only stores the app; AndroidUtilCode also tracks activity lifecycles.
        app = application;
    }
}
