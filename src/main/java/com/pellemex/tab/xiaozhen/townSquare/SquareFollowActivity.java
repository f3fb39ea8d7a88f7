/*
 * Shows one user's town-square follow list or fan list, page by page, chosen by the "pageType" and
 * "UserId" intent extras. requestData posts the user, type and page to the care-list endpoint, and
 * a success reply goes through parseJson into mDatas, which the adapter displays. The success,
 * error and failure paths end by sending message 1 to mHandler, which stops the spinners and
 * switches between the list and the empty-state text. Refresh resets pageIndex to 1, and load-more
 * increments it with isLoad set, so a failed or empty load can step it back. Follow taps from the
 * adapter come back through OnFollowBack and flip one row's isCare.
 */
package com.pellemex.tab.xiaozhen.townSquare;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.adapter.SquareFollowAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.TownMsgBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonByApi2Request;
import com.scwang.smartrefresh.header.TaurusHeader;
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
 * 小镇广场 粉丝/关注 列表
 */
public class SquareFollowActivity extends BaseAllTabAtivity implements SquareFollowAdapter.SquareCallback {

    @BindView(R.id.srf_layout)
    SmartRefreshLayout srfLayout;
    @BindView(R.id.rlist_fans)
    RecyclerView rlist_fans;
    @BindView(R.id.txt_nodata)
    AppCompatTextView txt_nodata;
    /**
     * 1-based page sent as "page"; refresh sets it to 1, load-more adds 1, and a load-more that
     * fails or returns no rows subtracts the 1 again.
     */
    private int pageIndex = 1;
    /**
     * 1 selects the follow list and any other value the fan list; the extra defaults to 1, but if
     * there is no intent the field stays 0, which means fans.
     */
    private int pageType;
    private String UserId;
    private boolean isMine;
    /**
     * True from a load-more swipe until its reply is handled, so the reply handlers know whether
     * the page increment must be undone.
     */
    private boolean isLoad;

