/*
 * Lists add-on products in one price band, page by page, and lets the user add them to the cart.
 * newInstance fixes the band and whether the fragment is the first loader. requestData posts the
 * band and page to /Product/Collect, parseJson fills the shared ListBean, and mHandler turns that
 * list into a fresh two-column grid adapter. A first loader passes the parsed data to
 * CollectBillsActivity.initTabLayout instead of redrawing its own grid. pageIndex and isLoad are
 * shared by the refresh, load-more, response and parse paths, and the request's failure paths undo
 * a load-more's page step. Adding an item either posts it to the cart or first opens a style
 * picker.
 */
package com.pellemex.tab.shoppcar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.pellemex.R;
import com.pellemex.WeiChatLoginActivity;
import com.pellemex.adapter.ShopCarAdapter;
import com.pellemex.async.http.AsyncHttpRequestUtil;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.CollectBean;
import com.pellemex.bean.ProductBuyParamsBean;
import com.pellemex.fragment.HotSellersFragment;
import com.pellemex.frame.BaseTabFragment;
import com.pellemex.tab.mall.ProductdetailsActivity;
import com.pellemex.tools.utils.DensityUtil;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.pellemex.widgets.ItemCBuyDialogFragment;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectBillsFragment extends BaseTabFragment {
    /**
     * Set by ButterKnife.bind in onCreateView, so these cannot be used before the view exists.
     */
    RecyclerView rlsit_square;
    AppCompatTextView txt_nodata;
    SmartRefreshLayout srf_layout;

    private GlideImageUtils mGlideImageUtils;

    /**
     * getTuijianItem's adapter reads this same list instance. Page 1 clears it and later pages
     * append to it, and the grid shows the change once mHandler rebuilds the adapter.
     */
    private List<CollectBean.Data.CollectList> ListBean = new ArrayList<>();

    private DelegateAdapter mDelegateAdapter;
    /**
     * Page sent to the server, starting at 1. Load-more increments it before the request, and
     * failure paths decrement it again. For example, a failed page-3 load leaves it at 2, so the
     * next load-more asks for 3 again.
     */
    private int pageIndex = 1;
    /**
     * Default upper bound; newInstance overwrites both bounds.
     */
    private int maxPrice = 20;
    private int minPrice;

    /**
     * True only while a load-more request is in flight. It tells the response paths whether the
     * page step must be undone.
     */
    private boolean isLoad;

    /**
     * 10dp converted to pixels, used for every gap and the vertical margins of the grid.
     */
    private final int twenty_pixels = DensityUtil.dip2px(10);
    /**
     * Style picker, created on first need and reused for later picks. The cart response dismisses
     * it.
     */
    public ItemCBuyDialogFragment mItemBuyDialogFragment;
    /**
     * Marks the loader fragment whose parsed data builds the activity's tabs. It is cleared in
     * initView when this fragment gets a view.
     */
    private boolean isFirst;

    /**
     * Arguments go straight into fields rather than an arguments Bundle, so they live only on this
     * instance.
     */
    public static CollectBillsFragment newInstance(boolean isfirst, int minprice, int maxprice) {
        CollectBillsFragment newFragment = new CollectBillsFragment();
        newFragment.isFirst = isfirst;
        newFragment.minPrice = minprice;
        newFragment.maxPrice = maxprice;
        return newFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_hotsellers_list, container, false);
        ButterKnife.bind(this, mView);
        initView();
        return mView;
    }

    private void initView() {
        txt_nodata.setText("暂无凑单商品");
        mGlideImageUtils = new GlideImageUtils(getActivity());
        srf_layout.setRefreshHeader(new ClassicsHeader(mContext));
        srf_layout.setOnRefreshListener(refreshLayout -> onRefresh());
        // Load-more starts off and is switched on by each onRefresh.
        srf_layout.setEnableLoadMore(false);
        srf_layout.setRefreshHeader(new ClassicsHeader(mContext));
        srf_layout.setOnRefreshListener(refreshLayout -> onRefresh());
        srf_layout.setOnLoadMoreListener(refreshLayout -> {
            isLoad = true;
            pageIndex++;
            requestData();
        });
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        rlsit_square.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Keeps up to 10 recycled holders of view type 0.
        viewPool.setMaxRecycledViews(0, 10);
        rlsit_square.setRecycledViewPool(viewPool);
        mDelegateAdapter = new DelegateAdapter(layoutManager);
        rlsit_square.setAdapter(mDelegateAdapter);
        // A first-flag fragment only posts to mHandler here and loses the flag. Any other fragment
        // fetches page 1 at once.
        if (isFirst) {
            HotSellersFragment.sendHMsg(true, mHandler);
            isFirst = false;
        } else {
            onRefresh();
        }

    }


    public void onRefresh() {
        // Page 1 makes the parse clear ListBean. This also re-enables load-more, which an empty
        // page may have turned off.
        pageIndex = 1;
        srf_layout.setEnableLoadMore(true);
        requestData();
    }

    public void requestData() {
        // Uses the host activity as context. The Context overload lets CollectBillsActivity start
        // a load with itself before this fragment is attached.
        requestData(getActivity());
    }

    public void requestData(Context mcontext) {

        Map<String, String> map = new ArrayMap();
        map.put("minPrice", minPrice + "");
        map.put("maxPrice", maxPrice + "");
        map.put("pageIndex", pageIndex + "");
        // Posts the band and page as strings, for example minPrice 0, maxPrice 20 and pageIndex 1
        // for the activity's loader.
        VolleryJsonObjectRequest.requestPost(mcontext, "/Product/Collect", map, false, true, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject reponse, String state) {
                // Only state "1" is parsed. Any other state skips parsing, steps a load-more's
                // page back and posts to mHandler.
                if ("1".equals(state)) {
                    parseJson(reponse, mcontext);
                } else {
                    if (isLoad) {
                        pageIndex--;
                        isLoad = false;
                    }
                    HotSellersFragment.sendHMsg(isFirst ? false : true, mHandler);
                }
            }

            @Override
            public void onFail(VolleyError error) {
                DialogManager.showCustomToast(mActivity, R.string.no_network);
                // A failed load-more undoes its page step. Then mHandler is posted with a flag
                // that is true unless isFirst is set.
                if (isLoad) {
                    pageIndex--;
                    isLoad = false;
                }
                HotSellersFragment.sendHMsg(isFirst ? false : true, mHandler);

            }
        });
    }

    private Subscription mParseSubscription;

    /**
     * Parsing and the list refill run on the main thread, where the adapter reads the list, and
     * onNext is delivered there too. The subscription is kept so onDestroy can cancel it.
     */
    private void parseJson(JSONObject respons, Context mcontext) {
        // onNext carries either the bean, for the first loader's tabs, or a String marking the
        // last page.
        mParseSubscription = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                Gson gson = GsonFactory.createGson();
                try {
                    CollectBean bean = gson.fromJson(respons.toString(), CollectBean.class);
                    // Page 1 replaces the list; later pages append to it.
                    if (pageIndex == 1) {
                        ListBean.clear();
                    }
                    // A null bean.data or list throws here and lands in the catch. An empty list
                    // on a load-more means the end, so the page step is undone and the String
                    // signal is sent; for example, an empty page 3 leaves pageIndex at 2.
                    if (null != bean && bean.data.list.size() > 0) {
                        ListBean.addAll(bean.data.list);
                    } else {
                        if (isLoad) {
                            pageIndex--;
                            subscriber.onNext("aa");
                        }
                    }
                    // The first loader sends the bean on to the activity; other fragments post
                    // straight to mHandler to redraw the grid.
                    if (isFirst) {
                        subscriber.onNext(bean);
                    } else {
                        HotSellersFragment.sendHMsg(true, mHandler);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(Objects.requireNonNull(getActivity()), "数据错误");
                    HotSellersFragment.sendHMsg(isFirst ? false : true, mHandler);

                }
                // Reached after both success and the catch, so any load-more ends here.
                isLoad = false;
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        HotSellersFragment.sendHMsg(isFirst ? false : true, mHandler);
                    }

                    @Override
                    public void onError(Throwable e) {
                        HotSellersFragment.sendHMsg(isFirst ? false : true, mHandler);
                    }

                    @Override
                    public void onNext(Object o) {
                        // Tabs are built only when the load was started with a
                        // CollectBillsActivity as context.
                        if (o instanceof CollectBean && mcontext instanceof CollectBillsActivity) {
                            ((CollectBillsActivity) mcontext).initTabLayout(((CollectBean) o).data);
                        } else if (o instanceof String) {
                            ToastUtils.showToast(Objects.requireNonNull(getActivity()), "已加载全部信息");
                            // Blocks further load-more until the next onRefresh turns it back on.
                            srf_layout.setEnableLoadMore(false);
                        }
                    }
                });

    }

    private ShopCarAdapter getTuijianItem(List<CollectBean.Data.CollectList> datas) {
        // The item count is fixed when the adapter is created, which is why mHandler builds a new
        // adapter after every list change.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setHGap(twenty_pixels);
        gridLayoutHelper.setGap(twenty_pixels);
        gridLayoutHelper.setMargin(0, twenty_pixels, 0, twenty_pixels);
        return new ShopCarAdapter(gridLayoutHelper, datas.size(), mContext, 3, R.layout.adapter_tuijian) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ShopCarAdapter.TuijianHolder mViewHolder = (ShopCarAdapter.TuijianHolder) holder;
                // Holders are recycled, so every view whose visibility varies by item is set again
                // on each bind.
                mViewHolder.txt_price.setVisibility(View.GONE);
                mViewHolder.img_goods_add.setVisibility(View.VISIBLE);
                //商品图片
                mGlideImageUtils.loadUriImage(datas.get(position).ImgUrl, mViewHolder.img_goods);
                //商品名称
                mViewHolder.txt_title.setText(datas.get(position).ProductName);
                //商品价格

                mViewHolder.img_sprice.setVisibility(View.GONE);
                // Items in a week activity show WeekSpan in one of two ways: as a notice beside a
                // second price when WeekVersion is 1, or otherwise in the red badge. Other items
                // show the plain price, plus a badge only when PurchaseId is above 0.
                if (datas.get(position).WkActivityId > 0) {
                    if (datas.get(position).WeekVersion == 1) {
                        mViewHolder.txt_sprice.setText("");
                        mViewHolder.txt_sprice1.setText("¥" + datas.get(position).Price);
                        mViewHolder.txt_sprice1_notice.setText(datas.get(position).WeekSpan);
                        mViewHolder.img_sprice.setVisibility(View.GONE);
                        mViewHolder.txt_sprice1.setVisibility(View.VISIBLE);
                        mViewHolder.txt_sprice1_notice.setVisibility(View.VISIBLE);
                    } else {
                        mViewHolder.txt_sprice.setText("¥" + datas.get(position).Price);
                        mViewHolder.img_sprice.setText(datas.get(position).WeekSpan);
                        ((GradientDrawable) mViewHolder.img_sprice.getBackground()).setColor(mContext.getResources().getColor(R.color._ED1A15));
                        mViewHolder.img_sprice.setVisibility(View.VISIBLE);
                        mViewHolder.txt_sprice1.setVisibility(View.GONE);
                        mViewHolder.txt_sprice1_notice.setVisibility(View.GONE);
                    }
                } else {
                    mViewHolder.txt_sprice.setText("¥" + datas.get(position).Price);
                    mViewHolder.txt_sprice1.setVisibility(View.GONE);
                    mViewHolder.txt_sprice1_notice.setVisibility(View.GONE);
                    if (datas.get(position).PurchaseId > 0) {
                        mViewHolder.img_sprice.setText(datas.get(position).PurchaseSpan);
                        ((GradientDrawable) mViewHolder.img_sprice.getBackground()).setColor(mContext.getResources().getColor(R.color.color_eb5902));
                        mViewHolder.img_sprice.setVisibility(View.VISIBLE);
                    }
                }
                // Opens product details with the item's ProductCode under the key id.
                mViewHolder.clayout_root.setOnClickListener(view -> {
                    Intent intent = new Intent(getActivity(), ProductdetailsActivity.class);
                    intent.putExtra("id", datas.get(position).ProductCode);
                    startActivity(intent);
                });
                mViewHolder.img_goods_add.setOnClickListener(view -> {
                    // VIP-only means IsOnlyVip is 1. More than one style routes the user through
                    // the style picker.
                    postAddShopCar(getActivity(), datas.get(position), datas.get(position).ProductCode, datas.get(position).IsOnlyVip == 1, datas.get(position).StyleCount > 1 ? true : false);
                });
            }

        };
    }

    public void postAddShopCar(final Context mcontext, CollectBean.Data.CollectList datas, String sku, boolean isonlyvip, boolean isMoreparameter) {
        // VIP-only items open the login screen with the start-page flag when checkUserId() returns
        // true.
        if (isonlyvip && JpApplication.getInstance().checkUserId()) {
            JpApplication.b_isreturnMainActivity = true;
            Intent myIntent = new Intent(mcontext, WeiChatLoginActivity.class);
            myIntent.putExtra("isBackGoStartPage", "isBackGoStartPage");
            mcontext.startActivity(myIntent);
            return;
        }
        // Multi-style items fetch buy parameters using the item's own Color and Hue. The picker
        // later calls back here with isMoreparameter false.
        if (isMoreparameter) {
            requestProductBuyParams(datas, datas.Color, datas.Hue);
            return;
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("UserId", JpApplication.getInstance().getUserId_2());
            map.put("CartId", JpApplication.getInstance().getCarId());
            map.put("sku", sku);
            VolleryJsonObjectRequest.requestPost(mcontext, "/MyCart/AddItem/", map, false, true, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
                @Override
                public void onSuccess(JSONObject reponse, String state) {
                    try {
                        // State 2 sends the user to login, state 1 confirms, and any other state
                        // shows the server's state.error text. A missing field throws into the
                        // catch and skips the dismiss.
                        if ("2".equals(state)) {
                            Intent myIntent = new Intent(mcontext, WeiChatLoginActivity.class);
                            myIntent.putExtra("isBackGoStartPage", "isBackGoStartPage");
                            mcontext.startActivity(myIntent);
                        } else if ("1".equals(state)) {
                            ToastUtils.showToast(mcontext, R.string.addcar_success);
                        } else {
                            ToastUtils.showToast(mcontext, reponse.getJSONObject("state").getString("error"));
                        }
                        // Any open picker is dismissed, whatever the state.
                        if (null != mItemBuyDialogFragment) {
                            mItemBuyDialogFragment.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFail(VolleyError error) {
                    ToastUtils.showToast(mcontext, R.string.no_network);
                }
            });
        }
    }

    public void requestProductBuyParams(final CollectBean.Data.CollectList mData, String curColor, String curHue) {
        // Fetches buy parameters for one color and hue and shows them in the reused picker.
        if (null == mData) return;
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("ProductCode", mData.ProductCode);
        mRequestParams.put("groupid", "0");
        mRequestParams.put("styleId", mData.StyleId);
        mRequestParams.put("v", "v3");
        mRequestParams.put("color", curColor);
        mRequestParams.put("hue", curHue);
        mRequestParams.put("userRatingId", JpApplication.getInstance().getUserRatingId());
        AsyncHttpRequestUtil.postUtils("/Product/GetCHProductCude", mRequestParams, new JsonHttpResponseHandler() {
            /**
             * Fired when a request returns successfully, override to handle in your own code
             *
             * @param response the parsed json object found in the server response (if any)
             */
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                try {
                    // Only returnCode 1 and 0 are handled; any other code does nothing.
                    switch (response.getJSONObject("state").getString("returnCode")) {
                        case "1":
                            if (null != response.getJSONObject("data")) {
                                JSONObject json = response.getJSONObject("data");
                                ProductBuyParamsBean mParamsBean = GsonFactory.createGson().fromJson(json.toString(), ProductBuyParamsBean.class);
                                if (null != mParamsBean) {
                                    if (mItemBuyDialogFragment == null) {
                                        mItemBuyDialogFragment = ItemCBuyDialogFragment.newInstance();
                                    }
                                    // setData on the reused dialog refreshes it in place when the
                                    // user switches color.
                                    mItemBuyDialogFragment.setData(mParamsBean, mData.ProductName, mData.WkActivityId);
                                    mItemBuyDialogFragment.setListener(new ItemCBuyDialogFragment.AddCarListener() {
                                        @Override
                                        public void addColorCar(String color, String hue) {
                                            // A color change re-requests with the chosen color and
                                            // hue, looping back into this method.
                                            requestProductBuyParams(mData, color, hue);
                                        }

                                        @Override
                                        public void onPostShopCar(ProductBuyParamsBean mParmsBean, String code, View view) {
                                            // Adds the chosen model's ProductCode with
                                            // isMoreparameter false, so the picker does not open
                                            // again.
                                            postAddShopCar(getActivity(), mData, mParmsBean.modelproduct.ProductCode, mData.IsOnlyVip == 1, false);
                                        }
                                    });
                                    // Shows the dialog only while the activity is alive and the
                                    // dialog is not already added, so a color re-request only
                                    // updates it.
                                    if (getActivity() != null && !getActivity().isDestroyed() && !mItemBuyDialogFragment.isAdded())
                                        mItemBuyDialogFragment.show(getChildFragmentManager(), "bug_dialog");
                                }
                            }
                            break;
                        case "0":
                            if (getActivity() != null)
                                DialogManager.showCustomToast(getActivity(), response.getJSONObject("state").getString("error"));
                            break;

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable error, JSONObject errorResponse) {
                super.onFailure(error, errorResponse);
                showToast(R.string.no_network);
            }
        });
    }


    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Message 1 stops both spinners and either rebuilds the grid from ListBean or shows
            // the empty text. Other codes are ignored.
            switch (msg.what) {
                case 1:
                    srf_layout.finishRefresh();
                    srf_layout.finishLoadMore();
                    if (null != ListBean && ListBean.size() > 0) {
                        rlsit_square.setVisibility(View.VISIBLE);
                        txt_nodata.setVisibility(View.GONE);
                        // The old adapter is dropped so that the fresh one's item count matches
                        // the list.
                        mDelegateAdapter.clear();
                        mDelegateAdapter.addAdapter(getTuijianItem(ListBean));
                        mDelegateAdapter.notifyDataSetChanged();
                    } else {
                        rlsit_square.setVisibility(View.GONE);
                        txt_nodata.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a parse that is still pending, so its observer callbacks are not delivered after
        // destruction.
        if (mParseSubscription != null && !mParseSubscription.isUnsubscribed()) {
            mParseSubscription.unsubscribe();
        }
    }

}
