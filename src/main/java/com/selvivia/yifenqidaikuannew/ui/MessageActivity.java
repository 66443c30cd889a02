/*
 * Screen that only inflates message_activity, adding nothing beyond the base activity.
 */
package com.selvivia.yifenqidaikuannew.ui;

import com.selvivia.yifenqidaikuannew.R;
import com.selvivia.yifenqidaikuannew.base.BaseActivity;

public class MessageActivity extends BaseActivity {

    @Override
    protected int createLayout() {
        return R.layout.message_activity;
    }

}
