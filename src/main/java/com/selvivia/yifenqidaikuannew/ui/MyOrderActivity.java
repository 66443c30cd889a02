/*
 * Shows the signed-in user's order list. initData builds the adapter and attaches it to the
 * RecyclerView, then requests the first page of orders for the id kept by SpHelper and passes the
 * result to the adapter. Each row shows the product logo, name and latest apply time. Tapping a
 * row opens DetailsActivity with that product's id. The adapter must exist before loadData,
 * because the success callback writes into it.
 */
package com.selvivia.yifenqidaikuannew.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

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

public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.recycler_list)
    RecyclerView recyclerView;
    private CommonAdapter<ProductEntity> listadapter;
    private LoginModel loginModel;
    /**
     * Derived from the server's dataCount on each successful load; it is 0 when there are no
     * orders.
     */
    private int totalPage;
    /**
     * 1-based page number sent with the order request; this screen never changes it from 1.
     */
    private int page = 1;
    @Override
    protected int createLayout() {
        return R.layout.activity_order_layout;
    }
    @Override
    public void initData() {
        super.initData();
        // Creates listadapter before the request is issued, so onSuccess always finds an adapter
        // to fill.
        listAdapter();
        loginModel = new LoginModel();
        loadData();
    }

    private void loadData() {
        addSubscriber(loginModel.getOrderList(SpHelper.getId(this), page), new BaseSubscriber<HttpResult<ProductListEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ProductListEntity> httpResult) {
                if (httpResult.data.dataCount == 0) {
                    totalPage = 0;
                } else {
                    // Ten items per page, rounded up: 25 gives 3 pages and 20 gives 2.
                    totalPage = (httpResult.data.dataCount + 9) / 10;
                }
                // Hands the returned list to the adapter and redraws all rows.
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
                // The first row gets no decoration; every later row gets a 1-unit bottom strip in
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
        // Re-assigns the field so it refers to the adapter actually attached to the list.
        listadapter = commonAdapter;
    }

    public void listAdapter() {
        listadapter = new CommonAdapter<ProductEntity>(R.layout.item_jilu_centerlist) {
            @Override
            public void convert(ViewHolder holder, final ProductEntity dataBean, int position) {
                ImageView img_logo = holder.getView(R.id.img_logo);
                // Glide loads the logo asynchronously and ties the request to this activity's
                // lifecycle.
                Glide.with(MyOrderActivity.this).load(dataBean.imgUrl).into(img_logo);
                holder.setText(R.id.tv_name, dataBean.name);
                holder.setText(R.id.tv_time, "最近申请时间：" + dataBean.time);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MyOrderActivity.this, DetailsActivity.class);
                        Bundle bundle = new Bundle();
                        // DetailsActivity receives the product id under the key "id" in the extras
                        // bundle.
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
