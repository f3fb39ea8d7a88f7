/*
 * Shows the user's shopping cart as a refreshable list and keeps it in step with the server. A
 * pull to refresh or onRefresh posts the cart request, and a success reply goes through parseJson.
 * parseJson flattens the store groups into ItemsList, fills InvalidItems and the check counters,
 * and then setDataUi sets the visible panels and totals and asks for recommendations by the cart's
 * SKUs. That reply triggers refreshList, which rebuilds the adapters through ShopCarHelper. Row
 * actions arrive as ShopCarHelper callbacks; most post a cart mutation whose success reply is fed
 * back into parseJson, so the returned cart replaces local state, while batch delete reloads
 * through onRefresh. isEdit, the counters and the two lists are shared between parsing, setEditUI,
 * goCommit and the click handlers.
 */
package com.pellemex.tab.shoppcar;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.android.volley.VolleyError;
import com.pellemex.MainActivity;
import com.pellemex.R;
import com.pellemex.WeiChatLoginActivity;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.CarBean;
import com.pellemex.bean.PersionShopInfo;
import com.pellemex.bean.TuijianProductBean;
import com.pellemex.frame.BaseSupportFragment;
import com.pellemex.tab.mine.AddressActivity;
import com.pellemex.tools.utils.DensityUtil;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.dialog.SalesPromotionDialog;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @ClassName: ShoppCarFragment
 * @Description: 购物车的 界面
 */

public class ShoppCarFragment extends BaseSupportFragment implements ShopCarHelper.onRightItemClickListener {
    @BindView(R.id.btn_top_bar_right)
    AppCompatTextView btn_top_bar_right;
    @BindView(R.id.rlsit_shopcar)
    RecyclerView rlsit_shopcar;
    @BindView(R.id.shop_photo)
    AppCompatImageView shop_photo;
    @BindView(R.id.shopcar_noNetWork)
    FrameLayout shopcar_noNetWork;
    @BindView(R.id.tv_all)
    AppCompatTextView tv_allnumber;
    @BindView(R.id.shop_code)
    AppCompatTextView shop_code;
    @BindView(R.id.shop_name)
    AppCompatTextView shop_name;
    @BindView(R.id.srf_layout)
    SmartRefreshLayout srf_layout;
    /**
     * When true the bottom button reads 去结算 and the top button 编辑 (checkout mode); when false they
     * read 删除 and 完成 (delete mode). initViews, onRefresh and the top-button tap are the only
     * places that change it.
     */
    private boolean isEdit;
    /**
     * Rebuilt on every parse as the concatenation of each non-empty store group's shown items in
     * server order; the first item of a group carries the group's store fields when that group
     * shows its store header.
     */
    private List<CarBean.CarData> ItemsList;//正常的商品列表
    private List<CarBean.CarData> InvalidItems;//无效的商品列表
    private DelegateAdapter mDelegateAdapter;
    private ShopCarHelper mShopCarHelper;
    /**
     * Last cart parsed from the server and read again by setDataUi; a failed JSON read leaves the
     * previous value in place.
     */
    private CarBean bean;
    @BindView(R.id.llayout_no_data)
    LinearLayoutCompat llayout_no_data;
    @BindView(R.id.promotionInfo)
    AppCompatTextView promotionInfo;
    @BindView(R.id.iv_checkall)
    AppCompatImageView iv_checkall;

    @BindView(R.id.huiyou_menoy)
    AppCompatTextView huiyou_menoy;
    @BindView(R.id.count_menoy)
    AppCompatTextView count_menoy;

