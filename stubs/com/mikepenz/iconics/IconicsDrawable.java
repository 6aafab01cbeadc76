// Stands in for Iconics' com.mikepenz.iconics.IconicsDrawable (not served by Maven Central).
// No icon font can be had here, so an icon is drawn as a plain placeholder: a filled circle
// in the drawable's colour (tinted by the view's colour filter), 24dp by default.
package com.mikepenz.iconics;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.mikepenz.iconics.typeface.IIcon;

public class IconicsDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;
    private IIcon icon;

    public IconicsDrawable() {
        this(Resources.getSystem());
    }

    public IconicsDrawable(Context context, IIcon icon) {
        this(context.getResources());
        setIcon(icon);
    }

    private IconicsDrawable(Resources res) {
        size = Math.round(24 * res.getDisplayMetrics().density);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
    }

    public IIcon getIcon() {
        return icon;
    }

    public void setIcon(IIcon icon) {
        this.icon = icon;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (icon == null) return;
        Rect b = getBounds();
        float radius = Math.min(b.width(), b.height()) * 0.4f;
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), radius, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
