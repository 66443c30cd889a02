/*
 * Hosts a bottom tab bar and swaps three fragments into one container through FragmentHelper.
 * initViews builds the helper with index 0 shown, so the helper must exist before any tab click
 * reaches checkFragment. A tab click picks an index, shows that fragment, and sets each tab's icon
 * and text colour to selected or not. The order of getFragments sets the indexes, which must match
 * the positions used in onViewClicked and checkFragment.
 */
package com.selvivia.yifenqidaikuannew.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvivia.yifenqidaikuannew.R;
import com.selvivia.yifenqidaikuannew.base.BaseActivity;
import com.selvivia.yifenqidaikuannew.helper.FragmentHelper;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity {


    private long mExitTime;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.iv_category)
    ImageView ivCategory;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.iv_shopping)
    ImageView ivShopping;
    @BindView(R.id.tv_shopping)
    TextView tvShopping;
    @BindView(R.id.iv_my)
    ImageView ivMy;
    @BindView(R.id.tv_my)
    TextView tvMy;
    private FragmentHelper fragmentHelper;

    @Override
    protected int createLayout() {
        return R.layout.home_activity;
    }

    /**
     * Each tab setter swaps the icon between its selected and plain image and sets the text colour
     * to main_color or color_130.
     */
    public void setHomeMenuBg(boolean isSelect) {
        ivHome.setImageResource(isSelect ? R.mipmap.homeselect : R.mipmap.home);
        tvHome.setTextColor(getResources().getColor(isSelect ? R.color.main_color : R.color.color_130));
    }

    public void setCategoryBg(boolean isSelect) {
        ivCategory.setImageResource(isSelect ? R.mipmap.vipselect : R.mipmap.vip);
        tvCategory.setTextColor(getResources().getColor(isSelect ? R.color.main_color : R.color.color_130));
    }

    public void setShoppingBg(boolean isSelect) {
        ivShopping.setImageResource(isSelect ? R.mipmap.vipselect : R.mipmap.vip);
        tvShopping.setTextColor(getResources().getColor(isSelect ? R.color.main_color : R.color.color_130));
    }


    public void setMyBg(boolean isSelect) {
        ivMy.setImageResource(isSelect ? R.mipmap.myselect : R.mipmap.my);
        tvMy.setTextColor(getResources().getColor(isSelect ? R.color.main_color : R.color.color_130));
    }

    /**
     * New fragment instances are made on each call. List order gives the tab index: 0 is home, 1
     * is the center list, 2 is mine.
     */
    public List<Fragment> getFragments() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new HomeFragment());
        fragmentList.add(new CenterlistFragment());
        fragmentList.add(new MyFragment());
        return fragmentList;
    }

    public int getReplace() {
        return R.id.fl_replace;
    }

    public FragmentManager getMyFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initViews() {
        super.initViews();
        initFragments();
    }

    public void initFragments() {
        // FragmentHelper places the fragments in fl_replace, and index 0 is the first one shown.
        fragmentHelper = FragmentHelper.builder()
                .setFragmentManager(getMyFragmentManager())
                .setFragmentList(getFragments())
                .setReplace(getReplace())
                .setShowIndex(0)
                .build();
    }

    /**
     * Passing 1 shows the second fragment and turns the home and mine tabs off and the category
     * tab on. Indexes other than 0, 1 or 2 go to the helper unchecked.
     */
    public void checkFragment(int position) {
        fragmentHelper.show(position);
        setHomeMenuBg(position == 0);
        setCategoryBg(position == 1);
        setMyBg(position == 2);
    }

    @OnClick({R.id.lin_home, R.id.lin_category, R.id.lin_my})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_home:
                checkFragment(0);
                break;
            case R.id.lin_category:
                checkFragment(1);
                break;
            case R.id.lin_my:
                checkFragment(2);
                break;
        }
    }
}
