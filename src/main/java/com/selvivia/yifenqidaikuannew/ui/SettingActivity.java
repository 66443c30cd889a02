/*
 * Settings screen with a cache-size label and four actions. initData shows a formatted size in the
 * label. Clearing the cache asks for confirmation and then blanks the label. The notification
 * entry opens the system notification settings for this app. Logging out asks for confirmation,
 * wipes SpHelper's stored data, opens LoginActivity and posts a FinishEvent before closing this
 * screen.
 */
package com.selvivia.yifenqidaikuannew.ui;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvivia.yifenqidaikuannew.R;
import com.selvivia.yifenqidaikuannew.base.BaseActivity;
import com.selvivia.yifenqidaikuannew.event.FinishEvent;
import com.selvivia.yifenqidaikuannew.event.SelectDialogListener;
import com.selvivia.yifenqidaikuannew.utils.SpHelper;
import com.selvivia.yifenqidaikuannew.views.NormalTextView;
import com.selvivia.yifenqidaikuannew.views.SelectDialog;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_cache)
    NormalTextView cacheTv;

    @Override
    public void initData() {
        super.initData();
        // The size passed is the constant 40, which formats as "40.00B".
        cacheTv.setText(FormatFileSize(40));
    }

    /**
     * Picks the unit by binary thresholds (1024, 1048576, 1073741824) and formats with "#.00". For
     * example, 1536 gives "1.50KB" and 3145728 gives "3.00MB", while zero short-circuits to "0B".
     */
    public String FormatFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (fileS == 0) return "0B";
        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    @OnClick({R.id.tv_clear, R.id.tv_about, R.id.tv_exit, R.id.tv_notify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clear:
                // leftClick is the confirming side in both dialogs here, and rightClick does
                // nothing.
                new SelectDialog(this).setTitle("确认清除缓存的数据和图片？").setListener(new SelectDialogListener() {
                    @Override
                    public void rightClick() {

                    }

                    @Override
                    public void leftClick() {
                        cacheTv.setText("");
                    }
                }).show();
                break;
            case R.id.tv_notify:
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                // From API 26 the package name goes in Settings.EXTRA_APP_PACKAGE; older versions
                // get the package and uid under the plain keys "app_package" and "app_uid".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                } else {
                    intent.putExtra("app_package", getPackageName());
                    intent.putExtra("app_uid", getApplicationInfo().uid);
                }
                startActivity(intent);
                break;
            case R.id.tv_about:
                startActivity(GuanYuActivity.class);
                break;

            case R.id.tv_exit:
                new SelectDialog(this).setTitle("确认退出登录？").setListener(new SelectDialogListener() {
                    @Override
                    public void rightClick() {

                    }

                    @Override
                    public void leftClick() {
                        // Stored data is cleared before LoginActivity starts, and the FinishEvent
                        // goes to any EventBus subscribers before this activity finishes itself.
                        SpHelper.clear(SettingActivity.this);
                        startActivity(LoginActivity.class);
                        EventBus.getDefault().post(new FinishEvent());
                        finish();
                    }
                }).show();
                break;
        }
    }

    @Override
    protected int createLayout() {
        return R.layout.setting_activity;
    }
}
