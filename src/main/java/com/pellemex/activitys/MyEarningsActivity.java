/*
 * Shows a shop's balance summary. initViews reads the shop id from the intent and calls
 * requestEarings, which posts it to "/Shop/Balance". A reply with code "1" is parsed into an
 * EarningsBean on a pool thread and sent to mHandler, which fills the views on the main thread
 * through setData. onClick opens the income and expenditure screen for the same shop, or the year
 * fee screen. Network failures and other return codes change nothing on screen.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.EarningsBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.threadpool.ThreadPoolUtil;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.scrollview.BounceScrollView;
import com.pellemex.volley.http.VolleryJsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的余额 界面
 */
public class MyEarningsActivity extends BaseAllTabAtivity {
    /**
     * Views filled by setData; this class never assigns them itself, so they depend on
     * ButterKnife.bind in onCreate having run first.
     */
    RelativeLayout myearningsBill;
    TextView mMyearingsBalance;            //当前余额
    TextView myearningsTraget;
    TextView mMyearningsAgencyLevel;            //代理等级
    TextView myearningsSuccessWithdrawDeposit;
    TextView myearningsCurrentWithdrawDeposit;
    TextView myearningsReturngoodsWithdrawDeposit;

    TextView myearningsSalesVolume;
    TextView myearningsReturngoodsSalesvolume;
    TextView myearningsTargetSalesvolume;
    TextView mTvCompleteProgress;
    TextView txt_money_notice;
    TextView txt_target_notice;
    LinearLayout myearningsTraetMax;
    LinearLayout myearningsReturnMax;
    RelativeLayout yearMoneyRlayout;
    TextView yearMoneynoticeTxt;
    TextView yearMoneyTxt;
    BounceScrollView myearingsRootView;
    LinearLayout tvCompleteProgressLL;

    /**
     * Taken from the "ShopId" extra, sent under the key "shopid" and forwarded to the bill screen;
     * it stays null when the extra is missing.
     */
    private String shopId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_myearnings);
        // Binding comes before initViews, because initViews starts the request whose result is
        // written into the bound views.
        ButterKnife.bind(this);
        setTitle("账户余额");
        initViews();
        initEvents();
    }

    /**
     * Constructed with the activity, so messages, and therefore setData, run on that thread's
     * looper rather than on the pool thread.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1){
                EarningsBean bean = (EarningsBean) msg.obj;
                setData(bean);
            }
        }
    };

    @Override
    protected void initEvents() {
        super.initEvents();

    }

    @Override
    protected void initViews() {
        super.initViews();
        Intent intent = getIntent();
        if (intent != null) {
            shopId = intent.getStringExtra("ShopId");
        }
        //1.请求当前余额的网络数据
        requestEarings();
    }


    /**
     * 请求当前余额的网络数据
     */
    public void requestEarings() {
        Map<String, String> params = new HashMap<>();
        // When checkUserShopId is true, no request is sent and nothing on screen changes.
        if (JpApplication.getInstance().checkUserShopId()) return;
        params.put("shopid", shopId);
        VolleryJsonObjectRequest.requestPost(this, "/Shop/Balance", params, false, false, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String returnCode) {
                // Only code "1" starts parsing; the inner switch repeats the same check on the
                // worker thread.
                switch (returnCode) {
                    case "1":
                        ThreadPoolUtil.runTaskInThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    switch (returnCode) {
                                        case "1":
                                            // getJSONObject throws when "data" is missing; the
                                            // catch below absorbs it, so no message is sent.
                                            JSONObject data = response.getJSONObject("data");
                                            if (data == null || EditTxtUtils.isNull(data.toString()))
                                                return;
                                            EarningsBean bean = GsonFactory.createGson().fromJson(data.toString(), EarningsBean.class);
                                            Message msg = new Message();
                                            msg.what = 1;
                                            msg.obj = bean;
                                            mHandler.sendMessage(msg);
                                            break;
                                        default:
                                            break;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        break;
                }
            }

            // Network errors are ignored, and the views keep whatever they showed.
            @Override
            public void onFail(VolleyError error) {

            }
        });
    }


    public void setData(EarningsBean data) {
        // An IsGrodFee of 1 shows the year fee row with its notice and amount; any other value
        // hides the row.
        if(data.IsGrodFee == 1){
            yearMoneyRlayout.setVisibility(View.VISIBLE);
            yearMoneynoticeTxt.setText(data.JoinJoinPaidStr);
            yearMoneyTxt.setText(data.JoinPaidPrice);
        }else{
            yearMoneyRlayout.setVisibility(View.GONE);
        }
        // Each amount is blank when EditTxtUtils.isNull reports it empty; otherwise it is "¥"
        // followed by Tools.save2Number of the value.
        myearningsSalesVolume.setText(EditTxtUtils.isNull(data.complete) ? "" : "¥" + Tools.save2Number(data.complete));
        // These two labels are rewritten with fixed text on every call.
        txt_money_notice.setText("退货金额");
        txt_target_notice.setText("目标销售额");
        myearningsReturngoodsSalesvolume.setText(EditTxtUtils.isNull(data.refundmoney) ? "" : "¥" + Tools.save2Number(data.refundmoney));
        myearningsTargetSalesvolume.setText(EditTxtUtils.isNull(data.target) ? "" : "¥" + Tools.save2Number(data.target));

        // The rating name is shown as received, without the currency prefix.
        mMyearningsAgencyLevel.setText(EditTxtUtils.isNull(data.RatingName) ? "" : data.RatingName);
        mMyearingsBalance.setText(EditTxtUtils.isNull(data.Amount) ? "" : "¥" + Tools.save2Number(data.Amount));
        myearningsSuccessWithdrawDeposit.setText(EditTxtUtils.isNull(data.CashOut) ? "" : "¥" + Tools.save2Number(data.CashOut));
        myearningsCurrentWithdrawDeposit.setText(EditTxtUtils.isNull(data.CashOuting) ? "" : "¥" + Tools.save2Number(data.CashOuting));
        myearningsReturngoodsWithdrawDeposit.setText(EditTxtUtils.isNull(data.TuiHuanHuoQi) ? "" : "¥" + Tools.save2Number(data.TuiHuanHuoQi));
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myearnings_bill:
                // The bill screen needs the shop id as its only extra, so the click does nothing
                // without one; the year fee screen opens with no extras.
                if(EditTxtUtils.isNull(shopId)){
                    return;
                }
                Intent intent2 = new Intent(MyEarningsActivity.this,IncomeExpenditureActivity.class);
                intent2.putExtra("ShopId",shopId);
                startActivity(intent2);
                break;
            case R.id.rlayout_year_money:
                startActivity(new Intent(MyEarningsActivity.this, YearMoneyActivity.class));
                break;
            default:
                break;
        }
    }
}