    @BindView(R.id.tv_settleaccounts)
    AppCompatTextView tv_settleaccounts;
    //用来统计选中数量的
    private int chcekCount;
    /**
     * Counts gray items across all groups, while chcekCount above counts gray items plus checked
     * non-gray ones, so a gray item counts as selected there too. When allResaleCount equals
     * ItemsList's size, setEditUI shows the unselected state.
     */
    private int allResaleCount;
    /**
     * Only checked non-gray items are counted, because gray is tested first in parseJson;
     * setEditUI subtracts this number in delete mode since goCommit never deletes ProductType 2
     * items.
     */
    private int ShajiCount;//选中的商品中 ProductType 为 2 的数量
    @BindView(R.id.rl_shop)
    ConstraintLayout rl_shop;
    @BindView(R.id.rl_sales_promotion)
    RelativeLayout salesPromotion;
    /**
     * Refilled from AppliedPromotions on each parse and handed to SalesPromotionDialog when the
     * promotion row is tapped.
     */
    private List<CarBean.PromotionsInfo> mPromotionsInfoList; //优惠标签
    /**
     * Replaced by each parseJson call, so onDestroy cancels only the most recent one.
     */
    private Subscription mParseSubscription;//解析数据
    @BindView(R.id.rt_fragement_bottom)
    RelativeLayout rt_fragement_bottom;
    /**
     * ProductCode of valid then invalid items joined by commas, built by getSkus and sent to the
     * recommendation endpoint; it stays null until a parse finds at least one item.
     */
    private String skus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseview = inflater.inflate(R.layout.fragment_shoppcar, container, false);
        // Binding must come before initViews, which reads bound views such as rl_shop, srf_layout
        // and rlsit_shopcar.
        ButterKnife.bind(this, baseview);
        initViews();
        // ShopCarHelper reports row taps back through this fragment's onRightItemClickListener
        // methods, and refreshList and isShowExchange use it to build and switch the row adapters.
        mShopCarHelper =new ShopCarHelper(mContext,this);
        return baseview;
    }

    /**
     * Resets the lists and edit flag, sets up the refresh header and gives the RecyclerView a
     * VirtualLayoutManager with a single DelegateAdapter that refreshList later fills.
     */
    protected void initViews() {
        isEdit = true;
        ItemsList = new ArrayList<>();
        InvalidItems = new ArrayList<>();
        mPromotionsInfoList = new ArrayList<>();
        ConstraintLayout shopCarLayout = baseview.findViewById(R.id.rl_shop_car);
        shopCarLayout.setPadding(0, JpApplication.mTopPadding, 0, 0);
        // rl_shop gets the same top padding as the cart layout plus 48dp converted to pixels, so
        // its content starts 48dp lower.
        rl_shop.setPadding(0, JpApplication.mTopPadding + DensityUtil.dip2px(48), 0, 0);
        /* 设置 刷新 样式*/
        srf_layout.setRefreshHeader(new ClassicsHeader(mContext));
        srf_layout.setOnRefreshListener(refreshLayout -> {
            onRefresh();
        });

        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        rlsit_shopcar.setLayoutManager(layoutManager);

        // A pool of its own that keeps up to 10 recycled views of view type 0.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        rlsit_shopcar.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);
        mDelegateAdapter = new DelegateAdapter(layoutManager);

        rlsit_shopcar.setAdapter(mDelegateAdapter);
    }

    /**
     * Posts UserId, CartId and AppVersion to /MyCart/Index/, sending missing ids as empty strings.
     * Status "1" goes to parseJson, other statuses show the server's state.error text, and a
     * failure shows the no-network panel; every path first stops the refresh animations.
     */
    public void requestCarList() {
        String userIdString;
        Map<String, String> params = new ArrayMap<>();
        userIdString = JpApplication.getInstance().getUserId_2() == null ? "" : JpApplication.getInstance().getUserId_2();
        params.put("UserId", userIdString);
        userIdString = JpApplication.getInstance().getCarId() == null ? "" : JpApplication.getInstance().getCarId();
        params.put("CartId", userIdString);
        params.put("AppVersion", "267");

        VolleryJsonObjectRequest.requestPost(getActivity(), "/MyCart/Index/", params, false, true, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String status) {
                onlaod();
                if ("1".equals(status)) {
                    parseJson(response);
                } else {
                    // The toast is posted through mHandler, and a missing state or error key is
                    // swallowed, so no toast appears then.
                    mHandler.post(() -> {
                        try {
                            JSONObject state = response.getJSONObject("state");
                            if (state != null) {
                                String error = state.getString("error");
                                if (error != null) {
                                    showToast(error);
                                }
                            }
                        } catch (Exception ignored) {

                        }
                    });
                }
            }

            @Override
            public void onFail(VolleyError error) {
                onlaod();
                noNetWork();
            }
        });
    }


    /**
     * Ends both the refresh and load-more animations of srf_layout, reporting them as successful.
     */
    public void onlaod() {
        srf_layout.finishRefresh(true);
        srf_layout.finishLoadMore(true);
    }


    /**
     * Leaves only the no-network panel visible, hiding the list, the bottom bar and the empty
     * view; a tap on tv_click_work in onClick retries through onRefresh.
     */
    public void noNetWork() {
        rlsit_shopcar.setVisibility(View.GONE);
        rt_fragement_bottom.setVisibility(View.GONE);
        llayout_no_data.setVisibility(View.GONE);
        shopcar_noNetWork.setVisibility(View.VISIBLE);
    }

    /**
     * Reads data.Cart into bean, rebuilds ItemsList and InvalidItems, recomputes chcekCount,
     * allResaleCount and ShajiCount, updates skus and the promotion list, and stores the returned
     * CartId. If bean is null the emitter returns without onCompleted, so setDataUi does not run.
     */
    private void parseJson(JSONObject response) {
        // The parse runs on the main thread, where the adapters read the shared lists it fills
        // with the counters. UI work waits for onCompleted, delivered there too. The
        // subscription is kept so onDestroy can cancel delivery.
        mParseSubscription=Observable.create(subscriber -> {
            try {
                JSONObject data = response.getJSONObject("data");
                JSONObject object = data.getJSONObject("Cart");
                // A JSONException leaves bean holding the previous cart, so the steps below run
                // again on that older data.
                bean = GsonFactory.createGson().fromJson(object.toString(), CarBean.class);
            } catch (JSONException ignored) {
            }

            if (bean == null) return;
            ItemsList.clear();
            InvalidItems.clear();

            // The counters are reset only when SpitOrders is present; without it the previous
            // counts remain while ItemsList stays empty.
            if (bean.SpitOrders != null) {
                /* 选中数量*/
                chcekCount = 0;
                allResaleCount = 0;
                ShajiCount = 0;
                for (CarBean.SpitOrders spitOrder : bean.SpitOrders) {
                    int resaleCount = 0;
                    int count = 0;
                    // Each kept item adds to count when it is gray or checked, and to resaleCount
                    // only when gray. Example: a group of gray, checked and unchecked items gives
                    // count 2 and resaleCount 1.
                    for (int i = 0; i < spitOrder.Items.size(); i++) {
                        // Hidden items are removed in place and i is stepped back, so the item
                        // that shifts into index i is still checked.
                        if (spitOrder.Items.get(i).ProductType == 3 && "1".equals(spitOrder.Items.get(i).IsShow)) {//不显示的产品
                            spitOrder.Items.remove(i);
                            i--;
                        } else {
                            if (spitOrder.Items.get(i).IsGray) {
                                count += 1;
                                resaleCount += 1;
                            } else if (spitOrder.Items.get(i).Ischecked) {
                                if (spitOrder.Items.get(i).ProductType == 2) {
                                    ShajiCount++;
                                }
                                count += 1;
                            }
                        }
                    }
                    // A group left empty after removals adds nothing to the list or to the
                    // counters.
                    if (spitOrder.Items.size() > 0) {
                        if (spitOrder.IsShowStore == 1) {
                            // The value is -1 when every item is gray, 1 when every item is gray
                            // or checked, otherwise 0. Example: with 3 items, 1 gray and 2 checked
                            // give count 3, so 1; 1 gray, 1 checked and 1 unchecked give count 2,
                            // so 0; 3 gray match resaleCount first, so -1.
                            spitOrder.Items.get(0).WarehouseCheckedType = resaleCount == spitOrder.Items.size() ? -1 : count == spitOrder.Items.size() ? 1 : 0;
                            // Store-level fields are copied onto the group's first row only, so
                            // the flattened list still carries each group's header data.
                            spitOrder.Items.get(0).IsShowStore = spitOrder.IsShowStore;
                            spitOrder.Items.get(0).StoreId = spitOrder.StoreId;
                            spitOrder.Items.get(0).StoreName = spitOrder.StoreName;
                            spitOrder.Items.get(0).FreeShippString = spitOrder.FreeShippString;
                            spitOrder.Items.get(0).IsShowDialog = spitOrder.IsShowDialog;
                            spitOrder.Items.get(0).Dialogs = spitOrder.Dialogs;
                            spitOrder.Items.get(0).Remark = spitOrder.Remark;
                            spitOrder.Items.get(0).Freight = spitOrder.Freight;
                        }
                        ItemsList.addAll(spitOrder.Items);
                        chcekCount += count;
                        allResaleCount += resaleCount;
                    }
                }
            }
            if (bean.InvalidItems != null) {
                InvalidItems.addAll(bean.InvalidItems);
            }
            // getSkus reads both lists, so it must stay after the invalid items are added.
            getSkus();
            mPromotionsInfoList.clear();
            if (bean.AppliedPromotions != null && !bean.AppliedPromotions.isEmpty()) {
                mPromotionsInfoList.addAll(bean.AppliedPromotions);
            }
            if (bean.CartId != null) {
                // Every later request reads the cart id from JpApplication, so a new id from the
                // server is used from here on.
                JpApplication.getInstance().setCarId(bean.CartId);
            }
            subscriber.onCompleted();
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                        setDataUi();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    /**
     * Chooses among three layouts. Valid items show the list, top button and bottom bar with
     * totals; only invalid items show the list without the bottom bar; an empty cart shows the
     * empty view. It then resets the buttons without notifying the adapter and asks for
     * recommendations, whose reply rebuilds the rows.
     */
    private void setDataUi() {
        if (bean == null) return;
        // Pushes the server's item count to MainActivity's shared instance.
        MainActivity.instance.setCarNumber(bean.CartUNM);
        if (bean.Shop != null) {
            showInviteCodeHead(String.valueOf(bean.Shop.ShopId), bean.Shop.ShopName, bean.Shop.LoginName, bean.Shop.UserRatingId, bean.Shop.ShopLogo);
        } else {
            rl_shop.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(bean.PromotionsString)) {
            salesPromotion.setVisibility(View.GONE);
            // Disabled as well as hidden, so the row cannot open showPromotionPop when there is no
            // promotion text.
            salesPromotion.setEnabled(false);
        } else {
            salesPromotion.setVisibility(View.VISIBLE);
            promotionInfo.setText(bean.PromotionsString);
            salesPromotion.setEnabled(true);
        }

        if (ItemsList.size() == 0) {//全无效
            btn_top_bar_right.setVisibility(View.GONE);
            shopcar_noNetWork.setVisibility(View.GONE);
            if (InvalidItems.size() > 0) {//有失效商品
                rt_fragement_bottom.setVisibility(View.GONE);
                rlsit_shopcar.setVisibility(View.VISIBLE);
                llayout_no_data.setVisibility(View.GONE);
            } else {
                rt_fragement_bottom.setVisibility(View.GONE);
                rlsit_shopcar.setVisibility(View.GONE);
                llayout_no_data.setVisibility(View.VISIBLE);
            }
        } else {
            btn_top_bar_right.setVisibility(View.VISIBLE);
            rt_fragement_bottom.setVisibility(View.VISIBLE);
            rlsit_shopcar.setVisibility(View.VISIBLE);
            llayout_no_data.setVisibility(View.GONE);
            shopcar_noNetWork.setVisibility(View.GONE);
            try {
                // Tools.save2Number formats both amounts; any exception here is swallowed and
                // leaves the earlier price texts on screen.
                String allYouhuiU = Tools.save2Number(bean.YouHui);
                huiyou_menoy.setText("优惠: ¥" + (allYouhuiU == null ? "" : allYouhuiU));

                String allPriceU = Tools.save2Number(bean.CartPrice);
                if (allPriceU != null) {
                    SpannableStringBuilder style = new SpannableStringBuilder();
                    style.append("合计: ¥");
                    style.append(allPriceU);
                    // The prefix 合计: ¥ is five characters, so start 4 is the ¥ and end 4 + length
                    // + 1 is the end of the text. Example: 12.50 gives a span from 4 to 10 over a
                    // 10-character string, coloring ¥12.50.
                    style.setSpan(new ForegroundColorSpan(Color.parseColor("#eb5902")), 4, 4 + allPriceU.length() + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    count_menoy.setText(style);
                }
            } catch (Exception e) {

            }
        }
        // false skips the adapter notify; the rows are rebuilt afterwards in refreshList, which
        // notifies once.
        setEditUI(false);
        // When skus is empty this returns at once and refreshList is never reached, so the
        // adapters keep their previous rows.
        requestTuijianList();
    }

    /**
     * Example: valid codes A and B with invalid code C give A,B,C. With both lists empty,
     * substring(0, -1) throws, the exception is swallowed and skus keeps its previous value.
     */
    private void getSkus() {
        try {
            StringBuilder stringSkub = new StringBuilder();
            for (CarBean.CarData addItem1 : ItemsList) {
                stringSkub.append(addItem1.ProductCode).append(",");
            }
            for (CarBean.CarData carData : InvalidItems) {
                stringSkub.append(carData.ProductCode).append(",");
            }
            skus = stringSkub.toString().substring(0, stringSkub.toString().length() - 1);
        } catch (Exception ignored) {
        }
    }

    /**
     * Sends skus to /product/ProductRecommend. Success and failure both end in refreshList, so the
     * cart rows are rebuilt even without recommendations; a status other than "1" or a Gson error
     * passes null.
     */
    public void requestTuijianList() {
        if (TextUtils.isEmpty(skus)) {
            return;
        }
        Map<String, String> params = new ArrayMap<>();
        params.put("skus", skus);
        VolleryJsonObjectRequest.requestPost(getActivity(), "/product/ProductRecommend", params, false, true, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String status) {
                onlaod();
                // This local bean shadows the cart field of the same name.
                TuijianProductBean bean = null;
                if ("1".equals(status)) {
                    try {
                        bean = GsonFactory.createGson().fromJson(response.toString(), TuijianProductBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
               refreshList(bean);
            }

            @Override
            public void onFail(VolleyError error) {
                refreshList(null);
            }
        });
    }

    /**
     * Removes the helper's previous adapters, adds fresh ones built from ItemsList and
     * InvalidItems, appends recommendation adapters only when a bean is given, then notifies once.
     */
    private void refreshList(TuijianProductBean tuijianProductBean) {
        mShopCarHelper.clear(mDelegateAdapter);
        mDelegateAdapter.addAdapters(mShopCarHelper.addAdapters(ItemsList, InvalidItems));
        if (tuijianProductBean != null) {
            mShopCarHelper.addTuijianAdapters(mDelegateAdapter, tuijianProductBean, 0);
        }
        if (mDelegateAdapter != null) {
            mDelegateAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 顶部店铺信息及邀请码
     */
    public void showInviteCodeHead(String shopId, String shopName, String shopLoginName, int shopType, String logo) {
        // The header is hidden for shop id "0", or when the stored user rating id is "3" or "-1".
        if (TextUtils.equals("0", shopId) || "3".equals(JpApplication.getInstance().getUserRatingId()) || "-1".equals(JpApplication.getInstance().getUserRatingId())) {
            rl_shop.setVisibility(View.GONE);
        } else {
            rl_shop.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(shopName)) {
                shop_name.setText(shopName);
            } else {
                // With no shop name the label comes from shopType: 1, 2 and 3 pick the first three
                // fixed names, and any other value picks the last.
                shop_name.setText(shopType == 1 ? "优选商城金牌旗舰店" : shopType == 2 ? "优选商城品牌旗舰店" : shopType == 3 ? "优选商城品牌专卖店" : "优选商城品牌会员店");
            }
            if (TextUtils.isEmpty(shopLoginName)) {
                shop_code.setVisibility(View.GONE);
            } else {
                shop_code.setVisibility(View.VISIBLE);
            }
            // The text is set whether or not shop_code is visible; an empty login name leaves just
            // the prefix.
            shop_code.setText("邀请码：" + shopLoginName);
            GlideImageUtils glideImageUtils = new GlideImageUtils(mActivity);
            glideImageUtils.loadUrlImage(logo, shop_photo);
        }
    }

    @Override
    public void onDeleteItemClick(View view, CarBean.CarData carData, String qty) {
        // isPoint is "true" only for ProductType 2 items; onCheckBoxItemClick sends the same flag.
        postDeleteProduct(carData.ProductCode, qty, carData.ProductType == 2 ? "true" : "false");
    }

    @Override
    public void onAddNumItemClick(TextView mNumberCount, CarBean.CarData carData, String qty) {
        postNumberCount(carData.ProductCode, qty);
    }

    @Override
    public void onCheckBoxItemClick(View view, CarBean.CarData carData) {
        // Toggles against the local state: a checked item sends NoCheckItem and an unchecked one
        // sends CheckItem.
        String url = carData.Ischecked ? "/MyCart/NoCheckItem/" : "/MyCart/CheckItem/";
        postSelectProduct(url, carData.ProductCode, carData.ProductType == 2 ? "true" : "false");
    }

    @Override
    public void onCheckWarehouseItemClick(String storeId, String ischecked) {
        postSelectWarehouse(storeId, ischecked);
    }

    @Override
    public void onBatchDelete() {
        // Batch deletion sends every invalid item's code, whatever its check state; an empty
        // invalid list shows the toast and sends nothing.
        StringBuilder mintenanceParsing = new StringBuilder();
        for (CarBean.CarData addItem1 : InvalidItems) {
            mintenanceParsing.append(addItem1.ProductCode).append(",");
        }
        if (TextUtils.isEmpty(mintenanceParsing.toString())) {
            showToast("要选择至少一个商品才能删除哦！");
            return;
        }
        // Drops the trailing comma, so A,B, becomes A,B.
        requestDelete(new StringBuilder(mintenanceParsing.substring(0, mintenanceParsing.length() - 1)).toString());
    }

    /*删除商品*/
    public void postDeleteProduct(String sku, String qty, String isPoint) {
        // Like the other cart mutations below, a status "1" reply carries the updated cart and
        // goes to parseJson, so the screen re-renders from the server rather than patching rows
        // locally. UserId and CartId are read without the empty-string fallback that
        // requestCarList uses.
        Map<String, String> params = new ArrayMap<>();
        params.put("UserId", JpApplication.getInstance().getUserId_2());
        params.put("CartId", JpApplication.getInstance().getCarId());
        params.put("sku", sku);
        params.put("qty", qty);
        params.put("isPoint", isPoint);
        params.put("AppVersion", "267");

        VolleryJsonObjectRequest.requestPost(getActivity(), "/MyCart/DeleteItem/", params, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String status) {
                if ("1".equals(status)) {
                    parseJson(response);
                } else {
                    mHandler.post(() -> {
                        try {
                            JSONObject state = response.getJSONObject("state");
                            if (state != null) {
                                String error = state.getString("error");
                                if (error != null) {
                                    showToast(error);
                                }
                            }
                        } catch (Exception ignored) {

                        }
                    });
                }
            }

            @Override
            public void onFail(VolleyError error) {
                // Unlike requestCarList, failure here does not call onlaod.
                noNetWork();
            }
        });
    }

    /**
     * 商品数量的增加或者减少
     */
    public void postNumberCount(String gname, String qty) {
        // qty is sent exactly as onAddNumItemClick passes it, and the reply replaces the whole
        // cart.
        Map<String, String> params = new ArrayMap<>();
        params.put("UserId", JpApplication.getInstance().getUserId_2());
        params.put("CartId", JpApplication.getInstance().getCarId());
        params.put("sku", gname);
        params.put("qty", qty);
        params.put("AppVersion", "267");
        VolleryJsonObjectRequest.requestPost(getActivity(), "/MyCart/UpdateQty/", params, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String status) {
                if ("1".equals(status)) {
                    parseJson(response);
                } else {
                    mHandler.post(() -> {
                        try {
                            JSONObject state = response.getJSONObject("state");
                            if (state != null) {
                                String error = state.getString("error");
                                if (error != null) {
                                    showToast(error);
                                }
                            }
                        } catch (Exception ignored) {

                        }
                    });
                }
            }

            @Override
            public void onFail(VolleyError error) {
                noNetWork();
            }
        });
    }

    /**
     * 单一仓库选中  或者 反选
     */
    public void postSelectWarehouse(String gname, String ischecked) {
        // Selects or clears a whole store group in one call; re-parsing the reply recomputes
        // WarehouseCheckedType on the group's first row.
        Map<String, String> params = new ArrayMap<>();
        params.put("UserId", JpApplication.getInstance().getUserId_2());
        params.put("CartId", JpApplication.getInstance().getCarId());
        params.put("storeId", gname);
        params.put("check", ischecked);
        params.put("appversion", "267");
        VolleryJsonObjectRequest.requestPost(getActivity(), "/MyCart/CheckByStore/", params, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String status) {
                if ("1".equals(status)) {
                    parseJson(response);
                } else {
                    mHandler.post(() -> {
                        try {
                            JSONObject state = response.getJSONObject("state");
                            if (state != null) {
                                String error = state.getString("error");
                                if (error != null) {
                                    showToast(error);
                                }
                            }
                        } catch (Exception ignored) {

                        }
                    });
                }
            }

            @Override
            public void onFail(VolleyError error) {
                noNetWork();
            }
        });
    }

    /**
     * 单一商品选中  或者 反选
     */
    public void postSelectProduct(String url, String gname, String type) {
        // A null url returns before any request is built.
        if (url == null) return;
        Map<String, String> params = new ArrayMap<>();
        params.put("UserId", JpApplication.getInstance().getUserId_2());
        params.put("CartId", JpApplication.getInstance().getCarId());
        params.put("sku", gname);
        params.put("isPoint", type);
        params.put("AppVersion", "267");
        VolleryJsonObjectRequest.requestPost(getActivity(), url, params, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String status) {
                if ("1".equals(status)) {
                    parseJson(response);
                } else {
                    mHandler.post(() -> {
                        try {
                            JSONObject state = response.getJSONObject("state");
                            if (state != null) {
                                String error = state.getString("error");
                                if (error != null) {
                                    showToast(error);
                                }
                            }
                        } catch (Exception ignored) {

                        }
                    });
                }
            }

            @Override
            public void onFail(VolleyError error) {
                noNetWork();
            }
        });
    }


    /**
     * Dispatches taps by view id.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llayout_no_data:
                // Tapping the empty-cart view opens MainActivity with typeWebPage set to 0.
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("typeWebPage", 0);
                startActivity(intent);
                break;
            case R.id.tv_click_work:
                onRefresh();
                break;
            case R.id.btn_top_bar_right:
                // Switches between checkout and delete modes; passing true makes isShowExchange
                // notify the adapter so the rows redraw.
                isEdit = !isEdit;
                setEditUI(true);//设置编辑与完成的按钮
                break;


            /*优惠*/
            case R.id.rl_sales_promotion:
                showPromotionPop();
                break;

            /*全选*/
            case R.id.iv_checkall:
                // The label reads 全选 only when every valid item counts as selected, so a tap then
                // clears all through NoCheckItemBatch; otherwise CheckItemBatch selects all.
                posSelectAllProduct("全选".equals(tv_allnumber.getText().toString()) ? "/MyCart/NoCheckItemBatch/" : "/MyCart/CheckItemBatch/");//全选或者全部反选
                break;
            /*结算*/
            case R.id.tv_settleaccounts:
                goCommit();
                break;
            default:
                break;
        }

    }

    /**
     * 全选  或者 全部反选
     */
    public void posSelectAllProduct(String url) {
        // Sends only the user and cart ids, so the call covers the whole cart; the reply is
        // handled like the single-item mutations.
        if (url == null) return;
        Map<String, String> params = new ArrayMap<>();
        params.put("UserId", JpApplication.getInstance().getUserId_2());
        params.put("CartId", JpApplication.getInstance().getCarId());
        params.put("AppVersion", "267");
        VolleryJsonObjectRequest.requestPost(getActivity(), url, params, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String status) {
                if ("1".equals(status)) {
                    parseJson(response);
                } else {
                    mHandler.post(() -> {
                        try {
                            JSONObject state = response.getJSONObject("state");
                            if (state != null) {
                                String error = state.getString("error");
                                if (error != null) {
                                    showToast(error);
                                }
                            }
                        } catch (Exception ignored) {

                        }
                    });
                }
            }

            @Override
            public void onFail(VolleyError error) {
                noNetWork();
            }
        });
    }

    /**
     * Sends comma-joined codes as Skus to /MyCart/BatchDeleteCart; the reply body is ignored and
     * only the status reaches dealDel.
     */
    private void requestDelete(String itemcode) {
        Map<String, String> params = new ArrayMap<>();
        params.put("UserId", JpApplication.getInstance().getUserId_2());
        params.put("CartId", JpApplication.getInstance().getCarId());
        params.put("Skus", itemcode);
        params.put("AppVersion", "267");
        VolleryJsonObjectRequest.requestPost(getActivity(), "/MyCart/BatchDeleteCart", params, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject json, String status) {
                dealDel(status);
            }

            @Override
            public void onFail(VolleyError error) {
                noNetWork();
            }
        });
    }

    /**
     * 删除返回处理
     */
    private void dealDel(String result) {
        // Status "0" means failure. Any other status counts as success, resets the select-all icon
        // and total text, then reloads the cart through onRefresh. A null status throws inside the
        // try and is only logged.
        try {
            if ((result.equals("0"))) {
                showToast("删除失败");
            } else {
                showToast("刪除成功");
                iv_checkall.setImageResource(R.drawable.check_nomarl);
                count_menoy.setText("¥0.00");
                onRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void goCommit() {
        // Stays true when no valid item is checked; the loop stops at the first checked one.
        boolean isNoItem = true;
        for (CarBean.CarData addItem : ItemsList) {
            if (addItem.Ischecked) {
                isNoItem = false;
                break;
            }
        }
        // The action is picked from the button's current text, which setEditUI sets to 删除 in
        // delete mode and 去结算 in checkout mode.
        if ((tv_settleaccounts.getText().toString().equals("删除"))) {
            if (!isNoItem) {
                StringBuilder mintenanceParsing = new StringBuilder();
                for (CarBean.CarData addItem1 : ItemsList) {
                    // ProductType 2 items are left out of deletion even when checked; if only such
                    // items are checked, the toast appears and no request is sent.
                    if (addItem1.Ischecked && addItem1.ProductType != 2) {
                        mintenanceParsing.append(addItem1.ProductCode).append(",");
                    }
                }
                if (TextUtils.isEmpty(mintenanceParsing.toString())) {
                    showToast("要选择至少一个商品才能删除哦！");
                    return;
                }
                requestDelete(new StringBuilder(mintenanceParsing.substring(0, mintenanceParsing.length() - 1)).toString());
            } else {
                showToast("要选择至少一个商品才能删除哦！");
            }
        } else if ((tv_settleaccounts.getText().toString().contains("去结算"))) {
            if (!isNoItem) {
                // When checkUserId() returns true, the login screen opens instead of settlement.
                if (JpApplication.getInstance().checkUserId()) {
                    startLogin();
                } else {
                    startAccounts();
                }
            } else {
                showToast("要选择至少一个商品才能提交订单哦！");
            }
        }
    }

    /**
     * 优惠提示
     */
    private void showPromotionPop() {
        new SalesPromotionDialog(getContext(), mPromotionsInfoList).show();
    }


    /**
     * 全选的UI展示
     */
    private void setEditUI(boolean isUserOperation) {
        if (isEdit) {//编辑的
            btn_top_bar_right.setText("编辑");
            tv_settleaccounts.setText("去结算");
            isShowExchange(false, isUserOperation);
        } else {//完成
            btn_top_bar_right.setText("完成");
            tv_settleaccounts.setText("删除");
            isShowExchange(true, isUserOperation);
        }
        // In delete mode, checked ProductType 2 items are not counted because goCommit skips them.
        // Example: 5 items all checked, one of ProductType 2, give 5 in checkout mode (全选) but 4
        // in delete mode (选择).
        int realyNumber = isEdit ? chcekCount : (chcekCount - ShajiCount);
        if (ItemsList.size() > 0) {
            // No selection, or every item gray, shows the unselected icon and the R.color._999999
            // background; when ItemsList is empty none of these views change.
            if (realyNumber <= 0 || allResaleCount == ItemsList.size()) {
                iv_checkall.setImageResource(R.drawable.check_nomarl);
                tv_allnumber.setText("选择");
                tv_settleaccounts.setBackgroundResource(R.color._999999);
                tv_settleaccounts.setTextColor(getResources().getColor(R.color.white));
            } else {
                if (ItemsList.size() == realyNumber) {
                    iv_checkall.setImageResource(R.drawable.checked_onsuccess);
                    tv_allnumber.setText("全选");
                } else {
                    iv_checkall.setImageResource(R.drawable.check_nomarl);
                    tv_allnumber.setText("选择");
                }
                tv_settleaccounts.setBackgroundResource(R.color.color_eb5902);
                tv_settleaccounts.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * 登录需要的intent
     */
    public void startLogin() {
        // Opens WeiChatLoginActivity for a result with request code 1.
        Intent loginToIntent = new Intent(getActivity(), WeiChatLoginActivity.class);
        startActivityForResult(loginToIntent, 1);
    }

    public void onRefresh() {
        // Resets to checkout mode before reloading, so the setEditUI call after the parse shows
        // 去结算.
        isEdit = true;
        requestCarList();
    }

    @Override
    public boolean isLogin() {
        return super.isLogin();
    }

    public void startAccounts() {
        Bundle bundle = new Bundle();
        // Opens SettleAccountsActivity with type ShopCar; the empty Bundle adds no extras.
        Intent intent = new Intent(getActivity(), SettleAccountsActivity.class);
        intent.putExtras(bundle);
        intent.putExtra("type", "ShopCar");
        startActivity(intent);
    }

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 13:
                    DialogManager.showCustomToast(mActivity, "请填写正确的默认地址信息");
                    Intent mIntent = new Intent(getActivity(), AddressActivity.class);
                    startActivity(mIntent);
                    break;
                case 8:
                    PersionShopInfo ShopInfo = (PersionShopInfo) msg.obj;
                    // A null msg.obj returns without touching the header.
                    if (ShopInfo == null) return;
                    showInviteCodeHead(ShopInfo.ShopId, ShopInfo.ShopName, ShopInfo.LoginName, ShopInfo.UserRatingId, ShopInfo.ShopLogo);
                    break;
                case 4:
                    startAccounts();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Empties both lists and shows the empty view; each view is null-checked because it stays
     * unset until onCreateView binds it.
     */
    public void clearAdapter() {
        if (ItemsList != null) {
            ItemsList.clear();
            if (InvalidItems != null) InvalidItems.clear();
            if (mDelegateAdapter != null && mShopCarHelper != null) mDelegateAdapter.notifyDataSetChanged();
        }
        if (shopcar_noNetWork != null) {
            shopcar_noNetWork.setVisibility(View.GONE);
        }
        if (rt_fragement_bottom != null) {
            rt_fragement_bottom.setVisibility(View.GONE);
        }
        if(rlsit_shopcar!=null){
            rlsit_shopcar.setVisibility(View.GONE);
        }
        if(llayout_no_data!=null){
            llayout_no_data.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Passes the delete-mode flag to the helper, and needUpdate decides whether the adapter
     * redraws now.
     */
    public void isShowExchange(boolean isShow, boolean needUpdate) {
        if (mShopCarHelper != null) {
            mShopCarHelper.isShowExchange(isShow);
        }
        if (mDelegateAdapter != null && needUpdate) {
            mDelegateAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops delivery of a pending parse result once the fragment is destroyed.
        if(mParseSubscription!=null&&!mParseSubscription.isUnsubscribed()){
            mParseSubscription.unsubscribe();
        }
    }
}
