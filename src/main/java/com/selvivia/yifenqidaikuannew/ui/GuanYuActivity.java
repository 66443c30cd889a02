/*
 * Fills the about text in initData with the app name and the installed versionName.
 */
package com.selvivia.yifenqidaikuannew.ui;

import android.content.pm.PackageManager;
import android.widget.TextView;

import butterknife.BindView;

import com.selvivia.yifenqidaikuannew.R;
import com.selvivia.yifenqidaikuannew.base.BaseActivity;

/**
 * About: the app's name and version.
 */
public class GuanYuActivity extends BaseActivity {

    @BindView(R.id.tv_guanyu_text)
    TextView tvGuanyuText;

    @Override
    protected int createLayout() {
        return R.layout.guanyu_activity;
    }

    @Override
    public void initData() {
        super.initData();
        String version;
        try {
            // Flag 0 asks for the package's basic info only.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        // For versionName 1.2 this reads the app name followed by " V1.2"; after a lookup failure
        // only " V" follows the name.
        tvGuanyuText.setText(getString(R.string.app_name) + " V" + version);
    }
}
