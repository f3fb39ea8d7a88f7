/*
 * Shows the current shop's award tasks and lets the user claim them. requestprizer posts to
 * shop/GetAwardRules. On status "1" it parses the JSON into a GetPrizesBean and passes it through
 * MyHandler to setData, which refills mList, redraws the adapter and fills the footer and VIP task
 * views. Tapping a row either claims the award in place through postXuniProduct and a result
 * popup, or opens ReceiveMaterialObjectActivity with the row's award id. The list reloads on
 * pull-down, after a rejected claim, when the popup's callback fires and when a new intent carries
 * isfresh=true.
 */
package com.pellemex.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.pellemex.R;
import com.pellemex.adapter.GetPrizesAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.GetPrizesBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.ui.dialog.CustomDialog;
import com.pellemex.ui.intfaces.OnClickZoomIn;
import com.pellemex.ui.listview.MyListView;
import com.pellemex.ui.pwindow.ReciveltmessagePw;
import com.pellemex.volley.http.VolleryJsonByRequest;
import com.pellemex.volley.http.VolleryJsonObjectRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 奖品领取界面
 */
public class GetPrizesActivity extends BaseAllTabAtivity {

    /**
     * Given to GetPrizesAdapter at creation. setData clears and refills this same instance before
     * notifyDataSetChanged, and onItemClick reads rows from it by position, so it must stay in
     * step with what the adapter shows.
     */
    private List<GetPrizesBean.DataBean.TaskListBean> mList;
    PullToRefreshScrollView pullLayout;
    MyListView myListView;
    TextView layoutGetprzeRule;
    TextView layoutGetprzeTitle;
    LinearLayout llayout_vip_task;
    TextView txt_task;
    TextView txt_endtime;
    private GetPrizesAdapter getPrizesAdapter;
    private CustomDialog.Builder ibuilder;

