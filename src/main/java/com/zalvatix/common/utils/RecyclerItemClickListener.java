/*
 * Sends every touch the list intercepts over a child to a GestureDetector. A completed tap is
 * reported as an item click and consumed, and a long press is reported from the detector's own
 * callback. The last RecyclerView seen is kept so that callback, which gets only the event, can
 * find the child. bind installs at most one such listener per list through a view tag.
 */
package com.zalvatix.common.utils;

import android.content.Context;
import android.databinding.adapters.ListenerUtil;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.zalvatix.common.R;

/**
 * Turns taps and long presses on a RecyclerView's children into item clicks with the adapter position.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private final OnItemClickListener listener;
    private final GestureDetector gestureDetector;
    /**
     * Set before the detector sees each event, so onLongPress finds the list of the current
     * gesture.
     */
    private RecyclerView recyclerView;

    public RecyclerItemClickListener(Context context, final OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The detector calls this on the up event of a tap, and not after a long press, so
                // the click fires on release.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView != null ? recyclerView.findChildViewUnder(e.getX(), e.getY()) : null;
                if (child != null) {
                    // The position can be RecyclerView.NO_POSITION (-1) for a child whose adapter
                    // position is not settled; listeners receive it as it is.
                    listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        recyclerView = view;
        View child = view.findChildViewUnder(e.getX(), e.getY());
        // Every event over a child goes to the detector, which has to see the down and the moves
        // to recognise a tap; events off the children are not passed on.
        if (child != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(child, view.getChildAdapterPosition(child));
            // Returning true makes the list take the rest of the gesture away from the child.
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * Makes listener the list's item touch listener. The one the last call added (kept on the view)
     * comes off first, so a rebind never stacks a second one, and a null listener adds none.
     */
    public static void bind(RecyclerView view, RecyclerView.OnItemTouchListener listener) {
        // trackListener stores the new listener under R.id.item_touch_listener on the view and
        // returns the one stored there before.
        RecyclerView.OnItemTouchListener oldListener = ListenerUtil.trackListener(view, listener, R.id.item_touch_listener);
        if (oldListener != null) {
            view.removeOnItemTouchListener(oldListener);
        }
        if (listener != null) {
            view.addOnItemTouchListener(listener);
        }
    }
}
