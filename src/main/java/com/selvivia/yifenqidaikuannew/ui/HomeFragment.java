/*
 * Builds a home screen in which one header view (a banner image, a four-column menu grid and the
 * hot-section header) sits above a vertical list of hot products. initViews inflates the header,
 * wires its clicks, creates both adapters and then starts the home request; swipe-to-refresh
 * reruns the same request. A successful response fills the banner, the hot list and up to four
 * menu entries, and it stores jrtjList, which MyPagerAdapter reads whenever the pager asks for a
 * count or a page. The header must be inflated before remenAdapter attaches it to the hot list.
 */
package com.selvivia.yifenqidaikuannew.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.selvivia.yifenqidaikuannew.R;
import com.selvivia.yifenqidaikuannew.adapter.CommonAdapter;
import com.selvivia.yifenqidaikuannew.adapter.ViewHolder;
import com.selvivia.yifenqidaikuannew.base.BaseFragment;
import com.selvivia.yifenqidaikuannew.base.BaseSubscriber;
import com.selvivia.yifenqidaikuannew.entity.BannerEntity;
import com.selvivia.yifenqidaikuannew.entity.HomeMainEntity;
import com.selvivia.yifenqidaikuannew.entity.ProductEntity;
import com.selvivia.yifenqidaikuannew.retrofit.HttpResult;
import com.selvivia.yifenqidaikuannew.utils.SpHelper;
import com.selvivia.yifenqidaikuannew.utils.UniversalItemDecoration;
import com.selvivia.yifenqidaikuannew.views.GridSpacingItemDecoration;

import java.util.List;

public class HomeFragment extends BaseFragment {

    RecyclerView rcl_youxuan;
    ImageView iv_banner;
    LinearLayout ll_remen;
    LinearLayout ll_type;
    private CommonAdapter<ProductEntity> remenadapter;
    private CommonAdapter<HomeMainEntity.MenuEntity> youxuanadapter;
    /**
     * Assigned only when a response carries a non-empty typeList, and read live by MyPagerAdapter
     * for both its page count and each page's data.
     */
    public List<ProductEntity> jrtjList;
    /**
     * Unlike the header widgets, this list and the refresh layout are bound through the
     * annotations rather than looked up in headerView.
     */
    @BindView(R.id.rcl_home_fragment_remen)
    RecyclerView rcl_remen;
    @BindView(R.id.swf_home)
    SwipeRefreshLayout sw_ref;
    private View headerView;
    private LoginModel loginModel;
    /**
     * Holds the last non-empty banner list from the server; only its first entry is shown and
     * handled on click.
     */
    List<BannerEntity> bannerList;

    /**
     * Overwritten each time MyPagerAdapter creates a page, so after several pages they point at
     * the most recently created one.
     */
    private TextView tv_name, tv_jigou, tv_money, tv_time, tv_tis, tv_jieqian;

    private List<ProductEntity> dbList;

