/*
 * Dragging moves the panel's top margin between minus its height, closed, and 0, open.
 * onInterceptTouchEvent watches each gesture and claims it once a move passes the touch slop
 * toward a side the panel can still go; onTouchEvent then follows the finger and, on release,
 * snaps to the nearer end and tells the listener if the open state flipped.
 */
package com.oa.eastfirst.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A top panel (the first child) over the content (the second child). While dragging is enabled, dragging up
 * closes the panel and dragging down opens it again; the content takes the room the panel leaves.
 */
public class DragTopLayout extends LinearLayout {

    public interface PanelListener {
        void onPanelStateChanged(boolean opened);
    }

    /**
     * Scaled touch slop in pixels; shorter moves never start a drag, so children keep their taps
     * and small scrolls.
     */
    private final int touchSlop;
    private PanelListener panelListener;
    private boolean dragEnabled = true;
    private boolean dragging;
    /**
     * Last reported state, starting open; the listener hears only changes of it.
     */
    private boolean opened = true;
    /**
     * Finger y of the previous event, so each move shifts the panel by its delta.
     */
    private float lastY;

    public DragTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPanelListener(PanelListener panelListener) {
        this.panelListener = panelListener;
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    private View panel() {
        return getChildAt(0);
    }

    private int offset() {
        return ((LayoutParams) panel().getLayoutParams()).topMargin;
    }

    private void setOffset(int offset) {
        LayoutParams params = (LayoutParams) panel().getLayoutParams();
        // Clamps to the range from minus the panel height to 0: with a 300 px panel, -350 becomes
        // -300 and 40 becomes 0.
        params.topMargin = Math.max(-panel().getHeight(), Math.min(0, offset));
        panel().setLayoutParams(params);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
            // Each gesture starts undragged, so a fresh touch goes to the children first.
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragEnabled && getChildCount() > 1) {
            float dy = ev.getY() - lastY;
            // Up (dy < 0) only while not fully closed, down only while not fully open: an open
            // panel at offset 0 lets an upward drag start but not a downward one.
            if (Math.abs(dy) > touchSlop && (dy < 0 ? offset() > -panel().getHeight() : offset() < 0)) {
                dragging = true;
                // Reset to the current y so the panel starts moving from here instead of jumping
                // by the slop distance.
                lastY = ev.getY();
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                // Claims a touch that reaches this view unclaimed only while dragging is enabled.
                return dragEnabled;
            case MotionEvent.ACTION_MOVE:
                setOffset(offset() + (int) (ev.getY() - lastY));
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Integer half decides the snap: with a 300 px panel, offset -149 opens and -150
                // closes.
                boolean open = offset() > -panel().getHeight() / 2;
                setOffset(open ? 0 : -panel().getHeight());
                if (open != opened) {
                    opened = open;
                    if (panelListener != null) {
                        panelListener.onPanelStateChanged(open);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
