/*
 * Shows one shared life post and lets the user like it or cancel it. onCreate reads the post id,
 * avatar URL, list position, nicknames and a bottom-bar flag from the launching intent, builds the
 * image list with a text footer, posts Life/Detail and shows a blocking progress dialog. A success
 * response is parsed with Gson and passed through mHandler to setdata, which fills the images and
 * footer and seeds clicklikeNumber. The like label toggles a like through Life/Like, which updates
 * the count and icon locally and sets isfreshClick. The right title button cancels the post
 * through /Life/Cancel. On back, or on the left title button, a changed like state is returned to
 * the caller with result code 1.
 */
package com.pellemex.tab.xiaozhen;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.frame.BaseFragment;
import com.pellemex.tools.utils.AndroidEmoji;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.ui.dialog.CustomDialogNetWork;
import com.pellemex.volley.http.VolleryJsonByApi2Request;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.yinman.xlistview.XListView;

import org.json.JSONObject;

/*************************
 *************************
         * 分享详情
 *************************
 **************************/
public class ShareLifeDetailsActivity extends BaseAllTabAtivity{
    /**
     * Fields from here to percentBottom are set by ShareLifeDetailsActivity_ViewBinding, and
     * onCreate reads percentBottom right after addContentView, so the binding must have run by
     * then.
     */
    TextView onclickFail;
    LinearLayout productsearchNoNetWorks;
    TextView sharedetilsBrowse;
    TextView browsePraise;
    XListView myfindXlilstview;
    RelativeLayout sharelisfedetlsRt;
    PercentRelativeLayout percentBottom;
    private Intent mIntent;
    /**
     * Holds the last parsed details and is written only in MyHandler.handleMessage; being static,
     * it is shared by every instance of the activity.
     */
    private static ShareLiftDetailsBean detailsBean;
    /**
     * Becomes true on any Life/Like success callback, whatever state it returns, and decides
     * whether back or the left button sends a result.
     */
    boolean isfreshClick = false;
    private String mMessId;
    private String mHead;
    private Resources mResouces;
    /**
     * True after a like is added and false after one is removed; setdata does not derive it from
     * LikeMessId, so it stays false until the user toggles.
     */
    private boolean isshowColor;
    /**
     * "2" or "0" hides the bottom bar; any other value, null included, shows it.
     */
    private String HineBottom;
    /**
     * Seeded from LikeNum in setdata, then moved by one for each like toggle and never left below
     * 0.
     */
    private long clicklikeNumber;
    private CustomDialogNetWork mCustomDialog;


    /**
     * Backing list owned jointly with mAdapter; setdata clears and refills this same instance, so
     * it must not be replaced.
     */
    private List<ShareLiftDetailsBean.DataBean.MessImgsBean> mStringList;
    private ShareLifeDetialsAdapter mAdapter;
    /**
     * Footer views, found in onCreate inside the inflated footer layout rather than bound by
     * ViewBinding.
     */
    TextView Name;
    TextView Time;
    TextView Title;
    TextView Centent;
    ImageView HeadView;
    RelativeLayout Myinterloartionts;
    /**
     * -1 when the intent has no "position" extra; it is only echoed back in the results.
     */
    private int position;
    private String nickName;
    /**
     * Shown in the footer through String.valueOf, so a missing extra is shown as the text "null".
     */
    private String nickName1;

    /**
     * Bound to the retry text of the no-network panel; it repeats the details request without
     * showing the progress dialog again.
     */
    public void onViewClicked() {
        requestLiveData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_sharelisfedetails);
        setTitle("小镇生活");
        mResouces = getResources();

        // 接受传值
        mIntent = getIntent();
        if (mIntent == null) {
            finish();
        }
        // Every extra may be absent, which leaves the String fields null.
        mMessId = mIntent.getStringExtra("MessId");
        mHead = mIntent.getStringExtra("head");
        position = mIntent.getIntExtra("position", -1);
        nickName = mIntent.getStringExtra("nickName");
        nickName1 = mIntent.getStringExtra("nickName1");
        HineBottom = mIntent.getStringExtra("HineBottom");
        if(!TextUtils.isEmpty(nickName)){

        }
        // TextUtils.equals accepts null, so a missing flag falls to the visible branch.
        if(TextUtils.equals("2",HineBottom) || TextUtils.equals("0",HineBottom)){
            percentBottom.setVisibility(View.GONE);
        }else{
            percentBottom.setVisibility(View.VISIBLE);
        }
        View header = LayoutInflater.from(this).inflate(R.layout.adapter_sharelifedetials_foot, null);
        HeadView = (ImageView) header.findViewById(R.id.headView);
        Name = (TextView) header.findViewById(R.id.name);
        Time = (TextView) header.findViewById(R.id.time);
        Title = (TextView) header.findViewById(R.id.title);
        Centent = (TextView) header.findViewById(R.id.centent);

