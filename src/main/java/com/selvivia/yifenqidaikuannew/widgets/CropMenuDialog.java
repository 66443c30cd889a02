/*
 * Full-width menu dialog anchored to the bottom of the screen, with album, camera and cancel rows.
 * BaseDialog supplies the layout and window settings during construction. init then wires the
 * three rows to onClick, which dismisses the dialog and passes album or camera choices to the
 * registered MenuListener.
 */
package com.selvivia.yifenqidaikuannew.widgets;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selvivia.yifenqidaikuannew.R;

public class CropMenuDialog extends BaseDialog implements View.OnClickListener {

    private TextView tvAlbum;
    private TextView tvCamera;
    private TextView tvCancel;
    private MenuListener listener;

    public CropMenuDialog(@NonNull Context context) {
        super(context);
        // Runs after BaseDialog has set the content view, so findViewById can find the rows.
        init();
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected WindowManager.LayoutParams getLayoutParams() {
        // Edits and returns the window's current attributes: full screen width, with the height
        // fitted to the menu.
        WindowManager.LayoutParams windowAttributes = getWindow().getAttributes();
        windowAttributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowAttributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return windowAttributes;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.jxgoo_cropmenudialog;
    }

    public void init() {
        tvAlbum = findViewById(R.id.tv_album);
        tvCamera = findViewById(R.id.tv_camera);
        tvCancel = findViewById(R.id.tv_cancel);
        tvAlbum.setOnClickListener(this);
        tvCamera.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected int getAnimResId() {
        return R.style.JXGooDialogStyle;
    }

    /**
     * Every branch dismisses the dialog before calling back. setOnMenuListener must be called
     * before an album or camera tap, because listener is used without a null check there.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_album) {
            dismiss();
            listener.clickAlbum();
        } else if (viewId == R.id.tv_camera) {
            dismiss();
            listener.clickCamera();
        } else if (viewId == R.id.tv_cancel) {
            // Cancel only closes the dialog and reports nothing.
            dismiss();
        }
    }

    public void setOnMenuListener(MenuListener listener) {
        this.listener = listener;
    }

    public interface MenuListener {
        void clickAlbum();
        void clickCamera();
    }
}
