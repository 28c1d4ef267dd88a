/*
 * Produces a smaller, blurred copy. The bitmap is shrunk and copied into a mutable ARGB_8888
 * bitmap, then blurred along rows and then along columns through one shared pixel array. The
 * original bitmap is never written to.
 */
package com.dalnelia.goshort.views.custom;

import android.graphics.Bitmap;

/** Blurs a bitmap cheaply: scaled down by scaleRatio, then box-blurred across and down. */
public class FastBlurUtil {
    public static final int RADIUS = 8;

    public static Bitmap toBlur(Bitmap origin, int scaleRatio) {
        // scaleRatio must be at least 1, and each side is kept to at least 1 px. For example,
        // 1080x1920 with ratio 4 gives 270x480.
        int w = Math.max(1, origin.getWidth() / scaleRatio), h = Math.max(1, origin.getHeight() / scaleRatio);
        Bitmap bitmap = Bitmap.createScaledBitmap(origin, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // The first pass walks rows (pixels 1 apart, rows w apart). The second walks columns
        // (pixels w apart, columns 1 apart).
        blur(pixels, w, h, 1, w);
        blur(pixels, h, w, w, 1);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** Averages each pixel with its RADIUS neighbours along lines of length len (step apart, lines lineStep apart). */
    private static void blur(int[] pixels, int len, int lines, int step, int lineStep) {
        int[] line = new int[len];
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            for (int i = 0; i < len; i++) {
                // The line is copied first, so each average uses values not yet blurred rather
                // than ones already written in this pass.
                line[i] = pixels[base + i * step];
            }
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window holds up to 2*RADIUS+1 = 17 pixels and fewer at the ends, for example
                // 9 at i = 0. n counts them for the average.
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(len - 1, i + RADIUS); k++, n++) {
                    a += line[k] >>> 24;
                    r += (line[k] >> 16) & 0xff;
                    g += (line[k] >> 8) & 0xff;
                    b += line[k] & 0xff;
                }
                pixels[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
            }
        }
    }
}
