/*
 * Returns half the gap between the font's full metrics height and its text size; with top -20,
 * bottom 5 and size 20, that is (25 − 20) × 0.5 = 2.5.
 */
package com.telnelor.util;

import android.graphics.Paint;

public final class TextPaintUtil {
    public static float getVerticalCenterOffset(final Paint p) {
        final float textSize = p.getTextSize();
        Paint.FontMetrics fm = p.getFontMetrics();
        return (fm.bottom - fm.top - textSize) * 0.5f;
    }
}
