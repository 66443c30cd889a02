/*
 * Binds DetailsActivity's layout views to its fields and routes both the apply view and the back
 * view to its onViewClicked. The constructor looks up every view in source and fails if a required
 * id is missing or has the wrong type. unbind reverses this: it clears the fields, detaches both
 * listeners, and passes on to the base binding. A second unbind throws.
 */
package com.selvivia.yifenqidaikuannew.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvivia.yifenqidaikuannew.R;
import com.selvivia.yifenqidaikuannew.base.BaseActivity_ViewBinding;

public class DetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private DetailsActivity target;

    /**
     * These are kept only so unbind can remove the click listeners it set.
     */
    private View kuaishuDaikuanView;
    private View backView;

    @UiThread
    public DetailsActivity_ViewBinding(DetailsActivity target) {
        // Binds against the activity window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DetailsActivity_ViewBinding(final DetailsActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvDetailsMoney = Utils.findRequiredViewAsType(source, R.id.tv_details_money, "field 'tvDetailsMoney'", TextView.class);
        // This one view is both stored in a field and given a click handler, so it is looked up
        // once and then cast.
        View view = Utils.findRequiredView(source, R.id.tv_details_kuaishudaikuan, "field 'tvDetailsKuaishudaikuan' and method 'onViewClicked'");
        target.tvDetailsKuaishudaikuan = Utils.castView(view, R.id.tv_details_kuaishudaikuan, "field 'tvDetailsKuaishudaikuan'", TextView.class);
        kuaishuDaikuanView = view;
        // ButterKnife's debouncing listener drops a second click posted in the same frame before
        // it forwards to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvliucheng = Utils.findRequiredViewAsType(source, R.id.tv_details_liucheng, "field 'tvliucheng'", TextView.class);
        target.rcl_tiaojian=Utils.findRequiredViewAsType(source,R.id.rcl_tiaojian,"field 'rcl_tiaojian'",RecyclerView.class);
        target.tv_Liximoney=Utils.findRequiredViewAsType(source,R.id.tv_details_liximoney,"field 'tv_Liximoney'",TextView.class);
        target.tv_Zongmoney=Utils.findRequiredViewAsType(source,R.id.tv_details_zongmoney,"field 'tv_Zongmoney'",TextView.class);
        target.tv_Lilv=Utils.findRequiredViewAsType(source,R.id.tv_details_lilv,"field 'tv_Lilv'",TextView.class);
        target.iv_icon=Utils.findRequiredViewAsType(source,R.id.iv_details_icon,"field 'iv_icon'",ImageView.class);
        target.tv_name1=Utils.findRequiredViewAsType(source,R.id.tv_details_name1,"field 'tv_name1'",TextView.class);
        // The back view has no field on the activity. It only gets the click handler.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        DetailsActivity target = this.target;
        // The target is cleared first and checked here, so unbinding twice throws instead of
        // touching released views.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tvDetailsMoney = null;
        target.tvDetailsKuaishudaikuan = null;
        target.tvliucheng = null;
        target.rcl_tiaojian=null;
        target.tv_Liximoney=null;
        target.tv_Zongmoney=null;
        target.tv_Lilv=null;
        target.iv_icon=null;
        target.tv_name1=null;
        kuaishuDaikuanView.setOnClickListener(null);
        kuaishuDaikuanView = null;

        backView.setOnClickListener(null);
        backView = null;
        // The base binding is released last, after this class's fields and listeners.
        super.unbind();
    }
}
