/*
 * Lets a subclass choose, for each adapter position, a Decoration that gives both the space around
 * the row and the painting of that space. RecyclerView asks for offsets when laying out rows and
 * for drawing before it draws them, and both paths ask the subclass again.
 */
package com.selvivia.yifenqidaikuannew.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item spacing decided per adapter position: getItemOffsets returns the space below and beside a
 * row and how to fill it, or null for none.
 */
public abstract class UniversalItemDecoration extends RecyclerView.ItemDecoration {

    public abstract Decoration getItemOffsets(int position);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The position is RecyclerView.NO_POSITION (-1) for a view being removed, so the subclass
        // must accept it; null leaves the row without space.
        Decoration decoration = getItemOffsets(parent.getChildAdapterPosition(view));
        if (decoration != null) {
            outRect.set(decoration.left, decoration.top, decoration.right, decoration.bottom);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only the rows attached now are painted, and the painting lies beneath the items.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Decoration decoration = getItemOffsets(parent.getChildAdapterPosition(child));
            if (decoration != null) {
                decoration.draw(c, child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            }
        }
    }

    public abstract static class Decoration {
        public int left, right, top, bottom;

        /**
         * Fills the offsets around a row whose bounds are given.
         */
        public abstract void draw(Canvas c, int childLeft, int childTop, int childRight, int childBottom);
    }

    /**
     * Fills the offsets with one colour.
     */
    public static class ColorDecoration extends Decoration {
        public int decorationColor;
        private final Paint paint = new Paint();

        @Override
        public void draw(Canvas c, int childLeft, int childTop, int childRight, int childBottom) {
            paint.setColor(decorationColor);
            // For a row at x 0..100 with left and right 10 and top 5, the top band spans -10..110,
            // corners included; the side bands cover only the row's height, so no corner is
            // painted twice.
            c.drawRect(childLeft - left, childTop - top, childRight + right, childTop, paint);
            c.drawRect(childLeft - left, childBottom, childRight + right, childBottom + bottom, paint);
            c.drawRect(childLeft - left, childTop, childLeft, childBottom, paint);
            c.drawRect(childRight, childTop, childRight + right, childBottom, paint);
        }
    }
}
