/*
 * Binds HomeActivity's tab icons and labels to its fields and sends clicks on the three tab
 * containers to its onViewClicked. The constructor looks up each view in source, and a missing id
 * or wrong type throws at that point. unbind clears every field, detaches the three listeners,
 * then releases the base binding, and throws if the bindings are already gone.
 */
package com.selvivia.yifenqidaikuannew.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvivia.yifenqidaikuannew.R;
import com.selvivia.yifenqidaikuannew.base.BaseActivity_ViewBinding;

public  class HomeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private HomeActivity target;

    /**
     * The tab containers have no fields on the activity. They are kept here only so unbind can
     * remove their listeners.
     */
    private View linHomeView;
    private View linCategoryView;
    private View linMyView;

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target) {
        // Looks up views under the window's decor view, which needs the content view set
        // beforehand.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeActivity_ViewBinding(final HomeActivity target, View source) {
        super(target, source);

        this.target = target;

        target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
        target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
        target.ivCategory = Utils.findRequiredViewAsType(source, R.id.iv_category, "field 'ivCategory'", ImageView.class);
        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
        target.ivShopping = Utils.findRequiredViewAsType(source, R.id.iv_shopping, "field 'ivShopping'", ImageView.class);
        target.tvShopping = Utils.findRequiredViewAsType(source, R.id.tv_shopping, "field 'tvShopping'", TextView.class);
        target.ivMy = Utils.findRequiredViewAsType(source, R.id.iv_my, "field 'ivMy'", ImageView.class);
        target.tvMy = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tvMy'", TextView.class);
        // All three containers share onViewClicked, which tells them apart by view id. The
        // debouncing listener drops a repeat click posted in the same frame.
        View view = Utils.findRequiredView(source, R.id.lin_home, "method 'onViewClicked'");
        linHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_category, "method 'onViewClicked'");
        linCategoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.lin_my, "method 'onViewClicked'");
        linMyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        HomeActivity target = this.target;
        // The target is nulled right after this check, which makes a second unbind call fail here.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.ivHome = null;
        target.tvHome = null;
        target.ivCategory = null;
        target.tvCategory = null;
        target.ivShopping = null;
        target.tvShopping = null;
        target.ivMy = null;
        target.tvMy = null;

        // Removing the listeners drops their references to the activity, which the anonymous
        // classes captured as target.
        linHomeView.setOnClickListener(null);
        linHomeView = null;
        linCategoryView.setOnClickListener(null);
        linCategoryView = null;
        linMyView.setOnClickListener(null);
        linMyView = null;
        super.unbind();
    }
}
