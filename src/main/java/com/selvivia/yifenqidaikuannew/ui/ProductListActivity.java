/*
 * Lists loan products for a category, banner or list type passed in through the launching intent's
 * extras. initData copies those extras into fields, builds the adapter and issues one product
 * request; if the intent carries no extras, nothing is loaded and the list gets no adapter. Each
 * row shows the name, maximum amount, icon, a daily or monthly reference rate and the maximum
 * term. A tap opens DetailsActivity for that product. Results go straight into the adapter, so
 * listAdapter must run before loadData.
 */
package com.selvivia.yifenqidaikuannew.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.selvivia.yifenqidaikuannew.R;
import com.selvivia.yifenqidaikuannew.adapter.CommonAdapter;
import com.selvivia.yifenqidaikuannew.adapter.ViewHolder;
import com.selvivia.yifenqidaikuannew.base.BaseActivity;
import com.selvivia.yifenqidaikuannew.base.BaseSubscriber;
import com.selvivia.yifenqidaikuannew.entity.ProductEntity;
import com.selvivia.yifenqidaikuannew.entity.ProductListEntity;
import com.selvivia.yifenqidaikuannew.retrofit.HttpResult;
import com.selvivia.yifenqidaikuannew.utils.SpHelper;
import com.selvivia.yifenqidaikuannew.utils.UniversalItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ProductListActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.recycler_list)
    RecyclerView recyclerView;

    private int type;
    private int id;
    private String image;
    private int listType;
    private String url;
    private int page = 1;
    private CommonAdapter<ProductEntity> listadapter;
    List<ProductEntity> dbList = new ArrayList<>();
    private LoginModel loginModel;
    /**
     * Defaults to 0 and is replaced by the bundle's bannerId, which Bundle.getInt also returns as
     * 0 when the key is absent.
     */
    private int bannerId = 0;

    @Override
    protected int createLayout() {
        return R.layout.activity_product_home;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        // Everything, including the adapter and the request, is set up only when extras are
        // present.
        if (bundle != null) {
            type = bundle.getInt("type");
            id = bundle.getInt("id");
            image = bundle.getString("img");
            listType = bundle.getInt("listType");
            bannerId = bundle.getInt("bannerId");
            url = bundle.getString("url");
            String name = bundle.getString("title");
            if (name != null) {
                if (!name.isEmpty()) {
                    titleTv.setText(name);
                }
            }
            listAdapter();
            loginModel = new LoginModel();
            loadData();
        }
    }

    private void loadData() {
        // Sends the user id from SpHelper, the category id, the current page (always 1 here),
        // listType and bannerId, along with the fixed arguments "0-0" and 0.
        addSubscriber(loginModel.getProductList(SpHelper.getId(this), "0-0", id, 0, page, listType, bannerId), new BaseSubscriber<HttpResult<ProductListEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ProductListEntity> httpResult) {
                // On success the returned product list is given to the adapter and every row is
                // redrawn.
                listadapter.addAll(httpResult.data.dataList).notifyDataSetChanged();
            }

            @Override
            protected void onFail(String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    public void setListAdapter(CommonAdapter<ProductEntity> commonAdapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                // Row 0 has no decoration; all other rows get a 1-unit bottom strip in
                // color_ffffff.
                if (position == 0) return null;
                ColorDecoration decoration = new ColorDecoration();
                if (position == commonAdapter.getItemCount() - 1) {
                    decoration.bottom = 1;
                    decoration.decorationColor = getResources().getColor(R.color.color_ffffff);
                } else {
                    decoration.bottom = 1;
                    decoration.decorationColor = getResources().getColor(R.color.color_ffffff);
                }
                return decoration;
            }
        });
        recyclerView.setAdapter(commonAdapter);
        listadapter = commonAdapter;
    }

    public void listAdapter() {
        listadapter = new CommonAdapter<ProductEntity>(R.layout.item_list_centerlist) {
            @Override
            public void convert(ViewHolder holder, final ProductEntity dataBean, int position) {
                holder.setText(R.id.tv_centerlistitemlistadapter_name, dataBean.name);
                // moneyMax is shown in its plain String.valueOf form, with no unit or formatting.
                holder.setText(R.id.tv_centerlistitemlistadapter_money, String.valueOf(dataBean.moneyMax));
                ImageView imgIcon = holder.getView(R.id.iv_centerlistitemlistadapter_icon);
                Glide.with(ProductListActivity.this).load(dataBean.imgUrl).into(imgIcon);
                String dayMin;
                // Terms above 30 days are shown in whole months by integer division: 45 gives "1月"
                // and 90 gives "3月", while 30 stays "30天".
                if (dataBean.dayMin > 30) {
                    dayMin = (dataBean.dayMin / 30) + "月";
                } else {
                    dayMin = dataBean.dayMin + "天";
                }
                String dayMax;
                if (dataBean.dayMax > 30) {
                    dayMax = (dataBean.dayMax / 30) + "月";
                } else {
                    dayMax = dataBean.dayMax + "天";
                }
                String rateStr = "0";
                // A rateType of 1 labels rateMin as a daily reference rate; any other value,
                // including an unset 0, labels it as monthly.
                if (dataBean.rateType == 1) {
                    rateStr = "参考日利率：" + dataBean.rateMin + "%";
                } else {
                    rateStr = "参考月利率：" + dataBean.rateMin + "%";
                }
                holder.setText(R.id.tv_centerlistitemlistadapter_lilv, rateStr);
                // Only the maximum term is shown in the row.
                holder.setText(R.id.tv_centerlistitemlistadapter_qixian, "借款期限：" + dayMax);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ProductListActivity.this, DetailsActivity.class);
                        Bundle bundle = new Bundle();
                        // The detail screen is keyed by productId under "id", the same key
                        // MyOrderActivity uses.
                        bundle.putInt("id", dataBean.productId);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
        };
        setListAdapter(listadapter);
    }
}
