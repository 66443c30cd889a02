/*
 * Shrinks and tilts ViewPager pages as they move away from the centre. The scale is 1 − |position|
 * but never below 0.85. The Y rotation is |position| degrees: positive for pages in [-1, 0) and
 * negative from 0 upward. Pages further left than -1 are left as they are.
 */
package com.selvivia.yifenqidaikuannew.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScaleAlphaPageTransformer implements ViewPager.PageTransformer {

    private static final float min_scale = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        // For example, position 0.1 gives a scale of 0.9, and position 0.5 gives max(0.85, 0.5) =
        // 0.85.
        float scaleFactor = Math.max(min_scale, 1 - Math.abs(position));
        float rotate = 1f * Math.abs(position);

        if (position < -1) { // [-Infinity,-1)

        } else if (position < 0) {    //[-1，0)

            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
            page.setRotationY(rotate);

        } else if (position >= 0 && position < 1) { //[0,1)
            page.setScaleX(scaleFactor );
            page.setScaleY(scaleFactor );

            page.setRotationY(-rotate);
        } else if (position >= 1) { //[1,+Infinity]

            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);

            page.setRotationY(-rotate);
        }
    }

}
