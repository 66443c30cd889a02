/*
 * Dialog that displays a picture code decoded from Base64 and, on its confirm button, closes and
 * passes the trimmed typed text to a registered listener.
 */
package com.selvivia.yifenqidaikuannew.views;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.selvivia.yifenqidaikuannew.R;
import com.selvivia.yifenqidaikuannew.event.PicDialogDismiss;
import com.selvivia.yifenqidaikuannew.widgets.BaseDialog;

/**
 * Shows a picture code and hands the code that the user types to the PicDialogDismiss when the
 * user confirms it.
 */
public class PictureDialog extends BaseDialog {

    private final ImageView ivCode;
    private final EditText etCode;
    private PicDialogDismiss onDialogDismiss;

    public PictureDialog(@NonNull Context context) {
        super(context);
        // These lookups run right after super(context), so the layout from getLayoutId must
        // already be in place by then.
        ivCode = findViewById(R.id.iv_picture_code);
        etCode = findViewById(R.id.et_picture_code);
        findViewById(R.id.tv_picture_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs; empty input reaches it as an empty
                // string, and setOnDialogDismiss must have been called, since the listener is
                // called directly.
                dismiss();
                onDialogDismiss.onInput(etCode.getText().toString().trim());
            }
        });
    }

    /**
     * imgCode is the picture as Base64 PNG.
     */
    public void setData(String imgCode) {
        // Base64.decode throws IllegalArgumentException on bad input; bytes that are no image make
        // decodeByteArray return null, which leaves the view without a picture.
        byte[] png = Base64.decode(imgCode, Base64.DEFAULT);
        ivCode.setImageBitmap(BitmapFactory.decodeByteArray(png, 0, png.length));
    }

    public void setOnDialogDismiss(PicDialogDismiss onDialogDismiss) {
        this.onDialogDismiss = onDialogDismiss;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.jxgoo_picture_dialog;
    }

    @Override
    protected WindowManager.LayoutParams getLayoutParams() {
        WindowManager.LayoutParams windowAttributes = getWindow().getAttributes();
        // The window's own attributes are changed in place: full screen width, height of its
        // content.
        windowAttributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowAttributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return windowAttributes;
    }

    @Override
    protected int getAnimResId() {
        return 0;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }
}
