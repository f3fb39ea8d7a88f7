/*
 * Shows a paged grid of products, either for one category or for a keyword search, as chosen by
 * the index argument. Pull-down resets page to 1 and pull-up advances it. Either gesture, the
 * retry button and the first creation call ReqestDaTa, which posts the request for the current
 * page. The response is parsed on a pool thread, and the product list is sent to mHandler, whose
 * handleMessage merges it into the bean list shared with the grid adapter. onFail rolls page back
 * so that a failed page is requested again.
 */
package com.pellemex.tab.mall;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.pellemex.MainActivity;
import com.pellemex.R;
import com.pellemex.bean.Classfitybean;
import com.pellemex.bean.ProducytSearchBean;
import com.pellemex.bean.ProductBean;
import com.pellemex.tab.classify.ClassifyDetailsActivity;
import com.pellemex.tools.threadpool.ThreadPoolUtil;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.volley.http.VolleryJsonObjectRequest;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 */
public class AllCommdityFragment extends Fragment implements View.OnClickListener {

    /**
     * Kept after the first inflation so that a later onCreateView returns the same view tree
     * instead of inflating it and requesting again.
     */
    private View rootView;

    LinearLayout  productsearch__noNetWork;
    LinearLayout productsearch_nodata;
    PullToRefreshGridView mPullRefresGridView;
    private  String mType;

    private AllCommdityGridAdapter mGridAdapter;
    public AllCommdityFragment() {
        // Required empty public constructor
    }

