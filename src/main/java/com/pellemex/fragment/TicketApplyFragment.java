/*
 * Lists the user's orders that can be invoiced, page by page, and lets the user tick orders and
 * start the invoicing screen with the ticked order codes. requestData posts the user id and page
 * index, and a successful reply goes through parseJson, which fills ListBean. Each outcome ends
 * with a what-1 message to mHandler that stops the refresh and load-more animations and picks the
 * list or no-data view. count and price mirror the ticked rows and are kept in step by the adapter
 * callback, the select-all click and a page-1 reset; setUi draws them. Invoice id and type return
 * through onActivityResult and go with the next apply.
 */
package com.pellemex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.adapter.TicketApplyAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.InvoicingDealBean;
import com.pellemex.bean.TicketApplyBean;
import com.pellemex.frame.BaseTabFragment;
import com.pellemex.tab.shoppcar.InvoicingActivity;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 申请开票的订单列表
 */
public class TicketApplyFragment extends BaseTabFragment {

    /**
     * These view fields are assigned by ButterKnife.bind in onCreateView through the generated
     * binding class.
     */
    SmartRefreshLayout srf_layout;

    RecyclerView rlsit_square;

    //无数据显示
    AppCompatTextView txt_nodata;

    AppCompatImageView img_select;

    AppCompatTextView txt_select_notice;

    AppCompatTextView txt_price;

    AppCompatTextView txt_ticket_apply;

    private TicketApplyAdapter mAdapter;
    /**
     * One-based page index sent to the server; load-more raises it first, and failure or an empty
     * page lowers it back.
     */
    private int pageIndex;
    /**
     * True only while a load-more request is in flight, so the rollback and the all-loaded notice
     * apply to load-more and not to refresh.
     */
    private boolean isLoad;
    private List<TicketApplyBean.Data.TicketApplyItem> ListBean;
    /**
     * count is how many rows are ticked and price the sum of their paid prices; both are drawn by
     * setUi.
     */
    private int count = 0;
    private double price = 0;

    private String InvoiceId;
    /**
     * Invoice settings passed to the invoicing screen; InvoiceType starts at 1 and InvoiceId stays
     * null until onActivityResult sets them, while InvoiceRemark is taken from each parsed reply.
     */
    private int InvoiceType = 1;
    private String InvoiceRemark;

    private Subscription mParseSubscription;

