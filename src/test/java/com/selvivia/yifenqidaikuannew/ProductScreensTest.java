/*
 * Robolectric tests of the product list, details and order screens, each run after the seeded user
 * has logged in so requests carry its id as token. Screens are started with extras, lists are
 * awaited until the stub's answers fill them, and a tap is judged by the intent Robolectric
 * records; orders are also read straight from the API through LoginModel.
 */
package com.selvivia.yifenqidaikuannew;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selvivia.yifenqidaikuannew.entity.ProductEntity;
import com.selvivia.yifenqidaikuannew.entity.UserInfoEntity;
import com.selvivia.yifenqidaikuannew.ui.DetailsActivity;
import com.selvivia.yifenqidaikuannew.ui.LoginModel;
import com.selvivia.yifenqidaikuannew.ui.MyOrderActivity;
import com.selvivia.yifenqidaikuannew.ui.ProductListActivity;
import com.selvivia.yifenqidaikuannew.ui.WebViewActivity;
import com.selvivia.yifenqidaikuannew.utils.SpHelper;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.*;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Product list, details and orders, logged in as the stub's seeded user. */
public class ProductScreensTest extends AppTestBase {

    @Before
    public void login() {
        loginSeededUser();
    }

    /**
     * extras alternate name and value; an odd count throws ArrayIndexOutOfBoundsException, and
     * every value must be Serializable, as Integer and String are.
     */
    private static <T extends Activity> T open(Class<T> cls, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra((String) extras[i], (Serializable) extras[i + 1]); // read back by getInt/getString
        return start(cls, intent);
    }

