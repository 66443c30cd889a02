/*
 * Centered hint dialog with a title, a content text and two buttons, set up through chained
 * setters that each return this. BaseDialog inflates the layout during construction, and init then
 * looks up the four text views, so any setter may be called before show. A tap on either button
 * always dismisses the dialog first, then calls the matching method of the optional listener.
 */
package com.selvivia.yifenqidaikuannew.widgets;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.selvivia.yifenqidaikuannew.R;

public class TextHintDialog extends BaseDialog implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvContet;
    private TextView tvLeftBtn;
    private TextView tvRightBtn;
    private TextHintDialog.OnClickListener onClickListener;

    public TextHintDialog(@NonNull Context context) {
        super(context);
        init();
    }

    /**
     * The title and content views get no click listener; only the two buttons reach onClick.
     */
    private void init() {
        tvTitle = findViewById(R.id.tv_title);
        tvContet = findViewById(R.id.tv_contet);
        tvLeftBtn = findViewById(R.id.tv_leftBtn);
        tvRightBtn = findViewById(R.id.tv_rightBtn);
        tvLeftBtn.setOnClickListener(this);
        tvRightBtn.setOnClickListener(this);
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected WindowManager.LayoutParams getLayoutParams() {
        // Full screen width with height wrapped to the content; getGravity centers the dialog
        // vertically.
        WindowManager.LayoutParams windowAttributes = getWindow().getAttributes();
        windowAttributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowAttributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return windowAttributes;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.jxgoo_hind_dialog;
    }

    @Override
    protected int getAnimResId() {
        // Returning zero makes BaseDialog skip setWindowAnimations, so the dialog uses the
        // window's default animation.
        return 0;
    }

    /**
     * The chained setters only touch views found in init, so they work right after construction,
     * whether before or after show.
     */
    public TextHintDialog setTitleText(String titleText) {
        tvTitle.setText(titleText);
        return this;
    }

    public TextHintDialog setTitleTextColor(@ColorInt int titleTextColor) {
        tvTitle.setTextColor(titleTextColor);
        return this;
    }

    /**
     * The size goes to TextView.setTextSize, which reads a bare float as scaled pixels.
     */
    public TextHintDialog setTitleTextSize(float titleTextSize) {
        tvTitle.setTextSize(titleTextSize);
        return this;
    }

    public TextHintDialog setContentText(String contentText) {
        tvContet.setText(contentText);
        return this;
    }
    public TextHintDialog setContentTextColor(@ColorInt int contentTextColor) {
        tvContet.setTextColor(contentTextColor);
        return this;
    }

    public TextHintDialog setContentTextSize(float contentTextSize) {
        tvContet.setTextSize(contentTextSize);
        return this;
    }
    public TextHintDialog setLeftBtnText(String leftBtnText) {
        tvLeftBtn.setText(leftBtnText);
        return this;
    }
    /**
     * Hides the left button and the title, leaving the content and the right button. GONE also
     * frees the layout space they took.
     */
    public TextHintDialog hideLeftBtnAndTitle() {
        tvLeftBtn.setVisibility(View.GONE);
        tvTitle.setVisibility(View.GONE);
        return this;
    }

    public TextHintDialog setLeftBtnTextColor(@ColorInt int leftBtnTextColor) {
        tvLeftBtn.setTextColor(leftBtnTextColor);
        return this;
    }

    public TextHintDialog setLeftBtnTextSize(float leftBtnTextSize) {
        tvLeftBtn.setTextSize(leftBtnTextSize);
        return this;
    }

    public TextHintDialog setRightBtnText(String rightBtnText) {
        tvRightBtn.setText(rightBtnText);
        return this;
    }

    public TextHintDialog setRightBtnTextColor(@ColorInt int rightBtnTextColor) {
        tvRightBtn.setTextColor(rightBtnTextColor);
        return this;
    }

    public TextHintDialog setRightBtnTextSize(float rightBtnTextSize) {
        tvRightBtn.setTextSize(rightBtnTextSize);
        return this;
    }

    /**
     * The listener may be null or never set; onClick then only dismisses the dialog.
     */
    public TextHintDialog setOnClickListener(TextHintDialog.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Dismissal happens before the id check, so the dialog closes even when no listener is
        // set.
        dismiss();
        if (v.getId() == R.id.tv_leftBtn) {
            if (onClickListener != null) {
                onClickListener.leftBtnClick();
            }
        } else if (v.getId() == R.id.tv_rightBtn) {
            if (onClickListener != null) {
                onClickListener.rightBtnClick();
            }
        }
    }

    public interface OnClickListener {
        void leftBtnClick();
        void rightBtnClick();
    }
}
