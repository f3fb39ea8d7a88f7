/*
 * Shows a paged, pull-to-refresh list of account entries, filtered by the "type" argument, which
 * is either income or spending. requestJsonData posts the current pageIndex to /User/InComeList
 * and parses the response on a new background thread. Results go back through mHandler, which
 * replaces or extends mList and switches between the list and the no-data view. Pulling down
 * resets to page 1, and pulling up asks for the next page. pageIndex is shared by the request, the
 * failure rollback and the handler, so its value decides whether results replace or append.
 */
package com.pellemex.tab.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pellemex.R;
import com.pellemex.adapter.AccountDetailAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.AccountDetailBean;
import com.pellemex.frame.BaseFragment;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.volley.http.VolleryJsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户明细子界面
 */
public class AccountDetailFragment extends BaseFragment {
    private View view;
    private String type;
    private PullToRefreshListView lv_account_detail;
    private AccountDetailAdapter adapter;
    private List<AccountDetailBean.Data.DataList> mList;
    private AccountDetailBean bean;
    /**
     * Page 1 replaces the list contents, and any later page appends to them.
     */
    private int pageIndex = 1;
    /**
     * Stays true only until the first pull in either direction. After that, "finished" messages no
     * longer switch to the no-data view.
     */
    private boolean isgone = true;
    private RelativeLayout noData;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //收到type，再请求数据.
        type = getArguments().getString("type");

        view = inflater.inflate(R.layout.fragment_account_detail, null);
        initViews();
        return view;
    }

    @Override
    protected void initViews() {
       requestJsonData();
        lv_account_detail = (PullToRefreshListView) view.findViewById(R.id.lv_account_detail);

        noData = (RelativeLayout) view.findViewById(R.id.rl_show_noData);

        mList = new ArrayList<>();
        adapter = new AccountDetailAdapter(mList, getActivity());
        lv_account_detail.setAdapter(adapter);

        lv_account_detail.setMode(PullToRefreshBase.Mode.BOTH);
        lv_account_detail.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull down starts over from the first page, so the handler clears the old
                // entries before adding new ones.
                pageIndex = 1;
                isgone = false;
                requestJsonData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page index is raised before the request and lowered again if it fails.
                pageIndex++;
                isgone = false;
                requestJsonData();
            }
        });
    }

    @Override
    protected void initEvents() {

    }

    public void requestJsonData() {
        Map<String, String> map = new HashMap<String, String>();


        // A null user id is sent as an empty string rather than left out.
        map.put("userId", JpApplication.getInstance().getUserId_2() == null ? "" : JpApplication.getInstance().getUserId_2());//用户ID
        map.put("shopId", JpApplication.getInstance().getShopId());//门店ID
        map.put("ordercode", "0");
        map.put("pageindex", pageIndex + "");//页码
        map.put("v","v2");
        map.put("status", "-10");//状态


        // Only "inCome", sent as 1, and "spending", sent as 2, add a type parameter. Any other
        // value sends the request without one.
        switch (type) {
            case "inCome"://收入
                map.put("type", "1");
                break;
            case "spending"://支出
                map.put("type", "2");
                break;
        }

        if(getActivity()!=null){
            VolleryJsonObjectRequest.requestPost(getActivity(), "/User/InComeList", map, false, false, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
                @Override
                public void onSuccess(final JSONObject response, final String returnCode) {
                    // The refresh indicator is stopped on the main thread first. Parsing then runs
                    // on its own thread, and its results come back through mHandler.
                    onload();
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            parserJsonData(response, returnCode);
                        }
                    }.start();

                }

                @Override
                public void onFail(VolleyError error) {
                    // A pull up has already raised pageIndex, so a failed page 3 drops back to 2
                    // and the same page is asked for again next time. Page 1 is never lowered.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    onload();
                    showToast(R.string.no_network);
                    Log.d("ErrorResponse", "get请求失败" + error.toString());
                }
            });
        }
    }

    private void parserJsonData(JSONObject response, String returnCode) {

        // Any return code other than "0" goes on to parse the body. "0" only sends the "finished
        // loading" message.
        if (!returnCode.equals("0")) {

            // A response with no data is sent as what = 1 with arg1 = 1000 and no object. The
            // handler treats that as an empty page.
            if (!response.has("data")) {

                Message message = new Message();
                message.what = 1;
                message.arg1 = 1000;
                mHandler.sendMessage(message);
                return;

            }
            JSONObject jsonObject = null;//得到data下的JSONObject
            try {
                jsonObject = response.getJSONObject("data");

                // getJSONArray throws JSONException when dataList is missing or is not an array.
                // That is caught below, and no message is sent, so the screen keeps its current
                // state.
                JSONArray array = jsonObject.getJSONArray("dataList");

                if (EditTxtUtils.isNull(jsonObject.toString())) {
                    Message message = new Message();
                    message.what = 3;
                    message.obj = "数据加载完毕";
                    mHandler.sendMessage(message);
                    return;
                }
                if (EditTxtUtils.isNull(array.toString())) {
                    Message message = new Message();
                    message.what = 3;
                    message.obj = "数据加载完毕";
                    mHandler.sendMessage(message);
                    return;
                }
                // Gson maps the whole response, not just its data object, into AccountDetailBean.
                AccountDetailBean bean = GsonFactory.createGson().fromJson(response.toString(), AccountDetailBean.class);

                if (bean == null) return;
                Message message = new Message();
                message.what = 1;
                message.obj = bean;
                mHandler.sendMessage(message);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            Message message = new Message();
            message.what = 3;
            message.obj = "数据加载完毕";
            mHandler.sendMessage(message);
        }
    }

    /**
     * A Handler created with no arguments uses the looper of the thread that creates the fragment,
     * so handleMessage runs there and not on the parsing thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    AccountDetailBean accountDetailBean = (AccountDetailBean) msg.obj;
                    // arg1 is 0 unless it was set, so only the no-data message carries 1000.
                    int returnCode = msg.arg1;

                    // 返回码1000时没有数据对象
                    List<AccountDetailBean.Data.DataList> mDataList = accountDetailBean != null ? accountDetailBean.data.dataList : null;

                    // On page 1 with code 1000, the list is cleared, nothing is added, and the
                    // no-data view is shown. On page 2 with code 1000, nothing is added, and the
                    // existing entries stay visible.
                    boolean b = mDataList != null || returnCode == 1000;

                    if (b) {
                        if (pageIndex == 1) {
                            mList.clear();
                        }
                        if (returnCode != 1000) {
                            mList.addAll(mDataList);
                        }
                        if (mList != null && mList.size() > 0) {

                            lv_account_detail.setVisibility(View.VISIBLE);
                            noData.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();

                        } else {
                            // An empty result on a later page leaves the list view as it is.
                            if (pageIndex == 1) {
                                lv_account_detail.setVisibility(View.GONE);
                                noData.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                    break;

                case 3:
                    String result = (String) msg.obj;
                    if (result == null) return;
                    if (getActivity() != null) {
                        // The no-data view appears here only for the first page, and only before
                        // the user has pulled to refresh.
                        if (isgone) {
                            if (pageIndex == 1) {
                                lv_account_detail.setVisibility(View.GONE);
                                noData.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    break;

            }
        }
    };

    /**
     * Called on both success and failure, so the pull-to-refresh header or footer stops spinning
     * either way.
     */
    public  void onload() {
        //下拉刷新完成
    //用于在调用刷新的时候，此时调用这个方法，实现刷新的加载
        lv_account_detail.onRefreshComplete();
    }
}
