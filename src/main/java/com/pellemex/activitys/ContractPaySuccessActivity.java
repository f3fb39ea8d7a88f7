/*
 * Confirms a finished payment. It shows a description from the intent, hides three follow-up views
 * unless JpApplication.isShowPersion is "2", and asks the server for dialog text keyed by
 * JpApplication.PFd. A code "1" reply is parsed on a computation thread into the three card
 * fields, and on completion the main thread shows NewViepSuccessPayDialog with them. Leaving by
 * the back key or the left title button runs an auto-login whose callback closes the tracked
 * activities and opens MainActivity on page 4. requestList and buyglodcard check whether a fresh
 * login is needed and route to MainActivity.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pellemex.MainActivity;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.frame.ActivityCardGlodList;
import com.pellemex.frame.ActivityCollector;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tab.shoppcar.BuyGoldCarPayActiviity;
import com.pellemex.ui.dialog.NewViepSuccessPayDialog;
import com.pellemex.ui.presenter.LoginPresenter;
import com.pellemex.volley.http.VolleryJsonDataRequest;
import com.pellemex.volley.http.VolleryJsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ContractPaySuccessActivity extends BaseAllTabAtivity {
    TextView contracpaysuccessSeeachievement;
    TextView contracpaysuccessOne;
    TextView contracpaysuccessTwo;
    TextView mTvSuccess;
    /**
     * Written by the parse task before onCompleted is delivered on the main thread; if a key is
     * missing, that field and the ones after it keep their earlier value, null at first.
     */
    private String CardTitle, CardStr1, CardStr2;
    /**
     * Held so onDestroy can unsubscribe and no dialog is shown after the activity is gone.
     */
    private Subscription mParseSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_contractpaysuccess);
        setTitle("支付成功");

        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            String pfType = intent.getStringExtra("PFType");
            String pfTypeDesc = intent.getStringExtra("PfTypeDesc");
            // Without a description the layout's default success text stays.
            if (!TextUtils.isEmpty(pfTypeDesc)) {
                mTvSuccess.setText(pfTypeDesc);
            }
        }

        try {
            // Because the constant comes first, a null isShowPersion also hides the three views.
            if (!"2".equals(JpApplication.isShowPersion)) {
                if (contracpaysuccessSeeachievement.getVisibility() != View.GONE) {
                    contracpaysuccessSeeachievement.setVisibility(View.GONE);
                }

                if (contracpaysuccessOne.getVisibility() != View.GONE) {
                    contracpaysuccessOne.setVisibility(View.GONE);
                }

                if (contracpaysuccessTwo.getVisibility() != View.GONE) {
                    contracpaysuccessTwo.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestData();
    }

    private void requestData() {
        Map<String, String> map = new ArrayMap<>();
        map.put("PfId", JpApplication.PFd);
        map.put("v", "v1");
        VolleryJsonObjectRequest.requestPost(this, "/Shop/PayFeesshowDialog", map
                , false, false, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
                    @Override
                    public void onSuccess(JSONObject paramJson, String code) {
                        // Any other code, and any network failure, is ignored, so no dialog
                        // appears.
                        if ("1".equals(code)) {
                            parseJson(paramJson);
                        }
                    }

                    @Override
                    public void onFail(VolleyError error) {

                    }
                });
    }

    private void parseJson(JSONObject paramJson) {
        mParseSubscription = Observable.create((Observable.OnSubscribe<Object>) subscriber -> {
            try {
                // "data" is read as text and then parsed into its own object, from which the three
                // card strings are taken.
                String data = paramJson.getString("data");
                JSONObject jsonObject = new JSONObject(data);

                CardTitle = jsonObject.getString("CardTitle");
                CardStr1 = jsonObject.getString("CardStr1");
                CardStr2 = jsonObject.getString("CardStr2");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // onCompleted is signalled even after a JSONException, so the dialog still opens with
            // whatever fields were set.
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {


                    @Override
                    public void onCompleted() {
                        // Runs on the main thread because of observeOn, so showing a dialog here
                        // is allowed.
                        NewViepSuccessPayDialog.create(ContractPaySuccessActivity.this).show(CardTitle, CardStr1, CardStr2);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });

    }

    /**
     * Click target for the see-achievement view, wired by the view binding; it opens
     * InputPersionInfoActivity.
     */
    public void onClick() {
        Intent intent = new Intent(this, InputPersionInfoActivity.class);
        startActivity(intent);

    }

    /**
     * 系统返回按钮监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first back key-down, not auto-repeats, starts the auto-login; the event is
        // still passed to the base class.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            startFinish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLeftClicked(View v) {
        startFinish();
    }

    /**
     * 自动登录后关闭所有页面并跳转到MainActivity
     */
    public void startFinish() {
        // The callback runs after the auto-login request. It finishes every activity in both
        // collectors, then opens MainActivity with typeWebPage 4.
        LoginPresenter.getInstnce().requestAutoLogin(ContractPaySuccessActivity.this, JpApplication.getInstance().getPersionUserId(), true, () -> {
            ActivityCollector.finishAll();
            ActivityCardGlodList.finishAll();

            Intent intent = new Intent(ContractPaySuccessActivity.this, MainActivity.class);
            intent.putExtra("typeWebPage", 4);
            startActivity(intent);
        });
    }

    /**
     * 校验是否需要重新登录
     */
    private void requestList() {
        // With no pfid, the server check is skipped and the not-verified branch is taken.
        if (TextUtils.isEmpty(JpApplication.pfid)) {
            buyglodcard(false);
            return;
        }

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("PayId", JpApplication.pfid);
        map.put("Mobile", JpApplication.getInstance().getPersionUser().Mobile);
        VolleryJsonDataRequest.requestPost(ContractPaySuccessActivity.this,
                "/Shop/IsAgainLogin", map, false, true,
                new VolleryJsonDataRequest.ResponseListener() {
                    @Override
                    public void onSuccess(JSONObject s, String v, String t) {
                        // "1" means the session is verified and leads to page 0; any other code
                        // takes the logout route.
                        switch (v) {
                            case "1":
                                try {
                                    buyglodcard(true);
                                } catch (Exception e) {
                                }
                                break;

                            default:
                                buyglodcard(false);
                                break;
                        }

                    }

                    @Override
                    public void onFail(VolleyError s) {
                    }
                });

    }

    /**
     * 购买黄金VIP会员卡请求后的处理
     */
    public void buyglodcard(boolean verify) {
        // The gold-card activity list is cleared only when the gold-card pay screen is still in
        // it.
        if (ActivityCardGlodList.activities
                .contains(BuyGoldCarPayActiviity.instatnce)) {
            ActivityCardGlodList.finishAll();
        }

        Intent intent = new Intent(ContractPaySuccessActivity.this,
                MainActivity.class);
        // Verified opens page 0. Otherwise it logs out (unless this activity is already
        // finishing), sets isgoLogin, and opens page 4.
        if (verify) {
            intent.putExtra("typeWebPage", 0);
        } else {
            if (!this.isFinishing()) {
                quitLogin(true);
            }
            JpApplication.getInstance().isgoLogin = true;
            intent.putExtra("typeWebPage", 4);

        }
        // pfid is cleared before leaving so a later screen cannot reuse this payment id.
        JpApplication.pfid = null;
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared here as well for the case where the screen closes without passing through
        // buyglodcard.
        if (JpApplication.pfid != null) {
            JpApplication.pfid = null;
        }
        // Cancels a parse still in progress so its completion cannot open the dialog on a
        // destroyed activity.
        if (mParseSubscription != null && !mParseSubscription.isUnsubscribed()) {
            mParseSubscription.unsubscribe();
        }
    }
}
