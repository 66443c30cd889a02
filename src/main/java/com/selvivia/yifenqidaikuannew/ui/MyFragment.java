/*
 * Shows the stored user name and a short product list, and opens other screens from its tappable
 * views. initViews fills the name, then builds the adapter and attaches it to the RecyclerView
 * through listAdapter and setListAdapter, then requests page 1 through updateList. Each response
 * sets totalPage and either replaces the rows (page 1) or adds to them. The adapter's load-more
 * callback raises page and requests again while page is below totalPage, so page, totalPage and
 * listadapter are shared by the request callback and that listener.
 */
package com.selvivia.yifenqidaikuannew.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.selvivia.yifenqidaikuannew.adapter.MultiTypeItemAdapter;
import com.selvivia.yifenqidaikuannew.adapter.ViewHolder;
import com.selvivia.yifenqidaikuannew.base.BaseFragment;
import com.selvivia.yifenqidaikuannew.base.BaseSubscriber;
import com.selvivia.yifenqidaikuannew.entity.ProductEntity;
import com.selvivia.yifenqidaikuannew.entity.ProductListEntity;
import com.selvivia.yifenqidaikuannew.retrofit.Constant;
import com.selvivia.yifenqidaikuannew.retrofit.HttpResult;
import com.selvivia.yifenqidaikuannew.utils.SpHelper;
import com.selvivia.yifenqidaikuannew.utils.ToastUtil;
import com.selvivia.yifenqidaikuannew.utils.UniversalItemDecoration;
import com.selvivia.yifenqidaikuannew.views.NormalTextView;

/**
 * Profile tab: shows the stored user name, a list of at most five products a page, and entry
 * points to settings, messages, profile editing, orders and support.
 */
public class MyFragment extends BaseFragment {
    @BindView(R.id.tv_my_name)
    NormalTextView tv_name;
    @BindView(R.id.rcl_my_fragment_list)
    RecyclerView rcl_list;
    @BindView(R.id.tv_my_chenggong)
    TextView tv_chenggong;
    /**
     * Both listAdapter and setListAdapter set this to the same instance; onSuccess writes rows
     * into it, so it must exist before the first response arrives.
     */
    private CommonAdapter<ProductEntity> listadapter;
    private LoginModel loginModel;
    /**
     * value, type, sort, listType and bannerId go unchanged with every list request; only page
     * changes in this class.
     */
    private String value = "0-0";
    private int type = 0;
    private int sort = 0;
    private int listType =0;
    private int bannerId = 0;
    /**
     * 1-based number of the latest page requested; page 1 means a fresh list that replaces the
     * rows.
     */
    private int page = 1;

    /**
     * Stays 0 until the first response, so a load-more before then returns at once because 1 >= 0.
     */
    private int totalPage;

    @Override
    public void initViews() {
        super.initViews();
        tv_name.setText(SpHelper.getName(getContext()));
        // Order matters: the adapter exists before updateList so onSuccess has somewhere to put
        // rows, and loginModel is created before updateList uses it.
        listAdapter();
        loginModel=new LoginModel();
        updateList();
    }


