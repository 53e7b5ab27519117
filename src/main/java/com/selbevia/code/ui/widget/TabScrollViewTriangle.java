/*
 * Draws, after the tab strip, an upward-pointing triangle centred under the selected tab, with its
 * base on the line between strip and pager. It uses the package-visible strip, scroller and
 * selected fields of TabScrollView.
 */
package com.selbevia.code.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.selbevia.rrbrowser.R;

/**
 * A TabScrollView that points a small triangle at the selected tab from the bottom of the strip.
 */
public class TabScrollViewTriangle extends TabScrollView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float size;

    public TabScrollViewTriangle(Context context) {
        this(context, null);
    }

    public TabScrollViewTriangle(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.bg_titlebar1));
        // The triangle size is 6dp in pixels; at density 3 that is 18px for the half-base and the
        // height.
        size = getResources().getDisplayMetrics().density * 6;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after the children keeps the triangle on top of them.
        super.dispatchDraw(canvas);
        View tab = strip.getChildAt(selected);
        if (tab == null) {
            return;
        }
        // The tab position is converted from strip coordinates to this view's coordinates.
        // Example: left 300, width 100, scrollX 150 gives 300 + 50 - 150 = 200.
        float x = tab.getLeft() + tab.getWidth() / 2f - scroller.getScrollX();
        // The scroller's bottom edge is where the strip meets the pager; the triangle rises size
        // pixels above it.
        float y = scroller.getBottom();
        // The one Path is reset and reused on every frame instead of creating a new one.
        path.reset();
        path.moveTo(x - size, y);
        path.lineTo(x, y - size);
        path.lineTo(x + size, y);
        path.close();
        canvas.drawPath(path, paint);
    }
}
