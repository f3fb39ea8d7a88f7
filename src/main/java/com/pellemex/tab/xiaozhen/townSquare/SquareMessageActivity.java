package com.pellemex.tab.xiaozhen.townSquare;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.pellemex.R;
import com.pellemex.adapter.SquareMessageAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.TownNewsBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.ui.dialog.ActionSheetDialog;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonByApi2Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 消息列表
 */
public class SquareMessageActivity extends BaseAllTabAtivity implements SquareMessageAdapter.SquareMsgCallback{

    SmartRefreshLayout srfLayout;
    RecyclerView rlist_fans;
    AppCompatTextView txt_nodata;

    private ArrayList<TownNewsBean.SquareContent> mDatas;
    private SquareMessageAdapter mSquareMsgAdapter;
    private int pageIndex = 1;
    private Subscription mParseSubscription;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_square_follow);
        ButterKnife.bind(this);
        initData();
        initViews();
        requestData("0");
    }

    private void initData() {
        mDatas = new ArrayList<>();
    }

    @Override
    protected void initViews() {
        srfLayout.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.FixedBehind));
        srfLayout.setOnLoadMoreListener(layout -> onLoadOldMsg(true));
        srfLayout.setEnableRefresh(false);//关闭顶部刷新 功能
        srfLayout.setEnableLoadMore(false);//关闭底部加载更多 功能
        rlist_fans.setLayoutManager(new LinearLayoutManager(this));
        mSquareMsgAdapter = new SquareMessageAdapter(mDatas,this,this);
        rlist_fans.setAdapter(mSquareMsgAdapter);
        setTitle("消息");
        mTopView.setRightText("清空");
        txt_nodata.setText("您没有收到消息哦~");
        txt_nodata.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_no_msg,0,0);
    }


    private void requestData(String status) {
        Map<String, String> params = new ArrayMap<String, String>();
        params.put("UserId", JpApplication.getInstance().getUserId_2());
        params.put("Status", status);
        params.put("page", "" + pageIndex);
        VolleryJsonByApi2Request.requestPost(this, "/Square/SquareNewsList", params, false, true,
                new VolleryJsonByApi2Request.ResponseListenerJsonInface() {
                    @Override
                    public void onSuccess(JSONObject response, String state, String message) {
                        if ("1".equals(state)) {
                            if (response != null) {
                                parseJson(response);
                            } else {
                                mHandler.sendEmptyMessage(1);
                            }
                        } else {
                            try {
                                JSONObject jsonObject = response.getJSONObject("state");
                                if (jsonObject.has("error")) {
                                    String error = (String) jsonObject.get("error");
                                    if (error != null) {
                                        DialogManager.showCustomToast(SquareMessageActivity.this, error);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            mHandler.sendEmptyMessage(1);
                        }
                    }

                    @Override
                    public void onFail(VolleyError error) {
                        DialogManager.showCustomToast(SquareMessageActivity.this, R.string.no_network);
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        mHandler.sendEmptyMessage(1);
                    }
                });

    }

    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1){
                srfLayout.finishRefresh(true);
                srfLayout.finishLoadMore(true);
                if(mDatas.size() > 0){
                    txt_nodata.setVisibility(View.GONE);
                    rlist_fans.setVisibility(View.VISIBLE);
                    mSquareMsgAdapter.notifyDataSetChanged();
                }else{
                    txt_nodata.setVisibility(View.VISIBLE);
                    rlist_fans.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * 解析
     */
    private void parseJson(JSONObject jsonObject){
        mParseSubscription = Observable.create(subscriber -> {
            Gson gson = GsonFactory.createGson();
            TownNewsBean mPayCompanyInfoBean = gson.fromJson(jsonObject.toString(), TownNewsBean.class);
            if (pageIndex == 1) {
                mDatas.clear();
            }
            if (mPayCompanyInfoBean.data != null && mPayCompanyInfoBean.data.list != null && mPayCompanyInfoBean.data.list.size() > 0) {
                mDatas.addAll(mPayCompanyInfoBean.data.list);
            } else {
                pageIndex -- ;
                subscriber.onNext("aa");
            }
            subscriber.onCompleted();
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onNext(Object o) {
                        ToastUtils.showToast(SquareMessageActivity.this,"已加载全部信息");
                        srfLayout.setEnableLoadMore(false);
                        mHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onCompleted() {
                        mHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mHandler.sendEmptyMessage(1);
                    }
                });
    }

    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);
        new ActionSheetDialog(this)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .isShowCancal(false)
                .addSheetItem("清空", ActionSheetDialog.SheetItemColor.ORANGE,
                        which -> {
                            requestDel();
                        })
                .addSheetItem("取消", ActionSheetDialog.SheetItemColor.Dark,
                        which -> {

                        }).show();
    }

    private void requestDel() {
        Map<String, String> params = new ArrayMap<String, String>();
        params.put("UserId", JpApplication.getInstance().getUserId_2());
        VolleryJsonByApi2Request.requestPost(this, "/Square/ClearSquareNews", params, false, true,
                new VolleryJsonByApi2Request.ResponseListenerJsonInface() {
                    @Override
                    public void onSuccess(JSONObject response, String state, String message) {
                        if ("1".equals(state)) {
                            mDatas.clear();
                            mHandler.sendEmptyMessage(1);
                            ToastUtils.showToast(mContext, "清空成功");
                        } else {
                            try {
                                JSONObject jsonObject = response.getJSONObject("state");
                                if (jsonObject.has("error")) {
                                    String error = (String) jsonObject.get("error");
                                    if (error != null) {
                                        DialogManager.showCustomToast(SquareMessageActivity.this, error);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            mHandler.sendEmptyMessage(1);
                        }
                    }

                    @Override
                    public void onFail(VolleyError error) {
                        DialogManager.showCustomToast(SquareMessageActivity.this, R.string.no_network);
                        mHandler.sendEmptyMessage(1);
                    }
                });
    }


    /*
   加载更多；为 false 时从第一页重新加载
    */
    @Override
    public void onLoadOldMsg(boolean isHetroy) {
        if (isHetroy) {
            pageIndex++;
        } else {
            pageIndex = 1;
            srfLayout.setEnableLoadMore(true);
        }
        requestData("1");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mParseSubscription != null && !mParseSubscription.isUnsubscribed()) {
            mParseSubscription.unsubscribe();
        }
    }
}
