/*
 * Collects invoice details either as a name (type 1) or as a company with an identifier (type 2),
 * optionally preloaded from an existing record, and posts them to the server as a new or updated
 * invoice. onCreate reads the intent, binds views, shows the selected form and, when an id came in
 * for that type, fetches the record. Switching forms swaps the phone and email through per-type
 * saved strings. Commit validates input, sends name data at once and company data after a
 * confirmation dialog, then parses the reply off the main thread and opens a success screen or
 * returns the model.
 */
package com.pellemex.tab.shoppcar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.pellemex.R;
import com.pellemex.activitys.TicketSuccessActivity;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.InvoicingBean;
import com.pellemex.bean.InvoicingDealBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.pellemex.widgets.InvoicingDialogFragment;
import com.pellemex.widgets.InvoicingListDialogFragment;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Receives picks from the saved-invoice list dialog through onSelectBack, and the company
 * confirmation through onInvoicingCommitBack.
 */
public class InvoicingActivity extends BaseAllTabAtivity implements InvoicingListDialogFragment.InvoicingSelectBack,
        InvoicingDialogFragment.InvoicingCommitBack {
    AppCompatTextView txt_person_select;
    AppCompatTextView txt_company_select;
    FrameLayout flayout_company;
    AppCompatEditText edit_company;
    FrameLayout flayout_Identification;
    AppCompatEditText edit_Identification;
    FrameLayout flayout_name;
    AppCompatEditText edit_name;
    AppCompatEditText edit_phone;
    AppCompatEditText edit_email;
    AppCompatTextView txt_remark;
    private InvoicingDialogFragment mInvoicingDialogFragment;
    /**
     * Kept so that onDestroy can cancel parsing that is still running when the activity goes away.
     */
    private Subscription mParseSubscription;
    private Subscription mAddSubscription;
    /**
     * Type 1 shows the name field (person tab) and type 2 shows the company and identifier fields.
     * It also chooses which id and which edit flag requestCommit uses.
     */
    private int invoicing_type;
    /**
     * inpersion_id and incompare_id hold the record id for each type, set from the intent or from
     * a list pick. orderCode and orderCodes are forwarded to the server only when non-null.
     */
    private String inpersion_id, incompare_id, orderCode, orderCodes;
    /**
     * An edit flag turns the next commit for that type into an update of its stored id. goSuccess
     * decides how the activity finishes after a successful commit.
     */
    private boolean isEditPerons, isEditCompare, goSuccess;
    /**
     * Phone and email saved for the type that is not shown; setSelectUi swaps them in and out.
     */
    private String comparePhone;
    private String compareEmail;
    private String persionPhone;
    private String personEmail;
    private InvoicingListDialogFragment mInvoicingListDialogFragment;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_invoicing);
        // Binding must come before initData, which may write the remark into txt_remark.
        ButterKnife.bind(this);
        initData();
        initViews();
        // The stored record is fetched only for the currently selected type. The request goes out
        // after initViews, so setSelectUi's initial swap has already run before the reply fills
        // the fields.
        if (invoicing_type == 1 && !TextUtils.isEmpty(inpersion_id)) {
            requestById(inpersion_id);
        } else if (invoicing_type == 2 && !TextUtils.isEmpty(incompare_id)) {
            requestById(incompare_id);
        }

    }

    private void initData() {
        Intent intent = getIntent();
        // These defaults hold when there is no intent: the name form, no edit mode, and empty
        // saved phone and email.
        invoicing_type = 1;
        isEditPerons = false;
        isEditCompare = false;
        compareEmail = "";
        comparePhone = "";
        personEmail = "";
        persionPhone = "";
        if (intent != null) {
            invoicing_type = intent.getIntExtra("invoicing_type", 1);
            // The single invoicing_id extra goes into the id slot of the requested type; the other
            // slot stays null.
            if (invoicing_type == 1) {
                inpersion_id = intent.getStringExtra("invoicing_id");
            } else {
                incompare_id = intent.getStringExtra("invoicing_id");
            }
            orderCode = intent.getStringExtra("orderCode");
            orderCodes = intent.getStringExtra("orderCodes");
            goSuccess = intent.getBooleanExtra("goSuccess", false);
            String remark = intent.getStringExtra("invoicing_remark");
            if (!TextUtils.isEmpty(remark)) {
                txt_remark.setText(remark);
            }
        }
    }

    protected void initViews() {
        super.initViews();
        setTitle("开具发票");
        setSelectUi();
    }

    /**
     * Posts the id to the invoice lookup endpoint. On a "1" status the reply goes to parseJson;
     * otherwise the server's state.error text is shown. A network failure shows the no-network
     * message.
     */
    private void requestById(String InvoiceId) {
        Map<String, String> params = new ArrayMap<>();
        params.put("InvoiceId", InvoiceId);
        VolleryJsonObjectRequest.requestPost(InvoicingActivity.this, "/Invoice/GetInvoiceById",
                params, false, true, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
                    @Override
                    public void onSuccess(JSONObject jsonObject, String success) {
                        if ("1".equals(success)) {
                            if (jsonObject != null) {
                                parseJson(jsonObject);
                            }
                        } else {
                            try {
                                JSONObject state_json = jsonObject.getJSONObject("state");
                                if (state_json.has("error")) {
                                    String error = (String) state_json.get("error");
                                    if (error != null) {
                                        DialogManager.showCustomToast(InvoicingActivity.this, error);
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onFail(VolleyError volleyError) {
                        DialogManager.showCustomToast(InvoicingActivity.this, R.string.no_network);
                    }
                });
    }

    private void parseJson(JSONObject json) {
        // Converts the reply with Gson on a computation thread and delivers the inner model on the
        // main thread, where the views may be touched.
        mParseSubscription = Observable.create((Observable.OnSubscribe<InvoicingDealBean.InvoicingModel>) subscriber -> {
            Gson gson = GsonFactory.createGson();
            InvoicingDealBean bean = gson.fromJson(json.toString(), InvoicingDealBean.class);
            InvoicingDealBean.InvoicingModel model = bean.data.model;
            subscriber.onNext(model);
        })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InvoicingDealBean.InvoicingModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(InvoicingDealBean.InvoicingModel model) {
                        // Which fields get filled follows the record's own InvoiceType. The edit
                        // flag set below follows the selected tab, so the next commit for that tab
                        // goes to Update.
                        if (model.InvoiceType == 1) {
                            edit_name.setText(model.InvoiceTitle);
                        } else {
                            edit_company.setText(model.InvoiceTitle);
                            edit_Identification.setText(model.Identifier);
                        }
                        edit_phone.setText(model.Mobile);
                        edit_email.setText(model.Email);
                        if (invoicing_type == 1) {
                            isEditPerons = true;
                        } else {
                            isEditCompare = true;
                        }
                    }
                });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_person_select:
                // Re-tapping the active tab does nothing. Calling setSelectUi again would save the
                // shown phone and email under the other type and replace them with this type's
                // older saved values.
                if (invoicing_type == 1) break;
                invoicing_type = 1;
                setSelectUi();
                break;
            case R.id.txt_company_select:
                if (invoicing_type == 2) break;
                invoicing_type = 2;
                setSelectUi();
                break;
            case R.id.img_name:
            case R.id.img_company:
                // The list dialog is created once and reused, and setData passes the current type
                // each time it is shown.
                if (mInvoicingListDialogFragment == null) {
                    mInvoicingListDialogFragment = new InvoicingListDialogFragment();
                    mInvoicingListDialogFragment.setInvoicingSelectBack(this);
                }
                mInvoicingListDialogFragment.setData(invoicing_type);
                mInvoicingListDialogFragment.show(getSupportFragmentManager(), "InvoicingActivity_list_dialog");
                break;
            case R.id.txt_commit:
                // The name form needs name, phone and email to be non-empty after trimming, and is
                // sent straight away with an empty identifier.
                if (invoicing_type == 1) {
                    String name = edit_name.getText().toString().trim();
                    String phone = edit_phone.getText().toString().trim();
                    String email = edit_email.getText().toString().trim();
                    if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(email)) {
                        ToastUtils.showToast(this, "请完善信息!");
                        return;
                    }
                    requestCommit(1, name, "", phone, email);
                } else {
                    String company = edit_company.getText().toString().trim();
                    String Identification = edit_Identification.getText().toString().trim();
                    String phone = edit_phone.getText().toString().trim();
                    String email = edit_email.getText().toString().trim();
                    if (TextUtils.isEmpty(company) || TextUtils.isEmpty(Identification) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(email)) {
                        ToastUtils.showToast(this, "请完善信息!");
                        return;
                    }
                    // A trimmed identifier shorter than six characters is refused. For example,
                    // "12345" (length 5) stops here, while "123456" passes.
                    if (Identification.length() < 6) {
                        ToastUtils.showToast(this, "纳税人识别号不符合规范，请准确填写!");
                        return;
                    }
                    // Company data is not sent here. The confirmation dialog shows company,
                    // identifier and email, and the request goes out from onInvoicingCommitBack.
                    if (mInvoicingDialogFragment == null) {
                        mInvoicingDialogFragment = new InvoicingDialogFragment();
                        mInvoicingDialogFragment.setmInvoicingCommitBack(this);
                    }
                    mInvoicingDialogFragment.setData(company, Identification, email);
                    mInvoicingDialogFragment.show(getSupportFragmentManager(), "InvoicingActivity_dialog");
                }
                break;
        }
    }

    /**
     * Besides styling the tabs and showing the matching fields, this stores the phone and email on
     * screen as the other type's values and loads this type's saved ones. For example, typing
     * phone A on the name form and switching to company saves A in persionPhone and shows
     * comparePhone; switching back saves the company phone and shows A again. On the first call
     * from initViews, all saved values are still empty.
     */
    private void setSelectUi() {
        if (invoicing_type == 1) {
            txt_person_select.setTextColor(getResources().getColor(R.color.white));
            txt_company_select.setTextColor(getResources().getColor(R.color.color_666666));
            txt_person_select.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_quit_selector));
            txt_company_select.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_rectangle_666666));
            flayout_company.setVisibility(View.GONE);
            flayout_Identification.setVisibility(View.GONE);
            flayout_name.setVisibility(View.VISIBLE);
            comparePhone = edit_phone.getText().toString();
            compareEmail = edit_email.getText().toString();
            edit_phone.setText(persionPhone);
            edit_email.setText(personEmail);
        } else {
            txt_person_select.setTextColor(getResources().getColor(R.color.color_666666));
            txt_company_select.setTextColor(getResources().getColor(R.color.white));
            txt_person_select.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_rectangle_666666));
            txt_company_select.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_quit_selector));
            flayout_company.setVisibility(View.VISIBLE);
            flayout_Identification.setVisibility(View.VISIBLE);
            flayout_name.setVisibility(View.GONE);
            persionPhone = edit_phone.getText().toString();
            personEmail = edit_email.getText().toString();
            edit_phone.setText(comparePhone);
            edit_email.setText(compareEmail);
        }
    }

    @Override
    public void onSelectBack(InvoicingBean.InvoicingItem item) {
        if (item.InvoiceType == 1) {
            edit_name.setText(item.InvoiceTitle);
            inpersion_id = item.InvoiceId;
            isEditPerons = true;
        } else {
            edit_company.setText(item.InvoiceTitle);
            edit_Identification.setText(item.Identifier);
            incompare_id = item.InvoiceId;
            isEditCompare = true;
        }
        edit_phone.setText(item.Mobile);
        edit_email.setText(item.Email);
    }

    @Override
    public void onInvoicingCommitBack() {
        requestCommit(2, edit_company.getText().toString(), edit_Identification.getText().toString(),
                edit_phone.getText().toString(), edit_email.getText().toString());
    }

    /**
     * InvoiceType comes from the caller, while Update versus Add is chosen by the selected tab and
     * its edit flag. With invoicing_type 2 and isEditCompare true, the request goes to
     * /Invoice/Update with InvoiceId set to incompare_id. With invoicing_type 1 and isEditPerons
     * false, it goes to /Invoice/Add without an InvoiceId.
     */
    private void requestCommit(int InvoiceType, String InvoiceTitle, String Identifier, String Mobile, String Email) {
        Map<String, String> params = new ArrayMap<>();
        params.put("userId", JpApplication.getInstance().getPersionUserId());
        params.put("InvoiceType", InvoiceType + "");
        params.put("InvoiceTitle", InvoiceTitle);
        params.put("Identifier", Identifier);
        params.put("Mobile", Mobile);
        params.put("Email", Email);
        if (orderCode != null) {
            params.put("orderCode", orderCode);
        }
        if (orderCodes != null) {
            params.put("orderCodes", orderCodes);
        }
        String messageUrl;
        if (invoicing_type == 1 && isEditPerons) {
            messageUrl = "/Invoice/Update";
            params.put("InvoiceId", inpersion_id);
        } else if (invoicing_type == 2 && isEditCompare) {
            messageUrl = "/Invoice/Update";
            params.put("InvoiceId", incompare_id);
        } else {
            messageUrl = "/Invoice/Add";
        }
        VolleryJsonObjectRequest.requestPost(InvoicingActivity.this, messageUrl,
                params, false, true, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
                    @Override
                    public void onSuccess(JSONObject jsonObject, String success) {
                        // A "1" status leads to parseAddJson. Any other status shows the error
                        // from the state object when one is present.
                        if ("1".equals(success)) {
                            if (jsonObject != null) {
                                parseAddJson(jsonObject);
                            }
                        } else {
                            try {
                                JSONObject state_json = jsonObject.getJSONObject("state");
                                if (state_json.has("error")) {
                                    String error = (String) state_json.get("error");
                                    if (error != null) {
                                        DialogManager.showCustomToast(InvoicingActivity.this, error);
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onFail(VolleyError volleyError) {
                        DialogManager.showCustomToast(InvoicingActivity.this, R.string.no_network);
                    }
                });
    }

    private void parseAddJson(JSONObject json) {
        // The whole reply is parsed on a computation thread and handled on the main thread. The
        // confirmation dialog, if it was ever created, is dismissed on both success and parse
        // failure.
        mAddSubscription = Observable.create((Observable.OnSubscribe<InvoicingDealBean>) subscriber -> {
            Gson gson = GsonFactory.createGson();
            InvoicingDealBean bean = gson.fromJson(json.toString(), InvoicingDealBean.class);
            subscriber.onNext(bean);
        })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InvoicingDealBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mInvoicingDialogFragment != null) {
                            mInvoicingDialogFragment.dismiss();
                        }
                        ToastUtils.showToast(InvoicingActivity.this, "提交结果获取失败，请稍后查看!");
                    }

                    @Override
                    public void onNext(InvoicingDealBean model) {
                        if (mInvoicingDialogFragment != null) {
                            mInvoicingDialogFragment.dismiss();
                        }
                        // With goSuccess, the success screen replaces this one. Otherwise the
                        // parsed invoice model goes back to the caller under InvoicingModel with
                        // result code 10.
                        if (goSuccess) {
                            startActivity(new Intent(InvoicingActivity.this, TicketSuccessActivity.class));
                            finish();
                        } else {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("InvoicingModel", model.data.model);
                            intent.putExtras(bundle);
                            setResult(10, intent);
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling pending parses keeps their main-thread callbacks from writing to views or
        // finishing an activity that is already destroyed.
        if (mParseSubscription != null && !mParseSubscription.isUnsubscribed()) {
            mParseSubscription.unsubscribe();
        }
        if (mAddSubscription != null && !mAddSubscription.isUnsubscribed()) {
            mAddSubscription.unsubscribe();
        }
    }
}
