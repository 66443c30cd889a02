package com.selvivia.yifenqidaikuannew.ui;

import butterknife.BindView;

import com.selvivia.yifenqidaikuannew.R;
import com.selvivia.yifenqidaikuannew.base.BaseActivity;
import com.selvivia.yifenqidaikuannew.views.TopTitleBar;

/**
 * An order screen with only its title bar; MyOrderActivity is the order list that the app opens.
 */
public class MyOrderListActivity extends BaseActivity {

    @BindView(R.id.tb_orderlist_activity_title)
    TopTitleBar tb_title;

    @Override
    protected int createLayout() {
        return R.layout.orderlist_activity;
    }
}
