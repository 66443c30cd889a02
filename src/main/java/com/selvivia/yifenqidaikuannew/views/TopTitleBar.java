package com.selvivia.yifenqidaikuannew.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A screen's title line at its top, its text given in the layout.
 */
public class TopTitleBar extends TextView {

    public TopTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
