/*
 * Shows one mall tab as a sectioned RecyclerView, filling it with module data from the server and
 * falling back to a copy cached in user preferences. The "type" argument picks the source: "main"
 * posts to /shop/page, and any other value posts to /shop/Topic with the tab's id. Fresh and
 * cached JSON both go through parseJson. It parses off the main thread, stores the raw JSON and
 * its version, and then, on the main thread, rebuilds the DelegateAdapter through HomeListHelper
 * and switches between the list, no-data and no-network views. isInit makes onResume fetch only
 * until a request completes.
 */
package com.pellemex.tab.mall;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.android.volley.VolleyError;
import com.pellemex.MainActivity;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.MallBean;
import com.pellemex.bean.MallData;
import com.pellemex.frame.BaseSupportFragment;
import com.pellemex.tools.utils.CountDownUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.WifiStatus;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.sunfusheng.StickyHeaderListView.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeDataFragment extends BaseSupportFragment implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView homeRList;
    private SwipeRefreshLayout homeSrLayout;

    private AppCompatTextView noNetText;
    private AppCompatImageView noDataImg;

    /**
     * Taken from the "type" argument; "main" selects the /shop/page request, and any other value
     * selects the topic request.
     */
    private String typePage;
    /**
     * Topic id sent as "id" to /shop/Topic; it is also the preferences key under which that
     * topic's JSON is cached.
     */
    private String typeid;
    /**
     * Set true in onCreateView and false when either request's callback runs, so onResume
     * refetches only while no request has finished since the view was built.
     */
    public boolean isInit;
    /**
     * Search keyword from the main page's MallBean; it is written only when isMain is true and
     * then passed to HomeFragment's search text.
     */
    private String keyword;

    private CountDownUtils timeTools;
    public DelegateAdapter mDelegateAdapter;
    private VirtualLayoutManager mVirtualLayoutManager;
    /**
     * Modules currently shown; parseJson's onNext replaces its contents, and the cache fallbacks
     * read only when it is empty.
     */
    private List<MallData> mMallList;
    private HomeListHelper mHomeListHelper;

    /**
     * Posted state codes: 1 shows the list, 2 the no-network text, 3 the no-data image; each also
     * stops the refresh spinner.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    showDataUi();
                    break;
                case 2:
                    showNoNetUi();
                    break;
                case 3:
                    showNoDataUi();
                    break;
            }
        }
    };

    /**
     * 显示有数据界面
     */
    private void showDataUi() {
        homeSrLayout.setRefreshing(false);
        homeRList.setVisibility(View.VISIBLE);
        noDataImg.setVisibility(View.GONE);
        noNetText.setVisibility(View.GONE);
    }

    /**
     * 显示无数据界面
     */
    private void showNoDataUi() {
        homeSrLayout.setRefreshing(false);
        homeRList.setVisibility(View.GONE);
        noDataImg.setVisibility(View.VISIBLE);
        noNetText.setVisibility(View.GONE);
    }

    /**
     * 显示无网络界面
     */
    private void showNoNetUi() {
        homeSrLayout.setRefreshing(false);
        homeRList.setVisibility(View.GONE);
        noDataImg.setVisibility(View.GONE);
        noNetText.setVisibility(View.VISIBLE);
    }

    /**
     * Carries type and id in the arguments Bundle so onCreate can read them back, including when
     * the fragment is recreated.
     */
    public static HomeDataFragment newInstance(String type, String id) {
        HomeDataFragment fragment = new HomeDataFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseview = View.inflate(getActivity(), R.layout.fragment_homedata, null);
        initViews();
        isInit = true;
        // Built after initViews because HomeListHelper takes this fragment and the window width;
        // refreshKingKong and parseJson rely on it being non-null.
        mHomeListHelper = new HomeListHelper(mActivity, DensityUtil.getWindowWidth(mActivity), this);
        timeTools = new CountDownUtils();
        return baseview;
    }

    /**
     * 根据baseview初始化控件
     */
    protected void initViews() {
        homeSrLayout = baseview.findViewById(R.id.srLayout_home);
        homeRList = baseview.findViewById(R.id.rlv_home);
        noNetText = baseview.findViewById(R.id.text_no_net);
        noDataImg = baseview.findViewById(R.id.img_no_data);
        // Tapping the no-network text retries through the same path as a pull-to-refresh.
        noNetText.setOnClickListener(v -> onRefresh());
        homeSrLayout.setColorSchemeResources(R.color.color_eb5902);
        homeSrLayout.setOnRefreshListener(this);
        mMallList = new ArrayList<>();
        mVirtualLayoutManager = new VirtualLayoutManager(mActivity);
        homeRList.setLayoutManager(mVirtualLayoutManager);
        //用于优化RecyclerView组件，查看RecyclerView.setRecycledViewPool方法和RecyclerView构造方法，其中强调说明了建议只new一次RecycledViewPool实例
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        viewPool.setMaxRecycledViews(0, 20);

        viewPool.setMaxRecycledViews(3, 20);
        viewPool.setMaxRecycledViews(13, 20);
        viewPool.setMaxRecycledViews(9, 10);
        viewPool.setMaxRecycledViews(11, 2);
        viewPool.setMaxRecycledViews(21, 10);
        viewPool.setMaxRecycledViews(2, 10);
        viewPool.setMaxRecycledViews(16, 2);
        viewPool.setMaxRecycledViews(17, 2);
        viewPool.setMaxRecycledViews(1, 2);
        viewPool.setMaxRecycledViews(22, 2);
        viewPool.setMaxRecycledViews(14, 10);
        viewPool.setMaxRecycledViews(24, 2);
        viewPool.setMaxRecycledViews(18, 20);
        viewPool.setMaxRecycledViews(19, 10);
        viewPool.setMaxRecycledViews(98, 10);
        viewPool.setMaxRecycledViews(99, 10);
        homeRList.setRecycledViewPool(viewPool);

        // The DelegateAdapter must be bound to the same VirtualLayoutManager that the RecyclerView
        // uses, so its sub-adapters can supply their own layout helpers.
        mDelegateAdapter = new DelegateAdapter(mVirtualLayoutManager);
        homeRList.setAdapter(mDelegateAdapter);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            typePage = args.getString("type");
            typeid = args.getString("id");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden fragments are skipped, so only the visible tab refreshes on resume.
        if (!isHidden()) {
            refreshResume();
            if (isInit) {
                onRefresh();
            }
            refreshKingKong();
        }
    }

    /**
     * Does nothing until both onCreateView and initViews have run.
     */
    public void refreshKingKong() {
        if (mHomeListHelper != null && mVirtualLayoutManager != null) {
            mHomeListHelper.notifyKingkong(mVirtualLayoutManager);
        }
    }

    public void refreshResume() {
        // Clears the "refreshMain" entry only when it holds a value and is the only key in
        // versionMap; if other keys exist, it is left unchanged.
        if (JpApplication.versionMap.get("refreshMain") != null && JpApplication.versionMap.size() == 1) {
            JpApplication.versionMap.put("refreshMain", null);
        }
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    public void refresh() {
        // typePage must be non-null here, since a switch on a null String throws; it comes from
        // the arguments in onCreate.
        switch (typePage) {
            case "main":
                requestFristPage();
                break;
            default:
                requestShoptopic();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 首页
     */
    public void requestFristPage() {
        final ArrayMap<String, String> map = new ArrayMap<>();
        // checkUserId() returning true sends "0" instead of the logged-in user's id; shopid
        // follows the same rule with checkShopId().
        map.put("userid", JpApplication.getInstance().checkUserId() ? "0" : JpApplication.getInstance().getPersionUser().Userid);
        map.put("shopid", JpApplication.getInstance().checkShopId() ? "0" : JpApplication.getInstance().getShopId());
        map.put("Version", "0");
        map.put("appversion", "3");
        // Sent as "1" on Wi-Fi and "0" otherwise.
        map.put("iswifi", WifiStatus.isWifi(mActivity) ? "1" : "0");
        VolleryJsonObjectRequest.requestPost(getActivity(), "/shop/page", map, false, true, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject obj, String status) {
                // Any status other than "1" is treated like an empty response and falls back to
                // the cached page.
                if (status.equals("1")) {
                    onMainSuccess(obj);
                } else {
                    getMainCache();
                }
                isInit = false;
            }

            @Override
            public void onFail(VolleyError error) {
                onMainFail();
                isInit = false;
            }
        });
    }


    private void onMainSuccess(JSONObject response) {
        try {
            // getJSONArray throws if "data" is missing or not an array, and the catch below then
            // falls back to the cache.
            String data = response.getJSONArray("data").toString();
            if (TextUtils.isEmpty(data)) {
                getMainCache();
            } else {
                // isMain is true here, so parseJson also records the search keyword.
                parseJson(response.toString(), response, true);
            }
        } catch (Exception e) {
            getMainCache();
        }
    }

    private void getMainCache() {
        try {
            // The cache is read only when nothing is on screen; if a list is already showing, it
            // is kept as is.
            if (mMallList == null || mMallList.size() == 0) {
                String homeHttpData = JpApplication.getUserPreferences().getString("/shop/page");
                // If the stored string is missing or not valid JSON, the exception lands in the
                // catch and code 3 shows the no-data view.
                parseJson(homeHttpData, new JSONObject(homeHttpData), true);
            }
        } catch (Exception e) {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(3);
            }
        }
    }

    private void onMainFail() {
        // After a network failure, an empty cache means no-network view (code 2); otherwise the
        // cached page is shown.
        String httpErrorOnSharedPre = JpApplication.getUserPreferences().getString("/shop/page");
        if (TextUtils.isEmpty(httpErrorOnSharedPre)) {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(2);
            }
        } else {
            try {
                parseJson(httpErrorOnSharedPre, new JSONObject(httpErrorOnSharedPre), true);
            } catch (JSONException e) {
                // Cached text that is not valid JSON shows the no-data view instead of the
                // no-network one.
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(3);
                }
            }
        }
    }

    /**
     * 接口
     */
    public void requestShoptopic() {
        // Same user and shop rules as requestFristPage, but it adds the topic id and sends
        // appversion "1" without iswifi.
        final Map<String, String> map = new HashMap<>();
        map.put("userid", JpApplication.getInstance().checkUserId() ? "0" : JpApplication.getInstance().getPersionUser().Userid);
        map.put("shopid", JpApplication.getInstance().checkShopId() ? "0" : JpApplication.getInstance().getShopId());
        map.put("id", typeid);
        map.put("appversion", "1");
        map.put("Version", "0");
        VolleryJsonObjectRequest.requestPost(mActivity, "/shop/Topic", map, false, true, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String status) {
                if (status.equals("1")) {
                    onShopSuccess(response);
                } else {
                    getShopCache();
                }
                isInit = false;
            }

            @Override
            public void onFail(VolleyError error) {
                onShopFail();
                isInit = false;
            }
        });
    }

    private void onShopSuccess(JSONObject response) {
        try {
            String data = response.getJSONArray("data").toString();
            if (TextUtils.isEmpty(data)) {
                getShopCache();
            } else {
                parseJson(response.toString(), response, false);
            }
        } catch (Exception e) {
            getShopCache();
        }
    }

    private void getShopCache() {
        try {
            if (mMallList == null || mMallList.size() == 0) {
                // Topic caches are keyed by typeid, so each topic tab keeps its own stored JSON.
                String homeHttpData = JpApplication.getUserPreferences().getString(typeid);
                parseJson(homeHttpData, new JSONObject(homeHttpData), false);
            }
        } catch (Exception e) {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(3);
            }
        }
    }

    private void onShopFail() {
        // Same fallback as onMainFail, but it reads the topic's cache keyed by typeid.
        String httpErrorOnSharedPre = JpApplication.getUserPreferences().getString(typeid);
        if (TextUtils.isEmpty(httpErrorOnSharedPre)) {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(2);
            }
        } else {
            try {
                parseJson(httpErrorOnSharedPre, new JSONObject(httpErrorOnSharedPre), false);
            } catch (JSONException e) {
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(3);
                }
            }
        }
    }

    /**
     * Holds only the latest parse; onDestroy unsubscribes it so results are not delivered after
     * the fragment is gone.
     */
    private Subscription mParseSubscription;


    private void parseJson(final String data, final JSONObject response, final boolean isMain) {
        mParseSubscription = Observable.create(subscriber -> {
            // This body runs on the computation scheduler; any exception here, such as a Gson
            // failure or a null data list, goes to onError.
            MallBean mallBean = GsonFactory.createGson().fromJson(data, MallBean.class);
            if (isMain) {
                keyword = mallBean.keyword;
            }
            List<MallData> mallDataList = mallBean.getData();
            //移除第一个 ModuleType 为 10 的模块
            for (MallData mallData : mallDataList) {
                if (mallData.ModuleType == 10) {
                    // The break is required: removing while the for-each is still iterating would
                    // throw ConcurrentModificationException on the next step.
                    mallDataList.remove(mallData);
                    break;
                }
            }
            // The list is emitted before the caching below, so a failure while writing preferences
            // still reaches onError after onNext has run.
            subscriber.onNext(mallDataList);
            // The cache key follows typePage, not isMain, so cached and fresh data for a tab
            // always share one key.
            if ("main".equals(typePage)) {
                JpApplication.getUserPreferences().putString("/shop/page", data);
            } else {
                JpApplication.getUserPreferences().putString(typeid, data);
            }
            try {
                // A response without "version" throws here and is ignored, leaving versionMap
                // unchanged while the data is still shown.
                String version = response.getString("version");
                if ("main".equals(typePage)) {
                    JpApplication.versionMap.put("/shop/page", version);
                } else {
                    JpApplication.versionMap.put(typeid, version);
                }
            } catch (Exception e) {
            }
            // The parsed list goes through onNext into mMallList on the main thread, and all UI
            // work happens in onCompleted on the main thread.
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {
                if (mMallList.size() == 0) {
                    showNoDataUi();
                } else {
                    // Resets the helper's scrolling flag before the adapters are replaced.
                    mHomeListHelper.isScrolling = false;
                    // Clearing first stops a refresh from appending a second copy of every
                    // section; for example, two refreshes of a three-module page still show three
                    // sections.
                    mDelegateAdapter.clear();
                    mDelegateAdapter.addAdapters(mHomeListHelper.getAdapter(mMallList));
                    mDelegateAdapter.notifyDataSetChanged();
                    //数据有显示数据。
                    showDataUi();
                }
                if (isMain) {
                    // Assumes the host is MainActivity and that mFragments[0] is the HomeFragment;
                    // the keyword may be null if the response had none.
                    MainActivity activity = (MainActivity) getActivity();
                    HomeFragment homeFragment = (HomeFragment) activity.mFragments[0];
                    homeFragment.setTxtSearch(keyword);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("HomeDataFragment", e.toString());
                // Parse errors show the no-data view even when a previous list was on screen.
                showNoDataUi();
            }

            @Override
            public void onNext(Object s) {
                mMallList.clear();
                // Unchecked cast: the only value emitted is the List<MallData> from
                // mallBean.getData().
                mMallList.addAll((List<MallData>) s);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mParseSubscription != null && !mParseSubscription.isUnsubscribed()) {
            mParseSubscription.unsubscribe();
        }
    }

}
