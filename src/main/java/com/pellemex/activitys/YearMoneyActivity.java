/*
 * Shows a shop's technical service annual fee screen. requestData posts the shop id to
 * "Shop/GetGoldShopPayFee", and a status "1" reply goes to parseJson. parseJson builds a
 * YearMoneyBean off the main thread, then fills the text views and the bank list. mData is the
 * same list object the adapter holds, so the list shown changes only by filling mData in place and
 * then calling notifyDataSetChanged. Pull-to-refresh runs the same request again. The right-hand
 * button opens a help page once a help URL has arrived.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.adapter.YearMoneyAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.YearMoneyBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonObjectRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class YearMoneyActivity extends BaseAllTabAtivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * These view fields are filled by YearMoneyActivity_ViewBinding when ButterKnife.bind runs,
     * and they are null before that.
     */
    AppCompatTextView JoinPaidStrTxt;
    AppCompatTextView JoinPaidPriceTxt;
    AppCompatTextView JoinPaidMsgTxt;
    AppCompatTextView monthNoticeTxt;
    AppCompatTextView monthPriceTxt;
    AppCompatTextView yearNoticeTxt;
    AppCompatTextView yearPriceTxt;
    AppCompatTextView BankListStrTxt;
    SwipeRefreshLayout dataRefresh;
    RecyclerView dataList;

    private YearMoneyAdapter mYearMoneyAdapter;
    private Subscription mParseSubscription;
    private YearMoneyBean mBean;
    /**
     * The adapter is built around this exact list instance, so the list must be changed in place,
     * never reassigned, or the adapter keeps showing the old one.
     */
    private List<YearMoneyBean.BankBean> mData;
    /**
     * Stays null until the first parse completes, so the help button does nothing before data has
     * loaded.
     */
    private String mHelpImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_year_money);
        // Binding must run before initViews, because initViews uses dataRefresh and dataList
        // straight away.
        ButterKnife.bind(this);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("技术服务年费");
        mTopView.setRightText("帮助");
        mTopView.setRightEnabled(true);
        dataRefresh.setColorSchemeResources(R.color.color_eb5902);
        // The spinner is shown at once because initEvents starts a request as soon as the screen
        // is created.
        dataRefresh.setRefreshing(true);
        dataRefresh.setRefreshing(true);
        dataRefresh.setOnRefreshListener(this);
        mData = new ArrayList<>();
        // The cast holds because mData was created as an ArrayList on the line above.
        mYearMoneyAdapter = new YearMoneyAdapter((ArrayList<YearMoneyBean.BankBean>) mData, this);
        dataList.setLayoutManager(new LinearLayoutManager(mContext));
        dataList.setAdapter(mYearMoneyAdapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        requestData();
    }

    private void requestData() {
        Map<String, String> params = new ArrayMap<>();
        params.put("ShopId", JpApplication.getInstance().getShopId());
        VolleryJsonObjectRequest.requestPost(mContext, "Shop/GetGoldShopPayFee", params, false, true, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String status) {
                switch (status) {
                    case "1":
                        if (response != null) {
                            parseJson(response);
                        }
                        break;
                    default:
                        try {
                            // A reply with no "state" object, or with a "state" that is not an
                            // object, throws JSONException here, which is only logged, so no toast
                            // appears.
                            JSONObject stateJson = response.getJSONObject("state");
                            if (stateJson.has("error")) {
                                String error = (String) stateJson.get("error");
                                if (error != null) {
                                    DialogManager.showCustomToast(mActivity, error);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
            @Override
            public void onFail(VolleyError error) {
                DialogManager.showCustomToast(mActivity, R.string.no_network);
            }
        });
    }

    private void parseJson(final JSONObject jsonObject) {
        // The JSON is parsed on a computation thread and the views are filled on the main thread.
        // A copy of the bank list is emitted and onNext swaps it into mData on the main thread;
        // onCompleted then triggers the rest of the UI update.
        // An exception thrown while parsing reaches onError, which only stops the spinner.
        mParseSubscription = Observable.create(sub -> {
            mBean = GsonFactory.createGson().fromJson(jsonObject.toString(), YearMoneyBean.class);
            sub.onNext(new ArrayList<>(mBean.data.BankList));
            sub.onCompleted();
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {
                // onCompleted runs after onNext, so mData already holds the new bank list when
                // notifyDataSetChanged is called below. The screen title is replaced by the
                // server's ViewStr.
                mHelpImg = mBean.data.HelpUrl;
                setTitle(mBean.data.ViewStr);
                JoinPaidStrTxt.setText(mBean.data.JoinPaidStr);
                JoinPaidPriceTxt.setText(mBean.data.JoinPaidPrice);
                JoinPaidMsgTxt.setText(mBean.data.JoinPaidMsg);
                monthNoticeTxt.setText(mBean.data.NeedStr);
                monthPriceTxt.setText(mBean.data.NeedPrice);
                yearNoticeTxt.setText(mBean.data.JoinStr);
                yearPriceTxt.setText(mBean.data.JoinPrice);
                BankListStrTxt.setText(mBean.data.BankListStr);
                mYearMoneyAdapter.notifyDataSetChanged();
                dataRefresh.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                dataRefresh.setRefreshing(false);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onNext(Object o) {
                // Clearing and refilling keeps the adapter's list instance. For example, 3 old
                // banks followed by 2 new ones leaves mData with exactly those 2.
                mData.clear();
                mData.addAll((List<YearMoneyBean.BankBean>) o);
            }
        });
    }

    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);
        // The help page is opened only for a non-empty URL, which is passed under the extra key
        // "helpUrl".
        if (!TextUtils.isEmpty(mHelpImg)) {
            Intent intent = new Intent(YearMoneyActivity.this, ShaJiGuoHelpActivity.class);
            intent.putExtra("helpUrl", mHelpImg);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops a parse that is still pending from reaching onCompleted and touching
        // views after the activity is gone.
        if (mParseSubscription != null && !mParseSubscription.isUnsubscribed()) {
            mParseSubscription.unsubscribe();
        }
    }

    @Override
    public void onRefresh() {
        // The old rows stay on screen until the new reply has been parsed, because mData is
        // replaced only in onNext.
        dataRefresh.setRefreshing(true);
        requestData();
    }
}
