/*
 * Shows a paged feed of square posts, either a search result or one user's list, and runs the
 * per-post actions: follow, like, delete, download, comments and the image viewer. A refresh or
 * load-more builds request parameters from the mode chosen in newInstance and posts them. The
 * response is parsed into mDatas, which is shared with SquareListHelper, and the Handler then
 * finishes the refresh footer and rebuilds the DelegateAdapter or shows the empty view. Post
 * actions go through requestDealData to a mode-specific request that updates the row in place.
 * Downloads finish through a broadcast, and comment counts come back on RxBus.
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
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.pellemex.frame.BaseSupportFragment;
import com.pellemex.helper.net.UploadService;
import com.pellemex.tab.find.EightHundredActivity;
import com.pellemex.tools.tips.RxBus;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.dialog.CustomDialogNetWork;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonByApi2Request;
import com.pellemex.widgets.ItemDownloadSuccessDialogFragment;
import com.pellemex.widgets.ItemMessageDialogFragment;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SquareListFragment extends BaseSupportFragment implements SquareListHelper.SquareCallback {

    /**
     * Prefix of the RxBus tag; hashCode() is appended so that only the fragment instance that
     * opened the comment dialog takes the updated count.
     */
    public static final String RESULT_COMMON_COUNT_TAG = "SquareListFragment.common_count";
    /**
     * Broadcast action passed to UploadService for download results; the receiver below listens
     * for it between onCreate and onDestroy.
     */
    public static final String RESULT_DOWNLOAD_IMAGE = "com.pellemex.tab.xiaozhen.townSquare.SquareListFragment.download";
    RecyclerView rlsit_square;
    AppCompatTextView txt_nodata;
    SmartRefreshLayout srfLayout;
    /**
     * Row models for the list. The same list instance goes to SquareListHelper, so an append or
     * removal here changes what the helper's adapters show.
     */
    List<TownContentBean.SquareContent> mDatas;
    private int IsLike;
    private String UserId;
    private String SquareContent;
    private int OrderbyType;
    private boolean isSearch;
    private boolean isVip;
    /**
     * One-based page number. It goes up before a load-more request and back down when that page
     * fails or comes back empty.
     */
    private int pageIndex = 1;
    private DelegateAdapter mDelegateAdapter;
    private SquareListHelper mSquareListHelper;
    private OnSquareListFragmentListener mListener;

    /**
     * Set by refresh() and cleared by message 1 once the old adapters are removed. While set,
     * failed or empty responses also empty mDatas.
     */
    private boolean isRefresh;
    /**
     * True only while a load-more request is pending; it tells the failure and empty-page paths to
     * roll pageIndex back.
     */
    private boolean isLoad;
    private Subscription mParseSubscription;
    private Subscription mPopSubscription;

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Results are ignored while the fragment is not the visible page, so a download is
            // confirmed only in the list that is on screen.
            if (intent == null || !getUserVisibleHint())
                return;
            boolean isSuccess = intent.getBooleanExtra("isSuccess", false);
            int type = intent.getIntExtra("mediaType", 0);
            // Index into mDatas of the downloaded post, as passed to UploadService.startUploadImg;
            // it defaults to 0 when the extra is missing.
            int position = intent.getIntExtra("position", 0);
            if (isSuccess) {
                // Any exception from showing the dialog or updating the row, for example after the
                // state was saved or with a stale position, falls back to a plain success toast.
                try {
                    ItemDownloadSuccessDialogFragment.newInstance(type)
                            .show(getChildFragmentManager(), "dialog");
                    mDatas.get(position).DownNum++;
                    mDelegateAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    ToastUtils.showToast(getActivity(), "下载成功");
                }

            } else {
                ToastUtils.showToast(getActivity(), "下载失败");
            }
            // Closes the blocking progress dialog that message 3 opened when the download started,
            // whether it succeeded or failed.
            if (customDialog != null && customDialog.isShowingDialog())
                customDialog.dismiss();
        }
    };
    private Disposable disposable;
    private ItemMessageDialogFragment mItemMessageDialogFragment;
    private CustomDialogNetWork customDialog;
    /**
     * A plain Handler binds to the looper of the thread that creates the fragment. View updates
     * are funneled here so each response path ends in one place. Message 1 finishes a load, and
     * message 3 shows the download progress dialog.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Both finish calls are made on every load, because the same message ends a
                    // pull-to-refresh and a load-more alike.
                    srfLayout.finishRefresh(true);
                    srfLayout.finishLoadMore(true);
                    if (mDatas.size() > 0) {
                        if (isRefresh) {//刷新
                            // On a refresh the old sub-adapters are dropped before the helper adds
                            // its current ones; on a load-more they stay and the helper's adapters
                            // are added on top.
                            mDelegateAdapter.clear();
                            isRefresh = false;
                        }
                        mSquareListHelper.addAdapter(mDelegateAdapter);
                        mDelegateAdapter.notifyDataSetChanged();

                        txt_nodata.setVisibility(View.GONE);
                        rlsit_square.setVisibility(View.VISIBLE);
                    } else {
                        // With no rows left, after an empty first page, a failed refresh or
                        // deleting the last post, the list is hidden behind the no-data text.
                        txt_nodata.setVisibility(View.VISIBLE);
                        rlsit_square.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    // The dialog is built once and reused. It cannot be cancelled by touch or
                    // back, so only the download receiver dismisses it.
                    if (customDialog == null) {
                        customDialog = new CustomDialogNetWork(getActivity(),
                                R.layout.dialog_layout, R.style.DialogTheme);
                        customDialog.setCanceledOnTouchOutside(false);
                        customDialog.setCancelable(false);
                    }
                    customDialog.show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Search mode stores only the search text and order type, and user mode stores only the user
     * id and like flag. The keys not stored read back in onCreate as null or 0.
     */
    public static SquareListFragment newInstance(boolean isVip, boolean isSearch, String userId, int userLike, String content,
                                                 int orderByType) {
        SquareListFragment fragment = new SquareListFragment();
        Bundle args = new Bundle();

        if (isSearch) {
            args.putString("SquareContent", content);
            args.putInt("OrderbyType", orderByType);
        } else {
            args.putString("UserId", userId);
            args.putInt("IsLike", userLike);
        }
        args.putBoolean("isSearch", isSearch);
        args.putBoolean("isVip", isVip);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is optional; it is set only when the host activity implements the
        // interface, and every call site checks it for null.
        if (context instanceof OnSquareListFragmentListener) {
            mListener = ((OnSquareListFragmentListener) context);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            UserId = args.getString("UserId");
            IsLike = args.getInt("IsLike");
            SquareContent = args.getString("SquareContent");
            OrderbyType = args.getInt("OrderbyType");
            isSearch = args.getBoolean("isSearch");
            isVip = args.getBoolean("isVip");
        }
        mDatas = new ArrayList<>();
        IntentFilter filter = new IntentFilter(RESULT_DOWNLOAD_IMAGE);
        // Registered on the activity rather than the fragment, so the matching unregister in
        // onDestroy must use getActivity() as well.
        getActivity().registerReceiver(receiver, filter);
        register();
    }

    private void register() {
        // Listens for comment-count updates that the comment dialog posts with this instance's
        // tag, as set up in onMessageCallback.
        disposable = RxBus.getInstance().toObservable(EventMsg.class, msg -> {
            if ((RESULT_COMMON_COUNT_TAG + hashCode()).equals(msg.getTag())) {
                CommontNumBean bean = (CommontNumBean) msg.getData();
                // The row changes only when the new count is positive and differs from the stored
                // one. bean.position is trusted to index mDatas. For example, stored 3 and posted
                // 4 updates the row, but posted 0 is ignored.
                if (mDelegateAdapter != null && bean != null && bean.commonNum > 0 && mDatas.get(bean.position).CommentNum != bean.commonNum) {
                    mDatas.get(bean.position).CommentNum = bean.commonNum;
                    mDelegateAdapter.notifyDataSetChanged();
                }
                RxBus.getInstance().post(new EventMsg("", ""));
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View topView = inflater.inflate(R.layout.fragment_square_list, container, false);
        ButterKnife.bind(this, topView);
        // The helper is given mode 2 for search lists and 1 for user lists, and it shares mDatas
        // with this fragment.
        mSquareListHelper = new SquareListHelper(mContext, mDatas, isSearch ? 2 : 1, this);
        initView();
        // The first page is requested as soon as the view exists, so setting up the views must
        // come before it.
        refresh();
        return topView;
    }

    private void initView() {
        srfLayout.setRefreshHeader(new DeliveryHeader(getActivity()));
        srfLayout.setHeaderTriggerRate(0.5f);//下拉到多少高度，刷新
        //控制底部加载样式
        srfLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.FixedBehind)
                .setAnimatingColor(getResources().getColor(R.color._EE1A14))
                .setNormalColor(getResources().getColor(R.color.white)));
        //下拉刷新
        srfLayout.setOnRefreshListener(refreshLayout -> {
            // The host is told first so it can refresh its own data alongside the list.
            if (mListener != null)
                mListener.onRefresh();
            refresh();
        });
        //上拉加载
        srfLayout.setOnLoadMoreListener(refreshLayout -> {
            // Marks the request as a load-more so a failure or an empty page rolls pageIndex back
            // to the last page that loaded.
            isLoad = true;
            pageIndex += 1;
            requestData();
        });

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        rlsit_square.setLayoutManager(layoutManager);
        // Set on the RecyclerView so each view type keeps its own recycle cap. Types 0 to 5 keep
        // 10 views, type 6 keeps 90, and any other type uses RecyclerView's default of 5.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();

        viewPool.setMaxRecycledViews(0, 10);

        viewPool.setMaxRecycledViews(1, 10);

        viewPool.setMaxRecycledViews(2, 10);

        viewPool.setMaxRecycledViews(3, 10);

        viewPool.setMaxRecycledViews(4, 10);

        viewPool.setMaxRecycledViews(5, 10);

        viewPool.setMaxRecycledViews(6, 90);
        rlsit_square.setRecycledViewPool(viewPool);

        //adapter
        mDelegateAdapter = new DelegateAdapter(layoutManager, true);
        rlsit_square.setAdapter(mDelegateAdapter);
        ((SimpleItemAnimator) rlsit_square.getItemAnimator()).setSupportsChangeAnimations(false);

        // Only search lists get the search-specific empty text and icon; user lists keep the
        // layout's default.
        if (isSearch) {
            txt_nodata.setText("没有找到相关内容哦~");
            txt_nodata.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_no_search, 0, 0);
        }
    }

    private void requestData() {
        Map<String, String> params = new ArrayMap<>();
        // The current user is always sent, even when empty; the list mode then adds either the
        // search text with its order or the listed user's id with the like flag.
        params.put("UserId", JpApplication.getInstance().getUserId_2());
        if (isSearch) {
            params.put("SquareContent", SquareContent);
            params.put("OrderbyType", OrderbyType + "");
        } else {
            params.put("SquareUserId", UserId);
            params.put("IsLike", IsLike + "");
        }
        params.put("pageIndex", pageIndex + "");
        params.put("v", "1");
        VolleryJsonByApi2Request.requestPost(getContext(), "/Square/List", params, false, true, new VolleryJsonByApi2Request.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String state, String data) {
                // A state of "1" means success. A null body is treated like an empty page, so a
                // refresh still clears the old rows and the handler shows the empty view.
                if ("1".equals(state)) {
                    if (response != null)
                        parseJson(response);
                    else {
                        if (isRefresh)
                            mDatas.clear();
                        mHandler.sendEmptyMessage(1);
                    }
                } else {
                    try {
                        // On a failure state the body's "state" object may carry an "error"
                        // message, which is shown as a toast. If it is missing, the JSONException
                        // is only logged.
                        JSONObject json = response.getJSONObject("state");
                        if (json.has("error")) {
                            String err = (String) json.get("error");
                            if (err != null)
                                DialogManager.showCustomToast(getContext(), err);
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    if (isRefresh)
                        mDatas.clear();
                    mHandler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onFail(VolleyError error) {
                // A network failure during a refresh empties the list, while a failed load-more
                // keeps the rows and moves pageIndex back. For example, a failed request for page
                // 3 resets it to 2, so the next pull asks for page 3 again.
                if (isRefresh)
                    mDatas.clear();
                DialogManager.showCustomToast(getContext(), R.string.no_network);
                if (isLoad) {
                    pageIndex--;
                    isLoad = false;
                }
                mHandler.sendEmptyMessage(1);
            }
        });
    }

    private void parseJson(JSONObject response) {
        // The subscription is kept so onDetach can cancel it. onNext is used only to report an
        // empty load-more page, and onCompleted or onError end in message 1.
        mParseSubscription = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // This runs on the main thread, where the adapter reads the rows it changes. View
                // work happens later through the handler.
                Gson gson = GsonFactory.createGson();
                TownContentBean bean = gson.fromJson(response.toString(), TownContentBean.class);

                // A first-page response clears the helper's state before any rows are appended.
                if (pageIndex == 1)
                    mSquareListHelper.clear();
                if (bean.data != null && bean.data.list != null && bean.data.list.size() > 0) {
                    // The current row count is the index where the new page starts. For example,
                    // with 20 rows loaded, a next page of 20 begins at position 20.
                    mSquareListHelper.setRefreshPosition(mDatas.size());
                    for (TownContentBean.SquareContent squareModel : bean.data.list) {
                        // Each post's text is passed through Tools.parseContent before it is
                        // stored, so rows hold the processed text.
                        squareModel.SquareContent = Tools.parseContent(squareModel.SquareContent);
                    }
                    mDatas.addAll(bean.data.list);
                } else if (isLoad) {
                    pageIndex -= 1;
                    subscriber.onNext("aa");
                }
                // Cleared after every parse, so a later failure is not taken for a load-more.
                isLoad = false;

                subscriber.onCompleted();
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        mHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onNext(Object o) {
                        ToastUtils.showToast(getActivity(), "已加载全部信息");
                        // Load-more stays off until refresh() turns it back on.
                        srfLayout.setEnableLoadMore(false);
                        mHandler.sendEmptyMessage(1);
                    }
                });
    }

    @Override
    public void getPopuWindow(final int itemPosition, final View view) {
        Map<String, String> params = new ArrayMap<>();
        if(TextUtils.isEmpty(JpApplication.getInstance().getUserId_2())){
            ToastUtils.showToast(mActivity,"请登录后执行");
            return;
        }
        params.put("UserId", JpApplication.getInstance().getUserId_2());
        params.put("SquareUserId", mDatas.get(itemPosition).UserId);
        params.put("SquareId", mDatas.get(itemPosition).SquareId);
        VolleryJsonByApi2Request.requestPost(getContext(), "/Square/CareLikeDel", params, false, true, new VolleryJsonByApi2Request.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String state, String data) {
                // The popup is shown only on state "1" with a body; other states, and network
                // failures after the toast, show nothing.
                if ("1".equals(state) && response != null) {
                    parsePopJson(response, itemPosition, view);
                }
            }

            @Override
            public void onFail(VolleyError error) {
                DialogManager.showCustomToast(getContext(), R.string.no_network);
            }
        });
    }

    private void parsePopJson(final JSONObject response, int itemPosition, View view) {
        // Emits the response on a computation thread and handles it on the main thread, where the
        // popup can be shown. The subscription is kept for onDetach.
        mPopSubscription = Observable.create(new Observable.OnSubscribe<JSONObject>() {
            @Override
            public void call(Subscriber<? super JSONObject> subscriber) {
                subscriber.onNext(response);
            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onCompleted() {
                        try {
                            int isDel = response.getInt("IsDel");
                            int isCare = response.getInt("IsCare");
                            int isLike = response.getInt("IsLike");
                            mSquareListHelper.showPop(itemPosition, view, isLike, isDel, isCare);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(JSONObject o) {
                        try {
                            // In this response, "data" holds the flags as a JSON string rather
                            // than a nested object, so it is parsed a second time before the three
                            // flags are read.
                            String jsonStr = response.getString("data");
                            JSONObject jsonData = new JSONObject(jsonStr);
                            int isDel = jsonData.getInt("IsDel");
                            int isCare = jsonData.getInt("IsCare");
                            int isLike = jsonData.getInt("IsLike");
                            mSquareListHelper.showPop(itemPosition, view, isLike, isDel, isCare);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 跳到800
     *
     * @param position
     * @param urls
     * @param album
     * @param isVideo
     */
    @Override
    public void OnImageClickCallback(int position, ArrayList<String> urls, String album, boolean isVideo) {
        // Opens the full-screen viewer at the tapped index with the post's URLs, album and video
        // flag, using a centered pop-up transition.
        Intent intent = new Intent(getActivity(), EightHundredActivity.class);
        intent.putExtra("eight_position", position);
        intent.putExtra("eight_img_url", urls);
        intent.putExtra("eight_img_album", album);
        intent.putExtra("eight_is_video", isVideo);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.popup_center_enter, R.anim.popup_center_exit);
    }

    /**
     * 关注
     *
     * @param pw
     * @param itemPosition
     */
    @Override
    public void onFollowCallback(PopupWindow pw, int itemPosition) {
        // Follow is action code 1; requestSearch and requestMine flip IsCare on success.
        requestDealData(pw, "/Square/Care", 1, itemPosition);
    }

    /**
     * 收藏
     *
     * @param pw
     * @param itemPosition
     */
    @Override
    public void onCollageCallback(PopupWindow pw, int itemPosition) {
        // Action code 2; on success the row's IsLike is flipped and LikeNum moves by one.
        requestDealData(pw, "/Square/Like", 2, itemPosition);
    }

    @Override
    public void OnDelCallback(PopupWindow pw, int itemPosition) {
        // Action code 3 removes the post from the list on success.
        requestDealData(pw, "/Square/Cancel", 3, itemPosition);
    }

    @Override
    public void onUploadCallback(int itemPosition) {
        // Action code 4 has no popup to dismiss, so null is passed; on success the post's images
        // are downloaded.
        requestDealData(null, "/Square/Down", 4, itemPosition);
    }

    @Override
    public void onMessageCallback(int position) {
        // One dialog instance is reused for every post; setData points it at the tapped post and
        // the tag that register() listens for.
        if (mItemMessageDialogFragment == null) {
            mItemMessageDialogFragment = ItemMessageDialogFragment.newInstance();
        }
        mItemMessageDialogFragment.setData(mDatas.get(position).SquareId, mDatas.get(position).UserId, position, RESULT_COMMON_COUNT_TAG + hashCode());
        mItemMessageDialogFragment.show(getChildFragmentManager(), "dialog");
    }

    /**
     * 收藏，关注，删除  操作
     *
     * @param pw
     * @param url
     * @param delType
     * @param itemPosition
     */
    private void requestDealData(final PopupWindow pw, String url, final int delType, final int itemPosition) {
        // Shared entry point for the four post actions. It checks login, adds the viewer, author
        // and post ids, and then sends the request through the handler that matches the list mode.
        Map<String, String> params = new ArrayMap<>();
        // Without a logged-in user no request is sent and the popup stays open.
        if(TextUtils.isEmpty(JpApplication.getInstance().getUserId_2())){
            ToastUtils.showToast(mActivity,"请登录后执行");
            return;
        }
        params.put("UserId", JpApplication.getInstance().getUserId_2());
        params.put("SquareUserId", mDatas.get(itemPosition).UserId);
        params.put("SquareId", mDatas.get(itemPosition).SquareId);
        if (isSearch)
            requestSearch(pw, url, delType, itemPosition, params);
        else
            requestMine(pw, url, delType, itemPosition, params);
    }

    /**
     * Search-mode handling of an action result. It changes only local rows and the adapter, and on
     * a delete it tells the host through onDelItem(0).
     */
    private void requestSearch(PopupWindow pw, String url, final int delType, int itemPosition, Map<String, String> params) {
        VolleryJsonByApi2Request.requestPost(getContext(), url, params, false, true, new VolleryJsonByApi2Request.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String state, String data) {
                try {
                    // Any positive state counts as success. A non-numeric state throws inside the
                    // try and is reported as a failure, like a zero or negative one.
                    if (Integer.parseInt(state) > 0) {
                        switch (delType) {
                            case 1:
                                // Follow flips 0 to 1; any non-zero value goes back to 0.
                                mDatas.get(itemPosition).IsCare = (mDatas.get(itemPosition).IsCare == 0 ? 1 : 0);
                                mDelegateAdapter.notifyDataSetChanged();
                                DialogManager.showCustomToast(getContext(), "操作成功");
                                break;
                            case 2:
                                // The count moves with the flag, for example LikeNum 5 with IsLike
                                // 0 becomes 6 with IsLike 1, and a second like returns it to 5 and
                                // 0.
                                if (mDatas.get(itemPosition).IsLike == 0) {
                                    mDatas.get(itemPosition).IsLike = 1;
                                    mDatas.get(itemPosition).LikeNum += 1;
                                } else {
                                    mDatas.get(itemPosition).IsLike = 0;
                                    mDatas.get(itemPosition).LikeNum -= 1;
                                }

                                mDelegateAdapter.notifyDataSetChanged();
                                DialogManager.showCustomToast(getContext(), "操作成功");
                                break;
                            case 3:
                                // The helper removes the row from mDatas and its adapter; once
                                // nothing is left, its header data is cleared as well.
                                mSquareListHelper.removeItem(mDelegateAdapter, itemPosition);
                                if (mDelegateAdapter.getItemCount() == 0) {//如果全部删除，那么删除头布局数据
                                    mSquareListHelper.clear();
                                }
                                // Message 1 runs the usual list or empty-view update, so deleting
                                // the last post shows the no-data text.
                                mHandler.sendEmptyMessage(1);
                                if (mListener != null)
                                    mListener.onDelItem(0);
                                DialogManager.showCustomToast(getContext(), "操作成功");
                                break;
                            case 4:
                                // A post without images starts no download and shows no dialog.
                                int downListCount = mDatas.get(itemPosition).Imgs.size();
                                if (downListCount > 0) {
                                    // The progress dialog opened here is dismissed by the download
                                    // receiver, which also adds one to this row's DownNum on
                                    // success.
                                    mHandler.sendEmptyMessage(3);
                                    ArrayList<String> imageUrlList = new ArrayList<>();
                                    for (int i = 0; i < downListCount; i++) {
                                        imageUrlList.add(mDatas.get(itemPosition).Imgs.get(i).Imgurl);
                                    }
                                    // The post text is copied to the clipboard along with the
                                    // image download. If the clipboard service is unavailable,
                                    // that step is skipped.
                                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                    if (clipboard != null)
                                        clipboard.setPrimaryClip(ClipData.newPlainText("square_data", mDatas.get(itemPosition).SquareContent));
                                    // The first image's UploadType is sent for the whole batch.
                                    // The position comes back in the result broadcast so the
                                    // receiver can update the right row.
                                    UploadService.startUploadImg(getActivity(), imageUrlList, itemPosition,mDatas.get(itemPosition).Imgs.get(0).UploadType,
                                            RESULT_DOWNLOAD_IMAGE);
                                }
                                break;
                            default:
                                break;
                        }
                    } else {
                        DialogManager.showCustomToast(getContext(), "操作失败，请重试");
                    }
                } catch (Exception e) {
                    DialogManager.showCustomToast(getContext(), "操作失败，请重试");
                }

                // The popup is dismissed after every response, success or failure, as long as it
                // is still showing.
                if (pw != null && pw.isShowing())
                    pw.dismiss();
            }

            @Override
            public void onFail(VolleyError error) {
                DialogManager.showCustomToast(getContext(), R.string.no_network);

                if (pw != null && pw.isShowing())
                    pw.dismiss();
            }
        });
    }

    /**
     * User-list handling of an action result. It matches requestSearch, except that follow, like
     * and delete also ask the host to refresh through onRefresh, and delete does not call
     * onDelItem.
     */
    private void requestMine(PopupWindow pw, String url, final int delType, int itemPosition, Map<String, String> params) {
        VolleryJsonByApi2Request.requestPost(getContext(), url, params, false, true, new VolleryJsonByApi2Request.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String state, String data) {
                try {
                    if (Integer.parseInt(state) > 0) {
                        switch (delType) {
                            case 1:
                                // The host refresh is requested before the local toggle, so the
                                // row shows the new state without waiting for the host.
                                if (mListener != null)
                                    mListener.onRefresh();
                                mDatas.get(itemPosition).IsCare = (mDatas.get(itemPosition).IsCare == 0 ? 1 : 0);
                                mDelegateAdapter.notifyDataSetChanged();
                                DialogManager.showCustomToast(getContext(), "操作成功");
                                break;
                            case 2:
                                if (mListener != null)
                                    mListener.onRefresh();
                                if (mDatas.get(itemPosition).IsLike == 0) {
                                    mDatas.get(itemPosition).IsLike = 1;
                                    mDatas.get(itemPosition).LikeNum += 1;
                                } else {
                                    mDatas.get(itemPosition).IsLike = 0;
                                    mDatas.get(itemPosition).LikeNum -= 1;
                                }
                                mDelegateAdapter.notifyDataSetChanged();
                                DialogManager.showCustomToast(getContext(), "操作成功");

                                break;
                            case 3:
                                // The row is removed locally and the host is then asked to refresh
                                // its own data.
                                mSquareListHelper.removeItem(mDelegateAdapter, itemPosition);
                                if (mDelegateAdapter.getItemCount() == 0) {//如果全部删除，那么删除头布局数据
                                    mSquareListHelper.clear();
                                }
                                mHandler.sendEmptyMessage(1);
                                if (mListener != null)
                                    mListener.onRefresh();
                                DialogManager.showCustomToast(getContext(), "操作成功");
                                break;
                            case 4:
                                // Same download path as in search mode: progress dialog, clipboard
                                // copy of the text, then the upload service with this row's
                                // position.
                                int downListCount = mDatas.get(itemPosition).Imgs.size();
                                if (downListCount > 0) {
                                    mHandler.sendEmptyMessage(3);
                                    ArrayList<String> imageUrlList = new ArrayList<>();
                                    for (int i = 0; i < downListCount; i++) {
                                        imageUrlList.add(mDatas.get(itemPosition).Imgs.get(i).Imgurl);
                                    }
                                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                    if (clipboard != null)
                                        clipboard.setPrimaryClip(ClipData.newPlainText("square_data", mDatas.get(itemPosition).SquareContent));
                                    UploadService.startUploadImg(getActivity(), imageUrlList, itemPosition,mDatas.get(itemPosition).Imgs.get(0).UploadType,
                                            RESULT_DOWNLOAD_IMAGE);
                                }
                                break;
                            default:
                                break;
                        }
                    } else {
                        DialogManager.showCustomToast(getContext(), "操作失败，请重试");
                    }
                } catch (Exception e) {
                    DialogManager.showCustomToast(getContext(), "操作失败，请重试");
                }

                // Dismissed whatever the outcome, so a failed action does not leave the popup
                // open.
                if (pw != null && pw.isShowing())
                    pw.dismiss();
            }

            @Override
            public void onFail(VolleyError error) {
                DialogManager.showCustomToast(getContext(), R.string.no_network);

                if (pw != null && pw.isShowing())
                    pw.dismiss();
            }
        });
    }

    /**
     * Stores new search criteria and reloads from the first page; requestData reads these fields
     * on every call.
     */
    public void setSquareContent(String squareContent, int orderByType) {
        this.SquareContent = squareContent;
        this.OrderbyType = orderByType;
        refresh();
    }

    /**
     * Resets paging and marks the load as a refresh, so the next response replaces the rows
     * instead of appending them. It also turns load-more back on after the feed was marked
     * exhausted. The view check lets this run before the views are bound.
     */
    public void refresh() {
        isRefresh = true;
        pageIndex = 1;
        if (srfLayout != null)
            srfLayout.setEnableLoadMore(true);

        requestData();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        if (mParseSubscription != null && !mParseSubscription.isUnsubscribed())
            mParseSubscription.unsubscribe();
        if (mPopSubscription != null && !mPopSubscription.isUnsubscribed())
            mPopSubscription.unsubscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
        if (RxBus.getInstance().isObserver())
            RxBus.getInstance().unregister(disposable);
    }

    /**
     * Callbacks to the host activity. onRefresh runs on pull-to-refresh and after successful
     * actions in user mode, and onDelItem runs after a delete in search mode, always with 0.
     */
    public interface OnSquareListFragmentListener {
        void onRefresh();

        void onDelItem(int delSquareNum);
    }
}