    public static TicketApplyFragment newInstance() {
        return new TicketApplyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_ticket_apply, container, false);
        // Binding must come before initViews, which uses the bound view fields.
        ButterKnife.bind(this, view);
        initViews();
        onRefresh();
        return view;
    }

    @Override
    protected void initViews() {
        super.initViews();

        srf_layout.setRefreshHeader(new ClassicsHeader(mContext));
        srf_layout.setOnRefreshListener(layout -> onRefresh());
        // Load-more marks isLoad and raises pageIndex before requesting, so a failed or empty page
        // can be rolled back.
        srf_layout.setOnLoadMoreListener(layout -> {
            isLoad = true;
            pageIndex++;
            requestData();
        });

        rlsit_square.setLayoutManager(new LinearLayoutManager(mContext));
        ListBean = new ArrayList<>();
        // The adapter reports each tick change with the row position, and count and price move by
        // that row's paid price. Example: ticking rows priced 12.5 and 7.5 gives count 2 and price
        // 20.0; unticking the first leaves 1 and 7.5.
        mAdapter = new TicketApplyAdapter(getActivity(), ListBean, (pos, isSelect) -> {
            if (isSelect) {
                count++;
                price += ListBean.get(pos).getPaidPrice();
            } else {
                count--;
                price -= ListBean.get(pos).getPaidPrice();
            }
            setUi();
        });

        rlsit_square.setAdapter(mAdapter);
    }

    public void onRefresh() {
        pageIndex = 1;
        // A refresh turns load-more back on, since the all-loaded notice may have turned it off.
        srf_layout.setEnableLoadMore(true);
        requestData();
    }

    public void requestData() {
        Map<String, String> map = new ArrayMap<>();
        map.put("userId", JpApplication.getInstance().getPersionUserId());
        map.put("pageIndex", pageIndex + "");

        VolleryJsonObjectRequest.requestPost(getActivity(), "/Invoice/ReInvoiceOrderList", map, false, true,
                new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
                    @Override
                    public void onSuccess(JSONObject response, String mReturnCode) {
                        // A return code other than "1" is handled like a failure but without the
                        // toast: load-more rolls back and the views are settled.
                        if ("1".equals(mReturnCode)) {
                            parseJson(response);
                        } else {
                            if (isLoad) { pageIndex--; isLoad = false; }
                            mHandler.sendEmptyMessage(1);
                        }
                    }

                    @Override
                    public void onFail(VolleyError error) {
                        DialogManager.showCustomToast(mActivity, R.string.no_network);
                        // Example: load-more moved pageIndex from 2 to 3; failure puts it back to
                        // 2 so the next pull asks for page 3 again.
                        if (isLoad) { pageIndex--; isLoad = false; }
                        mHandler.sendEmptyMessage(1);
                    }
                });
    }

    private void parseJson(JSONObject response) {
        // Parsing and the list update run on the main thread, where the list is read. The observer
        // callbacks run on the main thread.
        mParseSubscription = Observable.create(subscriber -> {
            // An exception thrown in this block reaches onError, which only settles the views.
            TicketApplyBean homeRecommendBooksBean = GsonFactory.createGson().fromJson(response.toString(), TicketApplyBean.class);
            // Page 1 clears the rows and the tick totals together, since the ticks belonged to the
            // rows being replaced.
            if (pageIndex == 1) {
                ListBean.clear();
                count = 0;
                price = 0;
            }
            // A non-empty page is appended. An empty load-more page rolls pageIndex back and emits
            // onNext, which shows the all-loaded toast and turns off load-more. An empty refresh
            // leaves the list cleared.
            if (homeRecommendBooksBean != null && homeRecommendBooksBean.data.list.size() > 0)//判断返回数据是否为空
                ListBean.addAll(homeRecommendBooksBean.data.list);
            else {
                if (isLoad) {
                    pageIndex--;
                    subscriber.onNext("aa");
                }
            }

            InvoiceRemark = homeRecommendBooksBean.data.InvoiceRemark;
            isLoad = false;
            subscriber.onCompleted();
        })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        // setUi runs before the list is redrawn so the totals reflect a page-1
                        // reset.
                        setUi();
                        mHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onNext(Object o) {
                        ToastUtils.showToast(getActivity(), "已加载全部信息");
                        srf_layout.setEnableLoadMore(false);
                    }
                });

    }

    private void setUi() {
        // Select-all shows as on only when at least one row exists and every row is ticked.
        if (count > 0 && count == ListBean.size()) {
            img_select.setSelected(true);
            txt_select_notice.setText("取消全选");
        } else {
            img_select.setSelected(false);
            txt_select_notice.setText("全选");
        }
        txt_price.setText(String.format("订单：%d个    总计：%s", count, Tools.getDoubleString(price)));
        // The apply button takes the active colour once any order is ticked.
        int selectColor = getResources().getColor(count > 0 ? R.color.color_eb5902 : R.color._999999);
        txt_ticket_apply.setBackgroundColor(selectColor);
    }

    /**
     * Message 1 is the end-of-request signal: it stops both animations and shows the list or the
     * no-data text by list size.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    srf_layout.finishRefresh();
                    srf_layout.finishLoadMore();
                    if (ListBean.size() > 0) {
                        rlsit_square.setVisibility(View.VISIBLE);
                        txt_nodata.setVisibility(View.GONE);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        rlsit_square.setVisibility(View.GONE);
                        txt_nodata.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_select:
                // Select-all flips the current state and marks every row; price is then summed
                // from scratch instead of adjusted, so it matches the rows.
                boolean isSelect = !img_select.isSelected();
                count = isSelect ? ListBean.size() : 0;
                price = 0;

                img_select.setSelected(isSelect);
                for (TicketApplyBean.Data.TicketApplyItem bean : ListBean) {
                    bean.isSelect = isSelect;
                    if (bean.isSelect) {
                        price += bean.PaidPrice;
                    }
                }
                mAdapter.notifyDataSetChanged();

                setUi();
                break;
            case R.id.txt_ticket_apply:
                // Apply needs at least one ticked order.
                if (count <= 0) {
                    ToastUtils.showToast(getActivity(), "请选择订单！");
                    return;
                }

                // Order codes are joined with a comma after each one, so codes A and B give
                // "A,B,".
                StringBuilder stringBuilder = new StringBuilder();
                for (TicketApplyBean.Data.TicketApplyItem bean : ListBean) {
                    if (bean.isSelect) {
                        stringBuilder.append(bean.OrderCode);
                        stringBuilder.append(",");
                    }
                }
                Intent intent = new Intent(getActivity(), InvoicingActivity.class);
                intent.putExtra("orderCodes", stringBuilder.toString());
                intent.putExtra("invoicing_id", InvoiceId);
                intent.putExtra("goSuccess", true);
                intent.putExtra("invoicing_type", InvoiceType);
                intent.putExtra("invoicing_remark", InvoiceRemark);
                // Request code 10; the reply is read back in onActivityResult.
                startActivityForResult(intent, 10);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10 is handled, and it is expected to carry a data Intent; its
        // InvoicingModel sets the id and type sent with the next apply.
        if (resultCode == 10) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                InvoicingDealBean.InvoicingModel mode = (InvoicingDealBean.InvoicingModel) bundle.getSerializable("InvoicingModel");
                if (mode != null) {
                    InvoiceType = mode.InvoiceType;
                    InvoiceId = mode.InvoiceId;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a parse that is still subscribed when the fragment is destroyed.
        if (mParseSubscription != null && !mParseSubscription.isUnsubscribed()) {
            mParseSubscription.unsubscribe();
        }
    }
}
