/*
 * Shows a paged list of community statistics for the current shop, fetched from one of two
 * endpoints chosen by the "Type" argument. initViews resets the page state, wires pull-to-refresh
 * to downData and pull-up to loadData, and makes the first request. Each request posts the shop id
 * and pageIndex, and a successful response is parsed and handed to mHandler on the main looper.
 * The handler reports two count labels and a total to the host activity through
 * returnCommunityCount. It then replaces the list on page 1 or appends to it on later pages. The
 * host activity must implement returnCommunityCount, and ButterKnife must bind the views before
 * initViews runs.
 */
package com.pellemex.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.pellemex.R;
import com.pellemex.adapter.CommunityStatisticListAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.CommunityStatisticBean;
import com.pellemex.frame.BaseTabFragment;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunityStatisticFragment extends BaseTabFragment {
    RelativeLayout mRlNoData;
    SmartRefreshLayout srfLayout;
    RecyclerView mRecyclerView;
    private String type;
    private CommunityStatisticListAdapter mAdapter;
    /**
     * Host activity cast in onAttach; the handler reports the label list and the total count
     * through it after every parsed response.
     */
    private returnCommunityCount communityCont;
    private List<CommunityStatisticBean.DataBean.ListBean> mDataList;
    /**
     * Reused for every response: cleared and refilled with exactly two labels before being passed
     * to the host.
     */
    private List<String> communityList;
    /**
     * 1-based page sent to the server. It is reset to 1 by downData and raised by loadData, and
     * onFail lowers it again so a failed load-more is retried on the same page.
     */
    private int pageIndex;


    /**
     * Stores type under the "Type" key that onCreate reads back; "1" selects the invitation
     * endpoint and "2" the community endpoint.
     */
    public static CommunityStatisticFragment getNewsInstance(String type) {
        CommunityStatisticFragment inteanlFragment = new CommunityStatisticFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Type", type);
        inteanlFragment.setArguments(bundle);
        return inteanlFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement returnCommunityCount.
        communityCont = ((returnCommunityCount) activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to have been built through getNewsInstance, since getArguments()
        // supplies the type.
        type = getArguments().getString("Type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_community_statistic, null);
        // Binding has to come before initViews, which uses srfLayout and mRecyclerView right away.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    protected void initViews() {
        super.initViews();
        pageIndex = 1;
        communityList = new ArrayList<>();
        mDataList = new ArrayList<>();
        srfLayout.setRefreshHeader(new DeliveryHeader(getActivity()));
        //设置触发刷新的下拉比例
        srfLayout.setHeaderTriggerRate(0.5f);
        //上拉加载的底部样式
        srfLayout.setRefreshFooter(new BallPulseFooter(getActivity())
                .setSpinnerStyle(SpinnerStyle.FixedBehind)
                .setAnimatingColor(getResources().getColor(R.color._EE1A14))
                .setNormalColor(getResources().getColor(R.color.white)));

        //顶部下拉刷新
        srfLayout.setOnRefreshListener(refreshLayout -> downData());
        //上拉加载更多
        srfLayout.setOnLoadMoreListener(refreshLayout -> loadData());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter holds this same mDataList instance, so the handler edits it in place and
        // then calls notifyDataSetChanged.
        mAdapter = new CommunityStatisticListAdapter(getContext(), mDataList, type);
        mRecyclerView.setAdapter(mAdapter);
        //第一次进入进行数据请求
        requestData();
    }

    /***
     * 刷新数据
     */
    public void downData() {
        // Turns load-more back on, because the handler disables it once a later page comes back
        // empty.
        srfLayout.setEnableLoadMore(true);
        pageIndex = 1;
        requestData();
    }

    /***
     * 加载更多数据
     */
    public void loadData() {
        // Example: on page 2, pulling up requests page 3; if that request fails, onFail sets
        // pageIndex back to 2, so the next pull asks for page 3 again.
        pageIndex++;
        requestData();
    }

    private void requestData() {
        // When checkUserShopId() reports true, nothing is requested and the pull indicators stop.
        if (JpApplication.getInstance().checkUserShopId()) {
            onStopLoad();
            return;
        }
        Map<String, String> parms = new HashMap<>();
        parms.put("ShopId", JpApplication.getInstance().getShopId());
        parms.put("pageIndex", pageIndex + "");
        String api = null;
        Log.d("type", type);
        // Type "1" posts to the invitation endpoint; type "2" also adds version=1 and posts to the
        // community endpoint.
        if (type.equals("1")) {
            api = "/UserCenter/My_Invatation";
        } else if (type.equals("2")) {
            parms.put("version", "1");
            api = "/UserCenter/My_Community";
        }
        VolleryJsonObjectRequest.requestPost(getActivity(), api, parms, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String messgae) {
                // Stops both pull indicators before parsing, so they end even when the body fails
                // to parse.
                onStopLoad();
                Log.d("response", response.toString());
                try {
                    // 获得状态码的判断是否返回成功
                    JSONObject jsonObject1 = response.getJSONObject("state");
                    // messgae carries the status code from the request helper: "1" is parsed into
                    // a bean, and any other code shows state.error when present.
                    switch (messgae) {
                        case "1":
                            Gson createGson = GsonFactory.createGson();
                            // Parses the whole response, not just its data object, into the bean.
                            CommunityStatisticBean communityStatus = createGson.fromJson(response.toString(), CommunityStatisticBean.class);
                            Message message = new Message();
                            message.what = 1;
                            message.obj = communityStatus;
                            // A response arriving after the view is gone is dropped here.
                            if (mHandler != null && getView() != null) {
                                mHandler.sendMessage(message);
                            }
                            break;
                        default:
                            if (jsonObject1.has("error")) {
                                String string = jsonObject1.getString("error");
                                ToastUtils.showToast(mAllactivity, string);
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(VolleyError error) {
                onStopLoad();
                // Only undoes a load-more increment; a failed first page stays at 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                showToast(R.string.no_network);
            }
        });

    }

    //请求数据后消除动画
    private void onStopLoad() {
        // Both indicators are finished because the request does not record which gesture started
        // it.
        srfLayout.finishRefresh(true);
        srfLayout.finishLoadMore(true);
    }

    /**
     * A no-argument Handler uses the looper of the thread that creates the fragment, so
     * handleMessage touches views on that thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    CommunityStatisticBean status = (CommunityStatisticBean) msg.obj;
                    // A null bean hides the refresh layout and shows the no-data panel.
                    if (status == null || mDataList == null) {
                        srfLayout.setVisibility(View.GONE);
                        mRlNoData.setVisibility(View.VISIBLE);
                        return;
                    }
                    communityList.clear();
                    // Example: recordCount 3 and OtherCount 5 give two labels ending in "(3)" and
                    // "(5)", sent to the host in that order.
                    communityList.add("直推金卡(" + status.data.recordCount + ")");
                    communityList.add("家族金卡(" + status.data.OtherCount + ")");
                    communityCont.communityCount(communityList);
                    communityCont.totalCount(status.data.AllrecordCount);
                    // An empty first page shows the no-data panel; an empty later page falls
                    // through so earlier rows stay visible.
                    if (status.data.list.size() == 0 && pageIndex == 1) {
                        srfLayout.setVisibility(View.GONE);
                        mRlNoData.setVisibility(View.VISIBLE);
                        return;
                    }
                    if (pageIndex == 1)
                        mDataList.clear();
                    else {
                        // An empty later page means the end of the data: a toast is shown and
                        // load-more stays off until downData re-enables it.
                        if (status.data.list.size() == 0) {
                            ToastUtils.showToast(getActivity(), "已经加载全部！");
                            srfLayout.setEnableLoadMore(false);
                        }
                    }
                    mDataList.addAll(status.data.list);
                    // The adapter is only refreshed and the list shown when at least one row
                    // exists.
                    if (mDataList.size() > 0) {
                        mRlNoData.setVisibility(View.GONE);
                        srfLayout.setVisibility(View.VISIBLE);
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops queued messages; late responses skip the UI update while the view is gone.
        if (mHandler != null) {
            // A null token removes every pending message, so queued results are not applied to
            // views that are gone.
            mHandler.removeCallbacksAndMessages(null);
        }
    }




    /**
     * Contract the host activity must implement: communityCount receives the two labels, and
     * totalCount receives AllrecordCount.
     */
    public interface returnCommunityCount {
        /***
         * 返回直推金卡和家族金卡数量
         *
         * @param communityList
         */
        void communityCount(List<String> communityList);

        /***
         * 返回全部数量
         *
         * @param totoal
         */
        void totalCount(int totoal);

    }

}
