/*
 * Fragment that loads and shows a list of mall modules, either the main discovery page from
 * /shop/page or a topic page from /shop/Topic, chosen by its arguments bundle. A successful
 * request hands the JSON to a thread-pool task. That task parses it off the UI thread, records the
 * returned version in JpApplication.versionMap, caches the raw text in user preferences and sends
 * the list to MyHandler. The handler refills the list the adapter shares and switches between the
 * list, empty-state and no-network layouts. When the request fails or returns no data, the cached
 * JSON for that page is parsed instead; for empty data this happens only while nothing is shown
 * yet. Pull-to-refresh, the retry text and onResume re-run the same request, and adapter video
 * playback stops when no video row is on screen or the fragment pauses.
 */
package com.pellemex.tab.mall;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.MallBean;
import com.pellemex.bean.MallData;
import com.pellemex.frame.BaseTestLazyFragment;
import com.pellemex.tools.threadpool.ThreadPoolUtil;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.WifiStatus;
import com.pellemex.ui.viewgroup.EventSwipeRefreshLayout;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.sunfusheng.StickyHeaderListView.util.DensityUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.miriria.widget.CustomerListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * mall
 * 发现
 */
public class MallFragmentData extends BaseTestLazyFragment implements View.OnClickListener, CustomerListView.Callback {

