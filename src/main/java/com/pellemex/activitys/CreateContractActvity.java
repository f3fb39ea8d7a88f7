/*
 * Shows a form for creating or editing a contract; the "Page" intent extra picks which mode. When
 * the intent carries a rating id, start-up posts it with the contract id to /Shop/PactDeal. The
 * reply's data object is parsed into a CreateContractBean on a pool thread and passed back through
 * MyHandler as message 5 to setData on the main thread. In create mode setData then asks
 * /Shop/JsGenerateNewLoginName for a login name and FSID; in edit mode both come from the loaded
 * bean. The submit button checks the form and posts it to /Shop/createPact. loginName, fsid and
 * bean are shared state that these callbacks fill in and onClick reads.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.CreateContractBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.threadpool.ThreadPoolUtil;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonByRequest;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建合同
 */
public class CreateContractActvity extends BaseAllTabAtivity {


    /**
     * Full-name input. It, the login-name display, the phone input and the submit button are
     * assigned by CreateContractActvity_ViewBinding when ButterKnife.bind runs in onCreate, and
     * reset to null by its unbind.
     */
    EditText createcontractTrue;
    TextView createcontractCode;
    EditText createcontractPhone;
    TextView createcontractOnclick;

    /**
     * Starts as the "data" extra and is replaced by the parsed PactDeal reply in MyHandler.
     * Edit-mode submit reads its UserRatingId.
     */
    private CreateContractBean requestcontractbean;

    /**
     * First entry of the loaded bean's UserRatings list. Create-mode submit reads its
     * UserRatingId, so setData must have set it before the button is tapped.
     */
    private CreateContractBean.UserRatingsBean bean;


    /**
     * Taken from the "ContractId" extra, sent as Id to both PactDeal and createPact, and required
     * to be non-empty for submit.
     */
    private String contractId;
    /**
     * UserRatingId comes from the intent. fsid and loginName are filled by getLoginCode in create
     * mode or copied from the bean in edit mode, and submit does nothing while either is empty.
     */
    private String fsid, loginName, UserRatingId;
    /**
     * Holds "CreateContract" or "UpdateContract". The title, the button label, setData and submit
     * all branch on it, and any other value matches none of their cases.
     */
    private String type;//类型

