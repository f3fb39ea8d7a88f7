/*
 * Shows, takes in, changes or copies the user's invitation code, depending on the cached user's
 * reLoginName and ShopId. initViews reads the pageType extra, binds views and calls setDataUI,
 * which picks one of three modes stored in isAgent and sets the button text; onClick then acts on
 * that mode. postIvityCode sends a code to /Account/ChangeShopCode and, on success, writes the
 * returned names into JpApplication's user and temp fields before closing the screen. initEvents
 * separately requests the shop's basic info, which a background thread parses into a BasicBean and
 * posts to mHandler.
 */
package com.pellemex.tab.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.BasicBean;
import com.pellemex.bean.PersionUser;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonByRequest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邀请码
 * */
public class InvitationCodeActivity extends BaseAllTabAtivity implements View.OnClickListener {
    /**
     * Screen mode chosen in setDataUI: 0 when the user has no reLoginName (typing a new code), 1
     * when ShopId parses above zero (own code, copy only), 2 when a code is bound but ShopId is
     * empty or not above zero (change through a popup).
     */
    private int isAgent;
    private TextView tv_invitation_code,tv_change_invitation_code,txt_invitation_notice;
    private EditText tv_add_invitation_code;
    private LinearLayout rootView;
    private ImageView img_invitation;
    private View v_input_underline;
    private DialogManager popupPay;
    /**
     * The code most recently shown by setShowCodeUI; the copy action in mode 1 copies this value.
     */
    private String invitationCode = "";
    /**
     * Taken from the "pageType" intent extra, default 0; only mode 2 reads it, hiding the change
     * button when it is 0.
     */
    private int pageType = 0;
    /**
     * Created on the thread that builds the activity, so messages posted from setBasicData's
     * worker thread are handled on that thread's looper; a what of 1 carries the parsed BasicBean.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:

                    break;
                default:
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_invitation_code);
        setTitle("邀请码");
        initViews();
        initEvents();
    }
    @Override
    protected void initViews() {
        super.initViews();
        // Read before setDataUI runs at the end of this method, since mode 2 uses it to decide the
        // button's visibility.
        pageType = getIntent().getIntExtra("pageType",0);
        popupPay = new DialogManager();
        tv_add_invitation_code = (EditText) findViewById(R.id.tv_add_invitation_code);
        rootView = (LinearLayout) findViewById(R.id.tv_add_invitation_root);
        tv_invitation_code = (TextView) findViewById(R.id.tv_invitation_code);
        tv_change_invitation_code = (TextView) findViewById(R.id.tv_change_invitation_code);
        txt_invitation_notice = (TextView) findViewById(R.id.txt_invitation_notice);
        img_invitation = (ImageView) findViewById(R.id.img_invitation);
        v_input_underline = findViewById(R.id.v_input_underline);

        // This is the only view wired to onClick; whether a tap submits, changes or copies depends
        // on the isAgent value set just below.
        tv_change_invitation_code.setOnClickListener(this);
        setDataUI();
    }

    private void setDataUI() {
        // A cached user from getUser_2() must exist when the screen opens, since its fields are
        // read directly.
        String reLoginName = JpApplication.getInstance().getUser_2().reLoginName;
        if(!TextUtils.isEmpty(reLoginName)){
            String shopId = JpApplication.getInstance().getUser_2().ShopId;
            // Example: ShopId "12" parses to 12 and gives mode 1 with a copy button; "0" or an
            // empty string gives mode 2.
            if(!TextUtils.isEmpty(shopId) && Integer.parseInt(shopId) > 0){
                isAgent = 1;
                img_invitation.setBackgroundResource(R.drawable.has_invitation);
                tv_change_invitation_code.setVisibility(View.VISIBLE);
                tv_change_invitation_code.setText("复制邀请码");
            }else{
                isAgent = 2;
                img_invitation.setBackgroundResource(R.drawable.has_invitation);
                if(pageType == 0){
                    tv_change_invitation_code.setVisibility(View.GONE);
                }else{
                    tv_change_invitation_code.setText("更改邀请码");
                    tv_change_invitation_code.setVisibility(View.VISIBLE);
                }
            }
            txt_invitation_notice.setText("规则：\n1、邀请码为匠心小镇授权店铺编码。\n2、一个用户只可以绑定一个邀请码，绑定后可更改。");
            // Runs after isAgent is set, because setShowCodeUI picks its label from isAgent.
            setShowCodeUI(reLoginName);
        }else{
            isAgent = 0;
            img_invitation.setBackgroundResource(R.drawable.input_invitation);
            // In mode 0 the code text is hidden and an empty input with its underline is shown,
            // and the button becomes the submit action.
            setInputCodeUI();
            tv_change_invitation_code.setVisibility(View.VISIBLE);
            tv_change_invitation_code.setText("完成");
            txt_invitation_notice.setText("规则：\n1、邀请码为匠心小镇授权店铺编码。\n2、一个用户只可以绑定一个邀请码，绑定后可更改。");
        }
    }
    private void setInputCodeUI() {
        tv_invitation_code.setVisibility(View.GONE);
        tv_add_invitation_code.setVisibility(View.VISIBLE);
        v_input_underline.setVisibility(View.VISIBLE);
        tv_add_invitation_code.setText("");
    }

    private void setShowCodeUI(String reLoginName) {
        invitationCode = reLoginName;
        // Swaps the input for the text view only when it is not already visible, so repeated calls
        // leave the layout as it is.
        if(tv_invitation_code.getVisibility() != View.VISIBLE){
            tv_invitation_code.setVisibility(View.VISIBLE);
            tv_add_invitation_code.setVisibility(View.GONE);
            v_input_underline.setVisibility(View.GONE);
        }
        // A user rating id of "-1" gets the plain label in every mode; otherwise mode 2 reads as a
        // bound code and modes 0 and 1 as the shop's own code.
        if("-1".equals(JpApplication.getInstance().getUserRatingId())){
            tv_invitation_code.setText("您的邀请码为："+invitationCode);
        }else{
            if(isAgent == 2){
                tv_invitation_code.setText("您已绑定邀请码："+invitationCode);
            }else{
                tv_invitation_code.setText("您的店铺邀请码为："+invitationCode);
            }
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Runs after initViews and fires the shop-info request regardless of the invitation-code
        // mode.
        requestBasicUpdataInfos();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_change_invitation_code:
                // Mode 0 submits the typed text directly; with no popup view passed, the keyboard
                // is later hidden through rootView.
                if(isAgent == 0){
                    if(tv_add_invitation_code.getText().toString().isEmpty()){
                        showToast("邀请码不能为空!");
                    }else{
                        postIvityCode(tv_add_invitation_code.getText().toString());
                    }
                }else if(isAgent == 2){
                    // Mode 2 opens an input popup anchored to rootView, and its text goes through
                    // the two-argument postIvityCode together with the popup's view.
                    addInvitationCode("请输入邀请码");
                }else{
                    // Mode 1 copies invitationCode, which setShowCodeUI set from reLoginName.
                    Tools.copy(invitationCode, InvitationCodeActivity.this);
                    showToast("复制成功");
                }
                break;
        }
    }

    private void addInvitationCode(String str) {
        popupPay.showPopup(rootView,InvitationCodeActivity.this, str, "请输入邀请码", new DialogManager.DialogMessage() {

            @Override
            public void postdata(PopupWindow popupWindow, View v,
                                 String content) {
                // Null or empty popup text is rejected with a toast and nothing is sent.
                if(content != null && content.length() > 0){
                    postIvityCode(content,v);
                }else{
                    showToast("邀请码不能为空!");
                }
            }

            @Override
            public void onCannel(View v) {

            }
        },false);
    }


    /**
     * 更新邀请码·
     * */
    private void postIvityCode(String content) {
        // A null view tells the success handler to hide the keyboard using rootView's window
        // token.
        postIvityCode(content,null);
    }
    /**
     * 更新邀请码·
     * */
    private void postIvityCode(String content, final View v) {
        // Nothing is sent when checkUserId() returns true.
        if(JpApplication.getInstance().checkUserId()){
            return;
        }
        final ArrayMap<String, String> map = new ArrayMap<String, String>();
        map.put("Userid", JpApplication.getInstance().getUserId_2());
        // The entered code goes under the LoginName key; the success branch reads ShopId,
        // LoginName and ShopCode back from the response's data object.
        map.put("LoginName", content);

        VolleryJsonByRequest.requestPost(mContext, "/Account/ChangeShopCode",
                map, false, false,
                new VolleryJsonByRequest.ResponseListenerJsonInface() {

                    @Override
                    public void onSuccess(JSONObject response, String code,String msg) {
                        try {
                            // Without a state object or a code, the dialog is dismissed and
                            // nothing else changes.
                            if (response.getJSONObject("state") == null || code == null) {
                                DialogManager.DissMiss();
                                return;
                            }
                            switch (code) {
                                case "1": {
                                    showToast("绑定成功");
                                    // The token comes from the popup's view when one was passed,
                                    // else from rootView, so the keyboard closes on whichever
                                    // window held the input.
                                    if(v == null){
                                        ((InputMethodManager)mContext.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                                    }else{
                                        ((InputMethodManager)mContext.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
                                    }
                                    if (EditTxtUtils.isNull(response.toString())) {
                                        DialogManager.DissMiss();
                                        return;
                                    }
                                    // Returned values go into JpApplication's temp fields and,
                                    // when a cached user exists, into that user, which setUser
                                    // then stores back.
                                    JSONObject dataJsonObject = response.getJSONObject("data");
                                    if (dataJsonObject != null) {
                                        String shopId = dataJsonObject.getString("ShopId");
                                        String loginName = dataJsonObject.getString("LoginName");
                                        JpApplication.getInstance().setTempLoginName(loginName);
                                        JpApplication.getInstance().setTempShopId(shopId);
                                        PersionUser personage = JpApplication.getInstance().getUser_2();
                                        if(personage != null){
                                            personage.reLoginName = loginName;
                                            personage.rsShopId = shopId;
                                            personage.ShopCode = dataJsonObject.getString("ShopCode");
                                            JpApplication.getInstance().setUser(personage);
                                        }
                                        //更新数据
                                        setLoginNameData();
                                        // setLoginNameData has just written the bare temp name
                                        // into tv_invitation_code; this call replaces it with the
                                        // labelled text, so the label is what ends up shown.
                                        setShowCodeUI(loginName);
                                    }
                                    DialogManager.DissMiss();
                                    // Once the returned data has been applied, the dialog is
                                    // dismissed and the screen closes.
                                    finish();

                                    break;
                                }
                                default:
                                    // Any other code shows the server's message and leaves the
                                    // screen open for another try.
                                    ToastUtils.showToast(mContext, msg);
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Network failures are ignored: no toast and no dialog dismissal.
                    @Override
                    public void onFail(VolleyError error) throws JSONException {

                    }
                });
    }
    /**
     * 显示临时保存的邀请码
     * */
    private void setLoginNameData() {
        // Overwrites the code text only when checkTempLoginName() returns true.
        if(JpApplication.getInstance().checkTempLoginName()){
            tv_invitation_code.setText(JpApplication.getInstance().getTempLoginName());
        }
    }
    /**
     * 请求店铺基本信息
     */
    public void requestBasicUpdataInfos() {
        Map<String, String> map = new ArrayMap<String, String>();
        // Returns before any request when checkShopId() returns true; otherwise the cached user's
        // ShopId is sent.
        if(JpApplication.getInstance().checkShopId()){
            return;
        }
        map.put("ShopId", JpApplication.getInstance().getUser_2().ShopId);
        VolleryJsonByRequest.requestPost(this, "/Shop/GetBasic", map, false,
                false, new VolleryJsonByRequest.ResponseListenerJsonInface() {
                    @Override
                    public void onSuccess(JSONObject response, String code,
                                          String msg) {
                        // Only code "1" is parsed; other codes show the server message as a custom
                        // toast.
                        switch (code) {
                            case "1":
                                setBasicData(response,code);
                                break;

                            default:
                                DialogManager.showCustomToast(InvitationCodeActivity.this, msg);
                                break;
                        }
                    }

                    @Override
                    public void onFail(VolleyError error) {

                    }
                });
    }
    /**
     *通过后台传递数据转为BasicBean进行解析
     */
    private void setBasicData(final JSONObject response, final String code) {
        // Gson parsing runs on a new thread, and the result is handed back through mHandler rather
        // than touching views from this thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    // The caller passes only "1", so the default branch is not reached from
                    // requestBasicUpdataInfos.
                    switch (code) {
                        case "1":
                            JSONObject jsonObject = response
                                    .getJSONObject("data");
                            if (jsonObject != null) {
                                // A data object that EditTxtUtils.isNull reports as empty ends the
                                // thread without sending a message.
                                if (EditTxtUtils.isNull(jsonObject.toString())) {
                                    return;
                                }
                                BasicBean basicBean = GsonFactory.createGson().fromJson(
                                        jsonObject.toString(), BasicBean.class);
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = basicBean;
                                // A what of 1 matches the case checked in mHandler.handleMessage.
                                mHandler.sendMessage(msg);
                            }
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
        }.start();
    }
}
