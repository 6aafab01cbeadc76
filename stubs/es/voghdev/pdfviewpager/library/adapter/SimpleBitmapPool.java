// Stands in for PdfViewPager's SimpleBitmapPool (es.voghdev.pdfviewpager.library.adapter): a few
// page bitmaps reused as the pager moves.
package es.voghdev.pdfviewpager.library.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Position % poolSize picks the slot; a new size recycles the old bitmap, and each get whitens it.
 */
public class SimpleBitmapPool {

    public Bitmap[] bitmaps;
    public int poolSize;

    public SimpleBitmapPool(int poolSize) {
        this.poolSize = poolSize;
        bitmaps = new Bitmap[poolSize];
    }

    public Bitmap get(int position, int width, int height) {
        int index = position % poolSize;
        Bitmap bitmap = bitmaps[index];
        if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
            if (bitmap != null) {
                bitmap.recycle();
            }
            bitmap = bitmaps[index] = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        bitmap.eraseColor(Color.WHITE);
        return bitmap;
    }
}
