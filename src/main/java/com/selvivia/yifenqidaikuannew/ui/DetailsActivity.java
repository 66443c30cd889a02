/*
 * Shows one loan product's details, fetched by the product id passed in the launching intent, and
 * lets the user open the product's page or go back. initData reads the id, prepares the model and
 * the condition list, then starts loadData. The request's success path hands the entity to
 * updateData, which fills the views and keeps the entity in productEntity. The click handler reads
 * that field, so the apply button does nothing until a load has succeeded.
 */
package com.selvivia.yifenqidaikuannew.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selvivia.yifenqidaikuannew.R;
import com.selvivia.yifenqidaikuannew.adapter.CommonAdapter;
import com.selvivia.yifenqidaikuannew.adapter.ViewHolder;
import com.selvivia.yifenqidaikuannew.base.BaseActivity;
import com.selvivia.yifenqidaikuannew.base.BaseSubscriber;
import com.selvivia.yifenqidaikuannew.entity.ProductEntity;
import com.selvivia.yifenqidaikuannew.retrofit.HttpResult;
import com.selvivia.yifenqidaikuannew.utils.SpHelper;
import com.selvivia.yifenqidaikuannew.utils.UniversalItemDecoration;

import java.util.Arrays;

/**
 * Its view fields are filled by DetailsActivity_ViewBinding, so the layout must contain every
 * bound id.
 */
public class DetailsActivity extends BaseActivity {

    @BindView(R.id.tv_details_money)
    TextView tvDetailsMoney;
    @BindView(R.id.tv_details_kuaishudaikuan)
    TextView tvDetailsKuaishudaikuan;
    @BindView(R.id.tv_details_liucheng)
    TextView tvliucheng;
    @BindView(R.id.rcl_tiaojian)
    RecyclerView rcl_tiaojian;
    @BindView(R.id.tv_details_liximoney)
    TextView tv_Liximoney;
    @BindView(R.id.tv_details_zongmoney)
    TextView tv_Zongmoney;
    @BindView(R.id.tv_details_lilv)
    TextView tv_Lilv;
    @BindView(R.id.iv_details_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_details_name1)
    TextView tv_name1;
    private LoginModel loginModel;
    /**
     * Product id from the intent extras. It is sent with the detail request and again with the
     * record sent on apply.
     */
    private int id;
    private CommonAdapter<String> tiaojianadapter;
    /**
     * Stays null until a detail request succeeds. onViewClicked checks it before reading url and
     * name.
     */
    private ProductEntity productEntity;

    @Override
    protected int createLayout() {
        return R.layout.details_activity;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        // With no extras, nothing is loaded and the screen keeps its layout defaults.
        if (bundle != null) {
            id = bundle.getInt("id");
            // The model and adapter are created before loadData so that the callback finds
            // tiaojianadapter ready to take items.
            loginModel = new LoginModel();
            tiaojianAdapter();
            loadData(id);

        }
    }

    /**
     * Each row binds one condition string to the item's name text. The position argument is not
     * used.
     */
    public void tiaojianAdapter() {
        CommonAdapter<String> adapter = new CommonAdapter<String>(R.layout.item_details) {
            @Override
            public void convert(ViewHolder holder, String s, final int position) {
                holder.setText(R.id.tv_details_adapter_name, s);
            }
        };

        setTiaoJianAdapter(adapter);
    }

    /**
     * The decoration reads adapter.getItemCount() each time it runs, so the last-row spacing
     * follows the list as items are added.
     */
    public void setTiaoJianAdapter(final CommonAdapter<String> adapter){
        rcl_tiaojian.setLayoutManager(new LinearLayoutManager(this));
        rcl_tiaojian.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                // The first row gets no decoration. The last row gets a bottom of 11 and each
                // other row a bottom of 1, all in the same white colour.
                if (position==0){
                    return null;
                }
                ColorDecoration decoration = new ColorDecoration();
                if (position == adapter.getItemCount() - 1) {
                    decoration.bottom = 11;
                    decoration.decorationColor = getResources().getColor(R.color.color_ffffff);
                } else {
                    decoration.bottom = 1;
                    decoration.decorationColor = getResources().getColor(R.color.color_ffffff);
                }
                return decoration;
            }
        });
        rcl_tiaojian.setAdapter(adapter);
        // Kept so updateData can add the parsed conditions to the same adapter the list shows.
        this.tiaojianadapter = adapter;
    }

    private void loadData(int id) {
        // The request carries the stored user id and the product id. A failure is shown as a toast
        // and the views keep their layout defaults.
        addSubscriber(loginModel.getProductDetail(SpHelper.getId(this), id), new BaseSubscriber<HttpResult<ProductEntity>>() {
            @Override
            protected void onFail(String errorMsg) {
                showToast(errorMsg);
            }

            @Override
            protected void onSuccess(HttpResult<ProductEntity> data) {
                updateData(data.data);
            }
        });
    }

    private void updateData(ProductEntity productEntity) {
        this.productEntity = productEntity;
        if (productEntity.applicationConditions != null && !productEntity.applicationConditions.isEmpty()) {
            // The regex splits on CR LF pairs, so "A\r\nB" gives two rows, "A" and "B". Text
            // without a CR LF becomes a single row.
            String itemStr[] = productEntity.applicationConditions.split("\\r\\n");
            tiaojianadapter.addAll(Arrays.asList(itemStr)).notifyDataSetChanged();
            Log.e("tag", itemStr[0]);
        }
        Glide.with(this).load(productEntity.imgUrl).into(iv_icon);
        tv_name1.setText(productEntity.name);
        tvDetailsMoney.setText("￥" + productEntity.moneyMax);
        tv_Liximoney.setText(productEntity.loanNum + "人都在用");
        // Terms over 30 days are shown in whole months by integer division: 90 gives "3月" and 45
        // gives "1月". 30 or fewer stays in days, so 30 gives "30天".
        tv_Zongmoney.setText(productEntity.dayMax > 30 ? productEntity.dayMax / 30 + "月" : productEntity.dayMax + "天");
        // A rateType of 1 labels the minimum rate as daily. Any other value labels it as monthly.
        tv_Lilv.setText((productEntity.rateType == 1 ? "日利率" : "月利率") + productEntity.rateMin + "%");
        tvliucheng.setText(productEntity.applicationProcess);
    }

    @OnClick({R.id.tv_details_kuaishudaikuan, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_details_kuaishudaikuan:
                if (this.productEntity == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("url", productEntity.url);
                bundle.putString("title", productEntity.name);
                // The web page is started before the record request is sent. The record's result,
                // success or failure, is ignored.
                startActivity(WebViewActivity.class, bundle);
                addSubscriber(loginModel.addRecord(id, SpHelper.getId(this)), new BaseSubscriber<HttpResult>() {
                    @Override
                    protected void onFail(String errorMsg) {
                    }

                    @Override
                    protected void onSuccess(HttpResult data) {
                    }
                });
                break;
            case R.id.back:
                finish();
                break;
        }
    }
}
