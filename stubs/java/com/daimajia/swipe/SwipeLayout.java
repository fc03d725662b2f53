// Stand-in for AndroidSwipeLayout's com.daimajia.swipe.SwipeLayout: a row whose surface (its last child) slides
// aside to show the bottom view registered for that edge. A horizontal drag opens it (dragging right shows the
// Left view, left shows the Right view); the opposite drag, or close(), shuts it.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class SwipeLayout extends FrameLayout {
    public enum DragEdge { Left, Right }

    /** PullOut: the bottom view comes in from the edge together with the surface. */
    public enum ShowMode { PullOut }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final Map<DragEdge, View> bottomViews = new EnumMap<>(DragEdge.class);
    private final List<SwipeListener> listeners = new ArrayList<>();
    private DragEdge openEdge;
    private float downX, downY;
    private boolean dragging;

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowMode(ShowMode mode) {
    }

    /** The child shown when the row is opened from this edge; hidden while the row is closed. */
    public void addDrag(DragEdge edge, View bottomView) {
        if (bottomView == null) return;
        bottomViews.put(edge, bottomView);
        bottomView.setVisibility(openEdge == edge ? VISIBLE : INVISIBLE);
        requestLayout();
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    /** The row's surface: its last child. */
    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    public void open(DragEdge edge) {
        if (edge == openEdge || !bottomViews.containsKey(edge)) return;
        if (openEdge != null) close();
        for (SwipeListener l : new ArrayList<>(listeners)) l.onStartOpen(this);
        openEdge = edge;
        bottomViews.get(edge).setVisibility(VISIBLE);
        place();
        for (SwipeListener l : new ArrayList<>(listeners)) l.onUpdate(this, (int) getSurfaceView().getTranslationX(), 0);
        for (SwipeListener l : new ArrayList<>(listeners)) l.onOpen(this);
    }

    public void close() {
        if (openEdge == null) return;
        for (SwipeListener l : new ArrayList<>(listeners)) l.onStartClose(this);
        bottomViews.get(openEdge).setVisibility(INVISIBLE);
        openEdge = null;
        place();
        for (SwipeListener l : new ArrayList<>(listeners)) l.onUpdate(this, 0, 0);
        for (SwipeListener l : new ArrayList<>(listeners)) l.onClose(this);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left, height = bottom - top;
        for (Map.Entry<DragEdge, View> e : bottomViews.entrySet()) {
            View v = e.getValue();
            int w = v.getMeasuredWidth();
            if (e.getKey() == DragEdge.Left) v.layout(0, 0, w, height);
            else v.layout(width - w, 0, width, height);
        }
        place();
    }

    /** Slides the surface (and the open bottom view with it) to the open or closed position. */
    private void place() {
        View surface = getSurfaceView();
        if (surface == null) return;
        int offset = 0;
        if (openEdge != null) {
            int w = bottomViews.get(openEdge).getWidth();
            offset = openEdge == DragEdge.Left ? w : -w;
        }
        surface.setTranslationX(offset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return trackDrag(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackDrag(ev);
        return true;
    }

    /** Notes a horizontal drag; on release opens or closes the row according to its direction. */
    private boolean trackDrag(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX, dy = ev.getY() - downY;
                if (!dragging && Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop() && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                }
                return dragging;
            case MotionEvent.ACTION_UP:
                if (!dragging) return false;
                dragging = false;
                float moved = ev.getX() - downX;
                for (SwipeListener l : new ArrayList<>(listeners)) l.onHandRelease(this, 0f, 0f);
                DragEdge towards = moved > 0 ? DragEdge.Left : DragEdge.Right;
                if (openEdge == null) open(towards);
                else if (openEdge != towards) close();
                return true;
            default:
                dragging = false;
                return false;
        }
    }
}