    /**
     * Built during activity construction on the main thread, so its messages are handled there.
     * setData is reached only through this handler.
     */
    MyHandler mhandler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.layout_getprizes);
        ButterKnife.bind(this);
        setTitle("奖品领取");
        // Only pull-down is enabled, and only the start loading layout (true, false) gets the
        // three labels below.
        pullLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ILoadingLayout proxy = pullLayout.getLoadingLayoutProxy(true, false);
        proxy.setPullLabel("下拉刷新");
        proxy.setRefreshingLabel("正在刷新");
        proxy.setReleaseLabel("松开刷新");
        mList = new ArrayList<>();
        getPrizesAdapter = new GetPrizesAdapter(this, mList, R.layout.item_getprizes);
        myListView.setAdapter(getPrizesAdapter);
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row with no ProductCode is claimed in place, but only when its Type is "1";
                // any other row without a ProductCode ignores the tap. A row with a ProductCode
                // opens ReceiveMaterialObjectActivity instead.
                if (TextUtils.isEmpty(mList.get(position).ProductCode)) {
                    if (TextUtils.equals("1", mList.get(position).Type)) {
                        postXuniProduct(mList.get(position).AwardId);
                    }
                    return;
                }
                Intent intent = new Intent(mContext, ReceiveMaterialObjectActivity.class);
                intent.putExtra("awardId", mList.get(position).AwardId);
                startActivity(intent);
            }
        });
        pullLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {


            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // requestprizer returns before the response arrives, so refreshComplete hides the
                // spinner after its own 500 ms delay, whether or not the reload has finished.
                requestprizer();
                refreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The PULL_FROM_START mode set above disables pull-up; if this still fires, the
                // indicator is just closed.
                refreshComplete();
            }

        });
        requestprizer();

    }

    public void refreshComplete() {

        // A Handler built without a looper binds to the calling thread's looper, which is the main
        // thread for these callers, so onRefreshComplete runs on the UI thread 500 ms later.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            pullLayout.onRefreshComplete();
        }, 500);
    }

    /**
     * Fetches the award rules for JpApplication's shop id. Only status "1" is acted on; other
     * statuses and network failures leave the current list unchanged. Parsing runs in the
     * callback, and the view update is handed to mhandler as message what=1.
     */
    public void requestprizer() {
        Map<String, String> map = new ArrayMap<>();
        map.put("shopid", JpApplication.getInstance().getShopId());
        map.put("v", "1");
        VolleryJsonObjectRequest.requestPost(this, "shop/GetAwardRules", map, false, true, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject jsonObject, String status) {
                switch (status) {
                    case "1":
                        GetPrizesBean dataBean = new Gson().fromJson(jsonObject.toString(), GetPrizesBean.class);
                        Message message = new Message();
                        message.obj = dataBean;
                        message.what = 1;
                        mhandler.sendMessage(message);
                        break;

                }
            }

            @Override
            public void onFail(VolleyError volleyError) {
            }
        });
    }

    /**
     * Claims the award with the given AwardId, using the shop id from getUser_2() rather than the
     * getShopId() that requestprizer sends. On status "1" the data object's remsg and strmsg go to
     * suceesssDialog. On any other status the server msg is toasted and the list reloaded.
     */
    public void postXuniProduct(String strcode) {
        Map<String, String> map = new ArrayMap<>();
        map.put("shopid", JpApplication.getInstance().getUser_2().ShopId);
        map.put("AwardId", strcode);
        VolleryJsonByRequest.requestPost(mActivity, "/shop/AddAward", map, false, true, new VolleryJsonByRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject jsonObject, String status, String msg) {
                try {
                    switch (status) {
                        case "1":
                            JSONObject dobject = jsonObject.getJSONObject("data");
                            suceesssDialog(dobject.getString("remsg"), dobject.getString("strmsg"));
                            break;
                        default:
                            ToastUtils.showToast(mContext, msg);
                            requestprizer();
                            break;
                    }

                } catch (JSONException e) {
                    // A missing data, remsg or strmsg field ends up here and only the stack trace
                    // is printed; any other exception from the callback is dropped silently.
                    e.printStackTrace();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(VolleyError volleyError) {
            }
        });
    }

    /**
     * Shows a ReciveltmessagePw centred over the window's decor view with the two strings;
     * mContext must be an Activity for both casts. The popup's zoominImage callback reloads the
     * list so the claimed award's new state appears.
     */
    public void suceesssDialog(String message, String doneCode) {
        new ReciveltmessagePw((Activity) mContext, message, doneCode, new OnClickZoomIn() {
            @Override
            public void zoominImage() {
                requestprizer();
            }
        }).showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


    /**
     * Static and given the activity explicitly, so MyHandler can call it through its weak
     * reference. dataBean.data and its TaskList must be non-null, or addAll and the reads below
     * throw.
     */
    public static void setData(GetPrizesActivity activity, GetPrizesBean dataBean) {
        if (activity.mList != null) {
            activity.mList.clear();
            activity.mList.addAll(dataBean.data.TaskList);
            //标记第一个类型为3的任务
            for (GetPrizesBean.DataBean.TaskListBean taskListBean : activity.mList) {
                // Each of the two loops stops at its first match, so at most one row gets each
                // flag. For Types ["2","3","3","2"], row 1 gets needDataType and row 0 gets
                // needDataTypeColor.
                if (TextUtils.equals("3", taskListBean.Type)) {
                    taskListBean.needDataType = true;
                    break;
                }
            }
            //标记第一个类型为2的任务
            for (GetPrizesBean.DataBean.TaskListBean taskListBean : activity.mList) {
                if (TextUtils.equals("2", taskListBean.Type)) {
                    taskListBean.needDataTypeColor = true;
                    break;
                }
            }
            activity.getPrizesAdapter.setCurrentstatus(0);
            activity.getPrizesAdapter.notifyDataSetChanged();
            activity.layoutGetprzeTitle.setText(dataBean.data.FootTitle);
            activity.layoutGetprzeRule.setText(dataBean.data.FootStr);
            // TextUtils.isEmpty treats null and "" alike, so either one hides the whole VIP block.
            // Otherwise the task and end-time texts are filled and the block is made visible
            // again, undoing any earlier GONE.
            if (TextUtils.isEmpty(dataBean.data.VipCurrentTask)) {
                activity.llayout_vip_task.setVisibility(View.GONE);
            } else {
                activity.txt_task.setText(dataBean.data.VipCurrentTask);
                activity.txt_endtime.setText(dataBean.data.VipEndTime);
                activity.llayout_vip_task.setVisibility(View.VISIBLE);
            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Static, and it holds the activity only through a WeakReference, so a message still queued
     * after the activity is collected does not keep it alive; such a message is dropped.
     */
    private static class MyHandler extends Handler {
        //持有弱引用
        private WeakReference<GetPrizesActivity> mWeakReference;

        public MyHandler(GetPrizesActivity weakReference) {
            mWeakReference = new WeakReference<>(weakReference);
        }

        @Override
        public final void handleMessage(Message msg) {
            GetPrizesActivity weakReference = mWeakReference.get();
            if (weakReference != null) {
                // Only what=1 is handled; it always carries the GetPrizesBean parsed in
                // requestprizer.
                switch (msg.what) {
                    case 1:
                        setData(weakReference, (GetPrizesBean) msg.obj);
                        break;
                }
            }
        }
    }

    /**
     * 带有isfresh标记时重新请求数据
     *
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A null intent, or one without the isfresh extra (which defaults to false), leaves the
        // list as it is.
        if (intent != null && intent.getBooleanExtra("isfresh", false)) {
            requestprizer();
        }
    }
}
