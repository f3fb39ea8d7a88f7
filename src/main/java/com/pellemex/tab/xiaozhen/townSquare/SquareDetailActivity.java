/*
 * Shows one town-square post, fetched by the id in the intent, in a single RecyclerView. Its
 * DelegateAdapter is filled from a SquareListHelper that shares the mDatas list. onCreate
 * subscribes to RxBus and registers a broadcast receiver before the detail request runs. Responses
 * reach the UI through mHandler message 1. Item actions that come back through the helper
 * callbacks (follow, like, delete, download) go through requestDealData, which posts the user and
 * post ids and then edits mDatas in place on success. A download shows a blocking dialog through
 * message 3, and the receiver closes it when a broadcast with the action given to UploadService
 * arrives. onDestroy releases the receiver and the subscription.
 */
package com.pellemex.tab.xiaozhen.townSquare;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.CommontNumBean;
import com.pellemex.bean.EventMsg;
import com.pellemex.bean.TownContentBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.helper.net.UploadService;
import com.pellemex.tab.find.EightHundredActivity;
import com.pellemex.tools.tips.RxBus;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.ui.dialog.CustomDialogNetWork;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonByApi2Request;
import com.pellemex.widgets.ItemDownloadSuccessDialogFragment;
import com.pellemex.widgets.ItemMessageDialogFragment;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SquareDetailActivity extends BaseAllTabAtivity implements SquareListHelper.SquareCallback {
    /**
     * Tag prefix for comment-count events. This activity's hashCode() is appended, so only events
     * sent for this instance are handled.
     */
    public final static String RESULT_COMMON_COUNT_TAG = "SquareDetailActivity.common_count";
    /**
     * Action the receiver is registered for; it is also handed to UploadService.startUploadImg as
     * the action of the result broadcast.
     */
    public final static String RESULT_DOWNLOAD_IMAGE = "com.pellemex.tab.xiaozhen.townSquare.SquareDetailActivity.download";
    /**
     * Read from the "SquareId" extra and sent as the only parameter of the detail request.
     */
    private String SquareId;
    private SquareListHelper mSquareListHelper;
    private DelegateAdapter mDelegateAdapter;
    /**
     * The helper is built with this same list, so clearing or adding here changes what the helper
     * renders.
     */
    private List<TownContentBean.SquareContent> mDatas;
    private ItemMessageDialogFragment mItemMessageDialogFragment;
    /**
     * Subscription created in register() and released in onDestroy.
     */
    private Disposable disposable;

    /**
     * Assigned by the generated view binding during ButterKnife.bind and null before it.
     */
    RecyclerView rlist_detail;
    AppCompatTextView txt_nodata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_square_detail);
        // Binding must come before initViews, which uses rlist_detail and reaches it through the
        // field.
        ButterKnife.bind(this);
        register();
        // initData must run before requestData, which reads SquareId. The response handler also
        // relies on the helper and adapter made in initData and initViews.
        initData();
        initViews();
        requestData();
    }

    private void register() {
        disposable = RxBus.getInstance().toObservable(EventMsg.class, msg -> {
            // Matches the same prefix-plus-hashCode string that onMessageCallback gives the
            // message dialog.
            if ((RESULT_COMMON_COUNT_TAG + hashCode()).equals(msg.getTag())) {
                CommontNumBean bean = (CommontNumBean) msg.getData();
                // Counts of zero or below are ignored. Example: an event for position 0 with
                // commonNum 5 while CommentNum is 3 sets it to 5 and redraws; if CommentNum is
                // already 5, nothing is redrawn.
                if (mDelegateAdapter != null && bean != null && bean.commonNum > 0) {
                    if (mDatas.get(bean.position).CommentNum != bean.commonNum) {
                        mDatas.get(bean.position).CommentNum = bean.commonNum;
                        mDelegateAdapter.notifyDataSetChanged();
                    }
                }
                // Posts an event with an empty tag and empty data after handling; that tag cannot
                // match this instance's tag, so it is not handled again here.
                RxBus.getInstance().post(new EventMsg("", ""));
            }
        });
    }

    private void initData() {
        SquareId = getIntent().getStringExtra("SquareId");
        mDatas = new ArrayList<>();
        // The helper gets this activity as both context and callback, plus the shared list.
        mSquareListHelper = new SquareListHelper(this, mDatas, 4, this);
        IntentFilter intentFilter = new IntentFilter(RESULT_DOWNLOAD_IMAGE);
        // Registered here and unregistered in onDestroy.
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTopView.setTitle("详情");
        VirtualLayoutManager manager = new VirtualLayoutManager(mContext);
        rlist_detail.setLayoutManager(manager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Keeps at most one recycled view of view type 0 in this pool.
        viewPool.setMaxRecycledViews(0, 1);
        rlist_detail.setRecycledViewPool(viewPool);
        // Starts empty; handler message 1 attaches the helper's content once there is data.
        mDelegateAdapter = new DelegateAdapter(manager);
        rlist_detail.setAdapter(mDelegateAdapter);
    }

    private void requestData() {
        final Map<String, String> map = new ArrayMap<>();
        map.put("SquareId", SquareId);
        VolleryJsonByApi2Request.requestPost(this, "/Square/Detail", map,
                false, true, new VolleryJsonByApi2Request.ResponseListenerJsonInface() {
                    @Override
                    public void onSuccess(JSONObject string, String jsonErrorKey, String jsonErrorValue) {
                        // Only the key "1" counts as success; any other key goes to the error
                        // path, which empties the list.
                        if ("1".equals(jsonErrorKey)) {
                            if (string != null) {
                                try {
                                    Gson gson = GsonFactory.createGson();
                                    TownContentBean bean = gson.fromJson(string.toString(), TownContentBean.class);
                                    // Clear then addAll replaces the shared list contents. If
                                    // anything in this block throws, no message 1 is sent, so the
                                    // view is not refreshed.
                                    mDatas.clear();
                                    mDatas.addAll(bean.data.list);
                                    // The view update is left to mHandler message 1 instead of
                                    // being done inside the callback.
                                    mHandler.sendEmptyMessage(1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                mDatas.clear();
                                mHandler.sendEmptyMessage(1);
                            }
                        } else {
                            try {
                                // Shows state.error as a toast when present; a JSONException is
                                // only printed, and the list is still emptied below.
                                JSONObject jsonObject = string.getJSONObject("state");
                                if (jsonObject.has("error")) {
                                    String errInfo = (String) jsonObject.get("error");
                                    if (errInfo != null) {
                                        DialogManager.showCustomToast(SquareDetailActivity.this, errInfo);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            mDatas.clear();
                            mHandler.sendEmptyMessage(1);
                        }
                    }

                    @Override
                    public void onFail(VolleyError s) {
                        // On network failure the list is emptied, so message 1 shows the no-data
                        // text.
                        mDatas.clear();
                        DialogManager.showCustomToast(SquareDetailActivity.this, R.string.no_network);
                        mHandler.sendEmptyMessage(1);
                    }
                });
    }

    @Override
    public void OnImageClickCallback(int position, ArrayList<String> img_url, String img_album, boolean isVideo) {
        Intent intent = new Intent(this, EightHundredActivity.class);
        intent.putExtra("eight_position", position);
        intent.putExtra("eight_img_url", img_url);
        intent.putExtra("eight_img_album", img_album);
        intent.putExtra("eight_is_video", isVideo);
        startActivity(intent);
        overridePendingTransition(R.anim.popup_center_enter, R.anim.popup_center_exit);
    }

    @Override
    public void getPopuWindow(int position, View v) {

    }

    @Override
    public void onFollowCallback(PopupWindow pw, int position) {
        // Status codes passed on: 1 follow, 2 like, 3 delete, 4 download. requestDealData switches
        // on them after a successful response.
        requestDealData(pw, "/Square/Care", 1, position);
    }

    @Override
    public void onCollageCallback(PopupWindow pw, int position) {
        requestDealData(pw, "/Square/Like", 2, position);
    }

    @Override
    public void OnDelCallback(PopupWindow pw, int position) {
        requestDealData(pw, "/Square/Cancel", 3, position);
    }

    @Override
    public void onUploadCallback(int position) {
        // No pop-up is involved here, so null is passed and the dismiss checks skip it.
        requestDealData(null, "/Square/Down", 4, position);
    }

    @Override
    public void onMessageCallback(int position) {
        // The dialog fragment is made once and reused. setData gives it the tag register() listens
        // for, so the count it reports comes back to this instance.
        if (mItemMessageDialogFragment == null) {
            mItemMessageDialogFragment = ItemMessageDialogFragment.newInstance();
        }
        mItemMessageDialogFragment.setData(mDatas.get(position).SquareId,
                mDatas.get(position).UserId, position, RESULT_COMMON_COUNT_TAG + hashCode());
        mItemMessageDialogFragment.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Needs a logged-in user: with an empty getUserId_2 it toasts and returns before any request.
     * position indexes mDatas both when the request is built and when the response arrives.
     */
    private void requestDealData(final PopupWindow pw, String url, final int status, final int position) {
        final Map<String, String> map = new ArrayMap<>();
        if (TextUtils.isEmpty(JpApplication.getInstance().getUserId_2())) {
            ToastUtils.showToast(mActivity, "请登录后执行");
            return;
        }
        map.put("UserId", JpApplication.getInstance().getUserId_2());
        map.put("SquareUserId", mDatas.get(position).UserId);
        map.put("SquareId", mDatas.get(position).SquareId);
        VolleryJsonByApi2Request.requestPost(this, url, map, false, true,
                new VolleryJsonByApi2Request.ResponseListenerJsonInface() {
                    @Override
                    public void onSuccess(JSONObject string, String jsonErrorKey, String jsonErrorValue) {
                        try {
                            // A positive numeric key means success. A non-numeric key throws
                            // NumberFormatException, and the catch below shows the failure toast.
                            if (Integer.parseInt(jsonErrorKey) > 0) {
                                switch (status) {
                                    case 1://关注
                                        // Flips IsCare locally without refetching: 0 becomes 1,
                                        // and any other value becomes 0.
                                        mDatas.get(position).IsCare = mDatas.get(position).IsCare == 0 ? 1 : 0;
                                        mDelegateAdapter.notifyDataSetChanged();
                                        DialogManager.showCustomToast(mContext, "操作成功");
                                        break;
                                    case 2://喜欢
                                        // Example: IsLike 0 with LikeNum 7 becomes 1 and 8; IsLike
                                        // 1 with LikeNum 8 becomes 0 and 7.
                                        if (mDatas.get(position).IsLike == 0) {
                                            mDatas.get(position).IsLike = 1;
                                            mDatas.get(position).LikeNum += 1;
                                        } else {
                                            mDatas.get(position).IsLike = 0;
                                            mDatas.get(position).LikeNum -= 1;
                                        }
                                        mDelegateAdapter.notifyDataSetChanged();
                                        DialogManager.showCustomToast(mContext, "操作成功");

                                        break;
                                    case 3://删除
                                        // After removal, the helper is cleared if the adapter has
                                        // no items left. Message 1 then checks mDatas and chooses
                                        // between the list and the no-data text.
                                        mSquareListHelper.removeItem(mDelegateAdapter, position);
                                        if (mDelegateAdapter.getItemCount() == 0) {
                                            mSquareListHelper.clear();
                                        }
                                        mHandler.sendEmptyMessage(1);
                                        DialogManager.showCustomToast(mContext, "操作成功");

                                        break;
                                    case 4://上传下载
                                        // Only posts with at least one image continue; with zero
                                        // images nothing happens and no dialog appears.
                                        final int count = mDatas.get(position).Imgs.size();
                                        if (count > 0) {
                                            // Blocking dialog; only the receiver dismisses it,
                                            // when the result broadcast arrives.
                                            mHandler.sendEmptyMessage(3);
                                            final ArrayList<String> img_list = new ArrayList<>();
                                            for (int i = 0; i < count; i++) {
                                                img_list.add(mDatas.get(position).Imgs.get(i).Imgurl);
                                            }
                                            ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                            if (clipboardManager != null) {
                                                // Copies the post text to the clipboard under the
                                                // label "square_data" along with starting the image
                                                // transfer.
                                                ClipData clipData = ClipData.newPlainText("square_data", mDatas.get(position).SquareContent);
                                                clipboardManager.setPrimaryClip(clipData);
                                            }
                                            // The upload type comes from the first image. position
                                            // is passed so the result broadcast can report which
                                            // item to update.
                                            UploadService.startUploadImg(mContext, img_list, position, mDatas.get(position).Imgs.get(0).UploadType, RESULT_DOWNLOAD_IMAGE);
                                        }
                                        break;
                                }
                            } else {
                                DialogManager.showCustomToast(mContext, "操作失败，请重试");
                            }
                        } catch (Exception e) {
                            DialogManager.showCustomToast(mContext, "操作失败，请重试");
                        }
                        // The pop-up is closed after every response, successful or not.
                        if (pw != null && pw.isShowing()) {
                            pw.dismiss();
                        }
                    }

                    @Override
                    public void onFail(VolleyError s) {
                        DialogManager.showCustomToast(mContext, R.string.no_network);
                        if (pw != null && pw.isShowing()) {
                            pw.dismiss();
                        }
                    }
                });
    }


    /**
     * Created with the no-argument constructor during activity construction, so it uses the main
     * thread's looper and handleMessage can touch views. Message 1 refreshes the list or no-data
     * state; message 3 shows the loading dialog.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (mDatas.size() > 0) {
                        txt_nodata.setVisibility(View.GONE);
                        rlist_detail.setVisibility(View.VISIBLE);
                        // The refresh position is reset to 0 before the helper attaches its
                        // adapter again on every message 1.
                        mSquareListHelper.setRefreshPosition(0);
                        mSquareListHelper.addAdapter(mDelegateAdapter);
                        mDelegateAdapter.notifyDataSetChanged();
                    } else {
                        txt_nodata.setVisibility(View.VISIBLE);
                        rlist_detail.setVisibility(View.GONE);
                    }
                    break;
                case 3://加载条
                    // Built once and reused. It cannot be cancelled by touch or back, so it stays
                    // until the receiver dismisses it.
                    if (customDialog == null) {
                        customDialog = new CustomDialogNetWork(SquareDetailActivity.this, R.layout.dialog_layout, R.style.DialogTheme);
                        customDialog.setCanceledOnTouchOutside(false);
                        customDialog.setCancelable(false);
                    }
                    customDialog.show();
                    break;
            }
        }
    };
    private CustomDialogNetWork customDialog;

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // Missing extras fall back to defaults: isSuccess false and position 0, so a
                // broadcast without a position updates the first item.
                boolean isSuccess = intent.getBooleanExtra("isSuccess", false);
                int mediaType = intent.getIntExtra("mediaType", 0);
                int position = intent.getIntExtra("position", 0);
                if (isSuccess) {//下载成功
                    ItemDownloadSuccessDialogFragment.newInstance(mediaType).show(getSupportFragmentManager(), "dialog");
                    // Raises the download count locally for the reported position instead of
                    // refetching.
                    mDatas.get(position).DownNum++;
                    mDelegateAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(SquareDetailActivity.this, "下载失败");
                }
                if (customDialog != null && customDialog.isShowingDialog()) {
                    customDialog.dismiss();
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        // The subscription is released only when RxBus reports that it has observers.
        if (RxBus.getInstance().isObserver()) {
            RxBus.getInstance().unregister(disposable);
        }
    }
}