    private static RecyclerView loaded(Activity a) throws Exception {
        RecyclerView rv = a.findViewById(R.id.recycler_list);
        // Lists load asynchronously; an empty answer never passes this wait and times out after
        // ten seconds.
        await(() -> rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    private static Intent tap(Activity a, View v) {
        v.performClick();
        idle();
        // Null when the tap started nothing.
        return nextStarted(a);
    }

    private static void assertOpensDetails(int id, Intent intent) {
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing id passes only when 0 is expected.
        assertEquals(id, intent.getIntExtra("id", 0));
    }

    private DetailsActivity details(int id, String name) throws Exception {
        DetailsActivity d = open(DetailsActivity.class, "id", id);
        // The details arrive asynchronously; the product name showing is the sign they are in.
        await(() -> text(d.getWindow().getDecorView(), R.id.tv_details_name1).equals(name));
        return d;
    }

    private List<ProductEntity> orders() {
        // A direct, blocking request for page 1 of the stored user's orders.
        return new LoginModel().getOrderList(SpHelper.getId(RuntimeEnvironment.getApplication()), 1).blockingFirst().data.dataList;
    }

    @Test
    public void productListShowsProductsOfItsExtrasAndOpensDetails() throws Exception {
        // These extras select a list holding only one product, whose row opens details of product
        // 6.
        ProductListActivity a = open(ProductListActivity.class, "type", 3, "id", 1, "listType", 2, "title", "小额急借");
        assertEquals("小额急借", text(a.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView rv = loaded(a);
        assertEquals(List.of("工薪贷"), texts(rv, 0, R.id.tv_centerlistitemlistadapter_name));
        assertOpensDetails(6, tap(a, row(rv, 0)));

        // A banner id alone selects another list, here of three products in this order.
        ProductListActivity banner = open(ProductListActivity.class, "bannerId", 3);
        assertEquals(List.of("安心借", "信用分期", "大额贷"), texts(loaded(banner), 0, R.id.tv_centerlistitemlistadapter_name));
    }

    @Test
    public void termsOver30DaysShowInMonthsAndRateType1IsDaily() throws Exception {
        RecyclerView rv = loaded(open(ProductListActivity.class, "id", 0));
        View p1 = row(rv, 0), p2 = row(rv, 1);
        // A 30-day term stays in days while a longer one is shown in months, and the rate wording
        // follows the product's rate type.
        assertEquals("借款期限：30天", text(p1, R.id.tv_centerlistitemlistadapter_qixian));
        assertEquals("参考日利率：0.05%", text(p1, R.id.tv_centerlistitemlistadapter_lilv));
        assertEquals("借款期限：12月", text(p2, R.id.tv_centerlistitemlistadapter_qixian));
        assertEquals("参考月利率：0.80%", text(p2, R.id.tv_centerlistitemlistadapter_lilv));

        View d = details(1, "闪电贷").getWindow().getDecorView();
        assertEquals("30天", text(d, R.id.tv_details_zongmoney));
        assertEquals("日利率0.05%", text(d, R.id.tv_details_lilv));
    }

    @Test
    public void detailsShowProductAndApplyOpensItsPageAndRecordsIt() throws Exception {
        DetailsActivity d = details(2, "安心借");
        View v = d.getWindow().getDecorView();
        assertEquals("￥20000", text(v, R.id.tv_details_money));
        assertEquals("86320人都在用", text(v, R.id.tv_details_liximoney));
        assertEquals("12月", text(v, R.id.tv_details_zongmoney));
        assertEquals("月利率0.80%", text(v, R.id.tv_details_lilv));
        assertEquals(List.of("年满22周岁", "有稳定收入来源", "信用记录良好"),
                texts(d.findViewById(R.id.rcl_tiaojian), 0, R.id.tv_details_adapter_name));
        assertEquals("注册登录-身份认证-银行卡绑定-审核放款", text(v, R.id.tv_details_liucheng));

        // Applying opens the product's own URL with its name as title and records an order; the
        // wait covers the record landing after the tap.
        Intent web = tap(d, d.findViewById(R.id.tv_details_kuaishudaikuan));
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/loan/p2", web.getStringExtra("url"));
        assertEquals("安心借", web.getStringExtra("title"));
        await(() -> orders().size() == 1);

        // The back view only finishes the screen.
        d.findViewById(R.id.back).performClick();
        assertTrue(d.isFinishing());
    }

    @Test
    public void appliedProductShowsInOrdersWithTimeAndOpensDetails() throws Exception {
        DetailsActivity d = details(4, "信用分期");
        tap(d, d.findViewById(R.id.tv_details_kuaishudaikuan));
        await(() -> orders().size() == 1);
        MyOrderActivity o = start(MyOrderActivity.class, null);
        View r = row(loaded(o), 0);
        assertEquals("信用分期", text(r, R.id.tv_name));
        // The row shows the time exactly as the order API returns it.
        assertEquals("最近申请时间：" + orders().get(0).time, text(r, R.id.tv_time));
        assertOpensDetails(4, tap(o, r));
    }

    @Test
    public void unknownTokenIsRefusedAndOrdersStayEmpty() {
        // A token the stub does not know gets code 401 in the answer body, which blockingFirst
        // still returns.
        assertEquals(401, new LoginModel().getOrderList("nobody", 1).blockingFirst().code);
        UserInfoEntity nobody = new UserInfoEntity();
        nobody.id = "nobody";
        SpHelper.saveUserInfo(RuntimeEnvironment.getApplication(), nobody, "");
        List<Throwable> crashes = new ArrayList<>();
        // Errors RxJava cannot deliver anywhere are collected here instead of crashing, so the
        // test can assert there were none.
        RxJavaPlugins.setErrorHandler(crashes::add);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline()); // requests end before start returns
        try {
            MyOrderActivity o = start(MyOrderActivity.class, null);
            idle();
            assertEquals(0, ((RecyclerView) o.findViewById(R.id.recycler_list)).getAdapter().getItemCount());
            assertEquals(List.of(), crashes);
        } finally {
            // Restores RxJava's global handlers so later tests get the normal schedulers.
            RxJavaPlugins.reset();
        }
    }
}
