/*
 * Lists the user's group-purchase orders with pull-to-refresh and load-more, fetched from the
 * server page by page into mData, which the adapter displays. onCreateView binds the views,
 * initViews sets up the list, and initData builds the adapter and requests page 1. onRefresh
 * resets pageIndex to 1 and onLoadMore raises it, and both go through requestData. A code "1"
 * response goes through parseJson; parse results, other codes and network failures end in
 * setDataUi, which shows the list, the no-network panel or the no-data panel. Adapter callbacks
 * cancel or delete an order or open a purchase dialog, and a successful cancel or delete reloads
 * page 1.
 */
package com.pellemex.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.adapter.MyPurchaseAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.MyPurchaseBean;
import com.pellemex.frame.BaseTabFragment;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.ui.dialog.PurchaseSuccessDialogHelp;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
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

public class MyPurchaseFragment extends BaseTabFragment implements PullLoadMoreRecyclerView.PullLoadMoreListener, MyPurchaseAdapter.OnEventCallBack {

    /**
     * These four views are set by MyPurchaseFragment_ViewBinding when onCreateView binds the
     * layout, and they are null before that.
     */
    LinearLayout noNetLlayout;
    LinearLayout purchaseNodataLlayout;
    ImageView purchaseNodataImg;
    PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    private OnMyPurchaseFragmentListener mListener;
    private MyPurchaseAdapter mMyPurchaseAdapter;
    private List<MyPurchaseBean.DataBean.GroupList> mData;
    private RecyclerView mRecyclerView;
    /**
     * The page last requested, counting from 1: initData and onRefresh set it to 1, onLoadMore
     * raises it, and parseJson lowers it again after an empty load-more page.
     */
    private int pageIndex;
    private PurchaseSuccessDialogHelp mPurchaseSuccessDialog;
    /**
     * Kept so onDetach can unsubscribe a parse that is still pending.
     */
    private Subscription mParseSubscription;

    public MyPurchaseFragment() {
    }

