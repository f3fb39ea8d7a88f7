/*
 * Shows one question in detail: a header view with the asker's avatar, name, time, title, decoded
 * text and image grid, above a list of answers with like buttons. requestList posts MessId to
 * /Question/QuestionDetail, parses the reply with Gson inside the callback, and hands the bean to
 * MyHandler, which stores it and calls setData to fill the header and refill the answer and image
 * lists in place. Like taps from the answer adapter reach postClickLike, which changes that
 * answer's like count in place instead of reloading. Like responses and qualifying activity
 * results set isrefsh, which is returned with result code 1200 when the screen is left by the back
 * key or the left title button.
 */
package com.pellemex.tab.xiaozhen;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.pellemex.R;
import com.pellemex.adapter.AnsworGridViewAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.utils.AndroidEmoji;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.gridview.InnerGridView;
import com.pellemex.volley.http.VolleryJsonByApi2Request;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class InterLocutionDetilsActivity extends BaseAllTabAtivity {
    ListView interlotionXlistView;
    TextView myAswite;
    private View mMViewHead;
    /**
     * 回答的用户名
     */
    private TextView mNick_name;
    /**
     * 回答的发布时间
     */
    private TextView mTime_answor;
    /**
     * 回答的标题
     */
    private TextView mTitle_ansowr;
    /**
     * 回答的内容
     */
    private TextView mCentent_answor;
    private InnerGridView mInterlocation;
    /**
     * Image URLs of the current question, in grid order; setData sets it to null first and
     * rebuilds it only when images exist, so the grid click checks it before opening the browser.
     */
    private String[] mArrays;
    /**
     * 全部回答
     */
    private TextView mNumber_persion;
    /**
     * 回答者头像
     */
    private ImageView mHead_answor;
    /**
     * Backing list of mAsworMadapter; setData clears and refills this same list so the adapter,
     * which holds the reference, sees the change.
     */
    private List<InterlocutionBean.DataBean.MessImgsBean> mMessImgsList;
    private List<String> mListImg;
    private AnsworGridViewAdapter mAsworMadapter;
    /**
     * Held per instance. The handler fills it, and the avatar click reads UserId and NickName
     * from it.
     */
    private InterlocutionBean bean;
    private SwipeRefreshLayout mMSrlMain;
    /**
     * Read from the "MessId" extra; sent as MessId in the detail request and as Pid to
     * MyAnswerActivity.
     */
    private String mMessId;
    private InterLocutionAdapter mMinterlocationAdapter;
    /**
     * Backing list of mMinterlocationAdapter, refilled in place by setData for the same reason as
     * mMessImgsList.
     */
    List<InterlocutionBean.DataBean.AnswerListBean> mList;
    private Intent mIntent;
    /**
     * From the "type" extra; the avatar click opens MyInterlocutionActivity only when it is
     * non-null.
     */
    private String mType;
    /**
     * Stays false until a like response or a reloading activity result, then goes back to the
     * caller as the "isrefsh" extra.
     */
    private boolean isrefsh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mList = new ArrayList<>();
        addContentView(R.layout.activity_interlocationdetials);
        setTitle("小镇问答");
        mIntent = getIntent();
        mMessId = mIntent.getStringExtra("MessId");
        mType = mIntent.getStringExtra("type");
        // The header is inflated without a parent, so its child views are looked up on mMViewHead
        // rather than on the activity.
        mMViewHead = LayoutInflater.from(this).inflate(R.layout.adapter_answor_head, null);
        mNumber_persion = mMViewHead.findViewById(R.id.number_persion);
        mMinterlocationAdapter = new InterLocutionAdapter(this, mList, R.layout.adapter_minterlocatioandetaiols);
        // Guests, for whom checkUserId is true as the note in onViewClicked marks, are sent to
        // startBackGoStartPage instead of posting a like.
        mMinterlocationAdapter.setInterface(new InterLocutionAdapter.MyLinearse() {
            @Override
            public void listener(InterlocutionBean.DataBean.AnswerListBean answerListBean) {
                if (JpApplication.getInstance().checkUserId()) {
                    startBackGoStartPage();
                } else {
                    postClickLike(answerListBean);
                }
            }
        });
        // The header is added before setAdapter, as older ListView versions refuse a header once
        // an adapter is set; it also takes list position 0.
        interlotionXlistView.addHeaderView(mMViewHead);
        interlotionXlistView.setAdapter(mMinterlocationAdapter);
        mMessImgsList = new ArrayList<>();
        mListImg = new ArrayList<>();
        mAsworMadapter = new AnsworGridViewAdapter(this, mMessImgsList);
        mHead_answor = mMViewHead.findViewById(R.id.head_answor);
        mNick_name = mMViewHead.findViewById(R.id.nick_Name);
        mTime_answor = mMViewHead.findViewById(R.id.time_answor);
        mTitle_ansowr = mMViewHead.findViewById(R.id.title_ansowr);
        mCentent_answor = mMViewHead.findViewById(R.id.centent_answor);
        mInterlocation = (InnerGridView) mMViewHead.findViewById(R.id.grid_interlocation);
        mInterlocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes mArrays, which setData builds in the same order as
                // mMessImgsList, so tapping image n opens the browser at n.
                if (mArrays != null && mArrays.length > 0) {
                    Tools.imageBrower(mContext, position, mArrays);
                }

            }
        });
        mInterlocation.setAdapter(mAsworMadapter);
        mMSrlMain = (SwipeRefreshLayout) findViewById(R.id.srl_main);
        mMSrlMain.setColorSchemeResources(R.color.color_eb5902, R.color.color_eb5902, R.color.color_eb5902);
        mMSrlMain.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestList();
            }
        });
        // If the tap comes before any detail has loaded, bean is null, the exception is caught and
        // printed, and nothing opens.
        mHead_answor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                try {
                    if (mType != null) {
                        intent = new Intent(mContext, MyInterlocutionActivity.class);
                        intent.putExtra("NeedSeeUserId", String.valueOf(bean.data.UserId));
                        if (bean != null && bean.data != null && bean.data.NickName != null) {
                            intent.putExtra("NickName", bean.data.NickName);
                        }
                        startActivity(intent);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // First load on open; the refresh spinner is not shown for it, but every callback still
        // turns it off.
        requestList();
    }

    /**
     * Invoked by the binding class when myaswite is tapped; the answer screen is opened for a
     * result so onActivityResult can reload when it returns code 1200.
     */
    public void onViewClicked() {
        if (JpApplication.getInstance().checkUserId()) {//游客
            startBackGoStartPage();
        } else {
            Intent intent = new Intent(this, MyAnswerActivity.class);
            intent.putExtra("Pid", mMessId);
            startActivityForResult(intent, 1000);
        }
    }

    /**
     * The response is parsed on the callback, but the views are filled only through mHandler, so
     * setData runs inside handleMessage after the weak-reference check.
     */
    public void requestList() {
        HashMap<String, String> par = new HashMap<>();
        par.clear();
        par.put("LoginUserId", JpApplication.getInstance().getUserId_2());
        par.put("MessId", mMessId);
        VolleryJsonByApi2Request.requestPost(this, "/Question/QuestionDetail", par, false, false, new VolleryJsonByApi2Request.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String state, String msg) {
                // Stopped on every outcome, here and in onFail, so a pull-to-refresh never stays
                // spinning.
                mMSrlMain.setRefreshing(false);
                switch (state) {
                    case "1":
                        try {
                            Gson gson = GsonFactory.createGson();
                            InterlocutionBean bean = gson.fromJson(response.toString(), InterlocutionBean.class);
                            // Copies the question-level AnswerNum onto the first answer, only when
                            // the list has a non-null first entry and the count is present.
                            if (bean.data != null && bean.data.AnswerList.size() > 0 && bean.data.AnswerList.get(0) != null && bean.data.AnswerNum != null) {
                                bean.data.AnswerList.get(0).AnswerNum = bean.data.AnswerNum;
                            }
                            Message message = mHandler.obtainMessage();
                            message.obj = bean;
                            message.what = 1;
                            mHandler.sendMessage(message);
                        } catch (Exception e) {
                            if (msg != null) {
                                ToastUtils.showToast(mContext, msg);
                            }
                        }
                        break;
                    default:
                        if (msg != null) {
                            ToastUtils.showToast(mContext, msg);
                        }

                        break;
                }
            }

            @Override
            public void onFail(VolleyError error) {
                mMSrlMain.setRefreshing(false);
            }
        });
    }

    /**
     * Built during activity construction on the main thread, so with no Looper argument it posts
     * to the main looper.
     */
    private Handler mHandler = new MyHandler(this);

    /**
     * Static, holding the activity only weakly, so a queued message does not keep a closed
     * activity alive; the message is dropped if the activity is gone.
     */
    private static class MyHandler extends Handler {
        private WeakReference<InterLocutionDetilsActivity> mWeakReference;

        public MyHandler(InterLocutionDetilsActivity mkeysSourceActivity) {
            super();
            this.mWeakReference = new WeakReference<InterLocutionDetilsActivity>(mkeysSourceActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            InterLocutionDetilsActivity detilsActivity = mWeakReference.get();
            if (detilsActivity != null) {
                switch (msg.what) {
                    case 1:
                        // Also kept in the instance field, for the avatar click.
                        detilsActivity.bean = (InterlocutionBean) msg.obj;
                        detilsActivity.setData(detilsActivity.bean);
                        break;
                }
            }
        }
    }

    /**
     * 设置数据
     *
     * @param bean
     */
    private void setData(InterlocutionBean bean) {
        // One try covers the whole fill, so a missing field stops the remaining views from being
        // set and the error is only printed.
        try {
            GlideImageUtils.loadCircleImage(mActivity, bean.data.UserHead, mHead_answor);
            mNick_name.setText(bean.data.NickName);
            mTime_answor.setText(bean.data.ModifyDate);
            mTitle_ansowr.setText("        " + bean.data.Title);
            // Context arrives URL-encoded as UTF-8; for example "a%20b+c" decodes to "a b c",
            // since URLDecoder also turns "+" into a space.
            String infos = URLDecoder.decode(bean.data.Context, "UTF-8");
            mCentent_answor.setText(AndroidEmoji.ensure(infos, mContext));
            // With AnswerNum 3 this reads "全部回答 (3)"; a null count prints as "null".
            mNumber_persion.setText("全部回答 (" + bean.data.AnswerNum + ")");
            if (mList != null) {
                mList.clear();
            }
            mList.addAll(bean.data.AnswerList);
            mMinterlocationAdapter.notifyDataSetChanged();
            // Clearing the grid and resetting mArrays first means a question without images leaves
            // an empty grid whose clicks do nothing.
            if (mMessImgsList != null) {
                mMessImgsList.clear();
                mAsworMadapter.notifyDataSetChanged();
                mArrays = null;
            }
            // A non-empty image list notifies the grid again and rebuilds mArrays.
            if (mMessImgsList.addAll(bean.data.MessImgs)) {
                mAsworMadapter.notifyDataSetChanged();
                if (mListImg != null) {
                    mListImg.clear();
                    for (InterlocutionBean.DataBean.MessImgsBean dataBean : mMessImgsList) {
                        mListImg.add(dataBean.Img);
                    }
                    // For example, two images give a two-element mArrays in the grid's order,
                    // matching the click positions.
                    mArrays = mListImg.toArray(new String[mListImg.size()]);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Sends the answer's MessID with the current user's id; the reply state says what happened:
     * "1" adds a like and "2" removes one, and the row bean is changed in place and the list
     * redrawn without reloading.
     */
    public void postClickLike(final InterlocutionBean.DataBean.AnswerListBean answerListBean) {
        HashMap<String, String> map = new HashMap<>();
        map.clear();
        //MID
        map.put("MessId", String.valueOf((answerListBean.MessID)));
        //用户ID
        map.put("UserId", JpApplication.getInstance().getUserId_2());
        VolleryJsonByApi2Request.requestPost(mActivity, "Life/Like", map, false, false, new VolleryJsonByApi2Request.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject data, String state, String msg) {
                // Set for every response, including states other than "1" and "2", so the caller
                // is asked to refresh.
                isrefsh = true;
                switch (state) {
                    case "1":
                        try {
                            answerListBean.LikeNum++;
                            answerListBean.LikeMessId = 1;
                            mMinterlocationAdapter.notifyDataSetChanged();
                        } catch (Exception E) {

                        }
                        break;
                    case "2":
                        try {
                            answerListBean.LikeNum--;
                            // Keeps the count non-negative: a count of 0 drops to -1 here and is
                            // reset to 0.
                            if (answerListBean.LikeNum <= 0) {
                                answerListBean.LikeNum = 0;
                            }
                            answerListBean.LikeMessId = 0;
                            mMinterlocationAdapter.notifyDataSetChanged();
                        } catch (Exception E) {

                        }
                        break;
                    default:
                        if (msg != null) {
                            ToastUtils.showToast(mContext, msg);
                        }
                        break;
                }
            }

            //            失败
            @Override
            public void onFail(VolleyError error) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1200 is the result this screen itself returns, and here it triggers a reload of the
        // detail and answers.
        if (resultCode == 1200) {
            requestList();
            isrefsh = true;
        }

        if (requestCode == 1) {
            requestList();
            isrefsh = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a press counts, and the result is set before finish so the
        // caller receives code 1200 with isrefsh.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            setResult(1200, new Intent().putExtra("isrefsh", isrefsh));
            finish();
            startFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLeftClicked(View view) {
        // Same result as the back key, set before the base class handles the click.
        setResult(1200, new Intent().putExtra("isrefsh", isrefsh));
        super.onLeftClicked(view);
        startFinish();
    }

    public void startFinish() {

    }
}