    private String id;
    /**
     * type holds the index argument and picks the request kind in ReqestDaTa, while mType holds
     * the type argument and is only passed to the adapter.
     */
    String type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView != null) {
            return rootView;
        }

        rootView = inflater.inflate(R.layout.fragment_tabmain_item, container, false);
        mPullRefresGridView = (PullToRefreshGridView) rootView.findViewById(R.id.pull_refresh_grid);

        productsearch_nodata = (LinearLayout) rootView.findViewById(R.id.productsearch_nodata);
        productsearch__noNetWork = (LinearLayout) rootView.findViewById(R.id.productsearch_noNetWork);
        productsearch__work = (TextView) rootView.findViewById(R.id.productsearch_work);
        tv_click_nodata = (TextView) rootView.findViewById(R.id.tv_click_nodata);
        productsearch__work.setOnClickListener(this);
        tv_click_nodata.setOnClickListener(this);

        // getArguments must be non-null here: the fragment expects id, index and type, plus
        // keyWorfd for searches, to be supplied when it is created.
        id = getArguments().getString("id");

        type = getArguments().getString("index");
        mType = getArguments().getString("type");
        bean = new ArrayList<>();


        mPullRefresGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Example: after two pull-ups page is 3; a pull-down sets it back to 1, and that
                // response clears bean before adding.
                page = 1;
                ReqestDaTa();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                page++;
                ReqestDaTa();
            }
        });
        // The adapter is given the same bean list, so handleMessage only has to change bean and
        // call notifyDataSetChanged.
        mGridAdapter = new AllCommdityGridAdapter(getActivity(), bean,mType);

        mPullRefresGridView.setAdapter(mGridAdapter);
        ReqestDaTa();

        return rootView;
    }

    private int page = 1;
    List<ProductBean> bean;
    /**
     * Created with no looper argument, so it runs on the thread that constructs the fragment; this
     * is how results parsed on pool threads reach the views.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                List<ProductBean> mbeans = (List<ProductBean>) msg.obj;
                if (mbeans == null) {
                    return;
                }
                productsearch__noNetWork.setVisibility(View.GONE);
                // A non-empty page is appended, and replaces the list only for page 1; an empty
                // page leaves the list unchanged and shows the no-data view only when nothing has
                // been loaded yet.
                if (mbeans != null && mbeans.size() > 0) {
                    if (page == 1) {
                        bean.clear();
                    }
                    bean.addAll(mbeans);
                } else if (bean == null || bean.size() <= 0) {
                    mPullRefresGridView.setVisibility(View.GONE);
                    productsearch_nodata.setVisibility(View.VISIBLE);
                }
                // Any loaded items make the grid visible again, which undoes an earlier no-data or
                // no-network state.
                if (bean != null && bean.size() > 0) {
                    mPullRefresGridView.setVisibility(View.VISIBLE);
                    mGridAdapter.notifyDataSetChanged();
                    mPullRefresGridView.onRefreshComplete();
                }
            }
        }
    };

    public void ReqestDaTa() {

        Map<String, String> map = new ArrayMap<>();
        String url = null;
        // Only classify and searchOrder are handled; classify asks for 10 items per page.
        switch (type) {

            case "classify":

                map.put("categoryid", String.valueOf(id));
                map.put("pagesize", String.valueOf(10));
                map.put("page", "" + page);
                url = "/Product/CategoryProducts"; //所有分类
                break;
            case "searchOrder":
                map.clear();
                String keyWorfd = getArguments().getString("keyWorfd");
                // A search with no keyword sends no request.
                if (EditTxtUtils.isNull(keyWorfd)) {
                    return;
                }
                map.put("page", "" + page);
                map.put("keyword", keyWorfd);
                map.put("Categoryid", " -10");
                url = "/Product/Search"; //商品排序
                break;

        }

        VolleryJsonObjectRequest.requestPost(getActivity(), url, map, false, true, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String code) {

                // Parsing runs off the calling thread; results go back through mHandler, so the
                // views are only touched from the handler's thread.
                ThreadPoolUtil.runTaskInThread(() -> {
                    try {

                        // Only code 1 is treated as success; any other code leaves the list and
                        // the refresh indicator as they are.
                        switch (code) {
                            case "1":
                                Gson gson = GsonFactory.createGson();

                                switch (type) {
                                    case "classify":
                                        if (response != null && response.has("data") && response.getJSONObject("data") != null) {

                                            JSONObject object = response.getJSONObject("data");
                                            final String string = object.getString("CategoryName");
                                            // The title runnable casts the host to
                                            // ClassifyDetailsActivity, so classify mode must run
                                            // inside that activity.
                                            if (string != null&& getContext()!= null) {
                                                mHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        ((ClassifyDetailsActivity) getContext()).setTitle(string);//设置标题
                                                    }
                                                });
                                            }

                                            Classfitybean fitybean = gson.fromJson(object.toString(), Classfitybean.class);

                                            // Message what 1 carries the product list;
                                            // handleMessage ignores a null list.
                                            mHandler.obtainMessage(1, fitybean.ProductList).sendToTarget();
                                        }

                                        break;
                                    case  "searchOrder":
                                        if (response != null && response.has("data")) {

                                            ProducytSearchBean fitybean = gson.fromJson(response.getJSONObject("data").toString(), ProducytSearchBean.class);
                                            mHandler.obtainMessage(1, fitybean.plist).sendToTarget();
                                        }
                                        break;
                                }

                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Handler handler = mHandler;
                        if (handler != null) {
                            handler.post(() -> mPullRefresGridView.onRefreshComplete());
                        }
                    }
                });
            }

            @Override
            public void onFail(VolleyError error) {

                mPullRefresGridView.onRefreshComplete();
                // Undoes the increment made by a failed pull-up: for example, page 3 goes back to
                // 2, so the next pull-up asks for 3 again; page 1 stays 1.
                if (page > 1) {
                    page--;
                }
                // The no-network view replaces the grid only when nothing has been loaded;
                // otherwise the items already shown stay.
                if (bean == null || bean.size() < 1) {
                    productsearch__noNetWork.setVisibility(View.VISIBLE);
                    productsearch_nodata.setVisibility(View.GONE);
                    mPullRefresGridView.setVisibility(View.GONE);
                }
            }
        });
    }

    private TextView productsearch__work;
    private TextView tv_click_nodata;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Retry restarts from the first page.
            case R.id.productsearch_work:
                page = 1;
                ReqestDaTa();
                break;

            // From the no-data view, opens MainActivity with typeWebPage 0.
            case R.id.tv_click_nodata:
                if (getActivity() != null) {
                    Intent myIntent = new Intent(getActivity(), MainActivity.class);
                    myIntent.putExtra("typeWebPage", 0);
                    startActivity(myIntent);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending messages and posted runnables so that none of them touch the views after
        // destruction; the null then marks the handler as gone for the exception path.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

    }
}
