/*
 * Caches the application screen's display metrics in static fields on first use and derives a
 * usable size equal to 85% of the screen's shorter side.
 */
package com.telnelor.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

import com.telnelor.tianzicn.ShareApplication;

public final class ScreenUtil {

    public static int screenWidth;
    public static int screenHeight;
    public static float density;
    public static float scaledDensity;
    public static float xdpi;
    public static float ydpi;
    public static int densityDpi;
    public static int shortSide;
    public static int usableSize;
    private static double usableRatio = 0.85d; // 留一部分距离

    public static int getUsableSize() {
        // shortSide doubles as the initialised flag: while the application instance is null it
        // stays 0, so the method returns 0 and retries on the next call.
        if(shortSide == 0) {
            Context app = ShareApplication.getInstance();
            if(app != null) {
                DisplayMetrics dm = app.getApplicationContext().getResources().getDisplayMetrics();
                screenWidth = dm.widthPixels;
                screenHeight = dm.heightPixels;
                shortSide = screenWidth > screenHeight ? screenHeight: screenWidth;

                density = dm.density;
                scaledDensity = dm.scaledDensity;

                xdpi = dm.xdpi;
                ydpi = dm.ydpi;
                densityDpi = dm.densityDpi;

                Log.d("Yixin.ScreenUtil",
                        "screenWidth=" + screenWidth + " " + "screenHeight="
                                + screenHeight + " " + "density=" + density);
            }
        }
        // Recomputed on every call and truncated: a 1080×1920 screen gives 1080 × 0.85 = 918.
        usableSize = (int) (shortSide * usableRatio);
        return usableSize;
    }
}
