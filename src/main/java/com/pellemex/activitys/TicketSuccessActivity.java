/*
 * Shows the screen that follows a successful ticket request. The back key, the title bar's left
 * button and "continue" each start the ticket center on tab 0, while "record" starts it on tab 1.
 * In every case this screen then finishes. requestData posts to a product endpoint and hands a
 * successful response to parseJson. parseJson runs its work on a computation thread, and the
 * returned subscription is cancelled in onDestroy.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonObjectRequest;

import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 申请发票成功
 */

public class TicketSuccessActivity extends BaseAllTabAtivity {

    /**
     * Kept so that onDestroy can cancel work still running on the computation thread after the
     * screen closes.
     */
    private Subscription mParseSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_ticket_success);
        ButterKnife.bind(this);

        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("开具发票");
    }

    /**
     * 请求数据
     */
    public void requestData() {

        ArrayMap<String, String> params = new ArrayMap<>();

        VolleryJsonObjectRequest.requestPost(this, "/Product/HotProductList", params, false, true, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String retCode) {
                // Only retCode "1" leads to parsing. Any other code is dropped without a message,
                // while a failed request shows the no-network toast.
                if ("1".equals(retCode)) {

                    parseJson(response);
                }
            }

            @Override
            public void onFail(VolleyError error) {
                DialogManager.showCustomToast(mActivity, R.string.no_network);
            }
        });
    }


    /**
     * 解析数据
     *
     * @param response
     */
    private void parseJson(JSONObject response) {
        mParseSubscription = Observable.create((Observable.OnSubscribe<String>) subscriber -> {

            GsonFactory.createGson();

            subscriber.onCompleted();
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String s) {

            }
        });
    }


    @Override
    public void onLeftClicked(View v) {
        super.onLeftClicked(v);
        // Going back through the title bar reopens the apply tab instead of just closing, the same
        // as the hardware back key.
        finishA(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event of a press is handled. Key repeats and every other key are
        // passed to the base class.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finishA(0);
            return true;
        } else {

            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * The view binding class routes both text buttons here. Any other id falls through and does
     * nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_ticket_apply:             //继续开票
                finishA(0);
                break;
            case R.id.txt_ticket_record:            //发票记录
                finishA(1);
                break;
        }
    }


    /**
     * 0 跳转开票  1 跳转记录
     * @param type
     */
    private void finishA(int type) {

        // TicketCenterActivity reads "type_position" when it creates its tabs and again in
        // onNewIntent: 0 selects the apply tab and 1 the record tab.
        Intent intent = new Intent(TicketSuccessActivity.this, TicketCenterActivity.class);
        intent.putExtra("type_position", type);
        startActivity(intent);
        // Finishing removes this success screen, so pressing back on the ticket center does not
        // return to it.
        finish();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels the subscription only if parseJson created one and it is still active.
        if (mParseSubscription != null && !mParseSubscription.isUnsubscribed()) {
            mParseSubscription.unsubscribe();
        }
    }
}
