/*
 * Shows a paged list of questions and answers loaded page by page from /Question/Questionlist.
 * Pull-to-refresh, the retry text and request code 2000 reset mPage to 1, and scrolling to the end
 * raises mPage and asks for the next page. Responses are parsed to QABean and sent as message 1 to
 * PreviewHandler, which replaces or appends mDataList and sets the loading footer; failures become
 * message -3 or show the no-network view. Tapping a row opens the detail screen, and when it
 * returns with isrefsh the tapped row alone is fetched again from /Question/getanswer and patched
 * in place.
 */
package com.pellemex.tab.xiaozhen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.cundong.recyclerview.EndlessRecyclerOnScrollListener;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.LoadingFooter;
import com.pellemex.R;
import com.pellemex.adapter.QAGridViewAdapter;
import com.pellemex.frame.BaseLazyFragemt;
import com.pellemex.interfaces.ClicKBoolean;
import com.pellemex.interfaces.PositionListener;
import com.pellemex.tools.utils.AndroidEmoji;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.ui.gridview.InnerGridView;
import com.pellemex.ui.view.RoundedRectangleView;
import com.pellemex.volley.http.VolleryJsonByApi2Request;
import com.utils.RecyclerViewStateUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 小针问答界面
 */
public class XiaoZhenQAFragment extends BaseLazyFragemt {
    /**
     * Page size handed to the footer helper; the page request itself sends only the page number.
     */
    private static final int REQUEST_COUNT = 10;  //每页多少个
    Paint mPaint = new Paint();
    private float mDenstity;
    private float textSize = 12;
    private int mMMWidth;
    /**
     * Set from the server's recordCount on each successful page, and loading more stops once
     * mCurrentCounter reaches it. Example: with 10 rows per page and recordCount 25, pages 1 to 3
     * load and the footer then shows TheEnd.
     */
    private long TOTAL_COUNTER;  //总共多少个
    /**
     * Kept equal to mDataList's size after each append and compared with TOTAL_COUNTER.
     */
    private int mCurrentCounter = 0;   //现有多少个
    private RecyclerView mRecyclerView = null;
    /**
     * Same instance that DataAdapter holds and PreviewHandler fills, cleared for page 1 and
     * appended for later pages.
     */
    private List<QABean.DataBean.ListBean> mDataList;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * 记录当前点击数据的位置
     */
    private int CurrentPosition = -1;
    /**
     * Set together with CurrentPosition when a row is tapped; both must be set before
     * onActivityResult refetches the row.
     */
    private String MessageId;  //记录留言ID
    /**
     *使用 SwipeRefreshLayout，实现下拉刷新的动画效果
     */
    private SwipeRefreshLayout mSrlMain;
    private DataAdapter mDataAdapter = null;
    /**
     * Holds the fragment only weakly, so responses handled after the fragment is gone are dropped.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);
    /**
     * HeaderViews 可以高扩展的 RecyclerView.Adapter
     */
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;
    RecyclerView list;
    LinearLayout productsearchNoNetWorks;
    RelativeLayout relativeMax;
    TextView onclickFail;
    PercentRelativeLayout percentBottom;
    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadNextPage(final View view) {
            super.onLoadNextPage(view);
            // A running load or a failed load blocks new pages; after a NetWorkError only a tap on
            // the footer (mFooterClick) retries.
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
            if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.NetWorkError) {
                Log.d("@Cundong", "the state is Loading, just wait..");
                return;
            }
            // loading more
            if (mCurrentCounter < TOTAL_COUNTER) {

                // mPage is raised before the request, so after a failure it stays on the new page
                // and the footer retry asks for that same page again.
                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                mPage++;
                requestData(true);

            } else {
                //the end
                RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
            }
        }
    };

    /**
     * 数据 Adapter
     */
    private class DataAdapter extends RecyclerView.Adapter implements PositionListener, ClicKBoolean {
        /**
         * Same list instance as the fragment's mDataList, so rows added by PreviewHandler appear
         * after a notify.
         */
        List<QABean.DataBean.ListBean> mDataList;
        private LayoutInflater mLayoutInflater;
        int position;  //点击的条目
        PositionListener mListener;
        String messid;  //进行传输的messid
        /**
         * Single-launch latch: the first tap clears it and reports the row, and it stays false
         * until the fragment's onActivityResult calls setclickbooelan(true), so further taps are
         * ignored while the detail screen is open.
         */
        boolean isStart = true;
        ClicKBoolean clickBean;  //点击后逻辑控制

        public DataAdapter(Context context, List<QABean.DataBean.ListBean> dataList) {
            mLayoutInflater = LayoutInflater.from(context);
            mDataList = dataList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = mLayoutInflater.inflate(R.layout.adapter_item_qa, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final QABean.DataBean.ListBean item = mDataList.get(position);
            final ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.title.setText(item.Title);

            //主要内容
            if(TextUtils.isEmpty(item.Context)){
                viewHolder.item_centent.setVisibility(View.GONE);
            }else{
                viewHolder.item_centent.setVisibility(View.VISIBLE);
                // If AndroidEmoji.ensure throws, setText is skipped and the recycled view keeps
                // its previous text.
                try {
                    viewHolder.item_centent.setText(AndroidEmoji.ensure(item.Context,mContext));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }



            // Tag shown beside the answer: LikeNum 3 gives "3有用" in color_eb5902, while 0 or less
            // gives "回答" in color_777777. jiemiao is also measured further down.
            String jiemiao = "回答";
            if (item.LikeNum > 0) {
                jiemiao = item.LikeNum + "有用";
                viewHolder.item_pinglun.setEllipsoidTextView(jiemiao);
                viewHolder.item_pinglun.setEllipsoidTextColor(R.color.color_eb5902);
                viewHolder.item_pinglun.setTextLineColor(R.color.color_eb5902);
            } else {
                viewHolder.item_pinglun.setEllipsoidTextView("回答");
                viewHolder.item_pinglun.setEllipsoidTextColor(R.color.color_777777);
                viewHolder.item_pinglun.setTextLineColor(R.color.color_777777);
            }
            //评论内容
            if (TextUtils.isEmpty(item.Answer)) {
                viewHolder.item_pinglun.setVisibility(View.GONE);
            } else {
                viewHolder.item_pinglun.setTextView(item.Answer);
                viewHolder.item_pinglun.setVisibility(View.VISIBLE);
            }
            //默认最大行数为2
            viewHolder.item_pinglun.setMaxLine(2);
            //默认 是否省略
            viewHolder.item_pinglun.setEllipsize(true);
            //内容之间的间隔
            viewHolder.item_pinglun.setHehightSpacing(63);

            // Both branches set the height from getHeightByLine; the comparison measures the
            // answer against the screen width left after the tag, using mPaint from initViews.
            ViewGroup.LayoutParams linearParams = viewHolder.item_pinglun.getLayoutParams();
            linearParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            if (RoundedRectangleView.getTextWidth(mPaint, item.Answer) < (mMMWidth - RoundedRectangleView.getTextWidth(mPaint, jiemiao))) {
                linearParams.height = viewHolder.item_pinglun.getHeightByLine();
                viewHolder.item_pinglun.setLayoutParams(linearParams);
            } else {
                //设置高度
                linearParams.height = viewHolder.item_pinglun.getHeightByLine();
                viewHolder.item_pinglun.setLayoutParams(linearParams);
            }
            //图片展示
            if (item.MessImgs == null || item.MessImgs.size() == 0) {
                viewHolder.innergridview.setVisibility(View.GONE);
            } else {
                viewHolder.innergridview.setVisibility(View.VISIBLE);
            }

            // A new grid adapter is attached on every bind, even when MessImgs is null or empty
            // and the grid is hidden.
            viewHolder.innergridview.setAdapter(new QAGridViewAdapter(mContext, item.MessImgs));
            // Tapping an image opens the same detail screen as tapping the row.
            viewHolder.innergridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {

                    // position here is the bind parameter, which hides the adapter's position
                    // field; this value becomes the fragment's CurrentPosition.
                    if (isStart) {
                        //防止重复处理
                        isStart = false;
                        clickBean.setclickbooelan(false);
                        mListener.selectCheck(position, item.MessID);
                        Intent mIntent = new Intent(mActivity, InterLocutionDetilsActivity.class);
                        mIntent.putExtra("MessId", item.MessID);
                        mIntent.putExtra("type", "");
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        // Request code 1200 returns to onActivityResult, which reopens the latch
                        // and may refetch this row.
                        startActivityForResult(mIntent, 1200);
                    }


                }

            });
            // ACTION_UP runs the same launch; since one tap can also fire onItemClick, the isStart
            // latch lets only the first through. Returning false leaves the event to the grid's
            // own handling.
            viewHolder.innergridview.setOnTouchListener(new View.OnTouchListener() {


                @Override

                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (isStart) {
                            //防止重复处理
                            isStart = false;
                            clickBean.setclickbooelan(false);
                            mListener.selectCheck(position, item.MessID);
                            Intent mIntent = new Intent(mActivity, InterLocutionDetilsActivity.class);
                            mIntent.putExtra("MessId", item.MessID);
                            mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            mIntent.putExtra("type", "");
                            startActivityForResult(mIntent, 1200);
                        }
                    }
                    return false;

                }
            });


            // Taps outside the image grid land on the row's root layout.
            viewHolder.rootview_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isStart) {
                        //防止重复处理
                        isStart = false;
                        clickBean.setclickbooelan(false);
                        mListener.selectCheck(position, item.MessID);
                        Intent mIntent = new Intent(mActivity, InterLocutionDetilsActivity.class);
                        mIntent.putExtra("MessId", item.MessID);
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        mIntent.putExtra("type", "");
                        startActivityForResult(mIntent, 1200);
                    }
                }
            });

            //实例化一个Drawable

            Drawable drawable = mResouces.getDrawable(R.drawable.wenhao);

            //为textView设置图像

            viewHolder.title.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);


        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return null == mDataList ? 0 : mDataList.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {


            private TextView title;
            private TextView item_centent;
            private RoundedRectangleView item_pinglun;
            private InnerGridView innergridview;
            private View topview;
            private LinearLayout rootview_view;

            public ViewHolder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.item_title);
                item_centent = (TextView) itemView.findViewById(R.id.item_centent);
                item_pinglun = (RoundedRectangleView) itemView.findViewById(R.id.item_ping);
                innergridview = (InnerGridView) itemView.findViewById(R.id.product_gridview);
                topview = itemView.findViewById(R.id.topview);
                rootview_view = (LinearLayout) itemView.findViewById(R.id.rootview_view);
            }
        }

        /**
         * Receives the fragment's listener, which stores the tapped position and MessID for
         * onActivityResult.
         */
        public void setAdapter(PositionListener listener) {
            this.mListener = listener;
        }

        @Override
        public void selectCheck(int position, String messid) {
            this.position = position;
            this.messid = messid;

        }

        /**
         * Called from the fragment's onActivityResult with true to reopen the latch.
         */
        @Override
        public void setclickbooelan(boolean ClickBoolean) {
            isStart = ClickBoolean;
        }

        /**
         * Receives the fragment's callback that copies the latch value into isClickStart.
         */
        public void setACickBooLean(ClicKBoolean clickBean) {
            this.clickBean = clickBean;
        }

    }

    /**
     * 防止内存泄漏
     */
    private static class PreviewHandler extends Handler {

        private WeakReference<XiaoZhenQAFragment> ref;

        PreviewHandler(XiaoZhenQAFragment fragment) {
            ref = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            XiaoZhenQAFragment activity = ref.get();

            // Messages arriving after the fragment is collected or while its host activity is
            // finishing are ignored.
            if (activity == null || activity.mActivity.isFinishing()) {
                return;
            }
            try {
                switch (msg.what) {

                    // Success: a visible no-network view is swapped for the list container. Page 1
                    // replaces the list and later pages append, and the counters are refreshed
                    // from the new contents.
                    case 1:
                        if (activity.productsearchNoNetWorks.getVisibility() != View.GONE) {
                            activity.productsearchNoNetWorks.setVisibility(View.GONE);
                        }
                        if (activity.relativeMax.getVisibility() != View.VISIBLE) {
                            activity.relativeMax.setVisibility(View.VISIBLE);
                        }
                        if (activity.mPage == 1) {
                            activity.mDataList.clear();
                        }
                        QABean dataByCategoryInfo = (QABean) msg.obj;
                        // A response without data or list leaves the rows untouched, but the
                        // footer is still reset to Normal below.
                        if (dataByCategoryInfo != null && dataByCategoryInfo.data != null && dataByCategoryInfo.data.list != null) {
                            activity.TOTAL_COUNTER = dataByCategoryInfo.data.recordCount;
                            activity.mDataList.addAll(dataByCategoryInfo.data.list);
                            activity.mCurrentCounter = activity.mDataList.size();
                            activity.notifyDataSetChanged();
                            RecyclerViewStateUtils.setFooterViewState(activity.mRecyclerView, LoadingFooter.State.Normal);
                        }
                        RecyclerViewStateUtils.setFooterViewState(activity.mRecyclerView, LoadingFooter.State.Normal);
                        // On a first page with rows, a complete result such as 8 rows of
                        // recordCount 8 shows TheEnd at once instead of Normal, and the list jumps
                        // back to the top.
                        if (activity.mPage == 1 && activity.mDataList.size() > 0) {
                            if (activity.mCurrentCounter >= activity.TOTAL_COUNTER) {

                                RecyclerViewStateUtils.setFooterViewState(((Activity) (activity.mContext)), activity.mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                            }
                            activity.mRecyclerView.scrollToPosition(0);
                        }
                        break;

                    // Failure: the footer shows a network error whose tap runs mFooterClick.
                    case -3:
                        RecyclerViewStateUtils.setFooterViewState((Activity) (activity.mContext), activity.mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, activity.mFooterClick);
                        break;

                }
            } catch (Exception e) {
                // An exception while updating views is printed and the message is otherwise
                // ignored.
                e.printStackTrace();
            }
        }
    }

    /**
     * 点击底部重新加载
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retries the current mPage without changing it.
            RecyclerViewStateUtils.setFooterViewState(mActivity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            requestData(true);

        }
    };

    /**
     * Sets up text measuring, the refresh gesture, the adapters and scroll paging, then sends the
     * first request for the current mPage.
     */
    public void initViews() {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        mDenstity = dm.density;
        mPaint.setAntiAlias(true);
        // Text size is 12 times display density, so 24 px at density 2; the adapter measures
        // answers with this paint.
        textSize = 12f * mDenstity;
        mPaint.setTextSize(textSize);
        mPaint.setColor(mContext.getResources().getColor(R.color.color_999999));
        // Screen width in pixels, the space an answer line may take.
        mMMWidth = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.list);
        mSrlMain = (SwipeRefreshLayout) mRootView.findViewById(R.id.srl_main);
        mSrlMain.setColorSchemeResources(R.color.color_eb5902, R.color.color_eb5902, R.color.color_eb5902);
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.list);
        mSrlMain.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1, and PreviewHandler clears the list before
                // adding the new rows.
                mPage = 1;

                requestData(false);
            }

        });
        // The list must exist before the adapter is built, because the adapter keeps this
        // instance.
        mDataList = new ArrayList<QABean.DataBean.ListBean>();
        mCurrentCounter = mDataList.size();
        mDataAdapter = new DataAdapter(mContext, mDataList);
        // Records the tapped row so onActivityResult knows which entry to refetch.
        mDataAdapter.setAdapter(new PositionListener() {

            @Override
            public void selectCheck(int position, String messid) {
                CurrentPosition = position;
                MessageId = messid;

            }
        });
        mDataAdapter.setACickBooLean(new ClicKBoolean() {
            @Override
            public void setclickbooelan(boolean ClickBoolean) {
                isClickStart = ClickBoolean;
            }
        });
        // The data adapter is wrapped so the loading footer can be attached; the fragment's
        // notifyDataSetChanged goes through this wrapper.
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mDataAdapter);
        //设置头部和尾部
        mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        mLinearLayoutManager = new LinearLayoutManager(mContext);

        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        mRecyclerView.addOnScrollListener(mOnScrollListener);

        //开始 第1次 网络请求
        requestData(true);
    }

    @Override
    public View initView() {
        mRootView = View.inflate(mContext, R.layout.activity_xiaozhenqa, null);

        return mRootView;
    }

    @Override
    public void initData() {
        // initViews runs only when initView has inflated mRootView.
        if (mRootView != null) {
            initViews();
        }
    }

    /**
     * 通知数据变化
     */
    private void notifyDataSetChanged() {
        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
    }

    public XiaoZhenQAFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills list, productsearchNoNetWorks, relativeMax, onclickFail and percentBottom through
        // XiaoZhenQAFragment_ViewBinding and wires onclickFail to onViewClicked.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Mirror of the adapter's tap latch, written through the ClicKBoolean callback.
     */
    boolean isClickStart;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result, whatever its request code, reopens the adapter's tap latch.
        mDataAdapter.setclickbooelan(true);
        switch (requestCode) {

            case 1200:
                if (data != null) {
                    boolean isRefsh = data.getBooleanExtra("isrefsh", false);
                    // Only a detail screen that reports isrefsh, after a row was tapped, causes a
                    // single-row refetch.
                    if (isRefsh && CurrentPosition != -1 && !TextUtils.isEmpty(MessageId)) {
                        requestSingData(MessageId);
                    }
                }
                break;
            // Request code 2000 reloads from page 1.
            case 2000:

                mPage = 1;

                requestData(true);
                break;
        }

    }


    //============================网络请求========================================
    public void onViewClicked() {
        // Retry from the no-network view restarts at page 1 and passes isShow as false.
        mPage = 1;
        requestData(false);
    }

    /**
     * 请求数据
     */
    private void requestData(boolean isShow) {
        requestLiveData(isShow);
    }

    /**
     * 刷新数据
     */
    public void requestRereshData(boolean isShow) {
        mPage = 1;
        requestLiveData(isShow);
    }

    /**
     * 请求问答列表
     */

    public void requestLiveData(boolean isShow) {
        // mapParams is shared with requestSingData, so it is cleared before each request.
        mapParams.clear();


        mapParams.put("page", String.valueOf(mPage));
        VolleryJsonByApi2Request.requestPost(getActivity(), "/Question/Questionlist", mapParams,
                false, isShow, new VolleryJsonByApi2Request.ResponseListenerJsonInface() {

                    @Override
                    public void onSuccess(JSONObject response, String flag, String msg) {
                        // onLoad resets the footer and spinner first; the handler then sets the
                        // final footer state.
                        onLoad();
                        switch (flag) {

                            case "1":

                                try {
                                    QABean data = GsonFactory.createGson().fromJson(response.toString(), QABean.class);
                                    // Parsing happens here, but list changes are left to
                                    // PreviewHandler.
                                    Message message = mHandler.obtainMessage();
                                    message.obj = data;
                                    message.what = 1;
                                    mHandler.sendMessage(message);
                                    break;
                                } catch (Exception e) {
                                    // A parse failure turns the footer into an error before
                                    // falling into default.
                                    mHandler.sendEmptyMessage(-3);
                                }
                                // 解析失败时继续提示消息
                            default:
                                // Any flag other than "1" only shows the server message, if one
                                // came back.
                                if (msg != null) {

                                    ToastUtils.showToast(mContext, msg);
                                }

                                break;
                        }
                    }

                    @Override
                    public void onFail(VolleyError error) {
                        if (productsearchNoNetWorks != null) {
                            // The full no-network view appears only on page 1 with nothing loaded
                            // yet; otherwise, or if the views are not bound, loaded rows stay and
                            // the footer shows the error.
                            if (mPage == 1 && mDataList != null && mDataList.size() == 0 ) {

                                productsearchNoNetWorks.setVisibility(View.VISIBLE);
                                relativeMax.setVisibility(View.GONE);

                            } else {
                                mHandler.sendEmptyMessage(-3);
                            }
                        } else {
                            mHandler.sendEmptyMessage(-3);
                        }
                        onLoad();
                    }
                });

    }

    public void requestSingData(String messId) {
        mapParams.clear();
        // Fetches one question by MessId to refresh the row the user opened.
        mapParams.put("MessId", messId);
        VolleryJsonByApi2Request.requestPost(mActivity, "/Question/getanswer", mapParams,
                false, true, new VolleryJsonByApi2Request.ResponseListenerJsonInface() {

                    @Override
                    public void onSuccess(JSONObject response, String flag, String msg) {
                        switch (flag) {

                            case "1":

                                try {
                                    QASingListBean data = GsonFactory.createGson().fromJson(response.toString(), QASingListBean.class);
                                    Message message = mHandler.obtainMessage();
                                    message.obj = data.data;
                                    // Patches LikeNum, MessID and Answer at CurrentPosition in
                                    // place; any failure here, from parsing or an index outside
                                    // the list, is swallowed and the row stays as it was.
                                    mDataList.get(CurrentPosition).LikeNum = data.data.LikeNum;
                                    mDataList.get(CurrentPosition).MessID = data.data.MessId;
                                    mDataList.get(CurrentPosition).Answer = data.data.Answer;
                                    mDataAdapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                }
                                break;
                            // Any other flag only shows a non-empty server message.
                            default:
                                if (!TextUtils.isEmpty(msg)) {
                                    ToastUtils.showToast(mContext, msg);
                                }

                                break;
                        }
                    }

                    @Override
                    public void onFail(VolleyError error) {

                    }
                });

    }

    /**
     * Runs on both success and failure of a page request.
     */
    private void onLoad() {
        RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
        mSrlMain.setRefreshing(false);
    }

}