    /**
     * Root view kept across view re-creation; onCreateView returns it again instead of inflating a
     * new one, and onDestroyView detaches it from its old parent so it can be re-added.
     */
    private View baseview;
    public MallFragmentData instance;
    /**
     * 这个集合是发现页面的到的Adapter所用的集合
     */
    private List<MallData> listData;
    /**
     * Built once in initViews over listData, so the handler's in-place clear and addAll on
     * listData is what changes the rows it shows.
     */
    public MallAdapter madapter;
    private CustomerListView mxListView;
    private EventSwipeRefreshLayout swipexLilstViews;
    private ImageView mall_prodetuals;
    private LinearLayout mall_noteload;
    private LinearLayout productsearch_noNetWork;
    private TextView productClckWork;
    /**
     * Read from the "ishead" argument; a parse posts startBanner to the handler only when this is
     * true and the type is also "main".
     */
    private boolean ishead;
    /**
     * Value of the "type" argument; "main" selects the /shop/page request, and any other value
     * selects a topic request, both here and in onRefresh and the parser's version and cache keys.
     */
    private String typePage;
    private String typeid;
    private String pageMore;
    /**
     * Set by each requestShoptopic call; it is the preferences key for reading cached topic JSON,
     * the versionMap key for topic versions and the id onRefresh requests again.
     */
    private String productSpecialId;
    private String id;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A View can have only one parent, so the reused root must first be removed from its
        // previous container, which onDestroyView does.
        if (baseview != null)
            return baseview;
        return initView();
    }

    public View initView() {

        baseview = View.inflate(getActivity(), R.layout.fragment_notuser_mall_bf, null);

        initViews();  //1,  初始化View
        // A "typePage" argument equal to the literal "typePage" skips initEvents and requests the
        // topic for "id" directly; the bundle from newInstance holds only "type", so fragments
        // made there go through initEvents.
        pageMore = getArguments().getString("typePage");
        if (TextUtils.equals("typePage", pageMore)) {
            id = getArguments().getString("id");
            requestShoptopic(id);
        } else {
            initEvents();  //2,  添加事件
        }

        return baseview;
    }

    protected void initViews() {

        Bundle bundle = getArguments();
        typePage = bundle != null ? bundle.getString("type") : "";
        typeid = bundle != null ? bundle.getString("id") : "";
        ishead = bundle != null ? bundle.getBoolean("ishead", false) : false;

        listData = new ArrayList<>();
        swipexLilstViews = (EventSwipeRefreshLayout) baseview.findViewById(R.id.swipexLilstviews);
        mall_prodetuals = (ImageView) baseview.findViewById(R.id.mall_prodetuals);
        mxListView = (CustomerListView) baseview.findViewById(R.id.mallXlilstviews);
        mall_noteload = (LinearLayout) baseview.findViewById(R.id.mall_noteload);
        productsearch_noNetWork = (LinearLayout) baseview.findViewById(R.id.productsearch_noNetWork);
        productClckWork = (TextView) baseview.findViewById(R.id.productsearchWork);

        madapter = new MallAdapter(this, getActivity(), listData, DensityUtil.getWindowWidth(mActivity));
        mxListView.setAdapter(madapter);

        swipexLilstViews.setColorSchemeResources(R.color.color_eb5902,
                R.color.color_eb5902,
                R.color.color_eb5902,
                R.color.color_eb5902);
        swipexLilstViews.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                downData();
            }
        });

        mxListView.removeFootView();
        mxListView.setCallback(this);

        productClckWork.setOnClickListener(this);

        mxListView.setScroolveiw(new CustomerListView.ListenermListener() {
            @Override
            public void stopListener(boolean isDown, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Scans only the rows now on screen; if none has view type 14 (the video row type,
                // as marked below), playback is stopped so a video scrolled out of view does not
                // keep playing.
                boolean flag = false;
                for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++) {
                    int viewItem = madapter.getItemViewType(i);
                    if (viewItem == 14) {
                        flag = true; //判断有视频
                        break;
                    }
                }

                if (!flag) {

                    madapter.stopPauseViedo();
                }
            }
        });
    }

    /**
     * type :不同的标签
     * id :不同的ID
     */

    public void requestShoptopic(String productspeicalID) {

        Map<String, String> shoptopic_params = new ArrayMap<>();

        // When checkUserId() returns true the placeholder "0" is sent instead of the signed-in
        // user's id; the shop id below follows the same rule with checkShopId().
        if (JpApplication.getInstance().checkUserId()) {
            shoptopic_params.put("userid", "0");

        } else {
            shoptopic_params.put("userid", JpApplication.getInstance().getUser_2().Userid);
        }

        productSpecialId = productspeicalID;
        shoptopic_params.put("id", productspeicalID);
        shoptopic_params.put("appversion", "1");
        if (JpApplication.getInstance().checkShopId()) {
            shoptopic_params.put("shopid", "0");
        } else {
            shoptopic_params.put("shopid", JpApplication.getInstance().getShopId());
        }
        shoptopic_params.put("Version", "0");// 初始版本号

        // ShoptopicRunnable handles the topic response off the UI thread; both callbacks first
        // clear the refresh spinner and footer through onLoad.
        VolleryJsonObjectRequest.requestPost(mActivity, "/shop/Topic", shoptopic_params, false, false, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {

            @Override
            public void onSuccess(JSONObject response, String Cache) {

                onLoad();
                // Only a Cache value of "1" is processed; any other value just ends the loading
                // indicator and leaves the list as it was.
                if (Cache.equals("1")) {//这说明已经成功了

                    ThreadPoolUtil.runTaskInThread(new ShoptopicRunnable(response));
                }
            }

            @Override
            public void onFail(VolleyError e) {

                onLoad();
                shoptopicNonetWork();
            }
        });
    }


    /**
     * Failure path for topics. It shows the no-network layout when nothing is cached under
     * productSpecialId or the cached text is not valid JSON. Otherwise it re-parses the cached
     * copy as if it had come from the server.
     */
    public void shoptopicNonetWork() {
        try {
            String productObjstr = JpApplication.getUserPreferences().getString(productSpecialId);
            if (TextUtils.isEmpty(productObjstr)) {

                productsearch_noNetWork.setVisibility(View.VISIBLE);  // 没有网络的标志
                mall_noteload.setVisibility(View.GONE);// 这里表示没有数据显示的布局
                mxListView.setVisibility(View.GONE);
                mall_prodetuals.setVisibility(View.GONE);

            } else {
                JSONObject jsonObject = new JSONObject(productObjstr);
                parseJson(productObjstr, jsonObject);
            }

        } catch (JSONException e) {

            e.printStackTrace();
            productsearch_noNetWork.setVisibility(View.VISIBLE);  // 没有网络的标志
            mall_noteload.setVisibility(View.GONE);// 这里表示没有数据显示的布局
            mxListView.setVisibility(View.GONE);
            mall_prodetuals.setVisibility(View.GONE);
        }
    }


    public void parseJson(String productObjstr, JSONObject response) {

        // Parsing runs on the thread pool, so this is called both from request callbacks and from
        // other pool tasks; the result reaches the views only through mHandler.
        ThreadPoolUtil.runTaskInThread(new ParserMallData(productObjstr, response));
    }

    protected void initEvents() {
        try {

            // A null typePage throws here, and the catch then shows the no-network layout with
            // no request sent.
            switch (typePage) {
                case "main":

                    requestFristPage();
                    break;

                default:

                    id = getArguments().getString("id");
                    requestShoptopic(id);

                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
            productsearch_noNetWork.setVisibility(View.VISIBLE);  // 没有网络的标志
            mall_noteload.setVisibility(View.GONE);// 这里表示没有数据显示的布局
            mxListView.setVisibility(View.GONE);
            mall_prodetuals.setVisibility(View.GONE);
        }
    }

    // 首页-发现主页的数据加载
    public void requestFristPage() {

        Map<String, String> map = new ArrayMap<>();

        if (JpApplication.getInstance().checkUserId()) {

            map.put("userid", "0");

        } else {
            map.put("userid", JpApplication.getInstance().getUser_2().Userid);
        }
        map.put("Version", "0");  // 第一次直接穿0
        map.put("appversion", "2");
        map.put("iswifi", WifiStatus.isWifi(mActivity) ? "1" : "0");

        if (JpApplication.getInstance().checkShopId()) {
            map.put("shopid", "0");
        } else {
            map.put("shopid", JpApplication.getInstance().getShopId());
        }
        // Version starts at "0". It is replaced by the in-memory version from the last parse or,
        // failing that, by the "version" field of the cached /shop/page JSON. If the cached text
        // is not valid JSON, the exception is logged and "0" is kept.
        if (JpApplication.versionMap != null && JpApplication.versionMap.get("/shop/page") != null) {

            map.put("Version", JpApplication.versionMap.get("/shop/page"));


        } else {
            try {
                // 内存中没有时取缓存中的版本号
                String productObjstr = JpApplication.getUserPreferences().getString("/shop/page");
                JSONObject jsonObject = new JSONObject(productObjstr);
                map.put("Version", jsonObject.getString("version"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        VolleryJsonObjectRequest.requestPost(getActivity(), "/shop/page", map, false,
                false, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {

                    @Override
                    public void onSuccess(JSONObject response, String Cache) {

                        onLoad();
                        if (Cache.equals("1")) {

                            // MallFristPageRunnable parses off the UI thread; a failed request
                            // falls back to the cached page through mallFristPageNonetwork.
                            ThreadPoolUtil.runTaskInThread(new MallFristPageRunnable(response));
                        }
                    }

                    @Override
                    public void onFail(VolleyError e) {

                        onLoad();
                        mallFristPageNonetwork();
                    }
                });
    }

    public void mallFristPageNonetwork() {

        // Reads and parses the cached /shop/page JSON on the thread pool; the no-network layout is
        // shown through mHandler when that cache is empty or not valid JSON.
        ThreadPoolUtil.runTaskInThread(new MallFristPageCache());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Paired with setStopViewPalay in onPause, so adapter video playback resumes when the
        // fragment becomes visible again.
        madapter.startPaying();

        refreshResume();

    }

    public void refreshResume() {

        startBanner();

        String refreshMain = JpApplication.versionMap.get("refreshMain");
        // A pending "refreshMain" entry triggers one refresh, but only while it is the sole entry
        // in versionMap; putting null back makes later resumes skip this until a value is put
        // again.
        if (refreshMain != null && JpApplication.versionMap.size() == 1) {
            Log.e("cccc", "aaa");
            JpApplication.versionMap.put("refreshMain", null);
            onRefresh();
        }
    }


    public void startBanner() {
    }

    /**
     * Only the "type" argument is set, so typeid is null and ishead false for fragments made here;
     * passing "main" gives the discovery page.
     */
    public static MallFragmentData newInstance(String id) {

        MallFragmentData mallFragmentData = new MallFragmentData();
        Bundle bundle = new Bundle();
        bundle.putString("type", id);
        mallFragmentData.setArguments(bundle);
        return mallFragmentData;
    }

    @Override
    public void onClick(View v) {


        // The retry text in the no-network layout re-runs whichever request onRefresh picks.
        switch (v.getId()) {

            case R.id.productsearchWork:

                onRefresh();
                break;
        }
    }

    @Override
    public void onPause() {

        super.onPause();

        madapter.setStopViewPalay();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    public void onStopBanner() {
        super.onStop();
    }


    @Override
    public void initData() {

    }

    @Override
    public void downData() {
        // Pull-to-refresh and the base class's downData both end in onRefresh.
        onRefresh();
    }

    public void onRefresh() {

        // Topic pages refresh only after requestShoptopic has stored an id; before that this does
        // nothing.
        if ("main".equals(typePage)) {

            requestFristPage();

        } else if (!TextUtils.isEmpty(productSpecialId)) {
            requestShoptopic(productSpecialId);
        }
    }

    @Override
    public void loadData() {
        onLoad();
    }

    private void onLoad() {
        // Request callbacks can arrive when the views have not been set up; this check keeps the
        // spinner and footer calls below from running in that case.
        if (mxListView == null) {
            return;
        }
        swipexLilstViews.setRefreshing(false);
        mxListView.hideFootView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (baseview != null && baseview.getParent() != null) {
            ((ViewGroup) baseview.getParent()).removeView(baseview);
        }

        // Drops pending parse results and posted runnables so the handler does not touch the views
        // of a hierarchy being torn down.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

// 静态内部类和弱引用实现的Handler,不直接持有Fragment

    private static class MyHandler extends Handler {

        /**
         * Weak link so queued messages do not keep the fragment alive; handleMessage drops a
         * message once the fragment has been collected.
         */
        private WeakReference<MallFragmentData> mWeakReference;

        public MyHandler(MallFragmentData MallFragmentData) {

            mWeakReference = new WeakReference<MallFragmentData>(MallFragmentData);
        }

        @Override
        public void handleMessage(Message msg) {

            MallFragmentData MallFragmentData = mWeakReference.get();
            if (MallFragmentData == null) {
                return;
            }

            // what 1 carries the parsed List<MallData> from ParserMallData; what 2 is only
            // null-checked and changes nothing on screen.
            switch (msg.what) {

                case 1:
                    if (MallFragmentData.productsearch_noNetWork.getVisibility() != View.GONE) {
                        MallFragmentData.productsearch_noNetWork.setVisibility(View.GONE);
                    } // 有网请求数据的时候 去掉无网络的标志
                    List<MallData> listdata = (List<MallData>) msg.obj;

                    if (MallFragmentData.listData == null) return;
                    MallFragmentData.listData.clear();
                    MallFragmentData.listData.addAll(listdata);

                    if (MallFragmentData.madapter == null) return;

                    // An empty list hides the list view and shows mall_prodetuals as the empty
                    // state; a non-empty one refreshes the adapter and shows the list.
                    if (listdata.size() == 0) {
                        MallFragmentData.mall_noteload.setVisibility(View.GONE);// 这里表示没有数据显示的布局
                        MallFragmentData.mxListView.setVisibility(View.GONE);
                        MallFragmentData.mall_prodetuals.setVisibility(View.VISIBLE);

                    } else {
                        MallFragmentData.madapter.notifyDataSetChanged(); // 有数据的话就让提示布局隐藏
                        MallFragmentData.mxListView.setVisibility(View.VISIBLE);
                        MallFragmentData.mall_noteload.setVisibility(View.GONE);
                        MallFragmentData.mall_prodetuals.setVisibility(View.GONE);
                    }

                    break;

                case 2:

                    List<MallData> listdata1 = (List<MallData>) msg.obj;
                    if (listdata1 == null) return;

            }
        }
    }


    /**
     * Returns true with no adapter or no rows. Otherwise the last visible position may be at most
     * one short of the last item. Example: with 10 items the last item is 9, and a last visible
     * position of 8 passes. With first visible 5 and 4 children, edgeYPoint is min(3, 3) = 3, and
     * that child's bottom must not pass the list's bottom.
     */
    protected boolean isLastItemVisible() {

        if (madapter == null || madapter.isEmpty()) {
            return true;
        }
        boolean flags = false;


        final int lastItemPosition = madapter.getCount() - 1;

        final int lastVisiblePosition = mxListView.getLastVisiblePosition();

        // 最后可见位置允许比最后一项少一
        if (lastVisiblePosition >= lastItemPosition - 1) {

            final int edgeYPoint = Math.min(
                    lastVisiblePosition - mxListView.getFirstVisiblePosition(),
                    mxListView.getChildCount() - 1);

            final View lastVisibleItemChild = mxListView.getChildAt(edgeYPoint);
            if (lastVisibleItemChild != null) {
                flags = lastVisibleItemChild.getBottom() <= mxListView.getBottom();
            }
        }

        return flags;
    }

    // 数据解析类

    private class ParserMallData implements Runnable {
        /**
         * Raw JSON text; Gson reads the module list from this string, while response is used only
         * for the state, data and version checks.
         */
        private String strJson;
        private JSONObject response;

        public ParserMallData(String productObjstr, JSONObject response) {
            this.response = response;
            this.strJson = productObjstr;
        }

        @Override
        public void run() {
            try {

                if (EditTxtUtils.isNull(response.toString())) return;
                // getJSONObject, getJSONArray and getString throw JSONException when the key is
                // missing, so a response without state, data or version ends in the catch below
                // with nothing sent and nothing cached.
                JSONObject state = response.getJSONObject("state");
                if (state == null) return;
                JSONArray jsonArray = response.getJSONArray("data");

                // For the main page this becomes the Version the next /shop/page request sends; it
                // is stored before the Gson parse, so it is kept even if that parse fails.
                String version = response.getString("version");
                if ("main".equals(typePage)) {
                    JpApplication.versionMap.put("/shop/page", version);  //每一次请求的Version都要更改
                } else {

                    JpApplication.versionMap.put(productSpecialId, version);
                }
                if (jsonArray == null) return;

                String strJson1 = jsonArray.toString();
                if (jsonArray == null || EditTxtUtils.isNull(strJson1)) return;
                MallBean bean = GsonFactory.createGson().fromJson(strJson, MallBean.class);
                List<MallData> listdata = bean.getData();
                // Drops only the first module with ModuleType 10; the break right after the
                // removal keeps the for-each from throwing ConcurrentModificationException.
                for (MallData mallData : listdata) {

                    if (mallData.ModuleType == 10) {
                        listdata.remove(mallData);
                        break;
                    }
                }

                if (ishead && "main".equals(typePage)) {

                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {

                            startBanner();
                        }
                    });
                }
                // Sending through mHandler moves the list to the handler's thread, where the views
                // are updated.
                Message mm = new Message();
                mm.what = 1;
                mm.obj = listdata;
                mHandler.sendMessage(mm);

                // The raw text is cached under "/shop/page" for the main page and under typeid
                // otherwise; the failure paths read topic caches back under productSpecialId.
                if ("main".equals(typePage)) {
                    JpApplication.getUserPreferences().putString("/shop/page", strJson);

                } else {

                    JpApplication.getUserPreferences().putString(typeid, strJson);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class ShoptopicRunnable implements Runnable {

        private JSONObject response;

        public ShoptopicRunnable(JSONObject response) {

            this.response = response;
        }

        @Override
        public void run() {

            try {

                // JSONObject.getJSONArray throws instead of returning null, so a missing data key
                // goes to the catch below, which also reads the cache while nothing is shown yet.
                JSONArray jsonArray = response.getJSONArray("data");

                if (jsonArray == null) return;

                // Empty data keeps what is already shown; only while listData is empty is the
                // cached topic parsed, and a cache that fails to parse switches to the empty-state
                // layout on the UI thread.
                if (jsonArray.toString().length() == 0 || EditTxtUtils.isNull(jsonArray.toString())) {

                    if ((listData == null || listData.size() == 0)) {

                        // 没有数据的话 读取缓存

                        try {
                            String productObjstr = JpApplication.getUserPreferences().getString(productSpecialId);
                            JSONObject jsonObject = new JSONObject(productObjstr);
                            parseJson(productObjstr, jsonObject);
                        } catch (JSONException e) {

                            e.printStackTrace();
                            ThreadPoolUtil.runTaskInUIThread(new RunMainUishoShoptopic());

                        }
                    }

                } else {

                    parseJson(response.toString(), response);
                }

            } catch (Exception e) {

                if ((listData == null || listData.size() == 0)) {

                    // 没有数据的话 读取缓存

                    try {
                        String productObjstr = JpApplication.getUserPreferences().getString(productSpecialId);
                        JSONObject jsonObject = new JSONObject(productObjstr);
                        parseJson(productObjstr, jsonObject);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Empty-state display for topics: it hides the no-network layout and shows mall_prodetuals
     * with the list left visible, and it runs through runTaskInUIThread because it changes views.
     */
    private class RunMainUishoShoptopic implements Runnable {

        @Override
        public void run() {

            if (productsearch_noNetWork != null) {

                if (productsearch_noNetWork.getVisibility() != View.GONE) {
                    productsearch_noNetWork.setVisibility(View.GONE);
                } // 去掉无网络的标志
                madapter.notifyDataSetChanged();
                mxListView.setVisibility(View.VISIBLE);
                mall_noteload.setVisibility(View.GONE);
                mall_prodetuals.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fallback for a failed /shop/page request; it reads preferences on the pool thread and posts
     * view changes through mHandler so they run on the handler's thread.
     */
    private class MallFristPageCache implements Runnable {

        @Override
        public void run() {

            String productObjstr = JpApplication.getUserPreferences().getString("/shop/page");

            if (TextUtils.isEmpty(productObjstr)) {

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {


                        productsearch_noNetWork.setVisibility(View.VISIBLE);  // 没有网络的标志
                        mall_noteload.setVisibility(View.GONE);// 这里表示没有数据显示的布局
                        mxListView.setVisibility(View.GONE);
                    }
                });

            } else {

                try {
                    JSONObject jsonObject = new JSONObject(productObjstr);
                    parseJson(productObjstr, jsonObject);

                } catch (JSONException e) {

                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {

                            productsearch_noNetWork.setVisibility(View.VISIBLE);  // 没有网络的标志
                            mall_noteload.setVisibility(View.GONE);// 这里表示没有数据显示的布局
                            mxListView.setVisibility(View.GONE);
                        }
                    });
                }
            }
        }
    }

    private class MallFristPageRunnable implements Runnable {

        JSONObject response;

        public MallFristPageRunnable(JSONObject response) {

            this.response = response;
        }

        @Override
        public void run() {

            try {

                JSONArray jsonArray = response.getJSONArray("data");

                if (jsonArray == null) return;

                // An empty data array keeps the current list; the cached page is parsed only when
                // nothing has been shown yet.
                if (jsonArray.length() == 0) {  //此时返回的是空

                    try {

                        if ((listData == null || listData.size() == 0)) {//这里表示还是为空 说明还是没有新的数据
                            String productObjstr = JpApplication.getUserPreferences().getString("/shop/page");
                            JSONObject jsonObject = new JSONObject(productObjstr);
                            parseJson(productObjstr, jsonObject);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                } else {

                    parseJson(response.toString(), response);
                }

            } catch (Exception e) {
                // Any error, including a missing data key, falls back to the cached page under the
                // same empty-list condition.
                e.printStackTrace();
                try {
                    if ((listData == null || listData.size() == 0)) {
                        String productObjstr = JpApplication.getUserPreferences().getString("/shop/page");
                        JSONObject jsonObject = new JSONObject(productObjstr);
                        parseJson(productObjstr, jsonObject);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

        }
    }

    /**
     * Field initializers run before the constructor body, so mHandler exists once the fragment is
     * built; the no-argument Handler constructor ties it to the Looper of the constructing thread.
     */
    private Handler mHandler = new MyHandler(this);
}
