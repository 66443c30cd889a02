/*
 * Two-button text dialog that turns the base dialog's left and right button callbacks into a
 * SelectDialogListener's leftClick and rightClick.
 */
package com.selvivia.yifenqidaikuannew.views;

import android.content.Context;

import androidx.annotation.NonNull;

import com.selvivia.yifenqidaikuannew.event.SelectDialogListener;
import com.selvivia.yifenqidaikuannew.widgets.TextHintDialog;

/**
 * A question with a confirm (left) and a cancel (right) button.
 */
public class SelectDialog extends TextHintDialog {

    public SelectDialog(@NonNull Context context) {
        super(context);
        setLeftBtnText("确定");
        setRightBtnText("取消");
    }

    /**
     * An overload of Dialog.setTitle for String that returns this dialog for chaining; a
     * CharSequence argument still reaches Dialog's own method.
     */
    public SelectDialog setTitle(String title) {
        setTitleText(title);
        return this;
    }

    /**
     * The listener must be non-null; it is only called when a button is clicked.
     */
    public SelectDialog setListener(final SelectDialogListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void leftBtnClick() {
                listener.leftClick();
            }

            @Override
            public void rightBtnClick() {
                listener.rightClick();
            }
        });
        return this;
    }
}
