/*
 * Loads the user's follower list page by page into an XListView and reports the total count and a
 * help address to the host. requestShoptopic posts the page, and a ParserMallData thread parses a
 * successful reply. The resulting FriendBean travels through mHandler back to the thread that owns
 * the views. The view fields are set by ButterKnife.bind in onCreateView, which has to run before
 * initViews and the first request.
 */
package com.pellemex.tab.mine;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.adapter.FirendAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.FriendBean;
import com.pellemex.frame.BaseTabFragment;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.volley.http.VolleryJsonByRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yinman.xlistview.XListView;

import org.json.JSONObject;

public class MyFriendFragment extends BaseTabFragment implements XListView.IXListViewListener {
    XListView myxlilstviews;
    LinearLayout productsearchNoNetWorks;
    LinearLayout channdlshopProductsearchNodatas;
    /**
     * Page for the next request. onRefresh sets 1 and onLoadMore adds one. A failure or a non-"1"
     * reply on a later page takes it back, for example from 3 to 2.
     */
    private int pageIndex = 1;
    private List<FriendBean.DataBean.ListBean> mlist;
    private MyFriendActivity mActivity;
    private FirendAdapter mAdapter;
    /**
     * Read from the arguments and passed back unchanged in OnFriendSizeChanged.
     */
    private int pageType = 1;
    private ParserMallData thradData;

