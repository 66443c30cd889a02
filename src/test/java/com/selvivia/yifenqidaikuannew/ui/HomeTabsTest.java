/*
 * Robolectric tests log the seeded user in, open HomeActivity and switch between its three bottom
 * tabs, then check the icons, text colours, visible fragment, list contents loaded from the API,
 * and the intents that taps start. Each tap clicks a view, lets posted work run and returns the
 * next started intent, so one tap is checked at a time. Fragments are found in the activity's
 * fragment manager by class, and their lists and fields are read directly.
 */
package com.selvivia.yifenqidaikuannew.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvivia.yifenqidaikuannew.AppTestBase;
import com.selvivia.yifenqidaikuannew.R;
import com.selvivia.yifenqidaikuannew.adapter.CommonAdapter;
import com.selvivia.yifenqidaikuannew.base.BaseFragment;

import java.lang.reflect.Field;
import java.util.*;

import org.junit.Before;
import org.junit.Test;

/** HomeActivity's tabs, logged in as the stub's seeded user. */
public class HomeTabsTest extends AppTestBase {
    private HomeActivity home;

    /**
     * Runs before every test, so each one starts logged in with a new HomeActivity.
     */
    @Before
    public void loginAndOpenHome() {
        loginSeededUser();
        home = start(HomeActivity.class, null);
    }

    /**
     * Clicks the tab container, then returns the first fragment of the given class in the fragment
     * manager; passing Fragment.class accepts any fragment, so it only switches tabs.
     */
    private <T extends Fragment> T tab(int lin, Class<T> cls) {
        tap(lin);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        // Fails with the missing class in the message when the tab shows no fragment of that
        // class.
        throw new AssertionError(cls);
    }

    private Intent tap(View v) {
        v.performClick();
        idle();
        // Returns null when the tap started no activity.
        return nextStarted(home);
    }

    private Intent tap(int id) {
        return tap(home.findViewById(id));
    }

