/*
 * Builds the row adapter and issues the product-list request in initViews, so the request runs
 * again each time the fragment's view is recreated. The answer replaces the adapter's data
 * wholesale, and a failure only shows a toast. Since BaseFragment clears the request in
 * onDestroyView, neither callback runs against a destroyed view.
 */
package com.selvivia.yifenqidaikuannew.ui;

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
import com.selvivia.yifenqidaikuannew.base.BaseFragment;
import com.selvivia.yifenqidaikuannew.base.BaseSubscriber;
import com.selvivia.yifenqidaikuannew.entity.ProductEntity;
import com.selvivia.yifenqidaikuannew.entity.ProductListEntity;
import com.selvivia.yifenqidaikuannew.retrofit.HttpResult;
import com.selvivia.yifenqidaikuannew.utils.SpHelper;
import com.selvivia.yifenqidaikuannew.utils.ToastUtil;

/**
 * Category tab: every product, unfiltered, in item_list_centerlist rows; a tap opens its details.
 */
public class CenterlistFragment extends BaseFragment {

    @BindView(R.id.recycler_list)
    RecyclerView recyclerView;
    private CommonAdapter<ProductEntity> listadapter;

    @Override
    protected int createLayout() {
        return R.layout.centerlist_fragment;
    }

    @Override
    public void initViews() {
        super.initViews();
        listadapter = new CommonAdapter<ProductEntity>(R.layout.item_list_centerlist) {
            @Override
            public void convert(ViewHolder holder, final ProductEntity dataBean, int position) {
                holder.setText(R.id.tv_centerlistitemlistadapter_name, dataBean.name);
                holder.setText(R.id.tv_centerlistitemlistadapter_money, String.valueOf(dataBean.moneyMax));
                // rateType 1 gets the daily-rate label and any other value gets the monthly one;
                // rateMin is shown as sent, with % appended.
                holder.setText(R.id.tv_centerlistitemlistadapter_lilv, (dataBean.rateType == 1 ? "参考日利率：" : "参考月利率：") + dataBean.rateMin + "%");
                // Terms above 30 days show as whole months by integer division: dayMax 90 gives
                // 3月, 45 gives 1月, and 30 stays 30天.
                holder.setText(R.id.tv_centerlistitemlistadapter_qixian, "借款期限：" + (dataBean.dayMax > 30 ? dataBean.dayMax / 30 + "月" : dataBean.dayMax + "天"));
                // Glide.with(fragment) ties the image load to this fragment's lifecycle.
                Glide.with(CenterlistFragment.this).load(dataBean.imgUrl).into((ImageView) holder.getView(R.id.iv_centerlistitemlistadapter_icon));
                // Set on every bind, because a recycled holder would otherwise keep the previous
                // item's product id.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // DetailsActivity receives the product under the extra key "id".
                        bundle.putInt("id", dataBean.productId);
                        startActivity(DetailsActivity.class, bundle);
                    }
                });
            }
        };
        // The LinearLayoutManager lays the rows out vertically, its default orientation.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(listadapter);
        addSubscriber(new LoginModel().getProductList(SpHelper.getId(getContext()), "0-0", 0, 0, 1, 0, 0), new BaseSubscriber<HttpResult<ProductListEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ProductListEntity> httpResult) {
                // dataList must be non-null here, because ArrayList.addAll throws
                // NullPointerException on null.
                listadapter.clear().addAll(httpResult.data.dataList).notifyDataSetChanged();
            }

            @Override
            protected void onFail(String message) {
                ToastUtil.showToast(getContext(), message);
            }
        });
    }
}