    public static MyFriendFragment newInstance(int pageType) {
        MyFriendFragment fragment = new MyFriendFragment();
        Bundle args = new Bundle();
        args.putInt("pageType", pageType);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MyFriendFragment.IFriendInterface) {
            // The listener stays null when the host does not implement IFriendInterface, and
            // counts are then not reported.
            mListener = (MyFriendFragment.IFriendInterface) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pageType = getArguments().getInt("pageType");
        }
        // This cast throws ClassCastException in any host other than MyFriendActivity.
        mActivity = (MyFriendActivity) getActivity();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_friend, container, false);
        ButterKnife.bind(this, view);
        initViews();
        requestShoptopic("");
        return view;
    }


    @Override
    protected void initViews() {
        super.initViews();
        mlist = new ArrayList<>();
        mAdapter = new FirendAdapter(mActivity, mlist, R.layout.item_friend);
        myxlilstviews.setXListViewListener(this);
        // 设置顶部下拉刷新
        myxlilstviews.setPullRefreshEnable(true);
        // 设置底部加载更多
        myxlilstviews.setPullLoadEnable(true);
        // 设置Adapter
        myxlilstviews.setAdapter(mAdapter);
    }


    /**
     * 请求粉丝列表
     *
     * @param productCode 搜索名称
     */
    public void requestShoptopic(String productCode) {
        Map<String, String> parameters = new HashMap<String, String>();

        // When checkShopId returns true, no request is sent. The indicators are still stopped so a
        // pull does not keep spinning.
        if (JpApplication.getInstance().checkShopId()) {
            onLoad();
            return;
        }
        parameters.put("userId", JpApplication.getInstance().getUserId_2());

        parameters.put("pageIndex", String.valueOf(pageIndex));
        // getUser_2 must return a user here. A missing LoginName is sent as an empty string.
        if (JpApplication.getInstance().getUser_2().LoginName == null) {
            parameters.put("loginName", "");
        } else {
            parameters.put("loginName", JpApplication.getInstance().getUser_2().LoginName);
        }
        parameters.put("v", "1");
        parameters.put("SearchName", productCode == null ? "" : productCode);

        VolleryJsonByRequest.requestPost(mActivity, "/account/MyCustomerList", parameters, false, true, new VolleryJsonByRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String mHas_mor, String msg) {
                onLoad();
                // Only "1" leads to parsing. Any other value counts as a rejected page, and its
                // text is shown as a toast when it is not empty.
                switch (mHas_mor) {
                    case "1":
                        // 粉丝列表数据解析
                        parseJson(response);
                        break;
                    default:
                        if (pageIndex > 1) {
                            pageIndex = pageIndex - 1;
                        }
                        if (msg.length() != 0) {
                            ToastUtils.showToast(mActivity, msg);
                        }
                        break;

                }
            }

            @Override
            public void onFail(VolleyError error) {
                onLoad();
                // A first-page failure shows the no-network view and hides the no-data view. The
                // list's own visibility is not changed.
                if (pageIndex == 1) {
                    productsearchNoNetWorks.setVisibility(View.VISIBLE);
                    channdlshopProductsearchNodatas.setVisibility(View.GONE);

                } else {
                    pageIndex = pageIndex - 1;
                }
            }
        });

    }

    /**
     * Created with the fragment on the main thread, so results posted from ParserMallData are
     * applied there. Only message 1 is handled.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (productsearchNoNetWorks.getVisibility() != View.GONE) {
                        productsearchNoNetWorks.setVisibility(View.GONE);
                    }

                    if (channdlshopProductsearchNodatas.getVisibility() != View.GONE) {
                        channdlshopProductsearchNodatas.setVisibility(View.GONE);
                    }
                    FriendBean bean = (FriendBean) msg.obj;
                    // The record count and HelpUrl are passed on for every page received, not only
                    // the first.
                    if (mListener != null && bean.getData() != null)
                        mListener.OnFriendSizeChanged(pageType, bean.getData().getRecordCount(), bean.getData().HelpUrl);

                    if (bean.getData() != null && bean.getData().getList() != null) {
                        if (pageIndex == 1) {
                            mlist.clear();
                        }
                        mlist.addAll(bean.getData().getList());
                        // When no rows are held after this page, the list is swapped for the
                        // no-data view.
                        if (mlist.size() > 0) {
                            myxlilstviews.setVisibility(View.VISIBLE);
                            mAdapter.notifyDataSetChanged();
                        } else {

                            if (channdlshopProductsearchNodatas.getVisibility() != View.VISIBLE) {
                                channdlshopProductsearchNodatas.setVisibility(View.VISIBLE);
                            }
                            myxlilstviews.setVisibility(View.GONE);
                            productsearchNoNetWorks.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 在子线程中解析粉丝列表数据
     *
     * @param response 接口返回的数据
     */
    public void parseJson(JSONObject response) {

        thradData = new ParserMallData(response);
        thradData.start();
    }

    /**
     * Each parseJson call starts a fresh thread of this kind, which reaches the views only through
     * mHandler.
     */
    public class ParserMallData extends Thread {
        private JSONObject response;

        ParserMallData(JSONObject response) {
            this.response = response;
        }

        @Override
        public void run() {
            super.run();
            // 解析接口返回的粉丝数据
            try {
                FriendBean bean = GsonFactory.createGson().fromJson(response.toString(), FriendBean.class);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = bean;
                // After onDetach, mHandler is null here. The resulting exception is caught below
                // and the parsed page is dropped.
                mHandler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Reached through the binding when the retry view is clicked. It reloads from the first page.
     */
    public void onViewClicked(View view) {

        if (view.getId() == R.id.onclick_fail) {

            onRefresh();

        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        requestShoptopic("");
    }

    @Override
    public void onLoadMore() {
        pageIndex = pageIndex + 1;
        requestShoptopic("");

    }

    // 停止刷新
    private void onLoad() {
        // The list field is null whenever the binding has not set it or has cleared it, and
        // request callbacks can still run then.
        if (myxlilstviews == null) return;

        myxlilstviews.stopRefresh();
        myxlilstviews.stopLoadMore();
        myxlilstviews.setRefreshTime("刚刚");
    }


    private IFriendInterface mListener;

    public interface IFriendInterface {
        void OnFriendSizeChanged(int pageType, int size, String helpImg);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference does not stop a running parse thread. See the catch in run.
        if (thradData != null)
            thradData = null;


        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        mListener = null;
    }
}
