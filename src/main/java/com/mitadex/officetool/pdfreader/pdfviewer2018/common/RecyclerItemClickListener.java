/*
 * Turns a single tap over a RecyclerView child into an onItemClick call with that child and its
 * adapter position. Each event the list offers for interception is checked against the child under
 * it and the gesture detector. Only a completed single tap over a child fires the callback and
 * consumes the event, so scrolls and long presses still reach the list.
 */
package com.mitadex.officetool.pdfreader.pdfviewer2018.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports a single tap on a row with its adapter position. The context may be null; the gesture
 * detector then uses the default touch slop.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private OnItemClickListener mListener;
    private GestureDetector mGestureDetector;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        mListener = listener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true only here makes the detector's onTouchEvent report true on the up
                // of a single tap; downs, moves and flings keep the inherited false.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View child = view.findChildViewUnder(e.getX(), e.getY());
        // The child test runs first, so the detector is only fed events that land on a row.
        if (child != null && mGestureDetector.onTouchEvent(e)) {
            // getChildAdapterPosition can be RecyclerView.NO_POSITION (-1) for a row that is
            // leaving the adapter; the value is passed on unchanged.
            mListener.onItemClick(child, view.getChildAdapterPosition(child));
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
