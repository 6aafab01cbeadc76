// Stands in for PdfViewPager's PDFPagerAdapter (es.voghdev.pdfviewpager.library.adapter): one page
// of a PDF file per pager item, drawn with the platform's PdfRenderer.
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.io.File;
import java.io.IOException;

/**
 * Opens the file once in the constructor; if that fails the renderer stays null and getCount gives
 * 0, so the pager never asks instantiateItem for a page.
 */
public class PDFPagerAdapter extends PagerAdapter {

    private static final float RENDER_QUALITY = 2.0f;

    private final Context context;
    public PdfRenderer renderer;
    public SimpleBitmapPool bitmapContainer;

    public PDFPagerAdapter(Context context, String pdfPath) {
        this.context = context;
        try {
            renderer = new PdfRenderer(ParcelFileDescriptor.open(new File(pdfPath), ParcelFileDescriptor.MODE_READ_ONLY));
            // the pager keeps the page shown and one on each side
            bitmapContainer = new SimpleBitmapPool(3);
        } catch (IOException | SecurityException e) {
            renderer = null;
        }
    }

    @Override
    public int getCount() {
        return renderer != null ? renderer.getPageCount() : 0;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        PdfRenderer.Page page = renderer.openPage(position);
        // At RENDER_QUALITY 2 a 612 by 792 page becomes a 1224 by 1584 bitmap.
        Bitmap bitmap = bitmapContainer.get(position, (int) (page.getWidth() * RENDER_QUALITY),
                (int) (page.getHeight() * RENDER_QUALITY));
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        page.close();
        imageView.setImageBitmap(bitmap);
        container.addView(imageView, 0);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
