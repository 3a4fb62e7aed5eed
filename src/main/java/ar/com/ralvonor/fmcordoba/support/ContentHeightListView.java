/*
 * A ListView that sets its own height to the sum of all row heights plus one divider per row. The
 * height is recomputed on every measure pass. It is also recomputed at draw time when the
 * adapter's item count differs from the count seen at the last draw.
 */
package ar.com.ralvonor.fmcordoba.support;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ContentHeightListView extends ListView {

    /**
     * Item count seen at the last draw, starting at 0, so the height is recomputed only when the
     * count changes.
     */
    private int oldCount = 0;

    public ContentHeightListView(final Context context) {
        super(context);
    }

    public ContentHeightListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentHeightListView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setListViewHeightBasedOnChildren();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        if (this.getCount() != oldCount) {
            oldCount = this.getCount();
            setListViewHeightBasedOnChildren();
        }
        super.onDraw(canvas);
    }

    public void setListViewHeightBasedOnChildren() {
        final ListAdapter listAdapter = this.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        // The spec uses the view's current width in UNSPECIFIED mode, and the same spec is passed
        // to every row.
        final int desiredWidth = View.MeasureSpec.makeMeasureSpec(this.getWidth(), MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // The previous row view is passed back as the convertView, so an adapter that reuses
            // it measures every row with one view.
            view = listAdapter.getView(i, view, this);
            if (i == 0) {
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            view.measure(desiredWidth, MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }

        final ViewGroup.LayoutParams params = this.getLayoutParams();
        // Adds one divider per item: three 40 px rows with 2 px dividers give 120 + 6 = 126 px.
        params.height = totalHeight + (this.getDividerHeight() * listAdapter.getCount());
        this.setLayoutParams(params);
        this.requestLayout();
    }
}
