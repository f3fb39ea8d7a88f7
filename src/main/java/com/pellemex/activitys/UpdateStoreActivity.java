/*
 * Shows a shop's upgrade details and lets the user start an upgrade. On creation it reads the
 * "pfdId" extra, then posts the shop id to "Shop/GetLevelUpNew". A status of "1" or "0" passes the
 * JSON to a worker thread, which parses the "data" object with Gson and posts the bean to mHandler
 * as message 1. On the main thread the handler stores it in updatebean, toggles the price and
 * description panels, and either fills the fields directly or, when a contract id is present,
 * fetches "Shop/GetLevelUpNewBy", whose parsed result comes back as message 5. Tapping the confirm
 * button when pfdid is "0" creates the upgrade contract and opens PayMoneyActivity with its id.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.BasicBean;
import com.pellemex.bean.RequestContractBean;
import com.pellemex.bean.UpdateStoreBean;
import com.pellemex.frame.ActivityCollector;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonByRequest;
import com.wevey.selector.dialog.DialogInterface;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view fields below are package-visible so that UpdateStoreActivity_ViewBinding can assign
 * them when ButterKnife.bind runs in onCreate. They are null until that call.
 */
public class UpdateStoreActivity extends BaseAllTabAtivity {
    TextView mTvRealName;
    TextView mTvCodeAfterUpdate;
    TextView mTvSuperiorAfterUpdate;
    TextView mTvUpdateMoney;
    TextView mTvSure;
    LinearLayout mActivityShopUpgrade;
    LinearLayout updatestorePrice;
    View updatestoreView;
    TextView updatesotreTitle;
    LinearLayout updatesotreCtent;

    TextView tv_superior_after_Level;

    /**
     * Holds the last upgrade info delivered through message 1. requestNoticeUpdataInfo returns
     * early while it is null or has no PfId.
     */
    private UpdateStoreBean updatebean;
    /**
     * Read from the "pfdId" intent extra in initEvents and null when the extra is absent. Only the
     * exact string "0" relabels the confirm button and lets onClick create a contract.
     */
    private   String pfdid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        addContentView(R.layout.activity_updatestaore);
        this.setTitle("店铺升级");
        // Binding must come after addContentView so the views exist, and before initEvents, which
        // writes to mTvSure.
        ButterKnife.bind(this);
        init();
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        Intent intent  = getIntent();
        if (intent!=null){
            pfdid  =intent.getStringExtra("pfdId");
        }

        // TextUtils.equals accepts null, so a missing extra leaves the button text from the layout
        // instead of throwing.
        if (TextUtils.equals("0",pfdid)){
            mTvSure.setText("我要升级");
            String  level = JpApplication.mBasicBean.UserRatingId;
        }