    public static MyPurchaseFragment newInstance() {
        return new MyPurchaseFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement the interface, mListener stays null and
        // setUserVisibleHint then does nothing.
        if (context instanceof OnMyPurchaseFragmentListener) {
            mListener = (OnMyPurchaseFragmentListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_purchase, container, false);
        // Binding must come first: mPullLoadMoreRecyclerView is null until then, and initData
        // needs the mRecyclerView taken from it.
        ButterKnife.bind(this, view);
        mRecyclerView = mPullLoadMoreRecyclerView.getRecyclerView();
        initViews();
        initData();
        return view;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mPullLoadMoreRecyclerView.setColorSchemeResources(R.color.color_eb5902);
        // The spinner shown here is ended by setPullLoadMoreCompleted in setDataUi once a response
        // is handled.
        mPullLoadMoreRecyclerView.setRefreshing(true);
        mPullLoadMoreRecyclerView.setPullRefreshEnable(true);
        mPullLoadMoreRecyclerView.setPushRefreshEnable(true);
        mPullLoadMoreRecyclerView.setRefreshing(true);
        mPullLoadMoreRecyclerView.setLinearLayout();
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(MyPurchaseFragment.this);
        // The cast expects the image's parent to be a LinearLayout. The top margin is a fifth of
        // mScreenHeight using integer division, so a height of 1920 gives 384.
        LinearLayout.LayoutParams noDataParams = (LinearLayout.LayoutParams) purchaseNodataImg.getLayoutParams();
        noDataParams.setMargins(0, mScreenHeight / 5, 0, 0);
        purchaseNodataImg.setLayoutParams(noDataParams);
    }

    private void initData() {
        mPurchaseSuccessDialog = new PurchaseSuccessDialogHelp(getActivity());
        pageIndex = 1;
        // mData is the list the adapter holds; parseJson changes it in place and then notifies the
        // adapter.
        mData = new ArrayList<>();
        mMyPurchaseAdapter = new MyPurchaseAdapter(getActivity(), mData, this, mRecyclerView);
        mRecyclerView.setAdapter(mMyPurchaseAdapter);
        requestData();
    }

    /**
     * Sends the user id and the current pageIndex; results come back through the listener below.
     * If the fragment has no activity, nothing is sent.
     */
    private void requestData() {
        Map<String, String> params = new ArrayMap<>();
        params.put("userid", JpApplication.getInstance().getUserId_2());
        params.put("pageIndex", "" + pageIndex);
        if (getActivity() == null) {
            return;
        }
        VolleryJsonObjectRequest.requestPost(getActivity(),
                "GroupActivity/GetMyGroupActivityList", params, false, false, new com.pellemex.volley.http.VolleryJsonObjectRequest.ResponseListenerJsonInface() {
                    @Override
                    public void onSuccess(JSONObject response, String code) {
                        // Code "1" with a body hands the body to parseJson. Any other code shows
                        // the server's state.error text when present and then the no-data panel,
                        // even when rows were shown before.
                        switch (code) {
                            case "1":
                                if (null != response) {
                                    parseJson(response);
                                }
                                break;
                            case "0":
                            default:
                                try {
                                    JSONObject mState = response.getJSONObject("state");
                                    if (mState.has("error")) {
                                        String error = (String) mState.get("error");
                                        if (error != null) {
                                            DialogManager.showCustomToast(mActivity, error);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                setDataUi(TYPE_NODATA);
                                break;
                        }
                    }

                    @Override
                    public void onFail(VolleyError error) {
                        // A failed request shows the no-network panel in place of the list.
                        DialogManager.showCustomToast(mActivity, R.string.no_network);
                        setDataUi(TYPE_NONET);
                    }
                });
    }

    /**
     * Parsing runs on the main thread, where the adapter reads mData; results stay there. Page 1
     * clears the list so a refresh replaces it. An empty page during load-more steps pageIndex
     * back: if page 3 is empty it returns to 2, so the next load-more asks for 3 again. One item
     * is then emitted to show the "all loaded" toast.
     */
    private void parseJson(final JSONObject response) {
        mParseSubscription = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                // If Gson throws here, the exception reaches onError, the no-data panel is shown,
                // and mData is left as it was.
                MyPurchaseBean myPurchaseBean = GsonFactory.createGson().fromJson(response.toString(), MyPurchaseBean.class);
                if (pageIndex == 1) {
                    mData.clear();
                }
                // A refresh that returns an empty page leaves mData empty, so onCompleted shows
                // the no-data panel.
                if (myPurchaseBean.data != null && myPurchaseBean.data.GroupList != null && myPurchaseBean.data.GroupList.size() > 0) {
                    mData.addAll(myPurchaseBean.data.GroupList);
                } else if (isLoad) {
                    pageIndex--;
                    subscriber.onNext("aa");
                }
                // Cleared on every parse, so only the response to a load-more can step pageIndex
                // back.
                isLoad = false;
                // onCompleted runs after any onNext, so the toast appears before the list and
                // panel are updated.
                subscriber.onCompleted();
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        mMyPurchaseAdapter.notifyDataSetChanged();
                        if (mData.size() == 0) {
                            setDataUi(TYPE_NODATA);
                        } else {
                            setDataUi(TYPE_HASDATA);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any exception from parsing ends here and shows the no-data panel.
                        setDataUi(TYPE_NODATA);
                    }

                    @Override
                    public void onNext(Object o) {
                        ToastUtils.showToast(getActivity(), "已加载全部信息");
                    }
                });
    }

    /**
     * The panel kinds that setDataUi chooses between.
     */
    private final int TYPE_HASDATA = 0;
    private final int TYPE_NONET = 1;
    private final int TYPE_NODATA = 2;

    /**
     * Ends the refresh or load-more indicator first, then shows at most one of the three panels.
     */
    private void setDataUi(int type) {
        mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
        // When checkUserId() is true, which is the case in which setUserVisibleHint asks the user
        // to log in, all three are hidden whatever the type.
        if (JpApplication.getInstance().checkUserId()) {
            mPullLoadMoreRecyclerView.setVisibility(View.GONE);
            noNetLlayout.setVisibility(View.GONE);
            purchaseNodataLlayout.setVisibility(View.GONE);
            return;
        }
        if (type == TYPE_HASDATA) {
            mPullLoadMoreRecyclerView.setVisibility(View.VISIBLE);
            noNetLlayout.setVisibility(View.GONE);
            purchaseNodataLlayout.setVisibility(View.GONE);
        } else if (type == TYPE_NONET) {
            noNetLlayout.setVisibility(View.VISIBLE);
            purchaseNodataLlayout.setVisibility(View.GONE);
            mPullLoadMoreRecyclerView.setVisibility(View.GONE);
        } else if (type == TYPE_NODATA) {
            purchaseNodataLlayout.setVisibility(View.VISIBLE);
            noNetLlayout.setVisibility(View.GONE);
            mPullLoadMoreRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Acts only when the page becomes visible and a host listener is set: it tells the host, and
     * it asks the user to log in if checkUserId() is true.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mListener != null) {
                mListener.onMyPurchaseSelect();
                if (JpApplication.getInstance().checkUserId()) {
                    ToastUtils.showToast(getActivity(), "请登录后再查看！");
                }
                // Reloads only when nothing is held. mData is null until the view has been
                // created, and onCreateView loads the data itself.
                if (mData != null && mData.size() == 0) {
                    mPullLoadMoreRecyclerView.setRefreshing(true);
                    onRefresh();
                }
            }
        }
    }

    //刷新
    @Override
    public void onRefresh() {
        // Old rows stay on screen until the page-1 response arrives, because parseJson clears
        // mData only then.
        pageIndex = 1;
        requestData();
    }

    //加载
    private boolean isLoad;

    /**
     * Sets isLoad, which parseJson reads and clears, to mark this request as a load-more. After
     * page 2 has loaded, this asks for page 3.
     */
    @Override
    public void onLoadMore() {
        isLoad = true;
        pageIndex++;
        requestData();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        //解绑流
        if (mParseSubscription != null && !mParseSubscription.isUnsubscribed()) {
            mParseSubscription.unsubscribe();
        }
    }

    /**
     * Shows the spinner and reloads page 1; it is also called after a successful cancel or delete.
     */
    @Override
    public void refreshData() {
        mPullLoadMoreRecyclerView.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void cancleOrder(MyPurchaseBean.DataBean.GroupList groupList) {
        // An IsShowDel value of 1 deletes the order; any other value cancels it.
        if (groupList.IsShowDel == 1) {
            delOrderCode(groupList.ordercode);
        } else {
            postCancelOrder(groupList.ordercode);
        }
    }

    @Override
    public void goPurchase(MyPurchaseBean.DataBean.GroupList groupList) {
        // Opens the purchase dialog for this order's code.
        mPurchaseSuccessDialog.beginShow(groupList.ordercode);
    }

    /**
     * 取消订单
     *
     * @param ordercode
     */
    public void postCancelOrder(String ordercode) {
        // Sends nothing when checkUserId() is true.
        if (JpApplication.getInstance().checkUserId()) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", JpApplication.instance.getUserId_2());
        params.put("ordercode", ordercode);
        VolleryJsonObjectRequest.requestPost(getActivity(), "/order/Cancel", params,
                new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
                    @Override
                    public void onSuccess(JSONObject response, String code) {
                        // Both callbacks call DialogManager.DissMiss before showing any message.
                        DialogManager.DissMiss();
                        switch (code) {
                            //成功
                            case "1":
                                ToastUtils.showToast(getActivity(), "取消订单成功");
                                // Reloads from page 1 so the list shows the order's new state.
                                refreshData();
                                break;
                            case "0":
                            default:
                                // A missing state or error field throws, as does a null response,
                                // and the catch then shows a generic failure message.
                                try {
                                    JSONObject state = response.getJSONObject("state");
                                    ToastUtils.showToast(getActivity(), state.getString("error"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtils.showToast(getActivity(), "取消订单失败");
                                }
                                break;
                        }
                    }

                    @Override
                    public void onFail(VolleyError error) {
                        DialogManager.DissMiss();
                        DialogManager.showCustomToast(mActivity, R.string.no_network);
                    }
                });
    }


    /**
     * 删除订单
     *
     * @param ordercode
     */
    private void delOrderCode(String ordercode) {
        // Works as postCancelOrder does, with a different path and different messages; nothing is
        // sent when checkUserId() is true.
        if (JpApplication.getInstance().checkUserId()) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", JpApplication.instance.getUserId_2());
        params.put("ordercode", ordercode);
        VolleryJsonObjectRequest.requestPost(getActivity(), "/Order/Del", params,
                new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
                    @Override
                    public void onSuccess(JSONObject response, String code) {
                        DialogManager.DissMiss();
                        switch (code) {
                            //成功
                            case "1":
                                ToastUtils.showToast(getActivity(), "删除订单成功");
                                // Reloads page 1 so the deleted order leaves the list.
                                refreshData();
                                break;
                            case "0":
                            default:
                                try {
                                    JSONObject state = response.getJSONObject("state");
                                    ToastUtils.showToast(getActivity(), state.getString("error"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtils.showToast(getActivity(), "删除订单失败");
                                }
                                break;
                        }
                    }

                    @Override
                    public void onFail(VolleyError error) {
                        DialogManager.DissMiss();
                        DialogManager.showCustomToast(mActivity, R.string.no_network);
                    }
                });
    }


    /**
     * Implemented by the host activity, which is told each time this page becomes visible.
     */
    public interface OnMyPurchaseFragmentListener {
        public void onMyPurchaseSelect();
    }
}
