/*
 * Binds the single text view of GuanYuActivity's layout to its field. unbind clears it and passes
 * on to the base binding, and throws if the bindings were already cleared.
 */
package com.selvivia.yifenqidaikuannew.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.selvivia.yifenqidaikuannew.R;
import com.selvivia.yifenqidaikuannew.base.BaseActivity_ViewBinding;

public class GuanYuActivity_ViewBinding extends BaseActivity_ViewBinding {
    private GuanYuActivity target;

    @UiThread
    public GuanYuActivity_ViewBinding(GuanYuActivity target) {
        // Uses the window's decor view as the lookup root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuanYuActivity_ViewBinding(GuanYuActivity target, View source) {
        super(target, source);
        this.target = target;
        target.tvGuanyuText= Utils.findRequiredViewAsType(source,R.id.tv_guanyu_text,"field 'tvGuanyuText'",TextView.class);
    }

    @Override
    public void unbind() {
        GuanYuActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.tvGuanyuText = null;

        super.unbind();
    }
}