        //首先获取升级需要的信息
        requestUpdataInfo();
    }

    private void init() {

    }

    /**
     *   GetLevelUpNew 获得升级相关信息
     */
    public  void requestUpdataInfo(){
        Map<String, String> params = new HashMap<>();
       // When checkUserShopId returns true, no request is sent and the screen keeps its layout
       // defaults.
       if( JpApplication.getInstance().checkUserShopId()){
           return;
       }
        params.put("shopid", JpApplication.getInstance().getUser_2().ShopId);


        // Statuses "1" and "0" both carry upgrade data; any other status shows the server message
        // as a toast. A network failure is ignored and leaves the screen as it is.
        VolleryJsonByRequest.requestPost(this,"Shop/GetLevelUpNew" ,params,false,false,new VolleryJsonByRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response,String stateCode,String msg) {
                switch (stateCode) {
                    case "1":
                    case "0":
                        setUserParseData(response,stateCode);
                        break;
                    default:
                        DialogManager.showCustomToast(UpdateStoreActivity.this,msg);
                        break;
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }

    /**
     * 更新UI
     * @param response
     * @param stateCode
     */
    public void setUserParseData(JSONObject response,String stateCode){
        System.out.println(response);
        System.out.println(response);
        // Parsing runs off the main thread, and its result reaches the views only through
        // mHandler, which runs on the main thread.
        new Thread(){
            @Override
            public void run() {

                try{
                    JSONObject json = response;
                    switch (stateCode) {
                        case "1":
                        case "0":
                            // A missing or non-object "data" throws JSONException, which is caught
                            // below, so no message is posted and the screen stays unchanged.
                            JSONObject jsChecklist = json.getJSONObject("data");
                            if (jsChecklist != null && !EditTxtUtils.isNull(jsChecklist.toString())) {
                                UpdateStoreBean intftaday = GsonFactory.createGson().fromJson(jsChecklist.toString(), UpdateStoreBean.class);
                                Message message = new Message();
                                // what = 1 selects the upgrade-info branch of mHandler.
                                message.what = 1;
                                message.obj = intftaday;
                                mHandler.sendMessage(message);
                                }
                            break;
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }catch (Exception e){

                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Called from the handler when the upgrade info carries a PfId other than "0". It guards with
     * checkShopId rather than checkUserShopId, and any status other than "1" or "0" is dropped
     * without a message.
     */
    public  void requestContractInfo(String id){
        Map<String, String> params = new HashMap<>();
        if( JpApplication.getInstance().checkShopId()){
            return;
        }
        params.put("Id", id);

        VolleryJsonByRequest.requestPost(this,"Shop/GetLevelUpNewBy" ,params,false,false,new VolleryJsonByRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response,String stateCode,String msg) {
                switch (stateCode) {
                    case "1":
                    case "0":
                        setContractParseData(response,stateCode);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }

    /**
     * 更新合同
     * @param response
     * @param stateCode
     */
    public void setContractParseData(JSONObject response,String stateCode){
        new Thread(){
            @Override
            public void run() {

                try{
                    JSONObject json = response;
                    switch (stateCode) {
                        case "1":
                        case "0":
                            JSONObject jsChecklist = json.getJSONObject("data");
                            if (jsChecklist != null && !EditTxtUtils.isNull(jsChecklist.toString())) {
                                RequestContractBean intftaday = GsonFactory.createGson().fromJson(jsChecklist.toString(), RequestContractBean.class);
                                Message message = new Message();
                                // what = 5 selects the contract branch of mHandler, which
                                // overwrites the fields filled from message 1.
                                message.what = 5;
                                message.obj = intftaday;
                                mHandler.sendMessage(message);
                            }
                            break;
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }catch (Exception e){

                    e.printStackTrace();
                }
            }
        }.start();
    }




    //只对tv_sure进行点击处理
    public void onClick() {
        // Bound to tv_sure by the view binding. A tap does nothing unless pfdid is exactly "0".
        if(TextUtils.equals("0",pfdid)){
            CreateLevelUpNew();
        }

    }


    /**
     *通知上级升级
     */
    public void requestNoticeUpdataInfo() {
        // Posts pfdid as "Id" to "Shop/ConfirmLevelUp". Nothing is sent until message 1 has
        // delivered a bean with a PfId, and only status "1" counts as success; other statuses show
        // the server message.
        Map<String, String> params = new HashMap<>();
        if( JpApplication.getInstance().checkUserShopId()){
            return;
        }
        if(updatebean == null || updatebean.PfId ==null){
            return;
        }
        params.put("Id", pfdid);


        VolleryJsonByRequest.requestPost(this,"Shop/ConfirmLevelUp" ,params,false,false,new VolleryJsonByRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response,String stateCode,String msg) {
                switch (stateCode) {
                    case "1":
                        showToast("通知上级成功!");
                        break;
                    default:
                        DialogManager.showCustomToast(UpdateStoreActivity.this,msg);
                        break;
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }

    public  void showConfirmUp(){
        // Single-button dialog that says an SMS went out. Both the button and a touch outside only
        // dismiss it.
        new NormalAlertDialog.Builder(this)
                .setHeight(0.23f)  //屏幕高度*0.23
                .setWidth(0.8f)  //屏幕宽度*0.8
                .setTitleVisible(true)
                .setTitleText("确认升级信息")
                .setTitleTextColor(R.color.color_303030)
                .setTitleTextSize(16)
                .setContentText("短信已发送，请耐心等待原上级同意!")
                .setContentTextColor(R.color.color_303030)

                .setSingleMode(true)
                .setSingleButtonText("等待验证")
                .setSingleButtonTextColor(R.color.colorPrimary)
                .setButtonTextSize(16)
                .setCanceledOnTouchOutside(true)
                .setSingleListener(new DialogInterface.OnSingleClickListener<NormalAlertDialog>() {
                    @Override
                    public void clickSingleButton(NormalAlertDialog dialog, View view) {
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    /**
     * 解析通知上级的返回数据
     * @param response
     * @param stateCode
     */
    public void setNoticeParseData(JSONObject response,String stateCode){
        System.out.println(response);
        System.out.println(response);
        // Works like setUserParseData, but only status "1" is parsed. The bean goes to the same
        // message-1 branch, so it replaces updatebean and redraws the fields.
        new Thread(){
            @Override
            public void run() {

                try{
                    JSONObject json = response;
                    switch (stateCode) {
                        case "1":
                            JSONObject jsChecklist = json.getJSONObject("data");
                            if (jsChecklist != null && !EditTxtUtils.isNull(jsChecklist.toString())) {
                                UpdateStoreBean intftaday = GsonFactory.createGson().fromJson(jsChecklist.toString(), UpdateStoreBean.class);
                                Message message = new Message();
                                message.what = 1;
                                message.obj = intftaday;
                                mHandler.sendMessage(message);
                            }
                            break;
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }catch (Exception e){

                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 创业升级　创建合同
     */

    public  void CreateLevelUpNew(){
        // Posts the shop id and, on status "1", reads PfId from "data" as the new contract id.
        // Other statuses show the server message.
        Map<String, String> params = new HashMap<>();
        if( JpApplication.getInstance().checkUserShopId()){
            return;
        }
        params.put("ShopId", JpApplication.getInstance().getUser_2().ShopId);
        VolleryJsonByRequest.requestPost(this,"/Shop/CreateLevelUpNew" ,params,false,false,new VolleryJsonByRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String stateCode, String msg) {
                switch (stateCode) {
                    case "1":
                        try {
                            JSONObject datas = response.getJSONObject("data");
                            if (datas == null || EditTxtUtils.isNull(datas.toString())) {
                                return;
                            }
                            if (datas.getString("PfId") != null) {
                                // A non-numeric PfId makes Integer.valueOf throw
                                // NumberFormatException, which the generic catch absorbs, so no
                                // navigation happens. For example, "37" opens PayMoneyActivity
                                // with ContractId "37", while "0" or a negative id opens nothing.
                                int PfId = Integer.valueOf(datas.getString("PfId"));
                                if(PfId > 0 ){//请求成功的合同id
                                    Intent intent = new Intent(UpdateStoreActivity.this, PayMoneyActivity.class);
                                    intent.putExtra("ContractId", String.valueOf(PfId));
                                    startActivity(intent);
                                }
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    default:
                        DialogManager.showCustomToast(UpdateStoreActivity.this,msg);
                        break;
                }
            }
            @Override
            public void onFail(VolleyError error) {
            }
        });
    }

    /**
     * 解析合同
     * @param response
     * @param stateCode
     */
    public void paraseContract(JSONObject response,String stateCode){
        System.out.println(response);
        System.out.println(response);
        // On a worker thread, checks that a status-"1" response has both "data" and "state"
        // objects. It posts nothing to mHandler and changes no state.
        new Thread(){
            @Override
            public void run() {

                try{
                    JSONObject json = response;
                    switch (stateCode) {
                        case "1":
                            JSONObject datas = json.getJSONObject("data");
                            if (datas == null || EditTxtUtils.isNull(datas.toString())) {
                                return;
                            }
                            JSONObject state = json.getJSONObject("state");
                            if (state == null || EditTxtUtils.isNull(state.toString())) {
                                return;
                            }
                            break;
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }catch (Exception e){

                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * The handler is created as an instance field, so it binds to the looper of the thread that
     * constructs the activity, the main thread, and every worker thread above reports here. what 1
     * carries an UpdateStoreBean and what 5 a RequestContractBean.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    updatebean = (UpdateStoreBean) msg.obj;

                        // Hides the description panel when LevelUPStr is null or empty. The rating
                        // "2" block below can show it again.
                        if (TextUtils.isEmpty(updatebean.LevelUPStr) || updatebean.LevelUPStr==null){
                            updatesotreCtent.setVisibility(View.GONE);
                        }else {
                            updatesotreCtent.setVisibility(View.VISIBLE);
                        }

                        // Double.valueOf throws on a null or non-numeric JoinPrice. For example,
                        // "199.00" shows the price row and its divider, and "0" hides both.
                        if (Double.valueOf(updatebean.JoinPrice)>0){
                            updatestorePrice.setVisibility(View.VISIBLE);
                            updatestoreView.setVisibility(View.VISIBLE);
                        }else {
                            updatestorePrice.setVisibility(View.GONE);
                            updatestoreView.setVisibility(View.GONE);
                        }

                        // A PfId of "0" means there is no contract yet, so the fields come
                        // straight from this bean. Any other value, including null, triggers a
                        // contract lookup whose message 5 refills the same fields.
                        String contractId = updatebean.PfId;
                        if(TextUtils.equals("0",contractId)){//没有合同内容就取值
                            mTvRealName.setText(updatebean.PersonName);
                            // For a rating named 金牌, the superior line shows fixed text. Otherwise
                            // it combines the upline's login and person name as "login(name)".
                            if("金牌".equals(updatebean.UserRatingName)){
                                mTvSuperiorAfterUpdate.setText("直属公司");
                            }else{
                                mTvSuperiorAfterUpdate.setText(updatebean.FLoginName+"("+updatebean.FPersonName+")");
                            }
                            mTvUpdateMoney.setText(updatebean.JoinPrice);
                            tv_superior_after_Level.setText(updatebean.UserRatingName);
                        }else{
                            //加载合同内容
                            requestContractInfo(updatebean.PfId);
                        }

                    // For user rating id "2", LevelUPStr becomes the panel title, with the text
                    // before the first newline coloured #303030 and the rest in the view's own
                    // colour. For example, "Title\nbody" gives pos 5, so the span covers indices 0
                    // to 5, which is "Title".
                    if(TextUtils.equals("2",JpApplication.mBasicBean.UserRatingId)) {
                        String strContent = updatebean.LevelUPStr;
                        if (!TextUtils.isEmpty(strContent)) {
                            int pos = strContent.indexOf("\n");
                            if (pos != -1) {
                                SpannableString spannableString = new SpannableString(strContent);
                                ForegroundColorSpan wordColor = new ForegroundColorSpan(Color.parseColor("#303030"));
                                spannableString.setSpan(wordColor, 0, pos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                updatesotreTitle.setText(spannableString);
                            } else {
                                updatesotreTitle.setText(strContent);
                            }
                            updatesotreCtent.setVisibility(View.VISIBLE);
                        }
                    }

                    break;
                case 2:
                    BasicBean done = (BasicBean) msg.obj;
                    break;
                case 5:
                    RequestContractBean contractBean = (RequestContractBean) msg.obj;

                    // Name, price and level are overwritten only when the contract supplies them,
                    // so values from message 1 stay otherwise. The superior line is always set.
                    if (contractBean != null) {

                        if(contractBean.FullName!=null){
                            mTvRealName.setText(contractBean.FullName);
                        }
                        String ContractNo = contractBean.LoginName;

                        if("金牌".equals(contractBean.UserRatingName)){
                            mTvSuperiorAfterUpdate.setText("直属公司");
                        }else{
                            mTvSuperiorAfterUpdate.setText(contractBean.FatherShop);
                        }
                        if(contractBean.JoinPrice!=null){
                            mTvUpdateMoney.setText(contractBean.JoinPrice);
                        }
                        if(contractBean.UserRatingName!=null){
                            tv_superior_after_Level.setText(contractBean.UserRatingName);
                        }

                    }
                    break;
            }
        }
    };
}
