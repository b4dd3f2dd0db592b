// Stand-in for androidx.renderscript (RenderScript does not run on the JVM and is not a Maven artifact): the members this app calls, blurring in plain Java.
package androidx.renderscript;

import android.graphics.Bitmap;

/** The pixels of a bitmap (ARGB ints), worked on by scripts and copied back with copyTo. */
public class Allocation {
    final int width;
    final int height;
    final int[] pixels;

    private Allocation(Bitmap bitmap) {
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    }

    public static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap) {
        return new Allocation(bitmap);
    }

    /** Writes the pixels into bitmap (a bitmap that is not mutable cannot take them and is left as it is). */
    public void copyTo(Bitmap bitmap) {
        if (bitmap.isMutable()) {
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        }
    }
}
