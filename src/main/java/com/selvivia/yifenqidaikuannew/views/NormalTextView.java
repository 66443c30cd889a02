package com.selvivia.yifenqidaikuannew.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's plain text view, for texts set in code (user name, cache size).
 */
public class NormalTextView extends TextView {

    public NormalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
