/*
 * Shows a user's footprint page: a profile header, a list of collected articles and a list of
 * posts, all filled from one POST to "Life/looklist". onCreate reads the "UserId" extra, initViews
 * wires two RecyclerViews to adapters that read from mCollectList and mPostList, and requestData
 * fetches the data; requestData also runs on every onResume and on pull-to-refresh. A successful
 * response is parsed with Gson into a MyFootBean and handed to a SetDatRunnable through
 * ThreadPoolUtil.runTaskInUIThread; the runnable refills both lists and sets which sections are
 * visible. A tap on a row's collect icon reaches onClick, which asks for confirmation, then
 * cancelCollect posts to "Life/House" and reloads the page.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.MyFootBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.interfaces.LiveCollectClick;
import com.pellemex.ui.view.CircleImageView;
import com.pellemex.tab.mine.LiveDetailsActivity;
import com.pellemex.tab.xiaozhen.BaseAdapter;
import com.pellemex.tab.xiaozhen.SingleTypeAdapter;
import com.pellemex.tools.threadpool.ThreadPoolUtil;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.SystemBarHelper;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.dialog.CustomDialog;
import com.pellemex.volley.http.VolleryJsonByApi2Request;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyFootPrintActivity extends BaseAllTabAtivity implements LiveCollectClick, SwipeRefreshLayout.OnRefreshListener {

    ImageView ivBack;
    TextView tip;
    ImageView ivBg;
    /**
     * UserId is the profile being shown, taken from the intent and possibly null; LoginUserId is
     * the signed-in user's id, copied in initViews and sent with every collect-icon tap.
     */
    private String UserId, LoginUserId;
    CircleImageView civMemberPhoto;
    FrameLayout flHead;
    ImageView ivXiaoZhenHeadMan;
    TextView tvMemberName;
    LinearLayout llCollect;
    LinearLayout llPost;
    TextView tvCollect;
    ImageView ivCollectMore;
    RecyclerView rlvMyCollectedArticle;
    TextView tvPost;
    ImageView ivPostMore;
    RecyclerView rlvReleasedPost;

    /**
     * 没有收藏数据的时候显示
     */
    LinearLayout llCollectNoDat;
    LinearLayout llPostNoDat;
    SwipeRefreshLayout swipeRefreshLayout;


    /**
     * bindView in both adapters reads items from these fields by position, so SetDatRunnable
     * clears and refills these same instances instead of assigning new lists.
     */
    private List<MyFootBean.DataBean.HouseListBean> mCollectList;
    private List<MyFootBean.DataBean.LookListBean> mPostList;
    /**
     * 收藏的资讯
     */
    private MyCollectAdapter myCollectAdapter;
    /**
     * 发表的帖子
     */
    private MyPostAdapter myPostAdapter;
    /**
     * Holds the most recent data task so onDestroy can pass it to ThreadPoolUtil.removeTask; each
     * response replaces it.
     */
    private SetDatRunnable mRunnable;
    View viewCollect;
    View viewLine;
    View viewPost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_my_foot_print);
        Intent intent = getIntent();
        if (intent != null) {
            UserId = intent.getStringExtra("UserId");
        }
        setTitle("足迹");
        // initViews must run before requestData, because the response callback stops
        // swipeRefreshLayout and the data task notifies both adapters.
        initViews();
        // onResume also calls requestData, so opening the screen sends the request twice.
        requestData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        mCollectList=new ArrayList<>();
        mPostList=new ArrayList<>();
        // TextUtils.equals counts two nulls as equal, so a missing UserId extra together with a
        // null logged-in id is treated as the user's own page. On another user's page the header
        // is shown and both section titles switch to the third-person wording.
        if (TextUtils.equals(UserId, JpApplication.getInstance().getUserId_2())) {
            flHead.setVisibility(View.GONE);
            viewCollect.setVisibility(View.VISIBLE);
        } else {
            flHead.setVisibility(View.VISIBLE);
            viewCollect.setVisibility(View.GONE);
            tvCollect.setText("TA的收藏");
            tvPost.setText("TA的帖子");
        }
        rlvMyCollectedArticle.setFocusable(false);
        rlvReleasedPost.setFocusable(false);
        // Read once here, so taps use the id that was current when the screen was built.
        LoginUserId = JpApplication.getInstance().getUserId_2();
        // Nested scrolling and focus are turned off so the two lists do not take scroll events or
        // focus for themselves.
        rlvMyCollectedArticle.setNestedScrollingEnabled(false);
        rlvReleasedPost.setNestedScrollingEnabled(false);
        rlvMyCollectedArticle.setLayoutManager(new LinearLayoutManager(this));
        rlvReleasedPost.setLayoutManager(new LinearLayoutManager(this));
        myCollectAdapter = new MyCollectAdapter(mCollectList, R.layout.adapter_my_foot_print_item);
        myPostAdapter = new MyPostAdapter(mPostList, R.layout.adapter_my_foot_print_item);
        rlvMyCollectedArticle.setAdapter(myCollectAdapter);
        rlvReleasedPost.setAdapter(myPostAdapter);
        // Both adapters send collect-icon taps to this activity's onClick. The listener must be
        // set before any row is tapped, because the click handlers call it without a null check.
        myCollectAdapter.setmOnCollectClick(this);
        myPostAdapter.setmOnCollectClick(this);

        ivBack.setOnClickListener(v -> {
            finish();
        });

        swipeRefreshLayout.setColorSchemeResources(R.color.color_eb5902);
        swipeRefreshLayout.setOnRefreshListener(this);

    }

    private void initStatueBar() {
        SystemBarHelper.immersiveStatusBar(this);
        SystemBarHelper.setHeightAndPadding(this, mTopView.mNavigationLayout);
    }


    /**
     * 显示收藏的文章
     */
    class MyCollectAdapter extends SingleTypeAdapter<MyFootBean.DataBean.HouseListBean> {

        /**
         * Receives (LoginUserId, MessID) when the collect icon of a row is tapped.
         */
        private LiveCollectClick mOnCollectClick;

        public MyCollectAdapter(List<MyFootBean.DataBean.HouseListBean> items, int mLayoutId) {
            super(items, mLayoutId);
        }


        public void setmOnCollectClick(LiveCollectClick mOnCollectClick) {
            this.mOnCollectClick = mOnCollectClick;
        }

        /**
         * Each bind looks its views up by id in convertView and takes the item from mCollectList
         * at this position, not from the holder.
         */
        @Override
        public void bindView(BaseAdapter.ViewHolder holder, int position, View convertView) {
            ImageView ivLiveImage = ButterKnife.findById(convertView, R.id.iv_live_image);
            LinearLayout rl = (LinearLayout) ButterKnife.findById(convertView, R.id.footprint_RootView);
            LinearLayout llContent = (LinearLayout) ButterKnife.findById(convertView, R.id.ll_content);
            ImageView live_collect = (ImageView) ButterKnife.findById(convertView, R.id.iv_live_collect);
            CircleImageView circleImageView = (CircleImageView)ButterKnife. findById(convertView, R.id.civ_member_photo);
            ImageView ivIsXiaoZhenMan=(ImageView)ButterKnife.findById(convertView,R.id.iv_isXiaoZhenMan);
            TextView tvMemberName = (TextView) ButterKnife.findById(convertView, R.id.tv_member_name);
            TextView tvPostTime = (TextView) ButterKnife.findById(convertView, R.id.tv_post_time);
            TextView tvLiveTitle = (TextView) ButterKnife.findById(convertView, R.id.tv_live_title);
            TextView tvLiveContent = (TextView) ButterKnife.findById(convertView, R.id.tv_live_content);

            MyFootBean.DataBean.HouseListBean mLivesBean = mCollectList.get(position);
            Tools.loadRoundImage(mContext, 4, mLivesBean.Img, ivLiveImage);
            ImageLoader.getInstance().displayImage(mLivesBean.UserHead, circleImageView);
            // IsSuperLife is a string on the item. Only "2" shows the badge; any other value, null
            // included, hides it.
            if (TextUtils.equals(mLivesBean.IsSuperLife, "2")) {
                ivIsXiaoZhenMan.setVisibility(View.VISIBLE);
            } else {
                ivIsXiaoZhenMan.setVisibility(View.GONE);
            }
            // The collect icon appears only when HouseMessId is positive. For example, 0 or -1
            // hides it, so that row cannot be un-collected from here.
            if (mLivesBean.HouseMessId > 0) {
                live_collect.setVisibility(View.VISIBLE);
                live_collect.setImageResource(R.drawable.live_collect);
            } else {
                live_collect.setVisibility(View.GONE);
            }
            llContent.setBackgroundResource(R.drawable.shape_4_radius_color_c3c3c3);

            tvMemberName.setText(mLivesBean.NickName);
            tvPostTime.setText(mLivesBean.ModifyDate);
            tvLiveTitle.setText(mLivesBean.Title);
            tvLiveContent.setText(mLivesBean.ReTitle);
            // Opens a new instance of this same screen for the row's author, so profile pages can
            // stack on top of each other.
            circleImageView.setOnClickListener(view -> {
                //点击头像跳转个人主页
                Intent iIntent = new Intent(mContext, MyFootPrintActivity.class);
                iIntent.putExtra("UserId", mLivesBean.UserId);
                startActivity(iIntent);
            });
            live_collect.setOnClickListener(view -> {
                // Passes the signed-in user's id, not the row author's, together with the
                // article's MessID.
                mOnCollectClick.onClick(LoginUserId, mLivesBean.MessID);
            });
            rl.setOnClickListener(view -> {
//                收藏的文章，点击整个item进入文章详情
                if (TextUtils.isEmpty(mLivesBean.MessID)) {
                    return;
                }

                Intent iIntent = new Intent(mContext, LiveDetailsActivity.class);
                iIntent.putExtra("messid", mLivesBean.MessID);
                // When the detail screen closes, onResume reloads the page.
                startActivityForResult(iIntent, 3000);
            });
        }
    }

    /**
     * 显示发表的帖子
     */
    class MyPostAdapter extends SingleTypeAdapter<MyFootBean.DataBean.LookListBean> {

        /**
         * Same role as in MyCollectAdapter: it is called with (LoginUserId, MessID) when a row's
         * collect icon is tapped.
         */
        private LiveCollectClick mOnCollectClick;

        public MyPostAdapter(List<MyFootBean.DataBean.LookListBean> items, int mLayoutId) {
            super(items, mLayoutId);
        }


        public void setmOnCollectClick(LiveCollectClick mOnCollectClick) {
            this.mOnCollectClick = mOnCollectClick;
        }

        /**
         * Binds a post row in the same way as the collect rows, reading from mPostList. This
         * method never sets the collect icon's visibility or image; it only attaches the tap
         * handler.
         */
        @Override
        public void bindView(BaseAdapter.ViewHolder holder, int position, View convertView) {
            LinearLayout rl = (LinearLayout) ButterKnife.findById(convertView, R.id.footprint_RootView);
            LinearLayout llContent = (LinearLayout) ButterKnife.findById(convertView, R.id.ll_content);
            ImageView iv = (ImageView) ButterKnife.findById(convertView, R.id.iv_live_image);
            ImageView live_collect = (ImageView) ButterKnife.findById(convertView, R.id.iv_live_collect);

            CircleImageView circleImageView = (CircleImageView) ButterKnife.findById(convertView, R.id.civ_member_photo);
            ImageView ivIsXiaoZhenMan=(ImageView)ButterKnife.findById(convertView,R.id.iv_isXiaoZhenMan);
            TextView tvMemberName = (TextView) ButterKnife.findById(convertView, R.id.tv_member_name);
            TextView tvPostTime = (TextView) ButterKnife.findById(convertView, R.id.tv_post_time);
            TextView tvLiveTitle = (TextView) ButterKnife.findById(convertView, R.id.tv_live_title);
            TextView tvLiveContent = (TextView) ButterKnife.findById(convertView, R.id.tv_live_content);

            MyFootBean.DataBean.LookListBean mMyPostBean = mPostList.get(position);
            if (TextUtils.equals(mMyPostBean.IsSuperLife, "2")) {
                ivIsXiaoZhenMan.setVisibility(View.VISIBLE);
            } else {
                ivIsXiaoZhenMan.setVisibility(View.GONE);
            }
            llContent.setBackgroundResource(R.drawable.shape_4_radius_color_c3c3c3);
            circleImageView.setOnClickListener(view -> {
                //点击头像跳转个人主页
                Intent iIntent = new Intent(mContext, MyFootPrintActivity.class);
                iIntent.putExtra("UserId", mMyPostBean.UserId);
                startActivity(iIntent);
            });
            Tools.loadRoundImage(mContext, 4, mMyPostBean.Img, iv);
            ImageLoader.getInstance().displayImage(mMyPostBean.UserHead, circleImageView);
            tvMemberName.setText(mMyPostBean.NickName);
            tvPostTime.setText(mMyPostBean.ModifyDate);
            tvLiveTitle.setText(mMyPostBean.Title);
            tvLiveContent.setText(mMyPostBean.ReTitle);

            live_collect.setOnClickListener(view -> {
                mOnCollectClick.onClick(LoginUserId, mMyPostBean.MessID);
            });
            rl.setOnClickListener(view -> {
//                点击整个item进入帖子详情
                if (TextUtils.isEmpty(mMyPostBean.MessID)) {
                    return;
                }

                Intent iIntent = new Intent(mContext, LiveDetailsActivity.class);
                iIntent.putExtra("messid", mMyPostBean.MessID);
                startActivityForResult(iIntent, 3000);
            });
        }
    }


    private void requestData() {
        Map<String, String> params = new ArrayMap<>();
        // A null UserId is sent as an empty string, while LoginUserId is read fresh from the
        // application each time.
        params.put("UserId", TextUtils.isEmpty(UserId) ? "" : UserId);
        params.put("LoginUserId", JpApplication.getInstance().getUserId_2());
        VolleryJsonByApi2Request.requestPost(this, "Life/looklist", params, false, true, new VolleryJsonByApi2Request.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String result, String message) {
                Log.d("response", response.toString());
                // The refresh spinner is stopped for every reply, whatever its result code.
                swipeRefreshLayout.setRefreshing(false);
                // Only result "1" updates the screen. Any other code leaves the current lists and
                // views as they are.
                switch (result) {
                    case "1":
                        try {
                            MyFootBean mMyFootBean = GsonFactory.createGson().fromJson(response.toString(), MyFootBean.class);
                            // Parsing runs in this callback. A parse failure is caught and
                            // printed, and no task is queued, so the old data stays on screen.
                            mRunnable = new SetDatRunnable(mMyFootBean, MyFootPrintActivity.this);
                            ThreadPoolUtil.runTaskInUIThread(mRunnable);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onFail(VolleyError error) {
                // A network failure stops the spinner and shows a toast but leaves the current
                // lists untouched.
                swipeRefreshLayout.setRefreshing(false);
                error.printStackTrace();
                showToast(R.string.no_network);
            }
        });
    }

    /**
     * A static class holding the activity through a WeakReference, so a task still waiting to run
     * does not keep a finished activity alive. If the activity has already been collected, run
     * does nothing.
     */
    private static class SetDatRunnable implements Runnable {
        private MyFootBean myFootBean;
        private WeakReference<MyFootPrintActivity> myWeakReference;

        public SetDatRunnable(MyFootBean myFootBean, MyFootPrintActivity footPrintActivity) {
            this.myFootBean = myFootBean;
            myWeakReference = new WeakReference<MyFootPrintActivity>(footPrintActivity);
        }

        @Override
        public void run() {
            MyFootPrintActivity activity = myWeakReference.get();
            if (activity == null) {
                return;
            }
            // The lists are cleared and the adapters notified before the null checks. A reply with
            // no bean or no data therefore leaves both lists empty rather than showing old rows.
            activity.mCollectList.clear();
            activity.mPostList.clear();
            activity.myCollectAdapter.notifyDataSetChanged();
            activity.myPostAdapter.notifyDataSetChanged();
            if (myFootBean == null) {
                return;
            }
            if (myFootBean.data == null) {
                return;
            }

            // Here IsSuperLife is an int on the page data. When it is 0, the whole post section is
            // hidden. Any other value shows the section's header, divider, empty placeholder and
            // list, and the steps below then choose between the placeholder and the list.
            if (myFootBean.data.IsSuperLife == 0) {
                //没有圆的人，隐藏帖子布局
                activity.llPost.setVisibility(View.GONE);
                activity.viewPost.setVisibility(View.GONE);
                activity.llPostNoDat.setVisibility(View.GONE);
                activity.rlvReleasedPost.setVisibility(View.GONE);
            } else {
                //有圆的人，显示 帖子布局
                activity.llPost.setVisibility(View.VISIBLE);
                activity.viewPost.setVisibility(View.VISIBLE);
                activity.llPostNoDat.setVisibility(View.VISIBLE);
                activity.rlvReleasedPost.setVisibility(View.VISIBLE);
            }
            // If there are no collected items, the placeholder is shown and the list, viewLine and
            // viewPost are hidden. Otherwise viewPost is visible again only when IsSuperLife is
            // not 0, which keeps the rule applied above.
            if (myFootBean.data.houseList == null || myFootBean.data.houseList.size() == 0) {
                //没有收藏数据 显示空置图，隐藏收藏的文章列表
                activity.llCollectNoDat.setVisibility(View.VISIBLE);
                activity.rlvMyCollectedArticle.setVisibility(View.GONE);
                activity.viewLine.setVisibility(View.GONE);
                activity.viewPost.setVisibility(View.GONE);
            } else {
                activity.llCollectNoDat.setVisibility(View.GONE);
                activity.rlvMyCollectedArticle.setVisibility(View.VISIBLE);
                activity.viewLine.setVisibility(View.VISIBLE);
                activity.viewPost.setVisibility(myFootBean.data.IsSuperLife == 0 ? View.GONE : View.VISIBLE);
            }

            // If there are no posts, the placeholder appears only for a nonzero IsSuperLife and
            // the list is hidden. If there are posts and IsSuperLife is 0, nothing changes, so the
            // section stays hidden. Example: IsSuperLife 1, empty houseList and 3 posts gives a
            // collect placeholder, no viewLine or viewPost, a hidden post placeholder and a post
            // list of 3 rows.
            if (myFootBean.data.lookList == null || myFootBean.data.lookList.size() == 0) {
                if (myFootBean.data.IsSuperLife != 0) {
                    activity.llPostNoDat.setVisibility(View.VISIBLE);
                }
                activity.rlvReleasedPost.setVisibility(View.GONE);
            } else if (myFootBean.data.IsSuperLife != 0) {
                activity.llPostNoDat.setVisibility(View.GONE);
                activity.rlvReleasedPost.setVisibility(View.VISIBLE);
            }

            // The header badge appears only for 2. A value of 1 shows the post section but no
            // badge.
            if (myFootBean.data.IsSuperLife == 2) {
                activity.ivXiaoZhenHeadMan.setVisibility(View.VISIBLE);
            } else {
                activity.ivXiaoZhenHeadMan.setVisibility(View.GONE);
            }
            ImageLoader.getInstance().displayImage(myFootBean.data.BgImg, activity.ivBg);
            ImageLoader.getInstance().displayImage(myFootBean.data.UserHead, activity.civMemberPhoto);
            activity.tvMemberName.setText(myFootBean.data.NickName);
            // New items are added only after visibility is settled. The final notify calls then
            // redraw both lists from the refilled fields.
            if (myFootBean.data.houseList != null && myFootBean.data.houseList.size() > 0) {
                activity.mCollectList.addAll(myFootBean.data.houseList);
            }
            if (myFootBean.data.lookList != null && myFootBean.data.lookList.size() > 0) {
                activity.mPostList.addAll(myFootBean.data.lookList);
            }
            activity.myCollectAdapter.notifyDataSetChanged();
            activity.myPostAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Both buttons open CollectAndFootPrintActivity: type "0" for collected articles and "1" for
     * posts. The title is the section text currently on screen, so it carries the third-person
     * wording on another user's page. UserId is passed as it stands, which may be null, unlike
     * requestData, which sends "".
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_collect_more:
                //玄关文章收藏
                Intent iIntent = new Intent(MyFootPrintActivity.this, CollectAndFootPrintActivity.class);
                iIntent.putExtra("type", "0");
                iIntent.putExtra("title", tvCollect.getText().toString());
                iIntent.putExtra("UserId", UserId);
                startActivity(iIntent);
                break;
            case R.id.iv_post_more:
                //  一览发表
                Intent iIntent2 = new Intent(MyFootPrintActivity.this, CollectAndFootPrintActivity.class);
                iIntent2.putExtra("type", "1");
                iIntent2.putExtra("title", tvPost.getText().toString());
                iIntent2.putExtra("UserId", UserId);
                startActivity(iIntent2);
                break;
            default:
                break;
        }
    }

    /**
     * Tapping a collect icon does not cancel right away. Only the positive dialog button calls
     * cancelCollect; the negative button just closes the dialog.
     */
    @Override
    public void onClick(String userId, String messId) {
        //提示是否取消收藏
        CustomDialog.Builder builer = new CustomDialog.Builder(this);
        builer.setTitle(R.string.prompt);
        builer.setMessage("确认取消收藏吗？");
        builer.setNegativeButton("继续收藏", (dialog, which) -> {
            dialog.dismiss();
        });
        builer.setPositiveButton("确认取消", (dialog, which) -> {
            cancelCollect(userId, messId);
            dialog.dismiss();
        });
        CustomDialog dialog = builer.create(false, false);
        dialog.show();
    }

    /**
     * 取消收藏
     *
     * @param mUserId  UserId
     * @param mMessId: MessId
     */
    private void cancelCollect(String mUserId, String mMessId) {

        // Judging by the replies handled below, "Life/House" works as a toggle for the given
        // MessId: result "1" reports it collected, "2" reports it removed, and any other code
        // reports a failure.
        Map<String, String> _parram = new ArrayMap<>();
        _parram.put("UserId", mUserId);
        _parram.put("MessId", mMessId);

        VolleryJsonByApi2Request.requestPost(this, "Life/House", _parram, false, true, new VolleryJsonByApi2Request.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String result, String message) {

                Log.d("response", response.toString());
                switch (result) {
                    case "1":
                        showCustomToast("收藏成功");
                        break;
                    case "2":
                        showCustomToast("成功取消收藏");
                        break;
                    default:
                        showCustomToast("操作失败，请稍后重试。");
                        break;
                }
                // The page is reloaded after every reply that arrives, whatever its result, so the
                // list matches the server's current state.
                requestData();
            }

            @Override
            public void onFail(VolleyError error) {

                // A network failure shows a toast and does not reload, so the row stays on screen.
                error.printStackTrace();
                showToast(R.string.no_network);
            }

        });
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh sends the same request as the first load. Its callback turns the
        // spinner off, on both success and failure.
        requestData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mRunnable) {
            // Only the most recent task is removed. Older tasks that are still queued return early
            // once the activity has been collected, because of the weak reference.
            ThreadPoolUtil.removeTask(mRunnable);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen comes back into view, for example after returning from a
        // detail screen or from another user's footprint page.
        requestData();
    }
}