    /**
     * initData must run before initViews, because the adapter is built from mDatas, isMine and
     * pageType, and ButterKnife.bind must run before initViews touches srfLayout; requestData then
     * loads page 1.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_square_follow);
        ButterKnife.bind(this);
        initData();
        initViews();
        requestData();
    }

    private void initData() {
        mDatas = new ArrayList<>();
        //获取前页传来的参数
        Intent intent = getIntent();
        if (intent != null) {
            pageType = intent.getIntExtra("pageType", 1);
            UserId = intent.getStringExtra("UserId");
        }
        //判断是不是登录用户自己的列表
        isMine = TextUtils.equals(JpApplication.getInstance().getUserId_2(), UserId);
    }

    @Override
    protected void initViews() {
        //添加刷新,加载
        srfLayout.setRefreshHeader(new TaurusHeader(this));
        srfLayout.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.FixedBehind));
        srfLayout.setOnRefreshListener(refreshLayout -> {
            // Page 1 makes parseJson clear mDatas before adding, so a refresh replaces the list
            // instead of appending to it.
            pageIndex = 1;
            requestData();
        });
        srfLayout.setOnLoadMoreListener(refreshLayout -> {
            // isLoad is set before the increment so the reply can roll it back; e.g. with page 2
            // shown a swipe asks for page 3, and if page 3 is empty pageIndex returns to 2 and the
            // next swipe asks for page 3 again.
            isLoad = true;
            pageIndex++;
            requestData();
        });

        rlist_fans.setLayoutManager(new LinearLayoutManager(this));
        mSquareFollowAdapter = new SquareFollowAdapter(mDatas, this, isMine, pageType, this);
        rlist_fans.setAdapter(mSquareFollowAdapter);
        ((SimpleItemAnimator) rlist_fans.getItemAnimator()).setSupportsChangeAnimations(false);
        //关注or粉丝标题显示
        if (pageType == 1) {//关注
            // The title and empty-state text depend on pageType and isMine; e.g. pageType 1 for
            // another user gives "TA的关注" with the no-follow icon, while pageType 2 for oneself
            // gives "我的粉丝".
            if (isMine) {
                setTitle("我的关注");
            } else setTitle("TA的关注");
            txt_nodata.setText("还没有关注别人哦~");
            txt_nodata.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_no_follow, 0, 0);
        } else {//粉丝
            if (isMine) {
                setTitle("我的粉丝");
            } else setTitle("TA的粉丝");
            txt_nodata.setText("还没有被粉丝关注哦~");
            txt_nodata.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_no_fans, 0, 0);
        }
    }

    private SquareFollowAdapter mSquareFollowAdapter;
    ArrayList<TownMsgBean.SquareContent> mDatas;

    /**
     * Common end point of the request and parse paths, and it handles only what 1. It calls both
     * finishRefresh and finishLoadMore because it does not know which gesture started the request.
     * With rows present it shows the list and calls notifyDataSetChanged; with none it hides the
     * list and shows txt_nodata.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                srfLayout.finishRefresh(true);
                srfLayout.finishLoadMore(true);
                if (mDatas.size() > 0) {
                    txt_nodata.setVisibility(View.GONE);
                    rlist_fans.setVisibility(View.VISIBLE);
                    mSquareFollowAdapter.notifyDataSetChanged();
                } else {
                    txt_nodata.setVisibility(View.VISIBLE);
                    rlist_fans.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * 获取关注/粉丝列表
     */
    private void requestData() {
        // Request body is the list owner's id, the list type and the page number, the last two as
        // decimal strings; e.g. pageType 2 on page 3 sends Type "2" and page "3".
        Map<String, String> map = new ArrayMap<>();
        map.put("UserId", UserId);
        map.put("Type", pageType + "");
        map.put("page", pageIndex + "");
        VolleryJsonByApi2Request.requestPost(this, "/Square/SquareCareList", map, false, true, new VolleryJsonByApi2Request.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String statusCode, String message) {
                // Only status "1" counts as success and goes on to parsing; a null body with that
                // status just finishes the spinners and leaves mDatas as it was.
                if ("1".equals(statusCode)) {
                    if (response != null) {
                        parseJson(response);  //解析数据
                    } else {
                        mHandler.sendEmptyMessage(1);
                    }
                } else {
                    // Other statuses show the server's state.error text as a toast when present; a
                    // JSONException here is only logged, and the spinners are still stopped below.
                    try {
                        JSONObject jStatus = response.getJSONObject("state");
                        if (jStatus.has("error")) {
                            Object errorJson = jStatus.get("error");
                            String error = (String) errorJson;
                            if (error != null) {
                                DialogManager.showCustomToast(SquareFollowActivity.this, error);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Undo the load-more increment so the next swipe asks for the same page again.
                    if (isLoad) {
                        pageIndex--;
                        isLoad = false;
                    }
                    mHandler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onFail(VolleyError error) {
                // Network failure: toast, roll back a pending load-more page, then stop the
                // spinners.
                DialogManager.showCustomToast(SquareFollowActivity.this, R.string.no_network);
                if (isLoad) {
                    pageIndex--;
                    isLoad = false;
                }
                mHandler.sendEmptyMessage(1);
            }
        });
    }

    private Subscription mParseSubscription;

    private void parseJson(JSONObject jsonObject) {
        // Gson parsing and list changes run on the main thread, where the adapter reads the list,
        // and so do the observer callbacks.
        mParseSubscription = Observable.create(subscriber -> {
            // The whole reply is turned back into text and mapped onto TownMsgBean with
            // GsonFactory's Gson.
            TownMsgBean mSquareListBean = GsonFactory.createGson().fromJson(jsonObject.toString(), TownMsgBean.class);
            if (pageIndex == 1)
                mDatas.clear();

            if (mSquareListBean.data != null && mSquareListBean.data.list != null && mSquareListBean.data.list.size() > 0) {

                // Every row added here starts with isCare 1; requestFollow later flips it between
                // 1 and 0 for one position.
                for (TownMsgBean.SquareContent data : mSquareListBean.data.list) {
                    data.isCare = 1;
                    mDatas.add(data);
                }
            } else {
                // An empty page on load-more rolls pageIndex back and emits one item so onNext
                // shows the "all loaded" toast; an empty page 1 leaves mDatas cleared, so the
                // handler shows the empty-state text.
                if (isLoad) {
                    pageIndex--;
                    subscriber.onNext("aa");
                }
            }
            isLoad = false;
            subscriber.onCompleted();
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        mHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onNext(Object aa) {
                        // After an empty load-more both onNext and onCompleted send message 1, so
                        // the handler runs twice with the same view updates.
                        ToastUtils.showToast(SquareFollowActivity.this, "已加载全部信息");
                        mHandler.sendEmptyMessage(1);
                    }
                });
    }

    /**
     * 列表item中随时关注和取消关注
     *
     * @param CareUserId
     * @param position
     */
    @Override
    public void OnFollowBack(String CareUserId, int position) {
        requestFollow(CareUserId, position);
    }

    private void requestFollow(String CareUserId, int position) {
        Map<String, String> map = new ArrayMap<>();

        // Needs a logged-in user id; without one a login prompt toast is shown and no request is
        // sent.
        if (TextUtils.isEmpty(JpApplication.getInstance().getUserId_2())) {
            ToastUtils.showToast(this, "请登录后执行");
            return;
        }
        map.put("UserId", JpApplication.getInstance().getUserId_2());
        map.put("CareUserId", CareUserId);

        VolleryJsonByApi2Request.requestPost(this, "/Square/Care", map, false, true, new VolleryJsonByApi2Request.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String statusCode, String message) {
                try {
                    // Any positive status counts as success; a null or non-numeric status throws
                    // NumberFormatException, which the catch turns into the failure toast.
                    if (Integer.parseInt(statusCode) > 0) {
                        // 返回大于 0 刷新界面数据
                        mDatas.get(position).isCare = mDatas.get(position).isCare == 0 ? 1 : 0;
                        // Redraws only that row; change animations were turned off in initViews.
                        mSquareFollowAdapter.notifyItemChanged(position);
                        DialogManager.showCustomToast(SquareFollowActivity.this, "操作成功");
                    } else {
                        DialogManager.showCustomToast(SquareFollowActivity.this, "操作失败，请重试");
                    }
                } catch (Exception e) {
                    DialogManager.showCustomToast(SquareFollowActivity.this, "操作失败，请重试");
                }
            }

            @Override
            public void onFail(VolleyError error) {
                DialogManager.showCustomToast(SquareFollowActivity.this, R.string.no_network);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mParseSubscription != null && !mParseSubscription.isUnsubscribed()) {
            mParseSubscription.unsubscribe();
        }
    }
}