        mStringList = new ArrayList<>();
        mAdapter = new ShareLifeDetialsAdapter(this, mStringList, R.layout.base_imageivew);
        // The footer is added before setAdapter, which older ListView versions require for the
        // footer to appear.
        myfindXlilstview.addFooterView(header);
        myfindXlilstview.setAdapter(mAdapter);
        // Both pull gestures are off because the page loads a single post in one request.
        myfindXlilstview.setPullRefreshEnable(false);
        myfindXlilstview.setPullLoadEnable(false);
        // The avatar comes straight from the intent URL and does not wait for the details
        // response.
        GlideImageUtils.loadCircleImage(mActivity, mHead, HeadView);
        // The callbacks dismiss mCustomDialog, so they rely on being delivered after onCreate has
        // created it a few lines below.
        requestLiveData();
        mCustomDialog = new CustomDialogNetWork(mContext, R.layout.dialog_layout, R.style.DialogTheme);
        // The dialog cannot be dismissed by the user; only the request callbacks or setdata close
        // it.
        mCustomDialog.setCanceledOnTouchOutside(false);
        mCustomDialog.setCancelable(false);
        mCustomDialog.show();
    }
    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);
        // An empty or null id sends no cancel request.
        if(!TextUtils.isEmpty(mMessId)){
            requestLiveCancel(mMessId);
        }


    }

    /**
     * Posts MessId and the current user id to Life/Detail. On failure the no-network panel takes
     * the place of the content.
     */
    public void requestLiveData() {
        HashMap<String, String> map = new HashMap<>();
        map.clear();
        map.put("MessId", mMessId);
        map.put("LoginUserId", JpApplication.getInstance().getUserId_2());
        VolleryJsonByApi2Request.requestPost(
                ShareLifeDetailsActivity.this,
                "Life/Detail",
                map,
                false,
                false,
                new VolleryJsonByApi2Request.ResponseListenerJsonInface() {

                    @Override
                    public void onSuccess(JSONObject jsonObject, String returnCode, String error) {
                        // Any response that arrives restores the content and hides the no-network
                        // panel, even when its code is not "1".
                        if(sharelisfedetlsRt.getVisibility()!=View.VISIBLE){
                            sharelisfedetlsRt.setVisibility(View.VISIBLE);
                        }
                        if(productsearchNoNetWorks.getVisibility()!=View.GONE){
                            productsearchNoNetWorks.setVisibility(View.GONE);
                        }
                        switch (returnCode) {
                            case "1":
                                try {
                                    Gson gson = GsonFactory.createGson();
                                    // The whole response object is mapped onto the bean; a parse
                                    // error only closes the dialog and shows nothing.
                                    ShareLiftDetailsBean shareLiftDetailsBean = gson.fromJson(jsonObject
                                            .toString(), ShareLiftDetailsBean.class);
                                    // The bean goes through mHandler with what = 1, which
                                    // MyHandler routes to setdata.
                                    Message msg = mHandler.obtainMessage();
                                    msg.obj = shareLiftDetailsBean;
                                    msg.what = 1;
                                    mHandler.sendMessage(msg);

                                } catch (Exception e) {
                                    if (mCustomDialog.isShowing()) {
                                        mCustomDialog.dismiss();
                                    }
                                }
                                break;

                            default:
                                // Any code other than "1" closes the dialog and shows the server's
                                // error text if there is one.
                                if (mCustomDialog.isShowing()) {
                                    mCustomDialog.dismiss();
                                }
                                if (!TextUtils.isEmpty(error)) {
                                    ToastUtils.showToast(ShareLifeDetailsActivity.this, error);
                                }
                                break;
                        }
                    }

                    @Override
                    public void onFail(VolleyError error) {
                        if (mCustomDialog.isShowing()) {
                            mCustomDialog.dismiss();
                        }
                        // The content is hidden and the no-network panel is shown; its retry text
                        // calls onViewClicked() again.
                        sharelisfedetlsRt.setVisibility(View.GONE);
                        productsearchNoNetWorks.setVisibility(View.VISIBLE);
                    }
                });
    }
        public void requestLiveCancel(String Id) {
            // The shared static BaseFragment.paramsMap is cleared first so that keys from an
            // earlier request on that map are not sent.
            BaseFragment.paramsMap.clear();
            BaseFragment.paramsMap.put("MessId", Id);
            BaseFragment.paramsMap.put("UserId", JpApplication.getInstance().getUserId_2());
            VolleryJsonByApi2Request.requestPost(ShareLifeDetailsActivity.this, "/Life/Cancel", BaseFragment.paramsMap, false, true,
                    new VolleryJsonByApi2Request.ResponseListenerJsonInface() {

                        @Override
                        public void onSuccess(JSONObject data, String state, String msg) {
                            switch (state) {
                                case "1":
                                    try {
                                        // On state "1" the caller gets result code 1 with only
                                        // position, without the clicklikeNumber and isshowColor
                                        // extras that the like result adds.
                                        if(!mActivity.isFinishing()){
                                            Intent intent = new Intent();
                                            mActivity.setResult(1,intent.putExtra("position",position));
                                            mActivity.finish();
                                        }
                                    } catch (Exception e) {
                                        if (msg != null)
                                            ToastUtils.showToast(ShareLifeDetailsActivity.this, msg);
                                    }
                                    break;

                                default:
                                    if (msg != null)
                                        ToastUtils.showToast(ShareLifeDetailsActivity.this, msg);
                                    break;
                            }
                        }

                        @Override
                        public void onFail(VolleyError error) {
                        }
                    });
    }
    // 点赞
    public void requestClickLike() {
        // The same request both adds and removes a like; the returned state says which happened,
        // "1" added or "2" removed, and the label is updated to match.
        BaseFragment.paramsMap.clear();
        BaseFragment.paramsMap.put("MessId", mMessId);
        BaseFragment.paramsMap.put("UserId", JpApplication.getInstance().getUserId_2());
        VolleryJsonByApi2Request.requestPost(ShareLifeDetailsActivity.this, "Life/Like", BaseFragment.paramsMap, false, false,
                new VolleryJsonByApi2Request.ResponseListenerJsonInface() {

                    @Override
                    public void onSuccess(JSONObject data, String state, String msg) {
                        // Set before the state is checked, so even an error state makes back send
                        // a result.
                        isfreshClick = true;
                        switch (state) {
                            case "1": // 添加成功
                                try {
                                    isshowColor = true;
                                    // For example, a count of 4 becomes 5 and the label shows that
                                    // number with the filled icon.
                                    clicklikeNumber++;
                                    browsePraise.setText("赞 "+clicklikeNumber);
                                    Drawable drawable = mResouces.getDrawable(R.drawable.zan_details);
                                    setHomeMenuTextDrawableTop(browsePraise,drawable);
                                } catch (Exception e) {
                                }
                                break;
                            case "2": // 删除成功
                                try {
                                    isshowColor = false;
                                    clicklikeNumber--;
                                    // If the count was already 0, the decrement gives -1, which
                                    // this branch resets to 0 before showing it.
                                    if(clicklikeNumber > 0){
                                        browsePraise.setText("赞 "+clicklikeNumber);
                                    }else{
                                        clicklikeNumber = 0;
                                        browsePraise.setText("赞 "+0);
                                    }
                                    Drawable  drawable = mResouces.getDrawable(R.drawable.detials_zan);
                                    setHomeMenuTextDrawableTop(browsePraise,drawable);
                                } catch (Exception e) {
                                }
                                break;
                            default:
                                if (msg != null)
                                    ToastUtils.showToast(ShareLifeDetailsActivity.this, msg);
                                break;
                        }
                    }

                    @Override
                    public void onFail(VolleyError error) {
                    }
                });
    }
    /**
     * Puts the drawable above the text at its intrinsic size; if either argument is null, nothing
     * changes.
     */
    private void setHomeMenuTextDrawableTop(TextView textView,Drawable drawable) {
        if (textView != null && drawable != null) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable,
                    null, null);
            textView.invalidate();
        }
    }

    /**
     * Bound to the browse and like labels. Browse does nothing. For like, when
     * JpApplication.checkUserId() returns true, startBackGoStartPage runs instead of the request.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sharedetilsBrowse:
                break;
            case R.id.browsePraise:
                if(JpApplication.getInstance().checkUserId()){
                    startBackGoStartPage();
                }else{
                    requestClickLike();
                }
                break;
        }
    }
    /**
     * Closes the dialog and refills the images first. The footer fields follow in a try block, so
     * an exception there skips the fields after it and is only printed.
     */
    public void setdata(ShareLiftDetailsBean shareLiftDetailsBean) {
        if (mCustomDialog.isShowing()) {
            mCustomDialog.dismiss();
        }
        if(mStringList != null){
            mStringList.clear();
            mStringList.addAll(shareLiftDetailsBean.data.MessImgs);
            mAdapter.notifyDataSetChanged();
        }
        try {
            Name.setText(String.valueOf(nickName1));
            Time.setText(shareLiftDetailsBean.data.ModifyDate);
            Title.setText(shareLiftDetailsBean.data.Title);
            // Context is URL-decoded as UTF-8 (for example "a+b" becomes "a b") and then passed to
            // AndroidEmoji.ensure; a malformed escape throws, which leaves the counts and icons
            // below unset.
            String decode = URLDecoder.decode(shareLiftDetailsBean.data.Context, "UTF-8");
            String convert = (String) AndroidEmoji.ensure(decode,mContext);
            Centent.setText(convert);
            sharedetilsBrowse.setText("浏览 "+shareLiftDetailsBean.data.LookNum);
            browsePraise.setText("赞 "+shareLiftDetailsBean.data.LikeNum);
            // The server count becomes the base for later like toggles.
            clicklikeNumber =  shareLiftDetailsBean.data.LikeNum;
            // A LikeMessId above 0 shows the filled like icon; otherwise the plain icon is shown.
            if(shareLiftDetailsBean.data.LikeMessId > 0){
                Drawable drawable = mResouces.getDrawable(R.drawable.zan_details);
                setHomeMenuTextDrawableTop(browsePraise,drawable);
            }else{
                Drawable drawable = mResouces.getDrawable(R.drawable.detials_zan);
                setHomeMenuTextDrawableTop(browsePraise,drawable);
            }
            // The delete icon on the right of the top bar is set only when IsCancel is 1.
            if(1 == shareLiftDetailsBean.data.IsCancel){
                //删除
                mTopView.setRightCompoundDrawables(0,0,0,0,R.drawable.delete_laji);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 创建弱引用,不然会发生内存泄露
    private Handler mHandler = new MyHandler(this);
    /**
     * Holds the activity weakly, so a message that arrives after the activity has been collected
     * is dropped instead of calling setdata.
     */
    private static class MyHandler extends Handler {
        private WeakReference<ShareLifeDetailsActivity> mWeakReference;
        public MyHandler(ShareLifeDetailsActivity activity) {
            mWeakReference = new WeakReference<ShareLifeDetailsActivity>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {

            ShareLifeDetailsActivity activity = mWeakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        // The bean is stored in the static field before setdata runs.
                        detailsBean= (ShareLiftDetailsBean) msg.obj;
                        activity.setdata(detailsBean);
                        break;
                }
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles every scaled bitmap the adapter created and then empties its list; nothing may
        // draw those bitmaps after this.
        if (mAdapter != null) {
            List<Bitmap> bitMap = mAdapter.getBitMap();
            if (null != bitMap && bitMap.size() > 0) {
                for (Bitmap b : bitMap) {
                    b.recycle();
                }
                if (null != bitMap) {
                    bitMap.clear();
                }
            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled, repeats are ignored. Returning true consumes the
        // key, so the base class never sees back.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) { // 按下的如果是BACK，同时没有重复
            if(isfreshClick){
                Intent intent = new Intent();
                intent.putExtra("clicklikeNumber",clicklikeNumber);
                intent.putExtra("position",position);
                intent.putExtra("isshowColor",isshowColor);
                mActivity.setResult(1,intent);
            }
           finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onLeftClicked(View view) {
        // Sends the same like result as the back key before the base class handles the left
        // button.
        if(isfreshClick){
            Intent intent = new Intent();
            intent.putExtra("position", position);
            intent.putExtra("clicklikeNumber",clicklikeNumber);
            intent.putExtra("isshowColor",isshowColor);
            mActivity.setResult(1,intent);
        }
        super.onLeftClicked(view);
    }
}
