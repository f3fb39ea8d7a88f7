/*
 * Searches town-square users by the nickname text in squareContent and shows the matches in a
 * paged list with pull-to-refresh and load-more. requestData posts the text and pageIndex to the
 * user-search endpoint, and parseJson replaces or extends mDatas, which the adapter displays.
 * mHandler's message 1 stops both spinners and switches between the list and the "no user found"
 * text. The search text comes from the newInstance arguments and can be replaced later through
 * setSquareContent, which restarts at page 1.
 */
package com.pellemex.tab.xiaozhen.townSquare;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.adapter.SquareSearchFollowAdapter;
import com.pellemex.bean.TownSearchUserBean;
import com.pellemex.frame.BaseSupportFragment;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonByApi2Request;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SquareFollowFragment extends BaseSupportFragment {
    @BindView(R.id.srf_layout)
    SmartRefreshLayout srfLayout;
    @BindView(R.id.rlsit_square)
    RecyclerView rlsit_square;
    @BindView(R.id.txt_nodata)
    AppCompatTextView txt_nodata;
    /**
     * 1-based page sent as "pageIndex"; refresh and setSquareContent set it to 1, load-more adds
     * 1, and a failed or empty load-more takes the 1 back.
     */
    private int pageIndex = 1;
    /**
     * True from a load-more swipe until its reply is handled; tells onFail and parseJson to undo
     * the page increment.
     */
    private boolean isLoad;
    /**
     * Read from the arguments and handed to the adapter; not used otherwise here.
     */
    private boolean isVip;
    private String squareContent;

    /**
     * Packs the flag and search text into the arguments bundle, which Android keeps when it
     * re-creates the fragment, so onCreate reads them from there.
     */
    public static SquareFollowFragment newInstance(boolean isVip, String squareContent) {
        SquareFollowFragment fragment = new SquareFollowFragment();
        Bundle args = new Bundle();
        args.putString("squareContent", squareContent);
        args.putBoolean("isVip", isVip);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * mDatas is created here, before onCreateView builds the adapter around it, so it exists once
     * per fragment instance rather than once per view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            squareContent = arguments.getString("squareContent");
            isVip = arguments.getBoolean("isVip");
        }
        mDatas = new ArrayList<>();
    }

    /**
     * Views must be bound before initView uses them; each new view also fires a request for the
     * current pageIndex.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_square_list, container, false);

        ButterKnife.bind(this, view);
        initView();

        requestData();

        return view;
    }

    private void initView() {
        //添加刷新加载监听
        srfLayout.setRefreshHeader(new DeliveryHeader(getActivity()));
        srfLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.FixedBehind).setAnimatingColor(getResources().getColor(R.color._EE1A14)).setNormalColor(getResources().getColor(R.color.white)));
        srfLayout.setOnRefreshListener(refreshLayout -> {
            // Page 1 makes parseJson clear mDatas first, so a refresh replaces the results.
            pageIndex = 1;
            requestData();
        });
        srfLayout.setOnLoadMoreListener(refreshLayout -> {
            // Set before the increment so a failure or empty page can step back; e.g. with page 2
            // shown a swipe asks for 3, nothing is found, and pageIndex returns to 2.
            isLoad = true;
            pageIndex++;
            requestData();
        });
        rlsit_square.setLayoutManager(new LinearLayoutManager(mActivity));
        mSquareFollowAdapter = new SquareSearchFollowAdapter(mDatas, mActivity, isVip);
        rlsit_square.setAdapter(mSquareFollowAdapter);

        txt_nodata.setText("没有找到相关用户哦~");
        txt_nodata.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_no_search, 0, 0);
    }

    private SquareSearchFollowAdapter mSquareFollowAdapter;
    ArrayList<TownSearchUserBean.SearchUser> mDatas;
    /**
     * Handles only what 1, the common end of the request paths: stops both spinners, then shows
     * the list and refreshes the adapter if mDatas has rows, or shows the empty text if not.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                srfLayout.finishRefresh(true);
                srfLayout.finishLoadMore(true);
                if (mDatas.size() > 0) {
                    txt_nodata.setVisibility(View.GONE);
                    rlsit_square.setVisibility(View.VISIBLE);
                    mSquareFollowAdapter.notifyDataSetChanged();
                } else {
                    txt_nodata.setVisibility(View.VISIBLE);
                    rlsit_square.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * The search text goes as NickName and the page under the key "pageIndex" as a decimal string,
     * e.g. page 2 sends "2".
     */
    private void requestData() {
        Map<String, String> map = new ArrayMap<>();
        map.put("NickName", squareContent);
        map.put("pageIndex", pageIndex + "");
        VolleryJsonByApi2Request.requestPost(getContext(), "/Square/SearchUsers", map, false, true, new VolleryJsonByApi2Request.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String statusCode, String message) {
                if ("1".equals(statusCode)) {
                    if (response != null) {
                        parseJson(response);  //解析用户数据
                    } else {
                        mHandler.sendEmptyMessage(1);
                    }
                } else {
                    try {
                        JSONObject jStatus = response.getJSONObject("state");
                        if (jStatus.has("error")) {
                            Object errorJson = jStatus.get("error");
                            String error = (String) errorJson;
                            if (error != null) {
                                DialogManager.showCustomToast(getContext(), error);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mHandler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onFail(VolleyError error) {
                DialogManager.showCustomToast(getContext(), R.string.no_network);
                if (isLoad) {
                    pageIndex--;
                    isLoad = false;
                }
                mHandler.sendEmptyMessage(1);
            }
        });
    }

    private Subscription mParseSubscription;

    private void parseJson(JSONObject jsonObject) {
        mParseSubscription = Observable.create(subscriber -> {
            // Runs on the main thread, as do the observer callbacks; page 1 clears mDatas so
            // refreshes and new searches replace old results.
            TownSearchUserBean mSquareListBean = GsonFactory.createGson().fromJson(jsonObject.toString(), TownSearchUserBean.class);
            if (pageIndex == 1)
                mDatas.clear();

            if (mSquareListBean.data != null && mSquareListBean.data.list != null && mSquareListBean.data.list.size() > 0) {
                mDatas.addAll(mSquareListBean.data.list);
            } else {
                // An empty load-more page rolls pageIndex back and emits one item so onNext shows
                // the "all loaded" toast; an empty page 1 leaves mDatas empty, so the handler
                // shows the empty text.
                if (isLoad) {
                    pageIndex--;
                    subscriber.onNext("aa");
                }
            }
            isLoad = false;
            subscriber.onCompleted();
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
                    public void onNext(Object aa) {
                        ToastUtils.showToast(getActivity(), "已加载全部信息");
                        mHandler.sendEmptyMessage(1);
                    }
                });
    }

    /**
     * Starts a new search from page 1, so parseJson discards the old results. Call it only after
     * onCreateView, because the reply handler uses the bound views and adapter.
     */
    public void setSquareContent(String squareContent) {
        this.squareContent = squareContent;
        pageIndex = 1;
        requestData();
    }

    @Override
    public void onDetach() {
        // Unsubscribes a parse that is still running when the fragment leaves its activity.
        super.onDetach();
        if (mParseSubscription != null && !mParseSubscription.isUnsubscribed()) {
            mParseSubscription.unsubscribe();
        }
    }
}
