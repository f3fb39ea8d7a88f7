/*
 * Page that loads and lists the sale goods of one category, with pull-to-refresh and an
 * empty-state text. newInstance stores isFirst, the category id and the page index. requestData
 * posts these with the shop code, and parseJson decodes the reply off the main thread. The first
 * instance hands its decoded data to MarketSpecailActivity.initTabLayout. Page instances instead
 * fill their list, report share data and pass mHandler to HotSellersFragment.sendHMsg; mHandler's
 * what 1 case ends the refresh and shows either the list or the empty text.
 */
package com.pellemex.tab.mall;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.pellemex.R;
import com.pellemex.adapter.WeekNewAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.WeekNewBean;
import com.pellemex.fragment.HotSellersFragment;
import com.pellemex.frame.BaseTabFragment;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MarketSpecailFragment extends BaseTabFragment {

    @BindView(R.id.srf_layout)
    SmartRefreshLayout srf_layout;
    @BindView(R.id.rlsit_square)
    RecyclerView rlsit_square;
    @BindView(R.id.txt_nodata)
    AppCompatTextView txt_nodata;
    private Subscription mParseSubscription;
    private boolean isFirst;
    private long WeekCategoryId;
    /**
     * Passed to WeekNewAdapter by reference, so the adapter shows whatever this list holds when
     * notified; it is changed only inside the runnable posted in parseJson.
     */
    private List<WeekNewBean.DataBean.WeekList> ListBean = new ArrayList<>();
    private WeekNewAdapter mAdapter;
    /**
     * Latest decoded reply, written on a computation thread and read by setShareUrl; it stays null
     * until the first successful parse.
     */
    private WeekNewBean bean;
    /**
     * Page index in the activity's list, compared with the activity's currentPosition before share
     * data is accepted.
     */
    private int fragmentid;

    //创建新实例
    public static MarketSpecailFragment newInstance(boolean isFirst, long WeekCategoryId, int fragmentid) {
        MarketSpecailFragment mSpecialistSpecailFragment = new MarketSpecailFragment();
        mSpecialistSpecailFragment.isFirst = isFirst;
        mSpecialistSpecailFragment.WeekCategoryId = WeekCategoryId;
        mSpecialistSpecailFragment.fragmentid = fragmentid;
        // The same values also go into the arguments, so onCreate can restore them when the system
        // recreates the fragment without calling newInstance.
        Bundle args = new Bundle();
        args.putBoolean("isFirst", isFirst);
        args.putLong("WeekCategoryId", WeekCategoryId);
        args.putInt("fragmentid", fragmentid);
        mSpecialistSpecailFragment.setArguments(args);
        return mSpecialistSpecailFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            isFirst = args.getBoolean("isFirst");
            WeekCategoryId = args.getLong("WeekCategoryId");
            fragmentid = args.getInt("fragmentid");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotsellers_list, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }


    /**
     * 初始化相关控件
     */
    private void initView() {
        txt_nodata.setText("暂无商品信息~");
        txt_nodata.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.icon_market_nodata, 0, 0);
        srf_layout.setRefreshHeader(new ClassicsHeader(mContext));
        srf_layout.setOnRefreshListener(refreshLayout -> {
            onRefresh();  //数据加载
        });
        srf_layout.setEnableLoadMore(false);
        rlsit_square.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new WeekNewAdapter(getActivity(), ListBean, 1);
        rlsit_square.setAdapter(mAdapter);
        // A first instance is loaded by the activity, not here, and the flag is then cleared so
        // later refreshes send isChild 1 and take the page path in parseJson. A page instance
        // loads as soon as its view exists.
        if(isFirst){
            HotSellersFragment.sendHMsg(true, mHandler);
            isFirst=false;
        }else {
            onRefresh();
        }
    }


    public void onRefresh() {

        requestData();
    }

    public void requestData() {
        requestData(getActivity());
    }

    public void requestData(Context c) {
        Map<String, String> params = new ArrayMap<>();
        // Without a logged-in user the shop code stays empty. With one, the app's shop code is
        // used, and the user's share shop code fills in when that is empty.
        String shopCode = "";
        if (JpApplication.getInstance().getUser_2() != null) {
            shopCode = JpApplication.getInstance().getShopCode();
            if (TextUtils.isEmpty(shopCode)) {
                shopCode = JpApplication.getInstance().getUser_2().ShareShopCode;
            }
        }
        params.put("categoryId", "" + WeekCategoryId);
        params.put("shopCode", shopCode);
        // "0" marks the category request made for the activity's first fragment; "1" marks a
        // page's own sub-category request.
        params.put("isChild", isFirst ? "0" : "1");//是否第一个
        VolleryJsonObjectRequest.requestPost(c, "/WeekActivity/WeekCategory", params, false, true, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject volleyResponse, String msg) {
                // A msg of "1" is the only case that parses; any other value shows the reply's
                // state.error, if present, as a toast.
                if ("1".equals(msg)) {
                    if (volleyResponse != null) {
                        parseJson(volleyResponse, c);
                    }
                } else {
                    try {
                        // A reply without a state object lands in the catch and is only printed;
                        // the handler call after it still runs.
                        JSONObject mjson = volleyResponse.getJSONObject("state");
                        if (mjson.has("error")) {
                            String error = (String) mjson.get("error");
                            if (error != null) {
                                DialogManager.showCustomToast(getActivity(), error);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    HotSellersFragment.sendHMsg(!isFirst, mHandler);
                }
            }

            @Override
            public void onFail(VolleyError error) {
                DialogManager.showCustomToast(getActivity(), R.string.no_network);
                HotSellersFragment.sendHMsg(!isFirst, mHandler);
            }
        });

    }

    private void parseJson(JSONObject json, Context c) {

        // Decoding runs on a computation thread and results are observed on the main thread; the
        // subscription is kept so onDestroy can cancel it.
        mParseSubscription = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                Gson gson = GsonFactory.createGson();
                try {
                    bean = gson.fromJson(json.toString(), WeekNewBean.class);


                    final List<WeekNewBean.DataBean.WeekList> list = bean.data.list;
                    // The list is replaced inside a posted runnable, so the adapter's data changes
                    // only on the main thread; a null or empty result leaves the list empty.
                    mHandler.post(() -> {
                        ListBean.clear();
                        if (list != null && list.size() > 0)
                            ListBean.addAll(list);
                    });
                    // The first instance emits the bean so that onNext can build the tabs; page
                    // instances report share data and call sendHMsg directly from the background
                    // thread.
                    if (isFirst) {
                        subscriber.onNext(bean);
                    } else {
                        setShareUrl();
                        HotSellersFragment.sendHMsg(true, mHandler);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(getActivity(), "数据错误");
                    HotSellersFragment.sendHMsg(!isFirst, mHandler);
                }

            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {

                    @Override
                    public void onCompleted() {
                        HotSellersFragment.sendHMsg(!isFirst, mHandler);
                    }

                    @Override
                    public void onError(Throwable e) {
                        HotSellersFragment.sendHMsg(!isFirst, mHandler);

                    }

                    @Override
                    public void onNext(Object response) {
                        // Tabs are built only when the context is the activity; with any other
                        // context the decoded data is dropped.
                        if (c instanceof MarketSpecailActivity) {
                            ((MarketSpecailActivity) c).initTabLayout(((WeekNewBean) response).data);
                        }

                    }
                });

    }


    public void setShareUrl() {
        // Nothing is reported before the first successful parse or while the fragment is detached.
        if (getActivity() == null || bean == null)
            return;
        if (getActivity() instanceof MarketSpecailActivity) {
            ((MarketSpecailActivity) getActivity()).setShareUrl(bean.data, fragmentid);
        }
    }

    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Only what 1 is handled: it ends the refresh animation and shows the list if it has
            // items, otherwise the empty text.
            if (msg.what == 1) {
                srf_layout.finishRefresh();
                if (ListBean.size() > 0) {
                    rlsit_square.setVisibility(View.VISIBLE);
                    txt_nodata.setVisibility(View.GONE);
                    mAdapter.notifyDataSetChanged();
                } else {
                    rlsit_square.setVisibility(View.GONE);
                    txt_nodata.setVisibility(View.VISIBLE);
                }

            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a parse still in progress so that its observer callbacks no longer run after
        // destruction.
        if (mParseSubscription != null && !mParseSubscription.isUnsubscribed())
            mParseSubscription.unsubscribe();
    }
}
