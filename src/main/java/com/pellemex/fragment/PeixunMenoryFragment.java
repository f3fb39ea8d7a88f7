/*
 * Loads a shop's paged list from "Shop/GetGoldShopReward" into one XListView with pull-to-refresh
 * and load-more. requestData posts ShopId, pageIndex and a status derived from type, parses the
 * reply into PeixinMenoryBean and hands it to mHandler. The handler clears the list on page 1,
 * passes the new items to the adapter, shows or hides the empty view, and gives the message text
 * and data to the host PeixunMenoryActivity. The page counter is shared by the paging callbacks
 * and the failure handler.
 */
package com.pellemex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.pellemex.R;
import com.pellemex.activitys.PeixunMenoryActivity;
import com.pellemex.adapter.PeixunMenoryAdapter;
import com.pellemex.bean.PeixinMenoryBean;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.volley.http.VolleryJsonByRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yinman.xlistview.XListView;

import org.json.JSONObject;

public class PeixunMenoryFragment extends Fragment implements XListView.IXListViewListener {

    private View rootView;
    private XListView mPullRefreshListView;
    private PeixunMenoryAdapter mReturn_Adapter;

    private List<PeixinMenoryBean.DataBean.ListBean> commdodityList;

    /**
     * Page number for the next request. It is reset to 1 on refresh, incremented on load-more, and
     * stepped back on failure.
     */
    private int page = 1;
    private String shopId;
    private String type;
    private LinearLayout nodate;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Arguments are not null-checked; the fragment must be created with a Bundle.
        type = bundle.getString("type");
        shopId = bundle.getString("ShopId");
        // A cached view is returned as is, with no new request.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.base_xlistview, container, false);
        mPullRefreshListView = (XListView) rootView.findViewById(R.id.myfind_xlilstview);
        nodate = (LinearLayout)rootView.findViewById(R.id.nodate);
        mPullRefreshListView.setXListViewListener(this);
        mPullRefreshListView.setPullRefreshEnable(true);
        mPullRefreshListView.setPullLoadEnable(true);
        initViews();
        // The first page loads once when the view is created; there is no reload on resume.
        requestData(type,shopId);
        return rootView;
    }


    protected void initViews() {
        commdodityList = new ArrayList<>();
        mReturn_Adapter = new PeixunMenoryAdapter(getActivity(), commdodityList, R.layout.adapter_peixunmoenory);
        mPullRefreshListView.setAdapter(mReturn_Adapter);
    }


    /**
     * "zeno" sends "status"="0" and "one" sends "Status"="1", with the key's case differing. Any
     * other type sends no status.
     */
    public void requestData(String string, String shopId){
        String interfaceUrl = "Shop/GetGoldShopReward";
        Map<String, String> map = new HashMap<>();
        map.put("ShopId", shopId);
        map.put("pageIndex", String.valueOf(page));
        if(TextUtils.equals("zeno",string)){
            map.put("status","0");
        }else if(TextUtils.equals("one",string)){
            map.put("Status","1");
        }


        VolleryJsonByRequest.requestPost(getActivity(), interfaceUrl, map, false, false, new VolleryJsonByRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject jResult, String data, String msg) {
                onload();
                switch (data) {
                    case "1": //成功
                        // Any exception while parsing is printed and no message is sent, so the
                        // list stays unchanged.
                        try {
                            Message message = new Message();
                            Gson mGson = GsonFactory.createGson();

                            PeixinMenoryBean orderDetailBean = mGson.fromJson(jResult.toString(), PeixinMenoryBean.class);
                            message.obj = orderDetailBean;
                            message.what = 1;


                            mHandler.sendMessage(message);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        if (getActivity() != null) {
                            ToastUtils.showToast(getActivity(), msg);
                        }
                        break;
                }
            }

            @Override
            public void onFail(VolleyError error) {
                // On failure the list stays as it is and a load-more page number goes back one.
                if (page > 1) {
                    page--;
                }
                onload();
            }
        });


    }





    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PeixinMenoryBean zhongGuoDunTuiGoodsBean = (PeixinMenoryBean) msg.obj;
                    // A reply that arrives after the fragment is detached is dropped.
                    if (getActivity() == null) {
                        break;
                    }
                    if (zhongGuoDunTuiGoodsBean.data != null) {
                        // On page 1 the adapter's backing list is cleared before the new items go
                        // to the adapter's notify.
                        if(page == 1)
                        commdodityList.clear();
                        ((PeixunMenoryActivity)getActivity()).setMessage(zhongGuoDunTuiGoodsBean.data.SellMsgStr);
                        mReturn_Adapter.notify(zhongGuoDunTuiGoodsBean.data.List);
                        // The empty view follows the adapter's size after the update, not the size
                        // of the reply.
                        if(mReturn_Adapter.getSize()==0){
                            nodate.setVisibility(View.VISIBLE);
                            mPullRefreshListView.setVisibility(View.GONE);
                        }else {
                            nodate.setVisibility(View.GONE);
                            mPullRefreshListView.setVisibility(View.VISIBLE);
                        }
                        ((PeixunMenoryActivity)getActivity()).startTtle(zhongGuoDunTuiGoodsBean.data);
                    }
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    public void onload() {
        mPullRefreshListView.stopRefresh();
        mPullRefreshListView.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestData(type,shopId);
    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the request. If it fails, onFail steps it back; for
        // example, 2 becomes 3 and then returns to 2.
        page++;
        requestData(type,shopId);
    }

}
