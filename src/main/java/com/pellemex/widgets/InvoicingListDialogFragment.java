/*
 * Bottom sheet, half the screen high, that lists a user's saved invoice titles for one invoice
 * type. Once the view is created it posts a list query. A successful response is parsed with Gson,
 * replaces the contents of the list the adapter was built with, and switches between the list and
 * a no-data layout. Tapping a row passes the item to the registered callback and dismisses.
 * Deleting asks for confirmation, posts a delete request, and removes that row locally. Both Rx
 * subscriptions are unsubscribed in onDestroy.
 */
package com.pellemex.widgets;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.adapter.InvoicingCompanyAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.InvoicingBean;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.ui.dialog.CustomDialog;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.weavey.utils.ScreenSizeUtils;

import java.util.ArrayList;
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

public class InvoicingListDialogFragment extends BottomSheetDialogFragment implements InvoicingCompanyAdapter.InvoicingSelectBack {
    private InvoicingCompanyAdapter mInvoicingCompanyAdapter;
    private RecyclerView mPersonInfoList;
    private LinearLayoutCompat mNoData;
    /**
     * This list object is handed to the adapter and then only cleared, refilled or trimmed in
     * place; it is never reassigned.
     */
    private List<InvoicingBean.InvoicingItem> mInvoicingData=new ArrayList<>();
    private InvoicingSelectBack mInvoicingSelectBack;
    /**
     * Sent to the server as invoiceType. It stays 0 unless setData is called.
     */
    private int invoicing_type;
    /**列表解析**/
    private Subscription mParseSelectSubscription;
    /**删除请求**/
    private Subscription mDelSubscription;
    /**
     * Root view kept so setData can tell whether the view has been created yet.
     */
    private View view;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public static InvoicingListDialogFragment newInstance() {
        return new InvoicingListDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_invoicing_list_dialog, container, false);
        // The root's height is fixed at half the screen height, measured through ScreenSizeUtils.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenSizeUtils.getInstance(getActivity()).getScreenHeight() / 2));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initView(view);
        requestSelect();
    }

    private void initView(final View view) {
        mPersonInfoList=view.findViewById(R.id.list_invoicing);
        mNoData=view.findViewById(R.id.llayout_nodata);
        mPersonInfoList.setLayoutManager(new LinearLayoutManager(getContext()));
        mInvoicingCompanyAdapter = new InvoicingCompanyAdapter(getContext(), mInvoicingData, this);
        mPersonInfoList.setAdapter(mInvoicingCompanyAdapter);
        // The list and the no-data layout are shown one at a time depending on the item count;
        // both parse callbacks repeat this toggle.
        if (mInvoicingData.size() > 0) {
            mInvoicingCompanyAdapter.notifyDataSetChanged();
            mPersonInfoList.setVisibility(View.VISIBLE);
            mNoData.setVisibility(View.GONE);
        } else {
            mPersonInfoList.setVisibility(View.GONE);
            mNoData.setVisibility(View.VISIBLE);
        }
    }


    public interface InvoicingSelectBack{
        void onSelectBack(InvoicingBean.InvoicingItem invoicingItem);
    }

    public void setInvoicingSelectBack(InvoicingSelectBack mInvoicingSelectBack){
        this.mInvoicingSelectBack = mInvoicingSelectBack;
    }

    public void setData(int invoicing_type){
        this.invoicing_type=invoicing_type;
        // With no view yet, the query is left to onViewCreated, which uses the stored type.
        if (view!=null){
            requestSelect();
        }
    }

    /**
     * 查询发票列表
     */
    private void requestSelect() {
        Map params = new ArrayMap<>();
        params.put("userId", JpApplication.getInstance().getUserId_2());
        // The type is sent as text; for example, 2 becomes "2".
        params.put("invoiceType",invoicing_type+"");
        VolleryJsonObjectRequest.requestPost(getActivity(), "/Invoice/list", params, false, true, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject s, String state) {
                // State "1" means success. Any other state reads "error" from the "state" object
                // and shows it as a toast.
                if ("1".equals(state)) {
                    if (s != null) {
                        parseSelectJson(s);
                    }
                } else {
                    try {
                        JSONObject stateObj = s.getJSONObject("state");
                        if (stateObj.has("error")) {
                            String error = (String) stateObj.get("error");
                            if (error != null) {
                                DialogManager.showCustomToast(getActivity(), error);
                            }
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(VolleyError error) {
                // A network failure shows a toast and leaves the current list untouched.
                DialogManager.showCustomToast(getActivity(), R.string.no_network);
            }
        });
    }


    private void parseSelectJson(final JSONObject jsonObject) {
        mParseSelectSubscription = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                // Gson parsing and the list refill run on the main thread, where the adapter reads
                // the list. The adapter is notified only in onCompleted.
                InvoicingBean mInvoicingBean = GsonFactory.createGson().fromJson(jsonObject.toString(), InvoicingBean.class);
                // If parsing throws, or data or list is missing, onError runs instead and onNext
                // never does, so the old list contents stay.
                subscriber.onNext(new ArrayList<>(mInvoicingBean.data.list));
                subscriber.onCompleted();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

                if (mInvoicingData.size() > 0) {
                    mInvoicingCompanyAdapter.notifyDataSetChanged();
                    mPersonInfoList.setVisibility(View.VISIBLE);
                    mNoData.setVisibility(View.GONE);
                } else {
                    mPersonInfoList.setVisibility(View.GONE);
                    mNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast(getActivity(), "发票列表加载失败");
            }

            @Override
            public void onNext(Object o) {
                // The whole list is replaced, not appended to, so repeated queries do not
                // duplicate rows.
                mInvoicingData.clear();
                mInvoicingData.addAll((List<InvoicingBean.InvoicingItem>) o);
            }
        });
    }

    @Override
    public void onSelectBack(InvoicingBean.InvoicingItem invoicingItem) {
        if (mInvoicingSelectBack!=null){
            mInvoicingSelectBack.onSelectBack(invoicingItem);
        }
        // The sheet closes after each selection, whether or not a callback is registered.
        dismiss();
    }


    @Override
    public void onDelBack(final String invoiceId, final int position) {
        CustomDialog.Builder mBuilder = new CustomDialog.Builder(getActivity());
        mBuilder.setTitle("提示");
        mBuilder.setMessage("确定要删除发票抬头?");
        // Cancel only closes the dialog; no request is sent.
        mBuilder.setNegativeButton(R.string.cancel, (dialog, which) -> {dialog.dismiss();});
        mBuilder.setPositiveButton(R.string.confirm, (dialog, which) -> {
            dialog.dismiss();
            // The request is sent only after the user confirms.
            requestDel(invoiceId,position);
        });
        CustomDialog mCustomDialog=mBuilder.create(true,true);
        mCustomDialog.show();
    }

        /**
         * 删除请求
         */
        private void requestDel(final String invoiceId, final int position) {
        Map<String, String> params = new ArrayMap<>();
        params.put("userId", JpApplication.getInstance().getUserId_2());
        params.put("invoiceId", invoiceId);
        VolleryJsonObjectRequest.requestPost(getActivity(), "/Invoice/Delete", params, false, true, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject s, String state) {
                if ("1".equals(state)) {
                    if (s != null) {
                        // The row position captured when delete was tapped is carried through to
                        // the local removal.
                        parseDelJson(s,position);
                    }
                } else {
                    try {
                        JSONObject stateObj = s.getJSONObject("state");
                        if (stateObj.has("error")) {
                            String error = (String) stateObj.get("error");
                            if (error != null) {
                                DialogManager.showCustomToast(getActivity(), error);
                            }
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(VolleyError error) {
                DialogManager.showCustomToast(getActivity(), R.string.no_network);
            }
        });
    }

    private void parseDelJson(final JSONObject jsonObject, final int position) {
        mDelSubscription = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                // Only the position is emitted; the response body is not read.
                subscriber.onNext(position);
                subscriber.onCompleted();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {
                // Removing the last row switches the sheet to the no-data layout.
                if (mInvoicingData.size() > 0) {
                    mInvoicingCompanyAdapter.notifyDataSetChanged();
                    mPersonInfoList.setVisibility(View.VISIBLE);
                    mNoData.setVisibility(View.GONE);
                } else {
                    mPersonInfoList.setVisibility(View.GONE);
                    mNoData.setVisibility(View.VISIBLE);
                }
                ToastUtils.showToast(getActivity(), " 发票删除成功!");
            }

            @Override
            public void onError(Throwable e) {
                // If the local update fails, the list is reloaded from the server so the rows
                // match it again.
                requestSelect();
                ToastUtils.showToast(getActivity(), " 发票删除成功!");
            }

            @Override
            public void onNext(Object o) {
                // remove(int) removes by index, so position must still be a valid index into the
                // list. For example, 3 rows with position 1 leave rows 0 and 2.
                mInvoicingData.remove(position);
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending subscriptions are dropped so their observers no longer run against this
        // destroyed fragment's views.
        if (mParseSelectSubscription!=null&&!mParseSelectSubscription.isUnsubscribed()){
            mParseSelectSubscription.unsubscribe();
        }
        if (mDelSubscription!=null&&!mDelSubscription.isUnsubscribed()){
            mDelSubscription.unsubscribe();
        }
    }
}
