/*
 * Shows a user's life-sharing posts in a two-column paged grid with pull-to-refresh and endless
 * scrolling, and lets the viewer like posts or open an author or a post's details. initView reads
 * the arguments and builds the list, then requestLiveData posts to /Life/List. Its callback parses
 * the reply into a LiveBean and passes it to PreviewHandler, which appends the rows, sets mTotal
 * and moves the footer state. mPage, mTotal and mCurrentCounter are shared by the scroll listener,
 * the handler and the result callbacks, and together they decide whether another page is fetched.
 * Results from the detail screen patch like counts or remove rows in place.
 */
package com.pellemex.tab.xiaozhen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.cundong.recyclerview.EndlessRecyclerOnScrollListener;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.HeaderSpanSizeLookup;
import com.cundong.recyclerview.LoadingFooter;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.frame.BaseLazyFragemt;
import com.pellemex.interfaces.InterfaceTestView;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.ui.textview.DrawableCenterTextView;
import com.pellemex.volley.http.VolleryJsonByApi2Request;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;
import com.utils.RecyclerViewStateUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class XiaoZhenLiveFragment extends BaseLazyFragemt {


    /**
     * Row count passed to RecyclerViewStateUtils for the footer; the page size sent to the server
     * is the separate literal "10" in requestLiveData.
     */
    private static final int REQUEST_COUNT = 10;

    /**
     * Number of rows loaded so far across pages. addItems resets it to 0 on page 1, and the scroll
     * listener and handler compare it with mTotal to decide whether more pages exist.
     */
    private int mCurrentCounter = 0;


    private RecyclerView mRecyclerView = null;
    private DataAdapter mDataAdapter = null;
    /**
     * Created with the no-argument Handler constructor while the fragment is built, so its
     * messages are handled on that thread's looper.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;
    private String mType = "";
    private View mLayoutView;
    /**
     * onclickFail, productsearchNoNetWorks and relativeMax are filled by
     * XiaoZhenLiveFragment_ViewBinding when onCreateView calls ButterKnife.bind; percentBottom and
     * srlMain are looked up in initViews.
     */
    TextView onclickFail;
    PercentRelativeLayout percentBottom;
    LinearLayout productsearchNoNetWorks;
    RelativeLayout relativeMax;

    SwipeRefreshLayout srlMain;
    private Bundle mBundle;
    private String mMUserId;


    /**
     * Runs when the grid scrolls near its end, and fetches the next page only while the footer is
     * idle and fewer than mTotal rows are loaded.
     */
    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);

            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
            // Loading means a request is already in flight, and NetWorkError waits for the footer
            // retry (mFooterClick), so scrolling alone never re-requests after a failure.
            if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.NetWorkError) {
                Log.d("@Cundong", "the state is Loading, just wait..");
                return;
            }


            // Example: mTotal is 25 and 10 rows are loaded, so page 2 is requested. If the server
            // sends 10, 10 and 5 rows, the counter reaches 25 after page 3, and the next scroll
            // shows TheEnd instead.
            if (mCurrentCounter < mTotal) {
                // loading more
                RecyclerViewStateUtils.setFooterViewState((Activity) mContext, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                // mPage is advanced before the request so requestLiveData sends the new page
                // number. A failed request leaves it advanced, so the footer retry fetches that
                // same page again.
                mPage++;
                requestData(true);


            } else {
                //the end
                RecyclerViewStateUtils.setFooterViewState((Activity) mContext, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
            }
        }
    };

    private String mStatus;
    private boolean clickHead;


    @Override
    public View initView() {
        // getArguments must return a bundle here. UserId has no default and can be null, while
        // type and Status fall back to empty strings and clickHead to false.
        mBundle = getArguments();
        mMUserId = mBundle.getString("UserId");
        mType = mBundle.getString("type", "");
        mStatus = mBundle.getString("Status", "");
        clickHead = mBundle.getBoolean("clickHead", false);
        mLayoutView = LayoutInflater.from(mContext).inflate(R.layout.fragment_share, null);
        initViews(mLayoutView);
        return mLayoutView;
    }



    public void initViews(View rootview) {
        srlMain = (SwipeRefreshLayout) rootview.findViewById(R.id.srl_main);
        percentBottom = (PercentRelativeLayout) rootview.findViewById(R.id.percents_bottom);
        srlMain.setColorSchemeResources(R.color.color_eb5902, R.color.color_eb5902, R.color.color_eb5902);
        mRecyclerView = (RecyclerView) rootview.findViewById(R.id.list);

        // Pull-to-refresh reloads from page 1 with the progress flag off; because mPage is 1,
        // addAll clears the old rows before adding the new ones.
        srlMain.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                requestData(false);


            }
        });

        // The list starts empty; the first page arrives through the requestData call below.
        ArrayList<LiveBean.DataBean> items = new ArrayList<>();

        mCurrentCounter = items.size();
        mDataAdapter = new DataAdapter(mContext);
        mDataAdapter.addAll(items);

        // The wrapper supplies the footer row that RecyclerViewStateUtils switches between
        // Loading, Normal, NetWorkError and TheEnd.
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mDataAdapter);

        mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);

        final GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);

        // The span lookup is built from the wrapper adapter so its header and footer rows can span
        // both grid columns while each post takes one.
        layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup((HeaderAndFooterRecyclerViewAdapter) mRecyclerView.getAdapter(), layoutManager.getSpanCount()));
        mRecyclerView.setLayoutManager(layoutManager);


        // Initial load of whatever page mPage holds, with the progress flag on.
        requestData(true);
        mRecyclerView.addOnScrollListener(mOnScrollListener);


        if (percentBottom != null) {

            percentBottom.setVisibility(TextUtils.equals(mType, "show") ? View.VISIBLE : View.GONE);

        }
        percentBottom.setVisibility(TextUtils.equals(mType, "show") ? View.GONE : View.GONE);

    }


    @Override
    public void initData() {

    }

    /**
     * Holds the post rows and binds them to cards. It also keeps the last tapped row view
     * (javaPassValueView) so that onActivityResult can enable it again.
     */
    private class DataAdapter extends RecyclerView.Adapter implements InterfaceTestView {

        private LayoutInflater mLayoutInflater;
        private ArrayList<LiveBean.DataBean> mDataList = new ArrayList<>();
        View headView, rootView;

        public DataAdapter(Context context) {
            mLayoutInflater = LayoutInflater.from(context);
        }

        public List<LiveBean.DataBean> getList() {

            return mDataList;
        }

        /**
         * Replaces the rows when mPage is 1 and appends them otherwise, so mPage must already
         * describe the reply being added. It notifies only when addAll reports that the list
         * changed.
         */
        private void addAll(List<LiveBean.DataBean> lists) {

            if (mPage == 1) {
                mDataList.clear();
            }
            if (mDataList.addAll(lists)) {
                notifyDataSetChanged();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mLayoutInflater.inflate(R.layout.sample_item_card, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // The final position is captured by the click listeners below and sent to the detail
            // screen, so its result can find this row again.
            final LiveBean.DataBean item = mDataList.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            GlideImageUtils.loadCircleImage(mActivity, item.UserHead, viewHolder.headView);

            // Colors, visibility and backgrounds are set on every bind because card views are
            // recycled between rows.
            viewHolder.info_titile.setTextColor(Color.parseColor("#303030"));
            viewHolder.centent.setTextColor(Color.parseColor("#777777"));
            viewHolder.centent.setVisibility(View.VISIBLE);
            viewHolder.maxImg.setVisibility(View.VISIBLE);
            viewHolder.showDelete.setVisibility(View.GONE);
            viewHolder.centent.setBackgroundResource(R.color.white);
            viewHolder.info_titile.setBackgroundResource(R.color.white);

            GlideImageUtils.loadUrlDefaultZfxImg(mActivity, item.Img, viewHolder.maxImg);

            viewHolder.info_titile.setText(item.Title);
            viewHolder.centent.setText(item.Context);
            viewHolder.info_name.setText(item.NickName);
            viewHolder.liulannumber.setText(item.LookNum);

            viewHolder.info_zan.setText(String.valueOf(item.LikeNum));


            viewHolder.headView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When the clickHead argument is true, taps on the avatar are ignored.
                    if (clickHead) {
                    } else {

                        String loginUserId = JpApplication.getInstance().getUserId_2();
                        Intent fromMiId = null;
                        // The viewer's own posts open their release history, and other authors
                        // open their page with the nickname. Request code 2000 has no case in
                        // onActivityResult, so returning from either screen changes nothing here.
                        if (TextUtils.equals(loginUserId, item.UserId)) {

                            fromMiId = new Intent(mContext, MyHistoryReleaseSharedActivity.class);
                            fromMiId.putExtra("UserId", JpApplication.getInstance().getUserId_2());
                            startActivityForResult(fromMiId, 2000);
                        } else {
                            fromMiId = new Intent(mContext, OtherReleaseSharedActivity.class);
                            fromMiId.putExtra("UserId", item.UserId);
                            fromMiId.putExtra("nickName", item.NickName);
                            startActivityForResult(fromMiId, 2000);
                        }

                    }
                }
            });


            viewHolder.info_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When checkUserId returns true, startBackGoStartPage runs instead and no like
                    // request is sent.
                    if (JpApplication.getInstance().checkUserId()) {
                        startBackGoStartPage();
                    } else {
                        postClickLike(item);

                    }
                }

            });


            // A positive LikeMessId marks the post as liked by the viewer and selects the
            // highlighted thumb; postClickLike and onActivityResult set it only to 1 or 0.
            if (item.LikeMessId > 0) {
                Drawable drawable = mResouces.getDrawable(R.drawable.zan_gaoliang);
                setHomeMenuTextDrawableLeft(viewHolder.info_zan, drawable);
            } else {
                Drawable drawable = mResouces.getDrawable(R.drawable.zan_huise);
                setHomeMenuTextDrawableLeft(viewHolder.info_zan, drawable);

            }


            viewHolder.rootview.setOnClickListener(new View.OnClickListener() { //根id


                @Override
                public void onClick(View view) {
                    // Disables this row view so repeated taps cannot open several detail screens;
                    // case 1000 in onActivityResult enables it again.
                    javaPassValueView(view);
                    Intent ketPassId = new Intent(mActivity, ShareLifeDetailsActivity.class);
                    try {
                        ketPassId.putExtra("head", item.UserHead);
                        ketPassId.putExtra("MessId", item.MessID);
                        ketPassId.putExtra("position", position);

                        // nickName is sent only for other users' posts, while nickName1 is always
                        // sent, and Status is passed as HineBottom.
                        if (!TextUtils.equals(item.UserId, JpApplication.getInstance().getUserId_2())) {
                            ketPassId.putExtra("nickName", item.NickName);
                        }

                        ketPassId.putExtra("nickName1", item.NickName);
                        ketPassId.putExtra("HineBottom", item.Status);
                        startActivityForResult(ketPassId, 1000);

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }


            });
            // Istop "1" shows the featured badge.
            if (TextUtils.equals("1", item.Istop)) { //推荐
                viewHolder.show_Jinxuan.setVisibility(View.VISIBLE);

            } else {

                viewHolder.show_Jinxuan.setVisibility(View.GONE);
            }

            //2 关闭点赞
            if (TextUtils.equals("2", item.Status) || TextUtils.equals("0", item.Status)) {
                // Status "0" hides the like button and view count in the same way as "2".
                viewHolder.info_zan.setVisibility(View.GONE);
                viewHolder.liulannumber.setVisibility(View.GONE);
            } else {

                viewHolder.info_zan.setVisibility(View.VISIBLE);
                viewHolder.liulannumber.setVisibility(View.VISIBLE);

            }


        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        @Override
        public void javaPassValueView(View view) {
            // Only the most recently tapped row is kept, so setValeEnable affects just that one
            // view.
            rootView = view;
            rootView.setEnabled(false);
        }

        public void getRootView() {

        }

        public void setValeEnable(boolean enable) {
            rootView.setEnabled(enable);

        }


        private class ViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout rootview;
            public ImageView headView;
            public ImageView maxImg;
            public TextView info_titile;
            public TextView info_name;
            public TextView info_zan;
            public TextView centent;
            public TextView showDelete;
            public RelativeLayout rtlT;
            public DrawableCenterTextView liulannumber;
            public RelativeLayout show_Jinxuan;


            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                rootview = (LinearLayout) view.findViewById(R.id.root_view);
                maxImg = (ImageView) view.findViewById(R.id.maxImg);
                info_titile = (TextView) view.findViewById(R.id.info_titile);
                centent = (TextView) view.findViewById(R.id.centent);
                headView = (ImageView) view.findViewById(R.id.headView);
                info_name = (TextView) view.findViewById(R.id.info_name);
                liulannumber = (DrawableCenterTextView) view.findViewById(R.id.liulannumber);
                info_zan = (TextView) view.findViewById(R.id.info_zan);
                showDelete = (TextView) view.findViewById(R.id.show_delete);
                rtlT = (RelativeLayout) view.findViewById(R.id.rtlt);
                show_Jinxuan = (RelativeLayout) view.findViewById(R.id.show_jinxuan);

            }

        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is built by super.onCreateView, after which ButterKnife fills onclickFail,
        // productsearchNoNetWorks and relativeMax through XiaoZhenLiveFragment_ViewBinding.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Target of the onclick_fail tap wired in XiaoZhenLiveFragment_ViewBinding; it reloads page 1
     * with the progress flag off.
     */
    public void onViewClicked() {
        mPage = 1;
        requestData(false);

    }

    /**
     * clear is forwarded as requestLiveData's show-progress argument; the page fetched is whatever
     * mPage already holds.
     */
    public void requestData(boolean clear) {
        requestLiveData(clear);


    }


    public void requestRefrseData(boolean isShowPro) {

        // Does nothing unless mPage is 1.
        if (mPage == 1) {
            requestLiveData(isShowPro);
        }

    }

    public void requestLiveData(boolean isShowPro) {
        // mapParams is also used by postClickLike, so it is cleared before each request. page
        // comes from mPage, and pagesize is fixed at 10.
        mapParams.clear();
        mapParams.put("UserId", mMUserId);
        mapParams.put("LoginUserId", JpApplication.getInstance().getUserId_2());
        mapParams.put("pagesize", "10");
        mapParams.put("page", String.valueOf(mPage));
        mapParams.put("Status", mStatus);
        VolleryJsonByApi2Request.requestPost(getActivity(), "/Life/List", mapParams, false, isShowPro, new VolleryJsonByApi2Request.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String breCode, String msg) {
                // The refresh spinner and footer are reset for every server code. Codes other than
                // "1" leave the list untouched, and a parse error shows the footer's retry.
                onLoad();
                switch (breCode) {
                    case "1":
                        try {
                            LiveBean liveBean = GsonFactory.createGson().fromJson(response.toString(), LiveBean.class);
                            Message message = mHandler.obtainMessage();
                            message.obj = liveBean;
                            message.what = 1;
                            mHandler.sendMessage(message);
                        } catch (Exception e) {
                            mHandler.sendEmptyMessage(-3);
                        }
                        break;
                }
            }

            @Override
            public void onFail(VolleyError error) {
                // On a first-page failure with no rows shown yet, the no-network panel replaces
                // the content; otherwise the footer shows its retry state.
                if (productsearchNoNetWorks != null && mPage == 1 && mDataAdapter.getList() != null && mDataAdapter.getList().size() == 0) {
                    productsearchNoNetWorks.setVisibility(View.VISIBLE);
                    relativeMax.setVisibility(View.GONE);
                } else {
                    // The -3 message is queued, so it is handled after onLoad below has reset the
                    // footer, and the error state is what remains.
                    mHandler.sendEmptyMessage(-3);
                }
                onLoad();
            }
        });
    }

    private void onLoad() {
        // Stops the swipe spinner and returns the footer to Normal.
        srlMain.setRefreshing(false);
        RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
    }

    /**
     * 喜欢此消息
     */
    public void postClickLike(final LiveBean.DataBean bean) {
        // Reuses mapParams, clearing it first.
        mapParams.clear();
        mapParams.put("MessId", bean.MessID);
        mapParams.put("UserId", JpApplication.getInstance().getUserId_2());
        VolleryJsonByApi2Request.requestPost(mActivity, "Life/Like", mapParams, false, false, new VolleryJsonByApi2Request.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String breCode, String msg) {
                // The server decides the toggle: "1" means the like was added, "2" means it was
                // removed, and any other code only shows msg as a toast.
                switch (breCode) {
                    case "1": {//1点赞成功
                        try {
                            bean.LikeNum++;
                            bean.LikeMessId = 1;
                            // The card's count and thumb icon are redrawn from the mutated bean on
                            // the next bind.
                            mDataAdapter.notifyDataSetChanged();


                        } catch (Exception e) {
                        }
                        break;
                    }
                    case "2": {//取消点赞
                        try {

                            bean.LikeNum--;
                            // Clamped so the count never goes negative; for example, LikeNum 0
                            // with reply "2" becomes -1 and is set back to 0.
                            if (bean.LikeNum <= 0) {
                                bean.LikeNum = 0;
                            }
                            bean.LikeMessId = 0;
                            mDataAdapter.notifyDataSetChanged();

                        } catch (Exception e) {
                        }
                        break;
                    }
                    default:
                        if (msg != null)
                            ToastUtils.showToast(mContext, msg);
                        break;
                }

            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }

    /**
     * Static, with a weak reference, so queued messages do not keep the fragment alive. Messages
     * that arrive after it is collected or while its activity is finishing are dropped.
     */
    private static class PreviewHandler extends Handler {
        private WeakReference<XiaoZhenLiveFragment> ref;

        PreviewHandler(XiaoZhenLiveFragment activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            XiaoZhenLiveFragment activity = ref.get();
            if (activity == null || ((Activity) activity.mContext).isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 1:
                    try {
                        if (activity.productsearchNoNetWorks.getVisibility() != View.GONE) {
                            activity.productsearchNoNetWorks.setVisibility(View.GONE);
                        }
                        if (activity.relativeMax.getVisibility() != View.VISIBLE) {
                            activity.relativeMax.setVisibility(View.VISIBLE);
                        }
                        LiveBean bean = (LiveBean) msg.obj;
                        if (bean != null && bean.data != null) {
                            // mTotal is taken from recordCount on the first row of the page, and
                            // then the rows are appended and the counter is advanced.
                            activity.mTotal = bean.data.get(0).recordCount;
                            activity.addItems(bean.data);
                            RecyclerViewStateUtils.setFooterViewState(activity.mRecyclerView, LoadingFooter.State.Normal);
                        }
                    } catch (Exception e) {
                    }
                    // Set again outside the try so the footer leaves Loading even when parsing or
                    // adding the rows throws.
                    RecyclerViewStateUtils.setFooterViewState(activity.mRecyclerView, LoadingFooter.State.Normal);
                    // A first page that already holds every record ends paging at once and scrolls
                    // back to the top; for example, recordCount 4 with 4 rows returned.
                    if (activity.mPage == 1 && activity.mCurrentCounter >= activity.mTotal) {
                        RecyclerViewStateUtils.setFooterViewState((Activity) activity.mContext, activity.mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                        activity.mRecyclerView.scrollToPosition(0);
                    }
                    break;

                case -3:
                    // Error footer, with mFooterClick as its retry action.
                    RecyclerViewStateUtils.setFooterViewState((Activity) activity.mContext, activity.mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, activity.mFooterClick);
                    break;
            }
        }
    }


    private void notifyDataSetChanged() {
        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps mCurrentCounter equal to the rows added so far. Page 1 restarts it, so replies of 10
     * and then 10 rows give 20 after page 2.
     */
    private void addItems(List<LiveBean.DataBean> list) {
        mDataAdapter.addAll(list);
        if (mPage == 1) {
            mCurrentCounter = 0;
        }
        mCurrentCounter += list.size();
    }


    /**
     * Retry from the error footer: it shows Loading and re-requests the same mPage.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState((Activity) mContext, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            requestData(true);
        }
    };


    //更改TextView左侧drawable
    private void setHomeMenuTextDrawableLeft(TextView textView, Drawable leftDrawable) {
        // setCompoundDrawablesWithIntrinsicBounds sizes the icon from the drawable itself, and the
        // call is skipped when either argument is null.
        if (textView != null && leftDrawable != null) {
            textView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
            textView.invalidate();
        }
    }

    //更改TextView左侧drawable
    private void setHomeMenuTextDrawableTTTTTLeft(TextView textView, Drawable leftDrawable) {
        // Unlike the method above, setCompoundDrawables uses the drawable's current bounds, so a
        // drawable whose bounds were never set is drawn at zero size.
        if (textView != null && leftDrawable != null) {
            textView.setCompoundDrawables(leftDrawable, null, null, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // 1000 is the return from the post detail screen, while 1200 and 1 ask for a reload from
        // page 1.
        switch (requestCode) {
            case 1000:

                // Enables the row that javaPassValueView disabled when it opened the detail
                // screen.
                mDataAdapter.setValeEnable(true);
                //返回底部 详情 返回点赞数量
                if (data != null) {

                    // -1 means the detail screen sent no like count; on that path, a returned
                    // position is treated as a deleted post.
                    long clicklikeNumber = data.getLongExtra("clicklikeNumber", -1);

                    if (clicklikeNumber != -1) {

                        if (mDataAdapter != null && mDataAdapter.getList() != null) {


                            int position = data.getIntExtra("position", -1);
                            boolean isshowColor = data.getBooleanExtra("isshowColor", false);

                            if (position != -1) {
                                // position is the row index captured when the card was bound.
                                LiveBean.DataBean bean = mDataAdapter.getList().get(position);

                                if (bean != null) {
                                    // The rebind happens on the next layout pass, so setting
                                    // LikeMessId after the notify call still shows on the card.
                                    bean.LikeNum = clicklikeNumber;
                                    mDataAdapter.notifyDataSetChanged();

                                    if (isshowColor) {
                                        bean.LikeMessId = 1;
                                    } else {
                                        bean.LikeMessId = 0;
                                    }
                                }
                            }
                        }
                    } else {
                        int position = data.getIntExtra("position", -1);
                        //返回删除 这条数据
                        if (position != -1) {
                            // Removes the post that the detail screen deleted and redraws the
                            // list.
                            mDataAdapter.getList().remove(position);
                            mDataAdapter.notifyDataSetChanged();
                        }

                    }


                }
                break;

            case 1200:  //返回刷新
                if (data != null) {

                    int position = data.getIntExtra("position", -1);
                    // The default of -1 passes this check, so a 1200 result reloads unless it
                    // carries position -12000.
                    if (position != -12000) {
                        mPage = 1;
                        requestData(true);
                    }


                }

                break;
            case 1:

                mPage = 1;
                requestData(true);

        }

    }


}
