// Stands in for dotsindicator's com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator (not
// served by Maven Central): a ring for each page of a ViewPager2, and a filled dot that
// follows the current page as the pager scrolls.
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Dot count and position come from the pager given to setViewPager2, which must already have an
 * adapter; adapter changes rebuild the count, and scrolling moves the dot directly with no spring
 * animation.
 */
public class SpringDotsIndicator extends View {

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotSize;
    private final float spacing;
    private ViewPager2 viewPager;
    private int count;
    private float position;

    public SpringDotsIndicator(Context context) {
        this(context, null);
    }

    public SpringDotsIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpringDotsIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        dotSize = 16 * density;
        spacing = 4 * density;
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.BLUE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2 * density);
        strokePaint.setColor(Color.BLUE);
    }

    public void setDotIndicatorColor(int color) {
        dotPaint.setColor(color);
        invalidate();
    }

    public void setStrokeDotsIndicatorColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    public void setViewPager2(ViewPager2 pager) {
        viewPager = pager;
        RecyclerView.Adapter<?> adapter = pager.getAdapter();
        if (adapter == null) throw new IllegalStateException("You have to set an adapter to the view pager before initializing the dots indicator !");
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                refreshDots();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                refreshDots();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                refreshDots();
            }
        });
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int pagePosition, float positionOffset, int positionOffsetPixels) {
                position = pagePosition + positionOffset;
                invalidate();
            }
        });
        refreshDots();
    }

    private void refreshDots() {
        RecyclerView.Adapter<?> adapter = viewPager.getAdapter();
        count = adapter == null ? 0 : adapter.getItemCount();
        // The current item is clamped into 0..count-1, so an empty adapter gives position 0.
        position = Math.min(viewPager.getCurrentItem(), Math.max(count - 1, 0));
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = Math.round(count * (dotSize + 2 * spacing)) + getPaddingLeft() + getPaddingRight();
        int height = Math.round(dotSize) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count == 0) return;
        float step = dotSize + 2 * spacing;
        // Centres the row: with count 3 and density 1 each slot is 24 px, so in a 100 px view the
        // first centre is (100-72)/2+4+8=26.
        float start = (getWidth() - count * step) / 2f + spacing + dotSize / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float ring = (dotSize - strokePaint.getStrokeWidth()) / 2f;
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        for (int i = 0; i < count; i++) {
            int slot = rtl ? count - 1 - i : i;
            canvas.drawCircle(start + slot * step, cy, ring, strokePaint);
        }
        float current = rtl ? count - 1 - position : position;
        canvas.drawCircle(start + current * step, cy, dotSize / 2f - strokePaint.getStrokeWidth(), dotPaint);
    }
}
