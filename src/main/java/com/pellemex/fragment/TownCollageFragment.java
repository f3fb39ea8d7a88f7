/*
 * Shows group-buy activities in a pull-to-refresh list. onCreateView binds the views, builds the
 * adapter over mData and requests the activity list. A "1" reply is flattened on a computation
 * thread into one GroupListBean list: an optional header image first, then each activity's groups.
 * That list replaces mData on the main thread. Success and failure both end in setDataUi, which
 * stops the spinner and swaps between the list and the no-network layout, whose retry view sends
 * the request again. A host activity implementing OnTownCollageFragmentListener is told when the
 * tab becomes visible, and an empty tab then reloads.
 */
package com.pellemex.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.adapter.TownCollageAdapter;
import com.pellemex.bean.GroupListBean;
import com.pellemex.bean.TownCollageBean;
import com.pellemex.frame.BaseTabFragment;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonObjectRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 乡镇团购
 */
public class TownCollageFragment extends BaseTabFragment
        implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rlv_towncollage)
    RecyclerView towncollageRlv;
    @BindView(R.id.srLayout_towncollage)
    SwipeRefreshLayout towncollageSrLayout;
    @BindView(R.id.productsearch_noNetWork)
    LinearLayout noNetLlayout;

    private TownCollageAdapter mTownCollageAdapter;  //adapter
    /**
     * Shared with the adapter, so it is cleared and refilled in place rather than replaced.
     */
    private List<GroupListBean> mData;//数据源
    private OnTownCollageFragmentListener mListener;

    public static TownCollageFragment newInstance() {
        return new TownCollageFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stays null for any other host, so setUserVisibleHint then neither notifies nor reloads.
        if (context instanceof OnTownCollageFragmentListener) {
            mListener = (OnTownCollageFragmentListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hasAdd = false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_towncollage, container, false);
        ButterKnife.bind(this, mView);
        // The freshly inflated RecyclerView has no divider yet, so the flag that tracks it must
        // start false again.
        hasAdd = false;
        initViews();
        initData();
        return mView;
    }

    @Override
    protected void initViews() {
        super.initViews();
        towncollageSrLayout.setColorSchemeResources(R.color.color_eb5902);
        // Shows the spinner straight away for the load started from initData.
        towncollageSrLayout.setRefreshing(true);
        towncollageSrLayout.setRefreshing(true);
        towncollageSrLayout.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(OrientationHelper.VERTICAL);
        towncollageRlv.setLayoutManager(manager);
    }

    private void initData() {
        mData = new ArrayList<>();
        mTownCollageAdapter = new TownCollageAdapter(getActivity(), mData
                , mScreenWidth, mScreenHeight);
        towncollageRlv.setAdapter(mTownCollageAdapter);
        requestData();
    }

    private void requestData() {
        ArrayMap<String, String> map = new ArrayMap<>();
        // No request is sent while the fragment has no Activity, since the request needs one.
        if (getActivity() != null) {
            VolleryJsonObjectRequest.requestPost(getActivity(),
                    "GroupActivity/GetGroupActivityList", map
                    , false, false, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
                        @Override
                        public void onSuccess(JSONObject response, String msg) {
                            switch (msg) {
                                case "1":
                                    if (response != null) {
                                        parseJson(response);
                                    }
                                    break;
                                default:
                                    // The server's state.error text, if present, is shown as a
                                    // toast; a JSONException here is only logged, and the
                                    // no-network layout is shown either way.
                                    try {
                                        JSONObject stateJson = response.getJSONObject("state");
                                        if (stateJson.has("error")) {
                                            String ex = (String) stateJson.get("error");
                                            if (ex != null) {
                                                DialogManager.showCustomToast(mActivity, ex);
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    setDataUi(false);
                                    break;
                            }
                        }

                        @Override
                        public void onFail(VolleyError error) {
                            DialogManager.showCustomToast(mActivity, R.string.no_network);
                            setDataUi(false);
                        }
                    });
        }
    }

    private Subscription mParseSubscription;

    private void parseJson(JSONObject object) {
        mParseSubscription = Observable
                .create(new Observable.OnSubscribe<Object>() {
                    @Override
                    public void call(Subscriber<? super Object> subscriber) {
                        TownCollageBean townCollageBean = GsonFactory.createGson()
                                .fromJson(object.toString(), TownCollageBean.class);
                        // parse
                        List<GroupListBean> parsed = new ArrayList<>();
                        // A non-empty header image becomes the first row, built with the
                        // one-argument GroupListBean constructor.
                        if (!TextUtils.isEmpty(townCollageBean.data.HeadTopImg)) {
                            parsed.add(new GroupListBean(townCollageBean.data.HeadTopImg));
                        }
                        if (townCollageBean.data.GroupActivityList != null &&
                                townCollageBean.data.GroupActivityList.size() > 0) {
                            for (TownCollageBean.DataBean.GroupList activity :
                                    townCollageBean.data.GroupActivityList) {
                                // The activity name goes onto its first group only, marking where
                                // each activity starts. Example: a header plus activity A with two
                                // groups and B with one gives four rows: header, A0 named A, A1,
                                // B0 named B. An activity with an empty GroupList throws here and
                                // the stream ends in onError.
                                activity.GroupList.get(0).GroupName = activity.GroupName;
                                parsed.addAll(activity.GroupList);
                            }
                        }
                        // The parsed list is handed to onNext, which applies it on the main thread.
                        subscriber.onNext(parsed);
                        subscriber.onCompleted();
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        // 加分割线
                        controlLine(mData.size() > 1);
                        mTownCollageAdapter.notifyDataSetChanged();
                        setDataUi(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        setDataUi(false);
                    }

                    @Override
                    public void onNext(Object o) {
                        // Each reply carries the whole list, so the old rows are replaced, not
                        // appended to.
                        mData.clear();
                        mData.addAll((List<GroupListBean>) o);
                    }
                });
    }

    /**
     * Tracks whether the divider is currently attached, so addItemDecoration is not called twice
     * with the same decoration.
     */
    private boolean hasAdd;
    /**
     * Created once on first use and reused for every later add and remove.
     */
    private DividerItemDecoration divider;

    private void controlLine(boolean isAdd) {
        // Context.getDrawable(int) exists only from API 21, so older devices get no divider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 还没创建
            if (divider == null) {
                divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
                // Throws if the drawable resource cannot be loaded.
                divider.setDrawable(Objects.requireNonNull(getActivity().getDrawable(R.drawable.custom_divider)));
            }
            if (isAdd) {
                if (!hasAdd) {
                    hasAdd = true;
                    towncollageRlv.addItemDecoration(divider);
                }
            } else {
                hasAdd = false;
                towncollageRlv.removeItemDecoration(divider);
            }
        }
    }

    /**
     * true shows the list; false shows the no-network layout. The spinner stops in both cases.
     */
    private void setDataUi(boolean isInited) {
        towncollageSrLayout.setRefreshing(false);
        if (isInited) {
            noNetLlayout.setVisibility(View.GONE);
            towncollageSrLayout.setVisibility(View.VISIBLE);
        } else {
            noNetLlayout.setVisibility(View.VISIBLE);
            towncollageSrLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The retry view on the no-network layout sends the same request again.
     */
    @OnClick(R.id.productsearch_work)
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.productsearch_work:
                requestData();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs only once a listener is attached; an empty tab reloads when it becomes visible,
        // while a tab that already has rows keeps them.
        if (isVisibleToUser && mListener != null) {
            mListener.onTownCollageSelect();
            if (mData == null || mData.size() == 0) {
                towncollageSrLayout.setRefreshing(true);
                onRefresh();
            }
        }
    }

    @Override
    public void onRefresh() {
        requestData();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        // Stops a pending parse so that onNext and onCompleted cannot touch the views after
        // detach.
        if (mParseSubscription != null && !mParseSubscription.isUnsubscribed()) {
            mParseSubscription.unsubscribe();
        }
    }

    /**
     * Implemented by the host activity to learn that this tab was selected.
     */
    public interface OnTownCollageFragmentListener {
        void onTownCollageSelect();
    }
}
