/*
 * Shows a paged feed of town-square posts in a RecyclerView driven by a vlayout DelegateAdapter,
 * with pull-to-refresh and load-more that POST to /Square/List. Responses are parsed off the main
 * thread and appended to mDatas, the list shared with SquareListHelper, which builds the adapters;
 * the list is then redrawn through message 1 of mHandler. The pageIndex, isRefresh and isLoad
 * flags carry the paging state between the refresh and load-more listeners, requestData and the
 * parse callbacks. Item actions (follow, like, delete, download, comment, image view) come back
 * through SquareCallback and change mDatas in place. An RxBus subscription and a broadcast
 * receiver feed publish, comment-count and download results back into the list.
 */
package com.pellemex.tab.find;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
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
import com.pellemex.MainActivity;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.CommontNumBean;
import com.pellemex.bean.EventMsg;
import com.pellemex.bean.TownContentBean;
import com.pellemex.frame.BaseSupportFragment;
import com.pellemex.helper.SelectPicHelper;
import com.pellemex.helper.net.UploadService;
import com.pellemex.listener.DoubleClickListener;
import com.pellemex.tab.xiaozhen.townSquare.SquareListHelper;
import com.pellemex.tab.xiaozhen.townSquare.SquareMessageActivity;
import com.pellemex.tab.xiaozhen.townSquare.SquareSearchCacheActivity;
import com.pellemex.tab.xiaozhen.townSquare.TownSquareActivity;
import com.pellemex.tools.tips.RxBus;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.dialog.CustomDialogNetWork;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.ui.view.CircleImageView;
import com.pellemex.volley.http.VolleryJsonByApi2Request;
import com.pellemex.widgets.ItemDownloadSuccessDialogFragment;
import com.pellemex.widgets.ItemMessageDialogFragment;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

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

/**
 * 功     能:小镇广场
 */
public class TownSquareFragment extends BaseSupportFragment implements SquareListHelper.SquareCallback {
    public static TownSquareFragment newInstance() {
        return new TownSquareFragment();
    }
    /**
     * Used as a tag prefix; appending hashCode() makes the tag belong to this fragment instance,
     * so comment-count events are handled only by the fragment that opened the comment dialog.
     */
    public static final String RESULT_COMMON_COUNT_TAG = "TownSquareFragment.common_count";
    AppCompatTextView txt_notice;
    AppCompatTextView txt_nodata;
    RecyclerView rlsit_square;
    ConstraintLayout clayout_main;
    ConstraintLayout clayout_tmain;
    AppCompatImageView img_notice_head;
    CircleImageView img_user_head;
    LinearLayoutCompat llayout_notice;
    AppBarLayout bar_top;
    SmartRefreshLayout srfLayout;
    /**
     * The same list instance is given to SquareListHelper, so pages appended here and in-place
     * edits by the item actions are what the helper's adapters display.
     */
    List<TownContentBean.SquareContent> mDatas;
    private DelegateAdapter mDelegateAdapter;
    /**
     * Set by refreshData and cleared in message 1 after the old adapters are removed, so one
     * refresh replaces the list exactly once.
     */
    private boolean isRefresh;//下拉刷新
    private int pageIndex = 1;//加载页
    /**
     * True only while a load-more request is in flight; the failure and empty-page paths use it to
     * roll pageIndex back.
     */
    private boolean isLoad;
    private boolean isVip;
    private SquareListHelper mSquareListHelper;
    private Subscription mParseSubscription;
    private Subscription mPopSubscription;
    /**
     * 跳转到指定位置
     */
    private int mToPosition;
    /**
     * 滚动停止后是否需要继续滚动
     */
    private boolean mShouldScroll;
    private SelectPicHelper selectPicHelper;
    private TownContentBean townContentBean;
    private CustomDialogNetWork customDialog;

