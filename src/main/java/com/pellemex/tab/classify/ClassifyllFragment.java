/*
 * Shows a two-pane category browser: a left list of top-level categories and a right product list
 * that is paged, with pull-to-refresh and load-more. On creation it requests the category list,
 * and a worker runnable caches and parses it, then posts message 2 to the handler, which fills the
 * left list and selects the first entry. Selecting an entry stores its id in pageId and resets to
 * page 1, which requests products; parsed products are posted back as message 1 to finish the
 * indicators and switch between the list and the empty view. When the network fails, cached JSON
 * from user preferences is used, keyed by request path and, for products, by category id.
 * pageIndex, isLoad, keyword and mItemList are shared by the request callbacks, the parse
 * runnables and the handler.
 */
package com.pellemex.tab.classify;

import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.pellemex.R;
import com.pellemex.adapter.ClassifyProducrAdapter;
import com.pellemex.adapter.ClassifyllListViewAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.CategoryBean;
import com.pellemex.bean.CategoryData;
import com.pellemex.bean.Classfitybean;
import com.pellemex.bean.ProductBean;
import com.pellemex.frame.BaseSupportFragment;
import com.pellemex.tab.mall.ProductSerarchActivity;
import com.pellemex.tools.threadpool.ThreadPoolUtil;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassifyllFragment extends BaseSupportFragment {
    @BindView(R.id.productsearch_noNetWork)
    LinearLayout productsearch_noNetWork;
    @BindView(R.id.category_left_listview)
    ListView category_left_listview;
    @BindView(R.id.srf_layout)
    SmartRefreshLayout srfLayout;
    @BindView(R.id.rlsit_content)
    RecyclerView rlsit_content;
    @BindView(R.id.txt_nodata)
    AppCompatTextView txt_nodata;
    @BindView(R.id.txt_search)
    AppCompatTextView txt_search;
    //左边一级分类适配器
    private ClassifyllListViewAdapter mClassifyListAdapter;
    private ClassifyProducrAdapter mClassifyProducrAdapter;
    /**
     * Backing list handed to mClassifyProducrAdapter; it is cleared and refilled in place, so the
     * adapter shows changes after notifyDataSetChanged in message 1.
     */
    private List<ProductBean> mItemList;
    //一级ID
    private String pageId;
    // 页码（默认从1开始）
    private int pageIndex = 1;
    //一级分类
    private List<CategoryData> listCateGory;
    private boolean isLoad;//是否加载更多
    private String keyword;//搜索关键字
    /**
     * Receives message 1 (finish refresh or load-more and redraw), message 2 (category list ready)
     * and message 3 (no more pages).
     */
    private MyHandler mhandler = new MyHandler(this);

    //设置一级分类View
    private void setItemUI(int position) {
        // Returns early for a missing list, an out-of-range position or a null entry, so position
        // 0 on an empty list does nothing.
        if (listCateGory == null || listCateGory.size() <= position || listCateGory.get(position) == null)
            return;
        CategoryData mCategoryData = listCateGory.get(position);
        // Clears isCheck on every entry and sets it again only on the object at position, compared
        // by reference, so the tapped row alone stays highlighted after the redraw.
        for (CategoryData mCategory : listCateGory) {
            mCategory.isCheck = false;
            if (listCateGory.get(position) == mCategory) {
                listCateGory.get(position).isCheck = true;
            }
        }
        mClassifyListAdapter.notifyDataSetChanged();
        pageId = mCategoryData.Categoryid;//一级分类ID
        // Starts again from page 1 of the newly chosen category.
        refrash();//刷新
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseview = inflater.inflate(R.layout.fragment_classifyll, container, false);
        ButterKnife.bind(this, baseview);
        // initData must run first because initViews hands these lists to the adapters; initEvents
        // runs last because its request ends in the handler, which uses the adapters.
        initData();
        initViews();
        initEvents();
        return baseview;
    }

    private void initData() {
        listCateGory = new ArrayList<>();
        mItemList = new ArrayList<>();
    }

    protected void initViews() {
        productsearch_noNetWork.setVisibility(View.GONE);
        // Pushes the content down by the top padding stored in JpApplication.
        baseview.findViewById(R.id.rootView_classify).setPadding(0, JpApplication.mTopPadding, 0, 0);
        mClassifyListAdapter = new ClassifyllListViewAdapter(getActivity(), listCateGory, R.layout.category_left_item);
        category_left_listview.setAdapter(mClassifyListAdapter);
        category_left_listview.setOnItemClickListener((parent, view, position, id) -> setItemUI(position));
        srfLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        srfLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        srfLayout.setOnRefreshListener(refreshLayout -> refrash());
        // Advances pageIndex before requesting; each failure path decrements it again while isLoad
        // is set, so a failed page is requested again on the next pull.
        srfLayout.setOnLoadMoreListener(refreshLayout -> {
            isLoad = true;
            pageIndex++;
            ReqestDaTa();
        });
        mClassifyProducrAdapter = new ClassifyProducrAdapter(mContext, mItemList);
        rlsit_content.setLayoutManager(new LinearLayoutManager(mContext));
        rlsit_content.setAdapter(mClassifyProducrAdapter);
    }

    private void refrash() {
        isLoad = false;
        pageIndex = 1;
        // Re-enables load-more, which message 3 turns off once a page comes back empty.
        srfLayout.setEnableLoadMore(true);//重新开启上拉加载
        ReqestDaTa();//请求网络
    }

    protected void initEvents() {
        requestHttpCategory();
    }

    /**
     * 获取分类
     */
    public void requestHttpCategory() {
        ArrayMap<String, String> requestParams = new ArrayMap<String, String>();
        // The category request sends no parameters.
        VolleryJsonObjectRequest.requestPost(mActivity, "/Product/Category/", requestParams, false, false, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {

            @Override
            public void onSuccess(JSONObject response, String returnCode) {
                //保存一级分类数据，下次在网络失败的时候能展示出来
                ThreadPoolUtil.runTaskInThread(new ClassifyllRunnable(returnCode, response));
            }

            @Override
            public void onFail(VolleyError error) {
                //网络失败
                try {
                    // Reads the copy that ClassifyllRunnable saves under the same key after a
                    // successful response.
                    String cateGoryCache = JpApplication.getUserPreferences().
                            getString("/Product/Category/");
                    if (!TextUtils.isEmpty(cateGoryCache)) {
                        JSONObject response = new JSONObject(cateGoryCache);
                        JSONObject state = response.getJSONObject("state");
                        // The return code is taken from the cached state object, so
                        // ClassifyllRunnable applies the same "1" check as for a live response.
                        ThreadPoolUtil.runTaskInThread(new ClassifyllRunnable(state.getString("returnCode"), response));
                    } else {
                        // With no cache the no-network layout is shown; its productsearch_work
                        // button calls requestHttpCategory again.
                        productsearch_noNetWork.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 二级分类网络请求
     */
    public void ReqestDaTa() {
        Map<String, String> requestParams = new ArrayMap<String, String>();
        // pageId is the id stored by setItemUI for the selected category.
        requestParams.put("categoryid", String.valueOf(pageId));
        // Fixed page size of 10 products.
        requestParams.put("pagesize", String.valueOf(10));
        requestParams.put("page", String.valueOf(pageIndex));
        requestParams.put("v", "1");
        VolleryJsonObjectRequest.requestPost(getActivity(), "/Product/CategoryProducts", requestParams, false, false,
                new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
                    @Override
                    public void onSuccess(JSONObject response, String returnCode) {
                        // Only return code "1" counts as success. Any other code rolls back a
                        // load-more page and finishes the indicators through message 1.
                        if ("1".equals(returnCode)) {
                            parseData(response);
                        } else {
                            if (isLoad) {
                                pageIndex--;
                                isLoad = false;
                            }
                            mhandler.sendEmptyMessage(1);
                        }
                    }

                    @Override
                    public void onFail(VolleyError error) {
                        //在网络失败的情况下，获取保存的缓存
                        try {
                            // Only page 1 has a cached fallback; a failed load-more rolls back
                            // instead, e.g. pageIndex 3 goes back to 2.
                            if (pageIndex == 1) {
                                String cateGoryCache = JpApplication.getUserPreferences().
                                        getString("/Product/CategoryProducts-" + pageId);
                                JSONObject JsObject = new JSONObject(cateGoryCache);
                                JSONObject state = JsObject.getJSONObject("state");
                                if (TextUtils.equals("1", state.getString("returnCode"))) {
                                    parseData(JsObject);
                                } else {
                                    mhandler.sendEmptyMessage(1);
                                }
                            } else {
                                if (isLoad) {
                                    pageIndex--;
                                    isLoad = false;
                                }
                                mhandler.sendEmptyMessage(1);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Sending message 1 on a parse error still stops the spinners and
                            // redraws the empty or filled state.
                            mhandler.sendEmptyMessage(1);
                        }
                    }
                });
    }

    public void parseData(JSONObject response) {
        // Runs ClassifyProdcutParse through ThreadPoolUtil.runTaskInUIThread, so mItemList and the
        // paging fields are changed by that runnable and not inside the network callback.
        ThreadPoolUtil.runTaskInUIThread(new ClassifyProdcutParse(response));
    }

    @OnClick({R.id.productsearch_work, R.id.txt_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.productsearch_work:
                // Retry button on the no-network layout reloads the categories.
                requestHttpCategory();
                break;
            case R.id.txt_search:
                Intent intent = new Intent(mActivity, ProductSerarchActivity.class);
                // keyword holds the value from the most recently parsed category or product
                // response.
                intent.putExtra("keyword", keyword);//搜索关键字
                startActivity(intent);
                mActivity.overridePendingTransition(R.anim.activity_open, R.anim.activity_alpha_in);
                break;
        }
    }

    /***
     * 设置搜索框文字
     */
    public void setTxtSearch(String keyword) {
        if (txt_search == null) return;
        // The parameter shadows the field; an empty or null keyword shows the fixed placeholder
        // text instead.
        keyword = TextUtils.isEmpty(keyword) ? "搜索" : keyword;
        txt_search.setText(keyword);
    }


    /**
     * Runs through ThreadPoolUtil.runTaskInThread and passes its result to the handler as message
     * 2, so the views are changed in handleMessage and not in this runnable.
     */
    private class ClassifyllRunnable implements Runnable {
        private JSONObject response;
        private String returnCode;

        ClassifyllRunnable(String returnCode, JSONObject response) {
            this.response = response;
            this.returnCode = returnCode;
        }

        @Override
        public void run() {
            try {
                // The category response is written to the cache only when its return code is "1",
                // so only a successful response replaces the saved copy. onFail reads
                // it back under the same key and parses its state.returnCode.
                if (this.returnCode == null) return;
                if ("1".equals(returnCode)) {
                    if (this.response == null || EditTxtUtils.isNull(this.response.toString()))
                        return;
                    // The raw response is saved before parsing, so it is stored even if Gson
                    // parsing later throws.
                    JpApplication.getUserPreferences().putString("/Product/Category/", response.toString());
                    JSONObject data = this.response.getJSONObject("data");
                    if (data == null) return;
                    Gson gson = GsonFactory.createGson();
                    CategoryBean categoryBean = gson.fromJson(data.toString(), CategoryBean.class);
                    keyword = categoryBean.keyword;
                    if (categoryBean != null && categoryBean.list != null) {
                        Message msg = new Message();
                        msg.obj = categoryBean.list;
                        msg.what = 2;
                        // msg.obj carries the parsed category list to handleMessage, which casts
                        // it back to List<CategoryData>.
                        mhandler.sendMessage(msg);
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    private class ClassifyProdcutParse implements Runnable {
        JSONObject response;

        ClassifyProdcutParse(JSONObject response) {
            this.response = response;
        }

        @Override
        public void run() {
            try {
                Gson gson = GsonFactory.createGson();
                if (response != null && response.has("data") && response.getJSONObject("data") != null) {
                    Classfitybean classfitybean = gson.fromJson(response.getJSONObject("data").toString(), Classfitybean.class);
                    keyword = classfitybean.keyword;
                    // A page-1 result replaces the list; the cache is written only when the page
                    // has products, so an empty answer keeps the earlier saved copy.
                    if (pageIndex == 1) {
                        mItemList.clear();
                        if (classfitybean.ProductList.size() > 0) {
                            //存储第一页的缓存
                            JpApplication.getUserPreferences().putString("/Product/CategoryProducts-" + pageId, response.toString());
                        }
                    }
                    if (classfitybean.ProductList.size() > 0) {
                        mItemList.addAll(classfitybean.ProductList);
                    } else {
                        // An empty page during load-more means the end was reached: pageIndex goes
                        // back by one (page 4 empty leaves 3) and message 3 turns load-more off.
                        if (isLoad) {
                            pageIndex--;
                            mhandler.sendEmptyMessage(3);
                        }
                    }
                    // Cleared on every parsed response so the next load-more starts from a clean
                    // flag; message 1 then finishes the indicators.
                    isLoad = false;
                    mhandler.sendEmptyMessage(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mhandler.sendEmptyMessage(1);
            }
        }
    }
    /**
     * 消息管理
     */
    private static class MyHandler extends Handler {
        private WeakReference<ClassifyllFragment> mWeakReference;

        MyHandler(ClassifyllFragment fragment) {
            mWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            ClassifyllFragment fragment = mWeakReference.get();
            // The fragment is held weakly; once it has been collected, messages are dropped.
            if (fragment == null) return;
            if (msg.what == 1) {
                // Message 1 serves both refresh and load-more, so both indicators are finished.
                fragment.srfLayout.finishRefresh(true);
                fragment.srfLayout.finishLoadMore(true);
                fragment.setTxtSearch(fragment.keyword);
                if (fragment.mItemList.size() > 0) {
                    fragment.txt_nodata.setVisibility(View.GONE);
                    fragment.rlsit_content.setVisibility(View.VISIBLE);
                    fragment.mClassifyProducrAdapter.notifyDataSetChanged();
                } else {
                    fragment.txt_nodata.setVisibility(View.VISIBLE);
                    fragment.rlsit_content.setVisibility(View.GONE);
                }
            } else if (msg.what == 2) {
                if (fragment.productsearch_noNetWork.getVisibility() != View.GONE)
                    fragment.productsearch_noNetWork.setVisibility((View.GONE));
                List<CategoryData> listCates = (List<CategoryData>) msg.obj;
                fragment.setTxtSearch(fragment.keyword);
                if (listCates == null || listCates.size() == 0)
                    return;
                // Categories are appended and the first one is selected, which sets pageId and
                // starts the page-1 product request.
                fragment.listCateGory.addAll(listCates);
                fragment.setItemUI(0);
            } else if (msg.what == 3) {//加载更多，最后一页了，不需要在加载了！
                // Stops further load-more until refrash turns it on again.
                fragment.srfLayout.setEnableLoadMore(false);
                ToastUtils.showToast(fragment.getContext(), "已加载全部信息！");
            }
        }
    }
}
