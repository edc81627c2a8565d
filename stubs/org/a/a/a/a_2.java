// Stands in for the colour library served under the obfuscated name org.a.a.a.a_2: text colours that read on a picture.
package org.a.a.a;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Light text on a dark picture, dark text on a light one, judged by the picture's average
 * luminance; the name is the strongest shade, the screen name and the location softer ones.
 */
public class a_2 {

    private final boolean dark;

    public a_2(Bitmap bitmap) {
        int stepX = Math.max(1, bitmap.getWidth() / 32);
        int stepY = Math.max(1, bitmap.getHeight() / 32);
        double sum = 0;
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y += stepY) {
            for (int x = 0; x < bitmap.getWidth(); x += stepX) {
                int c = bitmap.getPixel(x, y);
                sum += (0.2126 * Color.red(c) + 0.7152 * Color.green(c) + 0.0722 * Color.blue(c)) / 255;
                count++;
            }
        }
        dark = count == 0 || sum / count < 0.5;
    }

    /** The location's colour. */
    public int a() {
        return dark ? 0xffbbbbbb : 0xff555555;
    }

    /** The name's colour. */
    public int b() {
        return dark ? Color.WHITE : Color.BLACK;
    }

    /** The screen name's colour. */
    public int c() {
        return dark ? 0xffdddddd : 0xff333333;
    }
}
