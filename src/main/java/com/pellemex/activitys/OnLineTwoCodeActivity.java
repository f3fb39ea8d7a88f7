/*
 * Shows a QR code for an online contract whose id and level come from the launching intent, with a
 * level-based label and a share action. onCreate reads the extras, sets the label, builds the
 * share URL from the id, and initViews posts "/UserCenter/GenerateQRCode". On result "1" a
 * StaretRunalbe on the thread pool extracts data and sends it to mHandler as message 1. mHandler
 * stores msg, title and content, then draws a 1600 x 1600 bitmap of the share URL. The button
 * opens ContractDetilsActivity, and the top-right view shares the URL through WeChat.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.shared.ShareUtils;
import com.pellemex.tools.threadpool.ThreadPoolUtil;
import com.pellemex.tools.utils.BitMapTools;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonByRequest;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//在线合同二维码
public class OnLineTwoCodeActivity extends BaseAllTabAtivity {

    /**
     * Package-visible so the matching _ViewBinding class can assign it when ButterKnife.bind runs.
     */
    ImageView onlinetwocode_code;
    TextView onlinetwocode_tv;
    TextView onlinetwocode_btn;
    LinearLayout onlilnetcode_Root;
    private String id;
    private String level;
    String ShareUrl;
    String ShareTitle;
    String ShareContent;
    private String msgUrl;
    /**
     * Copy of id that the share URL and the share gate both use.
     */
    String pfid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_onlinetwocode);
        setTitle("在线合同二维码");

        mTopView.mRightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.share, 0);

        // Must come after addContentView so the views exist, and before onlinetwocode_tv is set
        // below.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getStringExtra("id");
            pfid = id;
            level = intent.getStringExtra("level");
        }
        // A missing level defaults to "2"; values other than "1" and "2" leave the label text
        // unchanged.
        if (level == null)
            level = "2";

        switch (level) {
            case "1":
                onlinetwocode_tv.setText("一級代理在线合同");
                break;
            case "2":
                onlinetwocode_tv.setText("金卡会员 在线合同");
                break;
        }

        // Built by string concatenation, so a null id appends the text "null".
        ShareUrl = "http://wd.shop.example/UserCenter/myGoldPrice/" + pfid;
        initViews();
        initEvents();

    }

    @Override
    protected void initViews() {
        super.initViews();
        // The request starts from initViews, which onCreate calls after the share URL is set.
        requestTwoCode();

    }

    //获取数据
    public void requestTwoCode() {
        Map<String, String> params = new HashMap<>();
        // When checkShopId() is true no request is sent and the code stays blank.
        if (JpApplication.getInstance().checkShopId())
            return;
        params.put("Id", id);
        VolleryJsonByRequest.requestPost(this, "/UserCenter/GenerateQRCode", params, false, false, new VolleryJsonByRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject json, String result, String resMsg) {
                Log.d("s", json.toString());
                switch (result) {
                    case "1":
                        // Parsing runs on a pool thread; the result comes back to the main thread
                        // through mHandler.
                        ThreadPoolUtil.runTaskInThread(OnLineTwoCodeActivity.this.new StaretRunalbe(OnLineTwoCodeActivity.this, json));
                        break;

                    default:        //失败
                        DialogManager.showCustomToast(OnLineTwoCodeActivity.this, resMsg);
                        break;
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }


    /**
     * Called by the binding's click listener; this.id is needed because the local id shadows the
     * field.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.onlinetwocode_btn) {
            Intent intent = new Intent(OnLineTwoCodeActivity.this, ContractDetilsActivity.class);
            intent.putExtra("Page", "UpdateContract");
            intent.putExtra("ContractId", this.id);
            intent.putExtra("UserRatingId", level);
            startActivity(intent);
        }
    }

    @Override
    public void onRightClicked(View view) {
        super.onRightClicked(view);
        // ShareTitle and ShareContent stay null until mHandler has processed a response.
        if (!TextUtils.isEmpty(pfid)) {
            // 分享
            new ShareUtils().onClickShared(this, ShareTitle, "", ShareContent, ShareUrl,  SHARE_MEDIA.WEIXIN);

        } else {
            showToast("合同编号不能为空");
        }
    }

    /**
     * Created during construction, so it runs on the main thread's looper and may touch views.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                try {
                    JSONObject jb = (JSONObject) msg.obj;
                    // A missing key throws and skips the later assignments, but the bitmap below
                    // is still drawn.
                    msgUrl = jb.getString("msg");
                    ShareTitle = jb.getString("title");
                    ShareContent = jb.getString("content");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The image encodes ShareUrl, not any value from the response.
                onlinetwocode_code.setImageBitmap(new BitMapTools().generateBitmap(ShareUrl, 1600, 1600));
            }
        }
    };


    /**
     * Runs on a pool thread and hands the response's data object to mHandler as message 1.
     */
    public class StaretRunalbe implements Runnable {

        private WeakReference<OnLineTwoCodeActivity> reference;

        private JSONObject response;

        public StaretRunalbe(OnLineTwoCodeActivity activity, JSONObject response) {
            reference = new WeakReference<OnLineTwoCodeActivity>(activity);
            this.response = response;
        }


        @Override
        public void run() {
            try {
                JSONObject object = null;
                if (response.has("data")) {
                    object = response.getJSONObject("data");
                    if (object == null)
                        return;
                    // what = 1 is the only value mHandler acts on.
                    Message message = new Message();
                    message.what = 1;
                    message.obj = object;
                    mHandler.sendMessage(message);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
