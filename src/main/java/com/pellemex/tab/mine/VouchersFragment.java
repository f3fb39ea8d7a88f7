/*
 * Shows one type of voucher as a paged list with pull-to-refresh, and lets the user view, check or
 * pick vouchers. requestJsonData posts the current pageIndex, type and source, and parserJsonData
 * parses the reply on a new thread. The parsed NewVouchersBean goes to mHandler, so mList, the
 * adapter and the no-data view change only in handleMessage. pageIndex and isgone are shared by
 * the refresh listeners, the request callbacks and the handler; a failed or empty later page steps
 * pageIndex back, so the next pull-up asks for that page again. Checked items are read back
 * through getCheckBoxById, and a host activity implementing OnVouchersCallBack receives the
 * voucher counts.
 */
package com.pellemex.tab.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pellemex.R;
import com.pellemex.adapter.VouchersAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.NewVouchersBean;
import com.pellemex.bean.VouchersBean;
import com.pellemex.frame.BaseFragment;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.ui.dialog.VounchersListDialog;
import com.pellemex.volley.http.VolleryJsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VouchersFragment extends BaseFragment implements View.OnClickListener, VouchersAdapter.VochersAdapterCallback {
    private PullToRefreshListView lv_voucher;
    private RelativeLayout nodata;
    private TextView mNotUse;
    /**
     * pageType and source come from the arguments and are sent with every list request; pageType
     * also goes to the adapter and to onNumCallBack.
     */
    private int pageType, source;
    /**
     * Page to request next: 1 means the list is replaced, higher values append to it. It is
     * stepped back by one whenever a page after the first fails or comes back empty.
     */
    private int pageIndex = 1;
    private boolean isSelect;
    private String isShowCheck;
    private VounchersListDialog mDialog;
    private String CouponId;
    private View view;
    private List<NewVouchersBean.Data.DataList> mList;
    private VouchersAdapter adapter;
    /**
     * True for the first load and for pull-downs, false after a pull-up; case 3 of mHandler clears
     * the list only while it is true.
     */
    private boolean isgone = true;
    private NewVouchersBean bean;
    /**
     * Card ids split from the CouponId argument; items with these ids are marked checked each time
     * a page is shown.
     */
    private String[] mCouponId;
    /**
     * Set only when the host activity implements the interface; otherwise it stays null and the
     * counts are not reported.
     */
    private OnVouchersCallBack mOnVouchersCallBack;

    /**
     * Only type and source go into the bundle, so onCreateView falls back to isSelect false and
     * null isPage and CouponId unless the caller adds those keys to the arguments.
     */
    public static VouchersFragment getInstance(int pageType, int source) {
        VouchersFragment fragment = new VouchersFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", pageType);
        bundle.putInt("source", source);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OnVouchersCallBack) {
            mOnVouchersCallBack = (OnVouchersCallBack) activity;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Without arguments nothing is inflated and null is returned, so no list is shown or
        // loaded.
        if (arguments != null) {
            pageType = arguments.getInt("type", 1);
            source = arguments.getInt("source", 2);
            isSelect = arguments.getBoolean("isSelect", false);
            isShowCheck = arguments.getString("isPage");
            CouponId = arguments.getString("CouponId");
            if (!TextUtils.isEmpty(CouponId)) {
                // Example: CouponId "12,34," splits to ["12","34"], because split drops the
                // trailing empty string.
                mCouponId = CouponId.split("\\,");
            }
            // initViews and initEvents both use this view, so they run only after inflation.
            view = inflater.inflate(R.layout.fragment_vouchers, null);
            initViews();
            initEvents();
        }
        return view;
    }

    @Override
    protected void initViews() {
        lv_voucher = view.findViewById(R.id.lv_voucher);
        nodata = view.findViewById(R.id.rl_show_noData);
        mNotUse = view.findViewById(R.id.fragmentcoupons_notUse);
        mNotUse.setOnClickListener(this);
        // The not-use button appears only when isPage equals SettleAccounts; clicking it clears
        // every check through checkBoxAll(false).
        if (TextUtils.equals("SettleAccounts", isShowCheck)) {
            mNotUse.setVisibility(View.VISIBLE);
        }
        mList = new ArrayList<NewVouchersBean.Data.DataList>();
        adapter = new VouchersAdapter(getActivity(), mList, isSelect, pageType, this);
        lv_voucher.setAdapter(adapter);
        // BOTH turns on both pull-down refresh and pull-up loading of the next page.
        lv_voucher.setMode(PullToRefreshBase.Mode.BOTH);
        lv_voucher.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Page 1 makes the handler clear mList before adding, and an empty page 1 switches
                // to the no-data view.
                pageIndex = 1;
                isgone = true;
                requestJsonData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: on page 2 a pull-up asks for page 3; if that fails or is empty,
                // pageIndex drops back to 2.
                pageIndex++;
                isgone = false;
                requestJsonData();
            }
        });
        if (isSelect) {
            // In select mode a tap returns the card at once. The row position is shifted by the
            // list's header views, which come before the data rows. The id, with a trailing comma
            // in the same form getCheckBoxById builds, is set as the result with code 1881, and
            // the activity finishes.
            lv_voucher.setOnItemClickListener((parent, view, position, id) -> {
                Intent intent = new Intent();
                intent.putExtra("id", mList.get(position - lv_voucher.getRefreshableView().getHeaderViewsCount()).Cardid + ",");
                intent.putExtra("isCoupon", true);
                getActivity().setResult(1881, intent);
                getActivity().finish();
            });
        }
    }

    @Override
    protected void initEvents() {
        requestJsonData();
    }

    public void requestJsonData() {
        Map<String, String> map = new HashMap<String, String>();
        // When checkUserId() is true, nothing is sent and onload stops the indicator.
        if (JpApplication.getInstance().checkUserId()) {
            onload();
            return;
        }
        map.put("UserId", JpApplication.getInstance().getUserId_2());//参数
        // pageindex reads the shared counter, so the listeners must change it before calling this
        // method.
        map.put("pageindex", pageIndex + "");
        map.put("type", pageType + "");
        map.put("source", source + "");
        map.put("v", "1");
        VolleryJsonObjectRequest.requestPost(getActivity(), "/User/VoucherList", map, false, true, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String token) {
                Log.d("SuccessResponse", "get请求成功" + response);
                // The refresh indicator stops before parsing; parsing then runs on a new thread,
                // and every view change comes back through mHandler.
                onload();
                new Thread(() -> {
                    parserJsonData(response, token);
                }).start();
            }

            @Override
            public void onFail(VolleyError error) {
                onload();
                // A failed pull-up gives back its page number, so the next pull-up retries the
                // same page.
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }
        });
    }

    public void onload() {
        lv_voucher.onRefreshComplete();
    }

    /**
     * Runs on a worker thread and must not touch views. Token "0" sends no message at all. what 3
     * means an empty result, where the counts update and an empty page 1 empties the list; what 1
     * carries a page of data.
     */
    private void parserJsonData(JSONObject jsonObject, String token) {
        try {
            //解析数据
            if (!token.equals("0")) {
                // A reply without data sends what 1 with arg1 1000 and no obj, which the handler
                // drops at its null check.
                if (jsonObject.has("data")) {
                    JSONObject object = jsonObject.getJSONObject("data");
                    JSONArray array = object.optJSONArray("dataList");
                    // The whole reply is mapped, not only data, because the handler reads both the
                    // counts and dataList from this one bean.
                    NewVouchersBean vouchersBean = GsonFactory.createGson().fromJson(jsonObject.toString(), NewVouchersBean.class);
                    // If either check is true, what 3 is sent, so the counts are still reported
                    // for an empty page.
                    if (EditTxtUtils.isNull(object.toString())) {
                        Message message2 = new Message();
                        message2.what = 3;
                        message2.obj = vouchersBean;
                        mHandler.sendMessage(message2);
                        return;
                    } else if (array == null || EditTxtUtils.isNull(array.toString())) {
                        Message message2 = new Message();
                        message2.what = 3;
                        message2.obj = vouchersBean;
                        mHandler.sendMessage(message2);
                        return;
                    } else {
                        if (vouchersBean == null) {
                            return;
                        }
                        Message message = new Message();
                        message.what = 1;
                        message.obj = vouchersBean;
                        mHandler.sendMessage(message);
                    }
                } else {
                    Message message = new Message();
                    message.what = 1;
                    message.arg1 = 1000;
                    mHandler.sendMessage(message);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The no-argument Handler runs handleMessage on the looper of the thread that creates the
     * fragment, and that is where the list and views are changed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 1:
                    NewVouchersBean bean1 = (NewVouchersBean) message.obj;
                    if (bean1 == null) {
                        return;
                    }
                    // Counts are reported before the rows are checked, so they update even when
                    // this page brings no rows.
                    if (mOnVouchersCallBack != null) {
                        mOnVouchersCallBack.onNumCallBack(pageType, bean1.data.Normal, bean1.data.Used, bean1.data.Expire, bean1.data.HelpUrl);
                    }
                    List<NewVouchersBean.Data.DataList> dataList = bean1.data.dataList;
                    int arg1 = message.arg1;
                    if (dataList != null && dataList.size() > 0) {
                        // On page 1 the earlier rows are dropped before adding, so a pull-down
                        // replaces the list instead of appending to it.
                        if (pageIndex == 1) {
                            mList.clear();
                        }
                        if (arg1 != 1000) {
                            mList.addAll(dataList);
                        }
                        if (mList != null && mList.size() > 0) {
                            lv_voucher.setVisibility(View.VISIBLE);
                            nodata.setVisibility(View.GONE);
                            if (mCouponId != null) {
                                // For each id, the first matching item in the whole list is marked
                                // and the search stops. The scan covers earlier pages too, so ids
                                // on any loaded page get marked. Example: mCouponId ["12","34"]
                                // marks the first item with Cardid 12 and the first with Cardid
                                // 34.
                                for (int i = 0; i < mCouponId.length; i++) {
                                    Iterator<NewVouchersBean.Data.DataList> iterator = mList.iterator();
                                    while (iterator.hasNext()) {
                                        NewVouchersBean.Data.DataList next = iterator.next();
                                        if (TextUtils.equals(mCouponId[i], next.Cardid)) {
                                            next.isCheck = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            if (pageIndex == 1) {
                                lv_voucher.setVisibility(View.GONE);
                                nodata.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (pageIndex > 1) {
                        pageIndex--;
                    }
                    break;
                case 3:
                    NewVouchersBean bean = (NewVouchersBean) message.obj;
                    if (bean == null) {
                        return;
                    }
                    if (mOnVouchersCallBack != null) {
                        mOnVouchersCallBack.onNumCallBack(pageType, bean.data.Normal, bean.data.Used, bean.data.Expire, bean.data.HelpUrl);
                    }
                    // The step back comes before the isgone check, so the check below sees the
                    // page the list now ends on.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    // The fragment may be detached by the time the reply arrives; then the views
                    // are left alone.
                    if (getActivity() == null) {
                        return;
                    }
                    // Only a load of page 1, not a pull-up stepped back to it, empties the list
                    // and switches to the no-data view.
                    if (isgone && pageIndex == 1) {
                        mList.clear();
                        adapter.notifyDataSetChanged();
                        lv_voucher.setVisibility(View.GONE);
                        nodata.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fragmentcoupons_notUse) {
            checkBoxAll(false);
        }
    }

    /**
     * 全选
     */
    public void checkBoxAll(boolean isCheck) {
        if (mList == null) {
            return;
        }
        // Sets or clears the check on every loaded item, then redraws the list once.
        for (NewVouchersBean.Data.DataList dataList : mList) {
            dataList.isCheck = isCheck;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 选中项的id，逗号分隔
     */
    public String getCheckBoxById() {
        // Example: checked items with Cardid 12 and 34 give "12,34,"; with nothing checked, or no
        // list, the result is an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        if (mList != null) {
            for (NewVouchersBean.Data.DataList bean : mList) {
                if (bean.isCheck) {
                    stringBuilder.append(bean.Cardid);
                    stringBuilder.append(",");
                }
            }
        }
        return stringBuilder.toString();
    }


    @Override
    public void looklist(String cardId) {
        // The adapter calls this with a voucher's card id to show that voucher's usage log.
        requestList(cardId);
    }

    public void requestList(String cardId) {
        Map<String, String> map = new HashMap<String, String>();
        // When checkUserId() is true, no request is sent.
        if (JpApplication.getInstance().checkUserId()) {
            return;
        }
        map.put("cardId", cardId);//参数
        VolleryJsonObjectRequest.requestPost(getActivity(), "/User/VoucherUsedLog", map, false, true, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String token) {
                VouchersBean bean = GsonFactory.createGson().fromJson(response.toString(), VouchersBean.class);
                // The dialog is created on first use and reused for later logs.
                if (mDialog == null) {
                    mDialog = VounchersListDialog.create(getActivity());
                }
                mDialog.show(bean.data);
            }

            @Override
            public void onFail(VolleyError error) {
                onload();
            }
        });
    }


    public interface OnVouchersCallBack {
        /**
         * type is the reporting fragment's pageType, so a host showing several fragments can tell
         * their counts apart.
         */
        void onNumCallBack(int type, int normal, int used, int expire, String helpUrl);
    }
}