    @Override
    public void initViews() {
        super.initViews();

        loginModel = new LoginModel();
        // Inflated with no parent because it is handed to the hot-list adapter as a header row
        // rather than attached to a container here.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.homeheardview, null);
        rcl_youxuan = headerView.findViewById(R.id.rcl_home_fragment_youxuan);
        iv_banner = headerView.findViewById(R.id.iv_home_fragment_banner);
        ll_remen = headerView.findViewById(R.id.ll_home_fragment_remen);
        ll_type = headerView.findViewById(R.id.ll_home_fragment_type);

        // The type shortcut opens the product list with type 0, id 0 and empty strings for the
        // remaining extras.
        ll_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                bundle.putInt("id", 0);
                bundle.putSerializable("dbList", "");
                bundle.putString("img", "");
                bundle.putString("url", "");
                startActivity(ProductListActivity.class, bundle);
            }
        });

        // Acts on the first stored banner: type 1 opens its product detail, type 2 opens its url
        // in the web view, type 3 opens the product list with its listType and bannerId, and any
        // other type does nothing.
        iv_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bannerList.get(0).type == 1) {
                    Intent intent = new Intent(getActivity(), DetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", bannerList.get(0).productId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (bannerList.get(0).type == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", bannerList.get(0).url);
                    bundle.putString("title", bannerList.get(0).title);
                    startActivity(WebViewActivity.class, bundle);
                } else if (bannerList.get(0).type == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 0);
                    bundle.putString("title", "每日下款推荐");
                    bundle.putInt("id", 0);
                    bundle.putSerializable("dbList", "");
                    bundle.putInt("listType", bannerList.get(0).listType);
                    bundle.putString("img", "");
                    bundle.putString("url", "");
                    bundle.putInt("bannerId", bannerList.get(0).bannerId);
                    startActivity(ProductListActivity.class, bundle);
                }
            }
        });

        // Both adapters are created after headerView and its children are found, because
        // remenAdapter attaches headerView, and before initBanners, whose callback fills them.
        youxuanAdapter();
        remenAdapter();

        initBanners();

        // Refresh reuses the same request, and both of its callbacks stop the spinner.
        sw_ref.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initBanners();
            }
        });
    }

    private void initBanners() {
        // Requests the home data for the id kept by SpHelper and passes the request and callbacks
        // to addSubscriber.
        addSubscriber(loginModel.getHomeList(SpHelper.getId(getContext())), new BaseSubscriber<HttpResult<HomeMainEntity>>() {
            @Override
            protected void onSuccess(HttpResult<HomeMainEntity> data) {
                // The spinner is stopped first, so it ends whatever the payload contains.
                if (sw_ref.isRefreshing()) {
                    sw_ref.setRefreshing(false);
                }

                // With no banners the image is hidden, while bannerList keeps its earlier value.
                if (data.data.bannerList != null && data.data.bannerList.size() != 0) {
                    bannerList = data.data.bannerList;
                    iv_banner.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).load(data.data.bannerList.get(0).imgUrl).into(iv_banner);
                } else {
                    iv_banner.setVisibility(View.GONE);
                }

                // An empty or missing hot list hides its header section but leaves the previous
                // rows in the adapter; a non-empty one shows the section again.
                if (data.data.rmList == null || data.data.rmList.size() == 0) {
                    ll_remen.setVisibility(View.GONE);
                } else {
                    ll_remen.setVisibility(View.VISIBLE);
                    remenadapter.clear().addAll(data.data.rmList).notifyDataSetChanged();
                }

                // A missing or empty typeList leaves both the menu grid and jrtjList unchanged.
                if (data.data.typeList != null && data.data.typeList.size() != 0) {
                    // at most four menu entries are shown
                    if (data.data.typeList.size() > 4) {
                        youxuanadapter.clear().addAll(data.data.typeList.subList(0, 4)).notifyDataSetChanged();
                    } else {
                        youxuanadapter.clear().addAll(data.data.typeList).notifyDataSetChanged();
                    }
                    jrtjList = data.data.jrtjList;
                }
            }

            @Override
            protected void onFail(String message) {
                if (sw_ref.isRefreshing()) {
                    sw_ref.setRefreshing(false);
                }
                // A failure is only logged, and the views keep their current content.
                Log.d("eerr", message);
            }
        });
    }

    /**
     * Lays the menu out in four columns to match the cap of four entries in initBanners. Each call
     * adds another spacing decoration, and youxuanAdapter calls it once.
     */
    public void setYouXuanAdapter(CommonAdapter<HomeMainEntity.MenuEntity> adapter) {
        rcl_youxuan.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rcl_youxuan.addItemDecoration(new GridSpacingItemDecoration(4, 13, true));
        rcl_youxuan.setAdapter(adapter);
        youxuanadapter = adapter;
    }


    public void setReMenAdapter(CommonAdapter<ProductEntity> adapter) {
        rcl_remen.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Every row gets a 1-unit bottom line in the line colour; the last row takes the same
        // values as the others.
        rcl_remen.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                if (position == adapter.getItemCount() - 1) {
                    decoration.bottom = 1;
                    decoration.decorationColor = getResources().getColor(R.color.line);

                } else {
                    decoration.bottom = 1;
                    decoration.decorationColor = getResources().getColor(R.color.line);
                }
                return decoration;
            }
        });
        rcl_remen.setAdapter(adapter);
        remenadapter = adapter;
    }


    /**
     * Each menu cell shows its entry's name and icon. A tap opens the product list with type 3 and
     * the entry's typeId, listType, list image and list url.
     */
    public void youxuanAdapter() {
        final CommonAdapter<HomeMainEntity.MenuEntity> adapter = new CommonAdapter<HomeMainEntity.MenuEntity>(R.layout.item_youxuan_home) {
            @Override
            public void convert(ViewHolder holder, final HomeMainEntity.MenuEntity dataBean, int position) {
                holder.setText(R.id.tv_youxuanadaoter_name, dataBean.name);
                Glide.with(getActivity()).load(dataBean.imgUrl).into((ImageView) holder.getView(R.id.iv_youxuanadaoter_icon));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(getActivity(), ProductListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 3);
                        bundle.putString("title", dataBean.name);
                        bundle.putInt("id", dataBean.typeId);
                        bundle.putInt("listType", dataBean.listType);
                        bundle.putString("img", dataBean.listImgUrl);
                        bundle.putString("url", dataBean.listUrl);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
        };
        setYouXuanAdapter(adapter);

    }

    /**
     * Each hot row shows the product's name, its maximum amount, its adver text, its starting rate
     * and its logo, and a tap opens the product detail by productId.
     */
    public void remenAdapter() {

        CommonAdapter<ProductEntity> adapter = new CommonAdapter<ProductEntity>(R.layout.item_remen_home) {
            @Override
            public void convert(ViewHolder holder, final ProductEntity dataBean, int position) {

                holder.setText(R.id.tv_item_remen_home_name, dataBean.name);//产品名称
                holder.setText(R.id.tv_item_remen_home_money, "￥" + String.valueOf(dataBean.moneyMax));//产品金额
                String qixian1 = "";//期限
                if (dataBean.dayMin > 30) {
                    qixian1 = dataBean.dayMin / 30 + "月";
                } else {
                    qixian1 = dataBean.dayMin + "天";
                }

                String qixian2 = "";//期限

                if (dataBean.dayMax > 30) {
                    qixian2 = dataBean.dayMax / 30 + "月";
                } else {
                    qixian2 = dataBean.dayMax + "天";
                }

                holder.setText(R.id.tv_item_remen_home_qixian, dataBean.adver);
                // A rateType of 1 is labelled as a daily rate and any other value as a monthly
                // one; for example, rateType 2 with rateMin 1 shows 月息1%起.
                holder.setText(R.id.tv_item_remen_home_lilv, (dataBean.rateType == 1 ? "日息" : "月息") + dataBean.rateMin + "%起");//利率
                Glide.with(getActivity()).load(dataBean.imgUrl).into((ImageView) holder.getView(R.id.iv_item_remen_home_logo));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), DetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", dataBean.productId);

                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
        };
        // The header is added before the adapter is set on the RecyclerView, so it is first in the
        // list and scrolls away with the hot rows.
        adapter.addHeaderView(headerView);
        setReMenAdapter(adapter);
    }

    @Override
    protected int createLayout() {
        return R.layout.home_fragment;
    }

    /**
     * Supplies one page per jrtjList entry. Each page is inflated fresh, added to the container
     * and returned as its own key, so isViewFromObject compares by identity and destroyItem can
     * remove the key directly.
     */
    class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Reads the current jrtjList on every call, so the page count follows whichever
            // response last set it.
            return jrtjList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = View.inflate(getActivity(), R.layout.home_viewpager_item, null);


            ViewParent vp = view.getParent();
            if (vp != null) {
                ViewGroup parent = (ViewGroup) vp;
                parent.removeView(view);
            }
            container.addView(view);
            // These shared fields are reassigned for every page built; the values needed at click
            // time are read from jrtjList instead.
            tv_name = view.findViewById(R.id.tv_home_viewpager_item_name);
            tv_jigou = view.findViewById(R.id.tv_home_viewpager_item_jigou);
            tv_money = view.findViewById(R.id.tv_home_viewpager_item_money);
            tv_time = view.findViewById(R.id.tv_home_viewpager_item_time);
            tv_tis = view.findViewById(R.id.tv_home_viewpager_item_tis);
            tv_jieqian = view.findViewById(R.id.tv_home_viewpager_item_jieqian);
            tv_name.setText(jrtjList.get(position).name);
            tv_money.setText("￥" + String.valueOf(jrtjList.get(position).moneyMax));
            tv_time.setText(jrtjList.get(position).time);
            tv_jieqian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), DetailsActivity.class);
                    Bundle bundle = new Bundle();
                    // The position is captured when the page is built, but jrtjList is read at
                    // click time, so a list replaced in between supplies the id found at that same
                    // index.
                    bundle.putInt("id", jrtjList.get(position).productId);

                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the page view returned by instantiateItem, so it can be removed
            // directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
