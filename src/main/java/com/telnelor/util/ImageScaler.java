/*
 * Rescales a bitmap to a fixed width of 220 dp in screen pixels while keeping its aspect ratio,
 * and returns null instead of throwing on any failure.
 */
package com.telnelor.util;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.telnelor.tianzicn.ShareApplication;

public final class ImageScaler {
    public static Bitmap scale(Bitmap img) {
        try {
            final DisplayMetrics dm = ShareApplication.getInstance()
                    .getResources().getDisplayMetrics();
            int targetWidth = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 220, dm);
            int srcWidth = img.getWidth();
            int srcHeight = img.getHeight();
            // Integer arithmetic truncates: at density 2.0 the target is 440 px, so a 1000×333
            // image gets height 440*333/1000 = 146. A zero-width source throws
            // ArithmeticException, which ends as null below.
            int scaleHeight = targetWidth * srcHeight / srcWidth;
            return Bitmap.createScaledBitmap(img, targetWidth, scaleHeight, true);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        return null;
    }
}