    /**
     * Built during field initialisation on the main thread, so it delivers pool-thread results to
     * the main looper. onDestroy clears it.
     */
    private MyHandler myHandler = new MyHandler(this);
    /**
     * Shows the chosen rating name. While it reads "未选择", submit is refused.
     */
    TextView createcontract_type;
    LinearLayout createcontractSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_createcontract);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            // May be null. It is overwritten once PactDeal answers.
            requestcontractbean = intent.getParcelableExtra("data");
            contractId = intent.getStringExtra("ContractId");
            UserRatingId = intent.getStringExtra("UserRatingId");
            type = intent.getStringExtra("Page");
            switch (type) {
                case "CreateContract":
                    setTitle("创建合同");
                    createcontractOnclick.setText("创建合同");
                    break;
                case "UpdateContract":
                    setTitle("编辑合同");
                    createcontractOnclick.setText("更新合同");
                    break;
            }
            // The form is filled later, from the asynchronous reply, not here.
            requestContractInfo();//请求合同信息
        }
        // Both hooks only call super in this class.
        initViews();
        initEvents();
    }

    @Override
    protected void initEvents() {
        super.initEvents();

    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    /**
     * 创建或更新合同
     */
    public void requestCreatePact(String fullName, String mobile, String userRatingId) {
        // Nothing is sent when checkUserShopId() returns true.
        ArrayMap<String, String> map = new ArrayMap<>();
        if (JpApplication.getInstance().checkUserShopId())
            return;
        map.put("ShopId", JpApplication.getInstance().getUser_2().ShopId);
        map.put("Id", contractId);
        // LevelId carries the intent's rating id. UserRatingId below carries the id onClick passes
        // in, taken from the loaded bean or its first rating entry.
        map.put("LevelId", UserRatingId);
        map.put("LoginName", loginName);
        map.put("FSID", fsid);
        map.put("FullName", fullName);
        map.put("Mobile", mobile);
        map.put("UserRatingId", userRatingId);
        VolleryJsonByRequest.requestPost(this, "/Shop/createPact", map, false, true, new VolleryJsonByRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String code, String msg) {
                try {
                    switch (type) {
                        case "CreateContract":
                            //创建合同
                            int shopId = Integer.parseInt(code);
                            if (shopId > 0) {
                                Intent intent = new Intent(CreateContractActvity.this,
                                        OnLineTwoCodeActivity.class);
                                intent.putExtra("id", "" + shopId);
                                startActivityForResult(intent, 1000);
                            } else {
                                ToastUtils.showToast(CreateContractActvity.this, msg);
                            }
                            break;
                        case "UpdateContract":
                            // getJSONObject throws when "state" is absent, and the outer catch
                            // then ends the callback silently.
                            JSONObject state = response.getJSONObject("state");
                            if (state == null || EditTxtUtils.isNull(state.toString())) {
                                return;
                            }
                            // Only codes "0" and "1" are acted on. "0" shows the state's error
                            // text if it has one. "1" opens OnLineTwoCodeActivity with the
                            // existing contractId instead of a number from the reply.
                            if (code.equals("1") || code.equals("0")) {
                                //成功
                                try {
                                    switch (code) {
                                        case "0":
                                            //错误
                                            if (state.has("error") && state.getString("error") != null){
                                                showToast(state.getString("error"));
                                            }
                                            break;
                                        case "1":
                                            Intent intent = new Intent(CreateContractActvity.this,
                                                    OnLineTwoCodeActivity.class);
                                            intent.putExtra("id", "" + contractId);
                                            startActivity(intent);
                                            break;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(VolleyError error) {
            }
        });
    }


    /**
     * 设置数据
     */
    public void setData(CreateContractBean bean) {
        // For each field, an empty bean value leaves the view showing a grey hint, and a non-empty
        // value becomes its text.
        if (bean != null) {
            if (TextUtils.isEmpty(bean.FullName)) {
                createcontractTrue.setHint("请输入");
                createcontractTrue.setHintTextColor(getResources().getColor(R.color.color_999999));
            } else {
                createcontractTrue.setText(bean.FullName);
            }


            // Only the first rating entry is used. Create mode requests a login name for its id,
            // and edit mode shows the bean's stored LoginName instead.
            if (bean.UserRatings != null && !bean.UserRatings.isEmpty()) {
                this.bean = bean.UserRatings.get(0);
                if (this.bean != null) {
                    createcontract_type.setText(this.bean.UserRatingName);
                    if (type.equals("CreateContract")) {
                        //根据UserRatingId 创建LoginName
                        getLoginCode(this.bean.UserRatingId);
                    } else {
                        createcontractCode.setText(bean.LoginName);
                    }
                }
            }

            // When the bean's own UserRatingName is non-empty, it replaces the name just taken
            // from the first rating entry.
            if (TextUtils.isEmpty(bean.UserRatingName)) {
                createcontract_type.setHint("请输入真实姓名");
                createcontract_type.setHintTextColor(getResources().getColor(R.color.color_999999));
            } else {
                createcontract_type.setText(bean.UserRatingName);
            }


            if (TextUtils.isEmpty(bean.Mobile)) {
                createcontractPhone.setHint("请输入手机号");
                createcontractPhone.setHintTextColor(getResources().getColor(R.color.color_999999));
            } else {
                createcontractPhone.setText(bean.Mobile);
            }


            // In edit mode fsid and loginName come from the bean, which lets the submit check
            // pass. The rating and login views are also made non-clickable and greyed out.
            switch (type) {
                case "UpdateContract":
                    fsid = bean.FSID;
                    loginName = bean.LoginName;
                    createcontract_type.setClickable(false);
                    createcontractCode.setClickable(false);
                    createcontract_type.setEnabled(true);
                    createcontractCode.setEnabled(true);
                    createcontract_type.setTextColor(Color.parseColor("#999999"));
                    createcontractCode.setTextColor(Color.parseColor("#999999"));
                    break;
            }
        }
    }


    /**
     * 请求后台数据
     */
    public void requestContractInfo() {
        ArrayMap<String, String> map = new ArrayMap<>();
        if (JpApplication.getInstance().checkUserShopId())
            return;
        // Without a rating id no request is made, and the form keeps only the title and button
        // label set in onCreate.
        if (TextUtils.isEmpty(UserRatingId)) {
            return;
        }
        map.put("Id", contractId);
        map.put("UserRatingId", UserRatingId);
        VolleryJsonByRequest.requestPost(this, "/Shop/PactDeal", map, false, false, new VolleryJsonByRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String code, String msg) {
                // Codes "0" and "1" are both parsed off the main thread; any other code is
                // ignored.
                switch (code) {
                    case "0":
                    case "1":
                        ThreadPoolUtil.runTaskInThread(new MyPaserJson(response, code));
                        break;
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }


    /**
     * Runs on a ThreadPoolUtil thread, so it touches no views and hands its result over through
     * myHandler.
     */
    public class MyPaserJson implements Runnable {

        private JSONObject response;
        private String code;

        public MyPaserJson(JSONObject response, String code) {
            this.response = response;
            this.code = code;
        }

        @Override
        public void run() {
            try {
                switch (code) {
                    case "0":
                    case "1":
                        // getJSONObject throws when "data" is missing. The catch below then drops
                        // the reply, and no message is sent.
                        JSONObject data = response.getJSONObject("data");
                        if (data == null || EditTxtUtils.isNull(data.toString())) {
                            return;
                        }
                        CreateContractBean createContractBean = GsonFactory.createGson().fromJson(data.toString(), CreateContractBean.class);
                        Message message = new Message();
                        message.what = 5;
                        message.obj = createContractBean;
                        // If onDestroy has already set myHandler to null, this call throws and the
                        // catch below swallows it.
                        myHandler.sendMessage(message);
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 创建LoginName和FSID
     */
    public void getLoginCode(String UserRatingId) {
        // On code "1" this stores LoginName and FSID and shows the login name. Any other code
        // shows the server message in a custom toast.
        ArrayMap<String, String> map = new ArrayMap<>();
        if (JpApplication.getInstance().checkUserShopId())
            return;
        map.put("FatherShopId", JpApplication.getInstance().getUser_2().ShopId);
        map.put("UserRatingId", UserRatingId);
        VolleryJsonByRequest.requestPost(this, "/Shop/JsGenerateNewLoginName", map, false, false, new VolleryJsonByRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String code, String msg) {
                switch (code) {
                    case "1":
                        try {
                            JSONObject data = response.getJSONObject("data");
                            if (data == null || EditTxtUtils.isNull(data.toString())) {
                                return;
                            }
                            // Both keys must be present; otherwise loginName and fsid keep their
                            // earlier values.
                            if (data != null && data.has("LoginName") && data.has("FSID")) {
                                loginName = data.getString("LoginName");
                                fsid = data.getString("FSID");
                                if (loginName != null) {
                                    createcontractCode.setText(loginName);
                                }
                            }
                        } catch (Exception e) {
                        }
                        break;
                    case "4":
                    case "0":
                    case "2":
                    case "3":
                    default:
                        DialogManager.showCustomToast(CreateContractActvity.this, msg);
                        break;
                }

            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }


    /**
     * 点击事件
     */
    public void onClick(View view) {
        // Only the submit button's id is handled; clicks routed here from the rating view match no
        // case.
        switch (view.getId()) {
            case R.id.createcontract_onclick:
                //创建合同
                String fullName = createcontractTrue.getText().toString();
                String mobile = createcontractPhone.getText().toString();
                String loginCode = createcontractCode.getText().toString();
                // Checks run in order: every field non-empty, then phone length, then a chosen
                // rating, then the hidden ids. The first failure shows its own message.
                if (EditTxtUtils.isNull(fullName) || EditTxtUtils.isNull(mobile) || EditTxtUtils.isNull(loginCode)) {
                    ToastUtils.showToast(this, "请完善信息");
                    return;
                } else {
                    // Only the length is checked, so any 11 characters pass, for example
                    // "12345678901".
                    if (mobile.length() != 11) {
                        ToastUtils.showToast(this, "联系电话格式不正确!");
                        return;
                    }
                    if ("未选择".equals(createcontract_type.getText().toString().trim())) {
                        DialogManager.showCustomToast(this, "请选择代理级别");
                        return;
                    }
                    // If contractId, fsid or loginName is empty, the tap does nothing and shows no
                    // message.
                    if (!EditTxtUtils.isNull(contractId) && !EditTxtUtils.isNull(fsid) && !EditTxtUtils.isNull(loginName)) {
                        switch (type) {
                            case "UpdateContract":
                                requestCreatePact(fullName, mobile, requestcontractbean.UserRatingId);
                                break;
                            case "CreateContract":
                                requestCreatePact(fullName, mobile, bean.UserRatingId);
                                break;

                        }
                    }
                }
                break;
        }
    }


    /**
     * Holds the activity only through a WeakReference, so queued messages do not keep a destroyed
     * screen reachable.
     */
    private static class MyHandler extends Handler {

        private WeakReference<CreateContractActvity> actvityWeakReference;

        public MyHandler(CreateContractActvity activity) {
            actvityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CreateContractActvity actvity = actvityWeakReference.get();
            // Late results are dropped once the activity is collected or finishing.
            if (actvity == null || actvity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 5:
                    // Message 5 carries the bean parsed by MyPaserJson. It becomes the current
                    // contract and fills the form.
                    actvity.requestcontractbean = (CreateContractBean) msg.obj;
                    if (actvity.requestcontractbean != null) {
                        actvity.setData(actvity.requestcontractbean);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myHandler != null) {
            // Passing null removes every pending message and callback, so no parse result reaches
            // setData after destruction.
            myHandler.removeCallbacksAndMessages(null);
            myHandler = null;
        }
    }
}
