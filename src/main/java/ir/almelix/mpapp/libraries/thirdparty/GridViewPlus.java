package ir.almelix.mpapp.libraries.thirdparty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * A GridView that is as tall as all its rows, so that it can sit inside the home page's scroll
 * view without scrolling on its own.
 */
public class GridViewPlus extends GridView {

    public GridViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest height an AT_MOST spec can carry lets the grid measure every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
        // GridView gives every row the first cell's height: each row is as tall as its tallest cell.
        ListAdapter adapter = getAdapter();
        int columns = getNumColumns();
        if (adapter == null || columns < 1) return;
        int cellWidth = MeasureSpec.makeMeasureSpec(getColumnWidth(), MeasureSpec.EXACTLY);
        int height = getListPaddingTop() + getListPaddingBottom();
        for (int start = 0; start < adapter.getCount(); start += columns) {
            int rowHeight = 0;
            for (int i = start; i < Math.min(start + columns, adapter.getCount()); i++) {
                View cell = adapter.getView(i, null, this);
                cell.measure(cellWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                rowHeight = Math.max(rowHeight, cell.getMeasuredHeight());
            }
            height += rowHeight + (start > 0 ? getVerticalSpacing() : 0);
        }
        setMeasuredDimension(getMeasuredWidth(), height);
    }
}
