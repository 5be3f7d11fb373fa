/*
 * Every touch the RecyclerView sees is passed through a GestureDetector. A tap is reported from
 * onInterceptTouchEvent, on the event where the detector reports it. A long press is reported from
 * the detector's own delayed callback while the finger is still down. After a long press the
 * detector does not report the release as a tap, so one gesture never yields both callbacks.
 */
package com.example.ednel.rwandaone;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Finds the row under a single tap or a long press and hands it, with its adapter position, to
 * the ClickListener. It never claims the touch, so the rows still get their own.
 */
public class ontouch implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;
    private dini.ClickListener clickListener;

    public ontouch(Context context, final RecyclerView recyclerView, final dini.ClickListener clickListener) {
        this.clickListener = clickListener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes gestureDetector.onTouchEvent return true on the release
                // that ends a tap, which is the only signal onInterceptTouchEvent uses to fire
                // onClick; returning false would mean no tap ever reaches the listener.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // The point can fall between rows or below the last one, where no child exists;
                // then nothing is reported.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (gestureDetector.onTouchEvent(e)) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                clickListener.onClick(child, rv.getChildAdapterPosition(child));
            }
        }
        // Never intercepting leaves scrolling and the rows' own touch handling intact, and it
        // means onTouchEvent below is never called for this listener.
        return false;
    }

    /**
     * Left empty, since interception is never claimed and so no events are routed here.
     */
    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