    private static void assertOpens(Class<?> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void tabsShowTheirFragmentAndHighlightOnlyThemselves() {
        // The tabs are visited in this order with home last, so the test leaves the home tab and
        // comes back to it.
        Class<?>[] shown = {CenterlistFragment.class, MyFragment.class, HomeFragment.class};
        int[] lin = {R.id.lin_category, R.id.lin_my, R.id.lin_home};
        int[] iv = {R.id.iv_category, R.id.iv_my, R.id.iv_home}, tv = {R.id.tv_category, R.id.tv_my, R.id.tv_home};
        int[] on = {R.mipmap.vipselect, R.mipmap.myselect, R.mipmap.homeselect}, off = {R.mipmap.vip, R.mipmap.my, R.mipmap.home};
        for (int t = 0; t < 3; t++) {
            tab(lin[t], Fragment.class);
            for (int i = 0; i < 3; i++) {
                ImageView icon = home.findViewById(iv[i]);
                // Only the selected tab's icon comes from its "select" mipmap and only its label
                // uses main_color; the other two use the plain mipmap and color_130.
                assertEquals(i == t ? on[i] : off[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
                int color = home.getResources().getColor(i == t ? R.color.main_color : R.color.color_130);
                assertEquals(color, ((TextView) home.findViewById(tv[i])).getCurrentTextColor());
            }
            // Only BaseFragment instances are checked: the current tab's fragment must be visible
            // and every other one hidden.
            for (Fragment f : home.getSupportFragmentManager().getFragments())
                if (f instanceof BaseFragment) assertEquals(shown[t].isInstance(f), f.isVisible());
        }
    }

    @Test
    public void homeFillsBannerFourMenuEntriesHotListAndRefreshReloads() throws Exception {
        HomeFragment f = tab(R.id.lin_home, HomeFragment.class);
        RecyclerView menu = f.rcl_youxuan;
        // The lists load asynchronously, so the test waits until the menu has rows before reading
        // anything.
        await(() -> menu.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, f.iv_banner.getVisibility());
        assertEquals(List.of("小额急借", "大额分期", "极速放款", "信用贷款"), texts(menu, 0, R.id.tv_youxuanadaoter_name));
        assertEquals(List.of("闪电贷", "安心借", "信用分期", "大额贷"), texts(f.rcl_remen, 1, R.id.tv_item_remen_home_name));

        ((CommonAdapter<?>) menu.getAdapter()).clear().notifyDataSetChanged();
        // The private listener field is read by reflection so onRefresh() can be called as a swipe
        // would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Refreshing is turned on first, so the wait below ends only once the fragment switches it
        // off after reloading.
        f.sw_ref.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(f.sw_ref)).onRefresh();
        await(() -> !f.sw_ref.isRefreshing());
        assertEquals(4, menu.getAdapter().getItemCount());
    }

    @Test
    public void homeMenuHotRowAndAllLoansOpenTheirScreens() throws Exception {
        HomeFragment f = tab(R.id.lin_home, HomeFragment.class);
        await(() -> f.rcl_youxuan.getAdapter().getItemCount() > 0);
        // Row 1 is the second menu entry, and its intent carries type 3, id 2, listType 1 and that
        // entry's name as the title.
        Intent menu = tap(row(f.rcl_youxuan, 1));
        assertOpens(ProductListActivity.class, menu);
        assertEquals(3, menu.getIntExtra("type", 0));
        assertEquals(2, menu.getIntExtra("id", 0));
        assertEquals(1, menu.getIntExtra("listType", 0));
        assertEquals("大额分期", menu.getStringExtra("title"));
        assertOpens(ProductListActivity.class, tap(f.ll_type));
        // Row 3 of the hot list opens the details of product 4.
        Intent hot = tap(row(f.rcl_remen, 3));
        assertOpens(DetailsActivity.class, hot);
        assertEquals(4, hot.getIntExtra("id", 0));
    }

    @Test
    public void bannerTapFollowsTheFirstBannersType() throws Exception {
        HomeFragment f = tab(R.id.lin_home, HomeFragment.class);
        await(() -> f.bannerList != null);
        // The full list is kept because bannerList is replaced below with one-element sublists,
        // making each banner in turn the first.
        var all = f.bannerList;
        // A banner tap acts on the first banner only, so each sublist shows a different kind of
        // target: details, web page or product list.
        Intent details = tap(f.iv_banner);
        assertOpens(DetailsActivity.class, details);
        assertEquals(1, details.getIntExtra("id", 0));

        f.bannerList = all.subList(1, 2);
        Intent web = tap(f.iv_banner);
        assertOpens(WebViewActivity.class, web);
        assertEquals("http://127.0.0.1/loan/guide", web.getStringExtra("url"));
        assertEquals("借款攻略", web.getStringExtra("title"));

        f.bannerList = all.subList(2, 3);
        Intent list = tap(f.iv_banner);
        assertOpens(ProductListActivity.class, list);
        assertEquals(1, list.getIntExtra("listType", 0));
        assertEquals(3, list.getIntExtra("bannerId", 0));
        assertEquals("每日下款推荐", list.getStringExtra("title"));
    }

    @Test
    public void categoryListsEveryProductAndOpensDetails() throws Exception {
        CenterlistFragment c = tab(R.id.lin_category, CenterlistFragment.class);
        // The category tab must list eight products, and the last row opens product 8.
        await(() -> c.recyclerView.getAdapter().getItemCount() == 8);
        View last = row(c.recyclerView, 7);
        assertEquals("学历贷", text(last, R.id.tv_centerlistitemlistadapter_name));
        Intent details = tap(last);
        assertOpens(DetailsActivity.class, details);
        assertEquals(8, details.getIntExtra("id", 0));
    }

    @Test
    public void myTabShowsUserTop5AndKeepsItAtListEnd() throws Exception {
        MyFragment m = tab(R.id.lin_my, MyFragment.class);
        // The header shows the seeded user's phone masked like getPhone does.
        assertEquals("138*****000", m.tv_name.getText().toString());
        await(() -> m.rcl_list.getAdapter().getItemCount() > 0);
        assertEquals("- 成功率TOP5 -", m.tv_chenggong.getText().toString());
        assertEquals(5, m.rcl_list.getAdapter().getItemCount());
        // Scrolls far past the end so the list would ask for a next page if it paged.
        m.rcl_list.scrollBy(0, 10000);
        Thread.sleep(500); // time for a next-page answer to come back, were one asked for
        idle();
        // The count and the header stay the same, so the top-five list does not load more rows at
        // its end.
        assertEquals(5, m.rcl_list.getAdapter().getItemCount());
        assertEquals("- 成功率TOP5 -", m.tv_chenggong.getText().toString());
    }

    @Test
    public void myTabEntriesOpenTheirScreens() {
        tab(R.id.lin_my, MyFragment.class);
        assertOpens(SettingActivity.class, tap(R.id.iv_my_setting));
        assertOpens(MessageActivity.class, tap(R.id.ll_home_xyed));
        Intent write = tap(R.id.ll_home_write);
        assertOpens(MyInfoActivity.class, write);
        // The two MyInfoActivity entries differ only by the title extra they pass.
        assertEquals("编辑资料", write.getStringExtra("title"));
        Intent jkzl = tap(R.id.ll_home_jkzl);
        assertOpens(MyInfoActivity.class, jkzl);
        assertEquals("认证资料", jkzl.getStringExtra("title"));
        assertOpens(MyOrderActivity.class, tap(R.id.ll_home_jkjl));
        Intent qq = tap(R.id.ll_home_lxkf);
        // The customer-service entry starts a view intent whose data begins with that chat scheme
        // rather than opening a screen of this app.
        assertEquals(Intent.ACTION_VIEW, qq.getAction());
        assertTrue(qq.getDataString().startsWith("mqqwpa://im/chat"));
        Intent support = tap(R.id.ll_my_tousu);
        assertOpens(WebViewActivity.class, support);
        assertEquals("在线客服", support.getStringExtra("title"));
    }
}
