/*
 * Lists a shop's activity entries under a collapsing app bar with pull-to-refresh. requestList
 * posts the shop id to "/KingActivity/List". A status "1" reply is parsed into TrumpBean, refills
 * mDatas (the list the adapter shows) and sets the total amount. Every reply or failure ends with
 * handler message 1, which stops the refresh animation and shows either the list or the no-data
 * text. Tapping the top block opens TrumpTaskActivity, and onDestroy cancels the parse
 * subscription.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.adapter.TrumpAdAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.TrumpBean;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.SystemBarHelper;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TrumpActivity extends AppCompatActivity {


    AppBarLayout abar_main;
    SmartRefreshLayout srf_layout;
    Toolbar toolbar_top;
    AppCompatImageView img_left;
    AppCompatTextView txt_title;
    ConstraintLayout clayout_top;
    AppCompatTextView txt_price;
    RecyclerView rlist_entity;
    AppCompatTextView txt_nodata;

    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<TrumpBean.Data.TrumpList>mDatas;
    private TrumpAdAdapter mAdapter;
    /**
     * Kept so onDestroy can cancel it.
     */
    private Subscription mParseSubscription;

    /**
     * Every path through requestList and parseJson ends by sending what == 1. This stops the
     * refresh spinner and chooses the visible view from the current size of mDatas.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                srf_layout.finishRefresh();
                if (mDatas.size() > 0) {
                    rlist_entity.setVisibility(View.VISIBLE);
                    txt_nodata.setVisibility(View.GONE);
                } else {
                    rlist_entity.setVisibility(View.GONE);
                    txt_nodata.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is made immersive before the layout is set; initView then pads the top
        // views by JpApplication.mTopPadding.
        SystemBarHelper.immersiveStatusBar(this, 0);
        SystemBarHelper.setLightStatusBar(this,true);
        setContentView(R.layout.activity_trump);
        ButterKnife.bind(this);
        // initView needs the bound fields, so it must run after ButterKnife.bind.
        initView();
        requestList();
    }


    /**
     * 初始化view
     */
    private void initView() {
        // The list must exist before the adapter is built with it further down.
        mDatas =new ArrayList<>();
        clayout_top.setPadding(0, JpApplication.mTopPadding, 0, 0);
        toolbar_top.setPadding(0, JpApplication.mTopPadding, 0, 0);
        abar_main.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // Offset 0 means the bar is fully expanded: the toolbar is transparent with a white
            // title and back arrow.
            if (verticalOffset == 0) {
                toolbar_top.setAlpha(1);
                toolbar_top.setBackgroundColor(getResources().getColor(R.color.transparent));
                img_left.setImageDrawable(getResources().getDrawable(R.drawable.arrow_back_btn));
                txt_title.setTextColor(getResources().getColor(R.color.white));
            } else {
                img_left.setImageDrawable(getResources().getDrawable(R.drawable.topbar_left));
                txt_title.setTextColor(getResources().getColor(R.color.color_303030));
                toolbar_top.setBackgroundColor(getResources().getColor(R.color.white));
                // Once collapsed the toolbar fades in over the first 200 px. For example, offset
                // -50 gives alpha 0.25, and -200 or beyond gives 1.
                if (verticalOffset < -200) {
                    toolbar_top.setAlpha(1);
                } else {
                    toolbar_top.setAlpha(Math.abs(verticalOffset / 200f));
                }
            }
        });

        srf_layout.setRefreshHeader(new BezierRadarHeader(this).setEnableHorizontalDrag(true).setAccentColorId(R.color._E7532D).setPrimaryColorId(R.color.white));
        // A pull reloads the whole list, because loading more is turned off below.
        srf_layout.setOnRefreshListener(refreshlayout -> {
            requestList();
        });
        srf_layout.setEnableLoadMore(false);
        mAdapter =new TrumpAdAdapter(this,mDatas);
        rlist_entity.setLayoutManager(new LinearLayoutManager(this));
        rlist_entity.setAdapter(mAdapter);
    }

    /**
     * 后台加载
     */
    public void requestList() {
        Map<String, String> mMap = new ArrayMap<String, String>();
        mMap.put("ShopId", JpApplication.getInstance().getShopId());
        VolleryJsonObjectRequest.requestPost(this, "/KingActivity/List", mMap, false, true, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String str_jsonstatus) {
                if ("1".equals(str_jsonstatus)) {
                    parseJson(response);
                } else {
                    // For a non-"1" status, mDatas is left as it was and only the spinner and
                    // visibility are updated.
                    mHandler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onFail(VolleyError error) {
                // After a network failure the previous rows stay shown.
                DialogManager.showCustomToast(TrumpActivity.this, R.string.no_network);
                mHandler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * 解析
     * @param response
     */
    private void parseJson(JSONObject response) {
        // Gson parsing and the list refill run on the main thread, and so does onNext.
        mParseSubscription = Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                // The whole response is parsed, and the list is cleared before refilling. A reply
                // with a missing or empty list therefore leaves mDatas empty, and the handler then
                // shows the no-data text.
                TrumpBean trumpBean = GsonFactory.createGson().fromJson(response.toString(), TrumpBean.class);
                mDatas.clear();
                if(trumpBean.data!=null&&trumpBean.data.list!=null&&trumpBean.data.list.size()>0){
                    mDatas.addAll(trumpBean.data.list);
                }
                ((Subscriber<? super TrumpBean>) o).onNext(trumpBean);
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onCompleted() {
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onError(Throwable e) {
                // Exceptions thrown while parsing arrive here, and the handler still stops the
                // spinner.
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onNext(Object o) {

                TrumpBean trumpBean=(TrumpBean)o;
                // data is assumed non-null here, while the list refill above checks it.
                txt_price.setText(trumpBean.data.allAmount);
                if(mDatas.size()>0){
                    mAdapter.notifyDataSetChanged();
                }
                // Message 1 is sent after the price and rows are set, so the visibility check sees
                // the new list.
                mHandler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * 左返回
     * @param v
     */
    public void onLeftClicked(View v) {
        // Bound to the back arrow outside this class, as it is public and takes a View.
        finish();
    }

    /**
     * Called by the view binder's click listener on clayout_top; other ids do nothing.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.clayout_top:
                startActivity(new Intent(this,TrumpTaskActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check skips the call when there has been no parse yet or the subscription has
        // already ended.
        if (mParseSubscription != null && !mParseSubscription.isUnsubscribed()) {
            mParseSubscription.unsubscribe();
        }
    }
}