    @OnClick({R.id.tv_my_guanyu, R.id.iv_my_setting, R.id.ll_home_xyed, R.id.ll_home_write, R.id.ll_home_jkzl, R.id.ll_home_jkjl, R.id.ll_home_lxkf,R.id.ll_my_tousu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_my_guanyu:
                break;
            case R.id.iv_my_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.ll_home_xyed:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.ll_home_write://编辑资料
                // Both profile entries open MyInfoActivity and differ only in the "title" extra.
                Intent intent=new Intent(getActivity(), MyInfoActivity.class);
                intent.putExtra("title","编辑资料");
                startActivity(intent);
                break;
            case R.id.ll_home_jkzl://认证资料
                Intent i=new Intent(getActivity(), MyInfoActivity.class);
                i.putExtra("title","认证资料");
                startActivity(i);
                break;
            case R.id.ll_home_jkjl:
                startActivity(MyOrderActivity.class);
                break;
            case R.id.ll_home_lxkf:
                // Opens a chat through a custom-scheme URI with ACTION_VIEW; startActivity throws
                // ActivityNotFoundException when no installed app handles that scheme.
                Intent chatIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + 10001));
                startActivity(chatIntent);
                break;
            case R.id.ll_my_tousu:
                // The support page opens in WebViewActivity, with its address and title under
                // "url" and "title"; the address carries Constant.APP_ID as a query parameter.
                Bundle bundle=new Bundle();
                bundle.putString("url","http://support.example/?app=" + Constant.APP_ID);
                bundle.putString("title","在线客服");
                startActivity(WebViewActivity.class,bundle);
                break;
        }
    }
    private void updateList() {
        // Requests one page for the stored user id with the current filter fields and page; the
        // result arrives in onSuccess or onFail.
        addSubscriber(loginModel.getProductList(SpHelper.getId(getContext()), value, type, sort, page, listType,bannerId), new BaseSubscriber<HttpResult<ProductListEntity>>() {
            // Pages are counted by rounding dataCount up: 250 items give (250 + 99) / 100 = 3, 100
            // give 1, and 0 give 0, which blocks any further load.
            @Override
            protected void onSuccess(HttpResult<ProductListEntity> listEntityHttpResult) {
                // LoginModel asks for 100 items a page.
                totalPage = (listEntityHttpResult.data.dataCount + 99) / 100;
                // Only the first page sets the header: 12 entries give "TOP5", 3 give "TOP3".
                if (page == 1) {
                    tv_chenggong.setText(listEntityHttpResult.data.dataList.size()>5?"- 成功率TOP5 -":"- 成功率TOP"+listEntityHttpResult.data.dataList.size()+" -");
                }

                // The first page replaces the rows and sets the header, a later page appends to
                // them; at most the first five entries of each page are kept.
                (page == 1 ? listadapter.clear() : listadapter).addAll(listEntityHttpResult.data.dataList.size()>5?listEntityHttpResult.data.dataList.subList(0,5):listEntityHttpResult.data.dataList).notifyDataSetChanged();
            }

            @Override
            protected void onFail(String message) {
                // A failed request only shows the message; rows already shown stay.
                ToastUtil.showToast(getContext(), message);
            }
        });
    }
//配置recyclerView
    public void setListAdapter(final CommonAdapter<ProductEntity> adapter) {
        // listAdapter calls this once while the views are set up; each call would add one more
        // item decoration.
        rcl_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcl_list.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                // Both branches give every row, the last included, a white bottom offset of 10.
                if (position == adapter.getItemCount() - 1) {
                    decoration.bottom = 10;
                    decoration.decorationColor = getResources().getColor(R.color.white);
                } else {
                    decoration.bottom =10;
                    decoration.decorationColor = getResources().getColor(R.color.white);
                }
                return decoration;
            }
        });
        rcl_list.setAdapter(adapter);
        // Keeps the field on the adapter the RecyclerView shows, since onSuccess updates rows
        // through it.
        listadapter = adapter;
        //上拉加载
        adapter.setOnLoadMoreListener(new MultiTypeItemAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Only while a further page exists. The page is raised before the request and is
                // not lowered when the request fails, so a failed load skips that page.
                if (page >= totalPage) return;
                page++;
                updateList();
            }
        });
    }
    //列表
    public void listAdapter(){

        // Each row shows the product name, a line with its maximum amount and its icon loaded by
        // Glide; tapping the row opens DetailsActivity with productId under "id".
        listadapter = new CommonAdapter<ProductEntity>(R.layout.item_my_list) {
            @Override
            public void convert(ViewHolder holder, ProductEntity dataBean, int position) {
                holder.setText(R.id.tv_item_my_name,dataBean.name);
                holder.setText(R.id.tv_item_my_jieshao,"新用户可借，最高额度"+dataBean.moneyMax);
                Glide.with(getActivity()).load(dataBean.imgUrl).into((ImageView) holder.getView(R.id.iv_item_my_icon));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(getActivity(),DetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", dataBean.productId);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
        };
        // Attaches the new adapter to the RecyclerView and registers its load-more listener.
        setListAdapter(listadapter);
    }
    @Override
    protected int createLayout() {
        return R.layout.my_fragment;
    }

}
