/*
 * Shows a channel shop summary: a total sales figure and one tappable row per user rating with its
 * shop count, fetched from the Shop/ChannelShops_Total endpoint. A request goes out from
 * initEvents and again on each keyboard search, sending the shop id, page, search text and the
 * all-channel flag. The callback posts either an error string or a parsed NewChannelShopBean to
 * mHandler, whose what code picks a toast or setData. Tapping a row opens
 * NewChannelShopListActivity with the same filters, and the toolbar right action opens contract
 * creation.
 */
package com.pellemex.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.NewChannelShopBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.ui.edittext.ClearEditText;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewChannelShopActivity extends BaseAllTabAtivity  {

    /**
     * These view fields and mCetShopCode are assigned by the generated binding during
     * ButterKnife.bind, so they stay null until onCreate reaches that call.
     */
    ImageView mIvIsAll;
    LinearLayout mLayoutChannelShopType;
    TextView mTvAllSales;

    ClearEditText mCetShopCode;//搜索


    /**
     * Sent as the allchannel parameter and forwarded to the list screen; onClick flips it between
     * "0" and "1" together with isCheckAll, and the new value only goes out with the next request.
     */
    private String allchannel = "0";//是否是全部渠道店铺  1：是 0：不是

    /**
     * Search text used as the loginname filter; empty until the user submits a search, so the
     * first request sends an empty string.
     */
    private String  loginName = "";

    private boolean isCheckAll = false;

    /**
     * ShopId and type come from the launching intent; when type equals "shopDetails" the ShopId
     * passed in is used instead of the logged-in user's shop id.
     */
    String ShopId;
    String type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_new_channel_shop);
        setTitle("渠道店铺");

        mTopView.setRightCompoundDrawables(0,0,0,0, R.drawable.add_contract);
        // Binding must come after the layout is added, because the binding searches the window's
        // decor view and fails on a view that is not there yet.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent!=null){
            // When EditTxtUtils.isNull reports an extra as empty the field is set to "", so the
            // request map gets "" rather than the raw extra.
            ShopId = EditTxtUtils.isNull(intent.getStringExtra("ShopId")) ? "":
                    intent.getStringExtra("ShopId");
            type = EditTxtUtils.isNull(intent.getStringExtra("type")) ? "" :
                    intent.getStringExtra("type");
        }

        // initViews attaches the search listener before initEvents sends the first request.
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();

        mCetShopCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //判断是否是搜索键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager)
                            v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard only when the input method reports itself active, then
                    // reads the trimmed text so leading or trailing spaces do not change the
                    // filter.
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(
                                v.getApplicationWindowToken(), 0);
                    }
                    loginName = mCetShopCode.getText().toString().trim();
                    requestData();
                    // Returning true consumes the search action; any other action returns false
                    // and keeps its default handling.
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    protected void initEvents() {
        super.initEvents();

        requestData();
    }


    public void requestData(){

        Map<String,String> map = new HashMap<>();
        // When checkShopId() reports true no request is sent and the screen keeps what it last
        // showed.
        if(JpApplication.getInstance().checkShopId()) {
            return;
        }
        // Uses the intent's shop id only in "shopDetails" mode; otherwise the logged-in user's
        // ShopId is sent.
        if (TextUtils.equals("shopDetails" ,type)){
            map.put("ShopId",ShopId);
        }else{
            map.put("ShopId", JpApplication.getInstance().getUser_2().ShopId);
        }
        // page is not declared in this class, so it comes from the base activity; it is sent as
        // text, e.g. 1 becomes "1".
        map.put("page", "" + page);
        map.put("loginname", loginName);
        map.put("allchannel", allchannel);

        Log.d("map",map.toString());
        VolleryJsonObjectRequest.requestPost(this, "Shop/ChannelShops_Total", map, false, false, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String returnState) {
                Log.d("response",response.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // returnState "0" carries an error message in state.error; "1" means the
                        // whole response is parsed into NewChannelShopBean; any other value is
                        // ignored.
                        switch (returnState){
                            case "0":
                                try {
                                    JSONObject jsonObject = response.getJSONObject("state");
                                    String error = jsonObject.getString("error");

                                    Message message = new Message();
                                    message.what = 0;
                                    message.obj = error;
                                    mHandler.sendMessage(message);

                                } catch (JSONException e) {
                                    // A response without state.error is only logged, so the user
                                    // sees no message.
                                    e.printStackTrace();
                                }
                                break;
                            case "1":


                                Gson gson = GsonFactory.createGson();
                                NewChannelShopBean newChannelShopBean = gson.fromJson(response.toString(), NewChannelShopBean.class);

                                Message message = new Message();
                                message.what = 1;
                                message.obj = newChannelShopBean;
                                mHandler.sendMessage(message);

                                break;
                        }
                    }
                });
            }

            @Override
            public void onFail(VolleyError error) {
                DialogManager.showCustomToast(NewChannelShopActivity.this,error.toString());
            }
        });
    }

    /**
     * Created on the main thread when the activity is constructed, so its messages run on the UI
     * thread; what 0 carries an error String and what 1 a NewChannelShopBean.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    String obj = (String) msg.obj;
                    DialogManager.showCustomToast(NewChannelShopActivity.this,obj);
                    break;
                case 1:
                    NewChannelShopBean channelShopBean = (NewChannelShopBean) msg.obj;
                    setData(channelShopBean);
                    break;
            }
        }
    };

    private void setData(final NewChannelShopBean channelShopBean) {

        // Appends the currency unit only to a non-empty total, e.g. "1200" becomes "1200元" while
        // an empty value shows nothing.
        String totalSales = EditTxtUtils.isNull(channelShopBean.getData().getTotalSales())
                ? "" : channelShopBean.getData().getTotalSales() + "元";

        mTvAllSales.setText(totalSales);
        // Clearing first keeps a repeated request from stacking a second set of rows under the old
        // ones.
        mLayoutChannelShopType.removeAllViews();
        for (int i = 0; i < channelShopBean.getData().getStatistics().size(); i++) {
            // Inflated with a null parent, so the row's layout params are applied only when
            // addView attaches it.
            View view = LayoutInflater.from(this).inflate(R.layout.layout_channle_shop_add_view,null);

            RelativeLayout rlShopType = view.findViewById(R.id.rl_shop_type);
            TextView tvUserRatingName = view.findViewById(R.id.tv_UserRatingName);
            TextView tvShopCount = view.findViewById(R.id.tv_ShopCount);

            String userRatingName = EditTxtUtils.isNull(
                    channelShopBean.getData().getStatistics().get(i).getUserRatingName()) ? "" :
                    channelShopBean.getData().getStatistics().get(i).getUserRatingName();

            tvUserRatingName.setText(userRatingName);
            // The count gets the person unit appended, e.g. "5" shows as "5人"; an empty count
            // shows nothing.
            String shopCount = EditTxtUtils.isNull(
                    channelShopBean.getData().getStatistics().get(i).getShopCount()) ? "" :
                    channelShopBean.getData().getStatistics().get(i).getShopCount()+"人";
            tvShopCount.setText(shopCount);

            // Copy of the loop index for the listener, which reads the statistics entry only when
            // the row is clicked.
            final int finalI = i;
            rlShopType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(NewChannelShopActivity.this,NewChannelShopListActivity.class);
                    // loginName and allchannel are read at click time, so a search or checkbox
                    // change made after the rows were drawn is passed on.
                    intent.putExtra("UserRatingId" ,channelShopBean.getData().getStatistics().get(finalI).getUserRatingId());
                    intent.putExtra("loginname",loginName);
                    intent.putExtra("allchannel",allchannel);
                    // Carries shopDetails mode forward so the list screen queries the same shop;
                    // otherwise only the user's own shop id is passed and type is left unset.
                    if (TextUtils.equals("shopDetails",type)){
                        intent.putExtra("ShopId" ,ShopId);
                        intent.putExtra("type" ,"shopDetails");
                    }else{
                        intent.putExtra("ShopId" , JpApplication.getInstance().getUser_2().ShopId);
                    }
                    startActivity(intent);
                }
            });
            mLayoutChannelShopType.addView(view);
        }
    }

    /**
     * Called by the generated binding when the all-channel checkbox image is tapped; keeps the
     * icon, isCheckAll and allchannel in step but sends no request itself.
     */
    public void onClick() {
        if (!isCheckAll){
            mIvIsAll.setImageResource(R.drawable.checkbox_true);
            allchannel = "1";
            isCheckAll = true;
        }else{
            mIvIsAll.setImageResource(R.drawable.checkbox_false);
            allchannel = "0";
            isCheckAll = false;
        }
    }

    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);
        //点击事件
        Intent intent = new Intent(this,CreateContractActvity.class);
        intent.putExtra("ContractId","0");
        intent.putExtra("Page","CreateContract");
        intent.putExtra("UserRatingId",JpApplication.mBasicBean.UserRatingId);
        startActivity(intent);
    }


    /**
     * Builds a popup whose create-contract entry opens the same screen as onRightClicked, but only
     * when mBasicBean and its UserRatingId are present.
     */
    private void showCreateContractPopWindow(int x ,int y){
        LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popupwindow_createcontract,null);
        view.findViewById(R.id.tv_create_contract).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (JpApplication.mBasicBean != null && JpApplication.mBasicBean.UserRatingId != null){
                    Intent intent = new Intent(NewChannelShopActivity.this,CreateContractActvity.class);
                    intent.putExtra("ContractId","0");
                    intent.putExtra("Page","CreateContract");
                    intent.putExtra("UserRatingId",JpApplication.mBasicBean.UserRatingId);
                    startActivity(intent);
                }
            }
        });

        PopupWindow pop = new PopupWindow(this);
        // A background drawable is set so that, with outside touch enabled, a tap outside the
        // popup dismisses it.
        pop.setBackgroundDrawable(new BitmapDrawable());

        //拿到屏幕宽度的一半作为popWindow的宽
        int width = getWindowManager().getDefaultDisplay().getWidth();

        // Half the display width, e.g. 1080 pixels gives 540; the height is a fixed 420 pixels.
        pop.setWidth(width/2);
        pop.setHeight(420);

        pop.setOutsideTouchable(true);
        pop.setFocusable(true);

        pop.setContentView(view);
        // Anchored to the top-right of the root layout, with x and y as offsets from that corner.
        pop.showAtLocation((View) findViewById(R.id.ll_new_channel_Shop), Gravity.TOP|Gravity.RIGHT,x,y);
    }


}