    private ItemMessageDialogFragment mItemMessageDialogFragment;
    /**
     * Broadcast action given to UploadService when a download starts and listened for by receiver;
     * registered in onCreate and unregistered in onDestroy.
     */
    public  static final String RESULT_DOWNLOAD_IMAGE="com.pellemex.tab.find.TownSquareFragment.download";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatas = new ArrayList<>();
        //注册广播
        IntentFilter filter=new IntentFilter(RESULT_DOWNLOAD_IMAGE);
        // The receiver and the RxBus subscription are set up in onCreate, before any view exists,
        // and both live until onDestroy.
        getActivity().registerReceiver(receiver,filter);
        register();

    }
    private io.reactivex.disposables.Disposable disposable;

    private void register() {
        disposable= RxBus.getInstance().toObservable(EventMsg.class, msg -> {
            // A "TownSquare" event reloads from page 1 only when its data is "publishSuccess"; any
            // other data under that tag is just consumed.
            if("TownSquare".equals(msg.getTag())){
                if("publishSuccess".equals(msg.getData())){
                    refreshData();
                }
                RxBus.getInstance().post(new EventMsg<String>("", ""));
            }
            // Carries the updated comment count for one item from the comment dialog opened in
            // onMessageCallback. A count of 0 or less is ignored, and the adapter is redrawn only
            // when the count actually changed.
            if((RESULT_COMMON_COUNT_TAG+hashCode()).equals(msg.getTag())){
                   CommontNumBean data = (CommontNumBean) msg.getData();
                   if(mDelegateAdapter!=null&&data!=null&&data.commonNum>0){
                       if(mDatas.get(data.position).CommentNum!=data.commonNum){
                           mDatas.get(data.position).CommentNum=data.commonNum;
                           mDelegateAdapter.notifyDataSetChanged();
                       }
                   }
                RxBus.getInstance().post(new EventMsg<String>("", ""));
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        baseview = inflater.inflate(R.layout.fragment_town_square, container, false);
        ButterKnife.bind(this, baseview);
        // The helper is built here, so it is recreated with every new view, while mDatas survives
        // from onCreate.
        mSquareListHelper = new SquareListHelper(mContext, mDatas,4,this);
        initView();
        return baseview;
    }


    private void initView() {
        // Both root layouts are pushed down by the app-wide top padding so their content starts
        // below that inset.
        clayout_main.setPadding(0, JpApplication.mTopPadding, 0 , 0);
        clayout_tmain.setPadding(0, JpApplication.mTopPadding, 0, 0);
        // A double tap on the title area scrolls back to the first item. mShouldScroll is set so
        // that a second alignment pass can run once scrolling stops.
        clayout_tmain.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                mShouldScroll=true;
                mToPosition=0;
                smoothMoveToPosition(rlsit_square,mToPosition);
            }
        });

        srfLayout.setRefreshHeader(new DeliveryHeader(getActivity()));
        srfLayout.setHeaderTriggerRate(0.5f);//触发刷新距离 1.0 表示和 HeaderHeight 一样高
        srfLayout.setRefreshFooter(new BallPulseFooter(getActivity())
                .setSpinnerStyle(SpinnerStyle.FixedBehind)
                .setAnimatingColor(getResources().getColor(R.color._EE1A14))
                .setNormalColor(getResources().getColor(R.color.white)));


        // The host activity must be a MainActivity for this cast; a pull also refreshes that
        // activity's messages before reloading page 1.
        srfLayout.setOnRefreshListener(refreshLayout -> {
                ((MainActivity)getActivity()).requestMsg();
                refreshData();
        });
        
        // The next page is requested; if the request fails or comes back empty, pageIndex is
        // decremented again.
        srfLayout.setOnLoadMoreListener(refreshLayout -> {
            isLoad = true;
            pageIndex++;
            requestData();
        });
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        rlsit_square.setLayoutManager(virtualLayoutManager);
        // A shared pool sized per view type: types 0 to 5 keep up to 10 recycled views each, and
        // type 6 keeps up to 90.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();

        viewPool.setMaxRecycledViews(0, 10);
        viewPool.setMaxRecycledViews(1, 10);
        viewPool.setMaxRecycledViews(2, 10);
        viewPool.setMaxRecycledViews(3, 10);
        viewPool.setMaxRecycledViews(4, 10);
        viewPool.setMaxRecycledViews(5, 10);
        viewPool.setMaxRecycledViews(6, 90);
        rlsit_square.setRecycledViewPool(viewPool);
        mDelegateAdapter = new DelegateAdapter(virtualLayoutManager);
        rlsit_square.setAdapter(mDelegateAdapter);
        //关闭item变更动画
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) rlsit_square.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        // Second pass of smoothMoveToPosition: when a far jump has left mShouldScroll set, the
        // call is repeated once scrolling settles. By then the target is on screen, so its top can
        // be aligned.
        rlsit_square.addOnScrollListener(new RecyclerView.OnScrollListener() {
           @Override
           public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
               super.onScrollStateChanged(recyclerView, newState);
               if(mShouldScroll&&newState==RecyclerView.SCROLL_STATE_IDLE){
                   mShouldScroll=false;
                   smoothMoveToPosition(rlsit_square,mToPosition);
               }
           }
       });
    }

    /**
     * 滑动到指定位置
     * @param mRecyclerView
     * @param position
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // Three cases from the visible range. With items 3 to 8 visible, target 0 uses
        // smoothScrollToPosition. Target 5 scrolls by the top of child 5 - 3 = 2, putting it at
        // the top. Target 12 scrolls toward it and then arms a second pass through the scroll
        // listener.
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前 mRecyclerView.smoothScrollToPosition()可以直接跳转
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
        // The app bar is expanded on every jump, so the top bar shows again after scrolling.
        bar_top.setExpanded(true);
    }

    /**
     * 加载数据
     */
    private void requestData() {
        // The current pageIndex is sent as a string, so page 1 is a refresh and higher pages come
        // from load-more.
        Map<String, String> paramMap = new ArrayMap<>(); //建立map对象
        paramMap.put("UserId", JpApplication.getInstance().getUserId_2()); //将账号传递给网络接口
        paramMap.put("pageIndex", pageIndex + "");
        paramMap.put("v", "1");
        VolleryJsonByApi2Request.requestPost(getContext(), "/Square/List", paramMap, false, true, new VolleryJsonByApi2Request.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String resultCode, String resultMessage) {
                // Only result code "1" counts as success; a success with a null body still ends
                // the refresh spinner through message 1.
                if ("1".equals(resultCode)) {
                    if (response != null) {
                        parseJson(response);
                    } else {
                        if (isRefresh)
                            mDatas.clear();
                        mHandler.sendEmptyMessage(1);
                    }
                } else {
                    // Example: load-more raised pageIndex from 2 to 3; if the request fails, it
                    // goes back to 2 so the next pull asks for page 3 again.
                    if (isLoad) {
                        pageIndex--;
                        isLoad = false;
                    }
                    try {
                        // Any server error text under state.error is shown as a toast; a missing
                        // key ends up in the catch and is only logged.
                        JSONObject jsonObject = response.getJSONObject("state");
                        if (jsonObject.has("error")) {
                            String msg = (String) jsonObject.get("error");
                            if (msg != null) {
                                DialogManager.showCustomToast(getContext(), msg);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // During a refresh, a failed request clears the list, so message 1 shows the
                    // empty-state text.
                    if (isRefresh)
                        mDatas.clear();
                    mHandler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onFail(VolleyError error) {
                if (isLoad) {
                    pageIndex--;
                    isLoad = false;
                }
                if (isRefresh)
                    mDatas.clear();
                DialogManager.showCustomToast(getContext(), R.string.no_network);
                mHandler.sendEmptyMessage(1);
            }
        });
    }
    /**
     * Runs on the main thread. What 1 finishes both spinners and redraws the list from mDatas;
     * what 3 shows a blocking progress dialog, created once and reused, which receiver dismisses
     * when a download ends.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    srfLayout.finishRefresh(true);
                    srfLayout.finishLoadMore(true);
                    // On a refresh the old adapters are removed first, so addAdapter rebuilds them
                    // from the refilled mDatas rather than stacking new ones on top.
                    if (mDatas.size() > 0) {
                        if (isRefresh) {
                            mDelegateAdapter.clear();
                            isRefresh = false;
                        }
                        mSquareListHelper.addAdapter(mDelegateAdapter);
                        mDelegateAdapter.notifyDataSetChanged();
                        txt_nodata.setVisibility(View.GONE);
                        rlsit_square.setVisibility(View.VISIBLE);
                    } else {
                        txt_nodata.setVisibility(View.VISIBLE);
                        rlsit_square.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    if (customDialog == null) {
                        customDialog = new CustomDialogNetWork(getActivity(), R.layout.dialog_layout, R.style.DialogTheme);
                        customDialog.setCanceledOnTouchOutside(false);
                        customDialog.setCancelable(false);
                    }
                    customDialog.show();
                    break;
            }
        }
    };

    /**
     * Gson mapping and Tools.parseContent run on the computation scheduler; the result is merged
     * into mDatas on the main thread. The subscription is kept so onDetach can cancel it.
     */
    private void parseJson(JSONObject response) {

        mParseSubscription = Observable.create((Observable.OnSubscribe<TownContentBean>) subscriber -> {
            TownContentBean bean = GsonFactory.createGson().fromJson(response.toString(), TownContentBean.class);
            if (bean.data != null && bean.data.list != null) {
                for(TownContentBean.SquareContent squareContent : bean.data.list){
                    squareContent.SquareContent= Tools.parseContent(squareContent.SquareContent);
                }
            }
            subscriber.onNext(bean);
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TownContentBean>() {

                    @Override
                    public void onNext(TownContentBean bean) {
                        townContentBean = bean;
                        // Page 1 means a refresh, so the helper's current content is cleared
                        // before the new page is added.
                        if (pageIndex == 1) {
                            mSquareListHelper.clear();
                        }
                        if (townContentBean.data != null && townContentBean.data.list != null && townContentBean.data.list.size() > 0) {
                            // Records where the new page starts before appending. Example: 20
                            // items held and 20 arriving gives 20, and the new items fill indices
                            // 20 to 39.
                            mSquareListHelper.setRefreshPosition(mDatas.size());
                            mDatas.addAll(townContentBean.data.list);
                        } else {
                            // An empty page during load-more means the end of the list. The page number is
                            // rolled back so it is not skipped, the "all loaded" toast shows and
                            // load-more is disabled.
                            if (isLoad) {
                                pageIndex--;
                                ToastUtils.showToast(getActivity(), "已加载全部信息");
                                srfLayout.setEnableLoadMore(false);
                            }
                        }
                        // The flag is reset here on both the data and the empty path, so the next
                        // load-more starts clean.
                        isLoad = false;
                        // onCompleted and onError both post message 1, so the list is redrawn on
                        // every outcome, including errors.

                    }

                    @Override
                    public void onCompleted() {
                        mHandler.sendEmptyMessage(1);

                    }

                    @Override
                    public void onError(Throwable e) {
                        mHandler.sendEmptyMessage(1);
                    }
                });

    }

    

    /**
     * Handles clicks on the header controls by view id; ids not listed fall through to default and
     * do nothing.
     */
    public void OnClick(View view) {
        switch (view.getId()){
            case R.id.layouttopBack://回到指定位置
                smoothMoveToPosition(rlsit_square,mToPosition);
                break;
            case R.id.img_user_head://小镇广场
                Intent intent=new Intent(mContext, TownSquareActivity.class);
                intent.putExtra("UserId", JpApplication.getInstance().getUserId_2());
                intent.putExtra("isVip",isVip);
                mContext.startActivity(intent);
                break;
            case R.id.txt_release://发布新动态
                // The release flow only runs on API 23 and above; it asks for storage, audio and
                // camera permissions together and opens the picker only when all three are
                // granted.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

                    int hasWritePermission = ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    int hasRecordAudioPermission = ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.RECORD_AUDIO);
                    int hasCameraPermission = ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.CAMERA);
                    if (hasWritePermission != PackageManager.PERMISSION_GRANTED || hasRecordAudioPermission != PackageManager.PERMISSION_GRANTED || hasCameraPermission != PackageManager.PERMISSION_GRANTED) {

                        //没有权限，向用户请求权限
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, 100);
                    } else {
                        if (selectPicHelper == null)
                            selectPicHelper = new SelectPicHelper();
                        //同时选择
                        selectPicHelper.selectPic(getActivity(), 20 * 1024 * 1024, 1 << 4);
                    }
                }
                break;
            case R.id.txt_search_square://小镇搜索
                startActivity(SquareSearchCacheActivity.class);
                mActivity.overridePendingTransition(R.anim.activity_open, R.anim.activity_alpha_in);
                break;
            // The notice bar is hidden as soon as it is tapped; setMessage shows it again when a
            // later count is above zero.
            case R.id.llayout_notice://通知消息
                llayout_notice.setVisibility(View.GONE);
                startActivity(SquareMessageActivity.class);
                break;
            default:
                    break;
        }
    }

    /**
     * Before the item popup opens, the user's follow, like and delete state for that post is
     * fetched, so the popup shows current options. Without a logged-in user id it only shows a
     * toast.
     */
    @Override
    public void getPopuWindow(int itemPosition, View view) {
        Map<String, String> paramMap = new ArrayMap<>(); //建立map对象
        if (TextUtils.isEmpty(JpApplication.getInstance().getUserId_2())) {
            ToastUtils.showToast(mActivity, "请登录后执行");
            return;
        }
        paramMap.put("UserId", JpApplication.getInstance().getUserId_2()); //将账号传递给网络接口
        paramMap.put("SquareUserId", mDatas.get(itemPosition).UserId);
        paramMap.put("SquareId", mDatas.get(itemPosition).SquareId);

        VolleryJsonByApi2Request.requestPost(getContext(), "/Square/CareLikeDel", paramMap, false, true, new VolleryJsonByApi2Request.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String resultCode, String resultMessage) {
                if ("1".equals(resultCode)) {
                    if (response != null)
                        parsePopJson(response, itemPosition, view);
                }
            }

            @Override
            public void onFail(VolleyError error) {
                DialogManager.showCustomToast(getContext(), R.string.no_network);
            }
        });
    }

    /**
     * The response is just passed through an Observable so the popup is shown on the main thread.
     * onCompleted is never called, so the subscription ends only when onDetach cancels it.
     */
    private void parsePopJson(JSONObject response, int itemPosition, View view) {
        mPopSubscription = Observable.create(new Observable.OnSubscribe<JSONObject>() {
            @Override
            public void call(Subscriber<? super JSONObject> subscriber) {
                subscriber.onNext(response);
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object t) {
                        JSONObject obj = null;
                        try {
                            // The data field holds a JSON string that is parsed again. A missing
                            // IsDel, IsCare or IsLike key throws, and then no popup is shown.
                            String data = response.getString("data");
                            obj = new JSONObject(data);
                            int isDel = obj.getInt("IsDel");//是否删除
                            int IsCare = obj.getInt("IsCare");//关注状态
                            int IsLike = obj.getInt("IsLike");//点赞状态
                            mSquareListHelper.showPop(itemPosition, view, IsLike, isDel, IsCare);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });


    }

    /**
     * 查看大图
     *
     * @param position
     * @param imgUrl
     * @param square_album
     * @param isVideo
     */
    @Override
    public void OnImageClickCallback(int position, ArrayList<String> imgUrl, String square_album, boolean isVideo) {
        Intent intent = new Intent(getActivity(), EightHundredActivity.class);
        intent.putExtra("eight_position", position);
        intent.putExtra("eight_img_url", imgUrl);
        intent.putExtra("eight_img_album", square_album);
        intent.putExtra("eight_is_video", isVideo);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.popup_center_enter, R.anim.popup_center_exit);
    }

    /**
     * 关注
     *
     * @param pw
     * @param position
     */
    @Override
    public void onFollowCallback(PopupWindow pw, int position) {
        // delType codes used by requestDealData: 1 follow, 2 like, 3 delete, 4 download.
        requestDealData(pw, "/Square/Care", 1, position);
    }

    /**
     * 点赞
     *
     * @param pw
     * @param position
     */
    @Override
    public void onCollageCallback(PopupWindow pw, int position) {
        requestDealData(pw, "/Square/Like", 2, position);
    }

    /**
     * 删除
     *
     * @param pw
     * @param position
     */
    @Override
    public void OnDelCallback(PopupWindow pw, int position) {
        requestDealData(pw, "/Square/Cancel", 3, position);
    }

    /**
     * 下载
     *
     * @param position
     */
    @Override
    public void onUploadCallback(int position) {
        requestDealData(null, "/Square/Down", 4, position);
    }

    /**
     * 评论
     *
     * @param position
     */
    @Override
    public void onMessageCallback(int position) {
       if(mItemMessageDialogFragment==null){
           mItemMessageDialogFragment=ItemMessageDialogFragment.newInstance();
       }
        mItemMessageDialogFragment.setData(mDatas.get(position).SquareId,mDatas.get(position).UserId,position,RESULT_COMMON_COUNT_TAG+hashCode());
        mItemMessageDialogFragment.show(getChildFragmentManager(),"dialog");
    }


    /**
     * 删除、关注、点赞、下载
     */
    private void requestDealData(PopupWindow pw, String URL, final int delType, final int position) {
        Map<String, String> paramMap = new ArrayMap<>(); //建立map对象
        if (TextUtils.isEmpty(JpApplication.getInstance().getUserId_2())) {
            ToastUtils.showToast(mActivity, "请登录后执行");
            return;
        }
        paramMap.put("UserId", JpApplication.getInstance().getUserId_2()); //将账号传递给网络接口
        paramMap.put("SquareUserId", mDatas.get(position).UserId);
        paramMap.put("SquareId", mDatas.get(position).SquareId);
        VolleryJsonByApi2Request.requestPost(getContext(), URL, paramMap, false, true, new VolleryJsonByApi2Request.ResponseListenerJsonInface() {

            @Override
            public void onSuccess(JSONObject response, String resultCode, String resultMessage) {
                try {
                    // A result code that is not a number throws NumberFormatException, which the
                    // catch below turns into the failure toast.
                    if (Integer.parseInt(resultCode) > 0) {
                        switch (delType) {
                            case 1://关注
                                // A toggle: 0 becomes 1 and any other value becomes 0, so every
                                // success flips the local follow state without reading it back
                                // from the server.
                                mDatas.get(position).IsCare = mDatas.get(position).IsCare == 0 ? 1 : 0;
                                mDelegateAdapter.notifyDataSetChanged();
                                DialogManager.showCustomToast(getContext(), "操作成功");
                                break;
                            case 2://点赞
                                // Like and count move together. Example: IsLike 0 with LikeNum 5
                                // becomes IsLike 1 with LikeNum 6, and a second success goes back
                                // to 0 and 5.
                                if (mDatas.get(position).IsLike == 0) {
                                    mDatas.get(position).IsLike = 1;
                                    mDatas.get(position).LikeNum += 1;
                                } else {
                                    mDatas.get(position).IsLike = 0;
                                    mDatas.get(position).LikeNum -= 1;
                                }
                                mDelegateAdapter.notifyDataSetChanged();
                                DialogManager.showCustomToast(getContext(), "操作成功");
                                break;
                            case 3://删除
                                // The helper removes the item from its adapter; if no adapter rows
                                // are left, it is cleared and message 1 redraws, showing the
                                // empty-state text when mDatas is empty.
                                mSquareListHelper.removeItem(mDelegateAdapter, position);
                                if (mDelegateAdapter.getItemCount() == 0) {
                                    mSquareListHelper.clear();
                                }
                                mHandler.sendEmptyMessage(1);
                                DialogManager.showCustomToast(getContext(), "操作成功");
                                break;
                            case 4://下载
                                // With no images nothing happens. Otherwise the progress dialog
                                // shows, the post text goes to the clipboard and UploadService
                                // fetches every image URL, using the first image's UploadType;
                                // receiver gets the result.
                                int nums = mDatas.get(position).Imgs.size();
                                if (nums > 0) {
                                    mHandler.sendEmptyMessage(3);
                                    ArrayList<String> strList = new ArrayList<>();
                                    for (int i = 0; i < nums; i++) {
                                        strList.add(mDatas.get(position).Imgs.get(i).Imgurl);
                                    }
                                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                    if (cmb != null) {
                                        cmb.setPrimaryClip(ClipData.newPlainText("square_data", mDatas.get(position).SquareContent));
                                    }
                                    UploadService.startUploadImg(getActivity(),strList,position, mDatas.get(position).Imgs.get(0).UploadType,RESULT_DOWNLOAD_IMAGE);
                                }
                                break;
                        }
                    } else {
                        DialogManager.showCustomToast(getContext(), "操作失败，请重试");
                    }

                } catch (Exception e) {
                    DialogManager.showCustomToast(getContext(), "操作失败，请重试");
                }
                // The popup closes on every outcome of the request, including failure codes and
                // exceptions.
                if (pw != null&&pw.isShowing()) {
                    pw.dismiss();
                }
            }

            @Override
            public void onFail(VolleyError error) {
                DialogManager.showCustomToast(getContext(), R.string.no_network);
                if (pw != null&&pw.isShowing()) {
                    pw.dismiss();
                }
            }
        });
    }

    /***
     * 刷新数据
     */
    public void  refreshData(){
        isRefresh=true;
        pageIndex=1;
        srfLayout.setEnableLoadMore(true);
        new GlideImageUtils(getActivity()).loadUrlImage(JpApplication.getInstance().getHead(), img_user_head);
        requestData();
    }

    /**
     * Receives the download result broadcast started in requestDealData. Success shows the
     * download dialog for the media type and raises that post's download count; failure shows a
     * toast. Either way the progress dialog from message 3 is dismissed.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver(){
        public void onReceive(Context context, Intent intent) {
            if(intent!=null){
                boolean isSuccess = intent.getBooleanExtra("isSuccess", false);
                int mediaType = intent.getIntExtra("mediaType", 0);
                int position = intent.getIntExtra("position", 0);
                if(isSuccess){
                    ItemDownloadSuccessDialogFragment instance = ItemDownloadSuccessDialogFragment.newInstance(mediaType);
                    instance.show(getChildFragmentManager(),"dialog");
                    // The position is checked against mDatas because the list may have been
                    // refreshed or shortened while the download was running.
                    if (position >= 0 && position < mDatas.size()) {
                        mDatas.get(position).DownNum++;
                        mDelegateAdapter.notifyDataSetChanged();
                    }
                }else{
                    ToastUtils.showToast(getActivity(),"下载失败");
                }
                if(customDialog!=null&&customDialog.isShowingDialog()){
                    customDialog.dismiss();
                }
            }
        }
    };

    /**
     * Pending parse and popup pipelines are cancelled here, so their main-thread callbacks do not
     * touch views after the fragment detaches.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if(mParseSubscription!=null&&!mParseSubscription.isUnsubscribed()){
            mParseSubscription.unsubscribe();
        }
        if(mPopSubscription!=null&&!mPopSubscription.isUnsubscribed()){
            mPopSubscription.unsubscribe();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; the RxBus subscription is dropped only when
        // RxBus reports that it has observers.
        getActivity().unregisterReceiver(receiver);
        if(RxBus.getInstance().isObserver()){
            RxBus.getInstance().unregister(disposable);
        }
    }

    /**
     * May be called before the view exists; a null txt_notice means views are not bound yet, so
     * nothing happens. A count of 0 or less hides the bar, and an empty head URL hides just the
     * avatar.
     */
    public void setMessage(int notice_type,String user_head) {
         if(txt_notice==null)
              return;
         if(notice_type>0){
             llayout_notice.setVisibility(View.VISIBLE);
             if(TextUtils.isEmpty(user_head)){
                 img_notice_head.setVisibility(View.GONE);
             }else{
                 img_notice_head.setVisibility(View.VISIBLE);
                 new GlideImageUtils(getActivity()).loadUrlImage(user_head, img_notice_head);

             }
             txt_notice.setText(notice_type+"条新信息");
         }else{
             llayout_notice.setVisibility(View.GONE);
         }

    }
}
