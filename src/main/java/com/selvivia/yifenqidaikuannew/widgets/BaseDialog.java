/*
 * Abstract dialog base that inflates its content and sets up its window while the constructor
 * runs. Each constructor stores the context and then calls onCreate. onCreate gets the layout,
 * gravity, animation and window parameters from the subclass through four abstract hooks. These
 * hooks run before any subclass constructor body or field initializer, so they must not rely on
 * subclass fields. Subclasses look up their views only after super returns.
 */
package com.selvivia.yifenqidaikuannew.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

/**
 * 基础弹窗
*/

public abstract class BaseDialog extends Dialog {

    protected Context mContext;

    public BaseDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        onCreate();
    }

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
        onCreate();
    }

    protected BaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        onCreate();
    }

    private void onCreate() {
        // The layout is inflated with a null parent, so its root layout_ attributes are not
        // applied. The window size comes from getLayoutParams instead.
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(), null);
        setContentView(view);
        // 删除分割线
        delLine();
        Window win;
        WindowManager.LayoutParams params;
        win = getWindow();
        win.setGravity(getGravity());
        int anim = getAnimResId();
        // Zero means no animation style, which leaves the window's default animation in place.
        if (anim != 0) {
            win.setWindowAnimations(anim);
        }
        // The subclasses shown return the window's own attributes object, so the gravity set above
        // is still in it when it is written back.
        params = getLayoutParams();
        win.setAttributes(params);
        win.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * 删除分割线
     */
    private void delLine() {
        try {
            Resources mResources = getContext().getResources();
            // Any exception here, such as when the divider view is absent, is printed and ignored,
            // so dialog setup still continues.
            int dividerId = mResources.getIdentifier("android:id/titleDivider", null, null);
            // 获取头部分割线
            View titleDivider = findViewById(dividerId);
            // 设置颜色为透明色
            titleDivider.setBackgroundColor(Color.TRANSPARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 布局设置
     *
     * @return 当前布局ID
     */
    protected abstract int getLayoutId();

    /**
     * 窗口选项设置
     *
     * @return 窗口参数
     */
    protected abstract WindowManager.LayoutParams getLayoutParams();

    /**
     * 动画效果
     *
     * @return 返回R.style.xxx
     */
    @StyleRes
    protected abstract int getAnimResId();

    /**
     * 位置
     *
     * @return 返回Gravity.xxx
     */
    protected abstract int getGravity();
}
