/*
 * Shows one invoice's detail and, when allowed, lets the user edit and resubmit it. onCreate binds
 * the views, sets up the order list and reads the intent extras. onResume then asks the server for
 * the detail every time the screen comes back. A successful response is parsed into
 * InvoicingDealBean: its model is kept in mBean, and its order list refills the shared mDatas list
 * behind the adapter. The form fields, title type and edit state are then filled from that data.
 * Submitting checks the fields and posts the update; on success the screen either opens the ticket
 * center or posts a refresh event, then finishes.
 */
package com.pellemex.tab.shoppcar;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.activitys.TicketCenterActivity;
import com.pellemex.adapter.TicketDetailAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.EventMsg;
import com.pellemex.bean.InvoicingDealBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.tips.RxBus;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.ui.dialog.ActionSheetDialog;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonObjectRequest;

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

public class InvoicingDetailActivity extends BaseAllTabAtivity
{

    /**
     * Read from the "page_type" extra, default 0. After a successful update, 1 opens
     * TicketCenterActivity and any other value posts a refresh event on RxBus instead.
     */
    private int page_type;
    /**
     * Read from the "type" extra, default 0. Only 1 unlocks the form in setEditState; the value is
     * also forwarded as "type_position" when TicketCenterActivity is opened.
     */
    private int type;//1可修改
    /**
     * Seeded from the server model on each load and changed by the title action sheet. It picks
     * the fields setTitleUI shows, the fields the submit checks and the "InvoiceType" value
     * requestUpdate sends; any value other than 1 is treated as company.
     */
    private int InvoiceType;//1:个人 2：企业


    @BindView(R.id.scroll_has_data)
    NestedScrollView scroll_has_data;
    @BindView(R.id.flayout_no_data)
    FrameLayout flayout_no_data;

    @BindView(R.id.txt_ticket_info)
    AppCompatTextView txt_ticket_info;

    @BindView(R.id.txt_title)
    AppCompatTextView txt_title;
    @BindView(R.id.flayout_company)
    FrameLayout flayout_company;
    @BindView(R.id.flayout_identification)
    FrameLayout flayout_identification;
    @BindView(R.id.flayout_name)
    FrameLayout flayout_name;

    @BindView(R.id.edit_company)
    AppCompatEditText edit_company;
    @BindView(R.id.edit_identification)
    AppCompatEditText edit_identification;
    @BindView(R.id.edit_name)
    AppCompatEditText edit_name;
    @BindView(R.id.edit_phone)
    AppCompatEditText edit_phone;
    @BindView(R.id.edit_email)
    AppCompatEditText edit_email;

    @BindView(R.id.txt_code)
    AppCompatTextView txt_code;

    @BindView(R.id.img_company)
    AppCompatImageView img_company;
    @BindView(R.id.img_identification)
    AppCompatImageView img_identification;
    @BindView(R.id.img_name)
    AppCompatImageView img_name;
    @BindView(R.id.img_phone)
    AppCompatImageView img_phone;
    @BindView(R.id.img_email)
    AppCompatImageView img_email;

    @BindView(R.id.flayout_invocing_type)
    FrameLayout flayout_invocing_type;
    @BindView(R.id.txt_invocing_type)
    AppCompatTextView txt_invocing_type;
    @BindView(R.id.txt_type)
    AppCompatTextView txt_type;

    @BindView(R.id.img_look_title)
    AppCompatTextView img_look_title;
    @BindView(R.id.img_select_title)
    AppCompatImageView img_select_title;
    @BindView(R.id.txt_edit)
    AppCompatTextView txt_edit;
    @BindView(R.id.flayout_title)
    FrameLayout flayout_title;

    @BindView(R.id.rlist_detail)
    RecyclerView rlist_detail;
    /**
     * The same list instance is handed to the adapter in initViews, so it is only cleared and
     * refilled, followed by notifyDataSetChanged, never replaced.
     */
    private List<InvoicingDealBean.OrderList> mDatas;
    private TicketDetailAdapter mAdapter;

    /**
     * Read from the "InvoiceId" extra and sent with both the detail and the update request; it is
     * null if the extra was not supplied.
     */
    private String invoiceId;
    /**
     * Set while parsing and read later by onNext, setEditState and the view-invoice click; it
     * stays null until the first successful parse.
     */
    private InvoicingDealBean.InvoicingModel mBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        // ButterKnife.bind must come before initViews and initData, because both touch bound views
        // such as rlist_detail and the two layouts.
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_invoicing_detail);
        ButterKnife.bind(this);

        initViews();

        initData();

    }

    private void initData()
    {
        // The timeout flag only chooses between the no-data placeholder and the scroll content;
        // onResume still requests the detail in both cases.
        Intent intent = getIntent();
        page_type = intent.getIntExtra("page_type", 0);
        type = intent.getIntExtra("type", 0);
        invoiceId = intent.getStringExtra("InvoiceId");

        if (intent.getBooleanExtra("InvoiceTimeOut", false))
        {//开票超时了
            flayout_no_data.setVisibility(View.VISIBLE);
            scroll_has_data.setVisibility(View.GONE);
        } else
        {//正常的页面
            flayout_no_data.setVisibility(View.GONE);
            scroll_has_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initViews()
    {
        super.initViews();

        setTitle("开票详情");

        mDatas = new ArrayList<>();
        // Auto-measure lets the list size itself to its content inside the NestedScrollView, and
        // disabling nested scrolling makes it scroll with the outer view instead of on its own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rlist_detail.setLayoutManager(linearLayoutManager);
        rlist_detail.setHasFixedSize(true);
        rlist_detail.setNestedScrollingEnabled(false);
        mAdapter = new TicketDetailAdapter(this, mDatas);
        rlist_detail.setAdapter(mAdapter);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Runs on every resume, so coming back from another screen reloads the form and replaces
        // any unsubmitted edits with the server values.
        requestDetail();

    }


    /**
     * 请求开票详情
     */
    private void requestDetail()
    {
        // Posts the user id and invoiceId; the reply's state string decides between parsing and
        // showing a server error.
        Map<String, String> param = new ArrayMap<>();
        param.put("userId", JpApplication.getInstance().getUserId_2());
        param.put("invoiceId", invoiceId);
        VolleryJsonObjectRequest.requestPost(this, "/Invoice/OrderInvoiceDetail", param, false,
                true, new VolleryJsonObjectRequest.ResponseListenerJsonInface()
                {
                    @Override
                    public void onSuccess(JSONObject jsonObject, String state)
                    {
                        // Only state "1" counts as success, and a success with a null body is
                        // dropped without any message.
                        if ("1".equals(state))
                        {
                            if (jsonObject == null)
                            {
                                return;
                            }
                            parseJson(jsonObject);
                        } else
                        {
                            try
                            {
                                // On failure the body is read as a nested "state" object carrying
                                // an "error" text; a missing key raises JSONException, which is
                                // only printed, so the user sees nothing.
                                JSONObject diagnostic = jsonObject.getJSONObject("state");
                                if (diagnostic.has("error"))
                                {
                                    String mErrorMessage = (String) diagnostic.get("error");
                                    if (mErrorMessage != null)
                                    {
                                        DialogManager.showCustomToast(InvoicingDetailActivity.this, mErrorMessage);
                                    }
                                }
                            } catch (JSONException e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFail(VolleyError error)
                    {
                        // Transport failures only show the generic no-network toast; the screen
                        // keeps whatever it showed before.
                        DialogManager.showCustomToast(InvoicingDetailActivity.this, R.string.no_network);
                    }
                });

    }

    /**
     * Kept so onDestroy can unsubscribe; each parse overwrites it with the newest subscription.
     */
    private Subscription mParseSubscription;

    private void parseJson(final JSONObject jsonObject)
    {
        mParseSubscription = Observable.create(new Observable.OnSubscribe<InvoicingDealBean>()
        {
            @Override
            public void call(Subscriber<? super InvoicingDealBean> subscriber)
            {
                // Parsing and the list refill run on the main thread, where the adapter reads the
                // list, and the result is delivered there too. Any exception here ends in the
                // empty onError, so the screen stays unchanged.
                InvoicingDealBean tempBean = GsonFactory.createGson().fromJson(jsonObject.toString(), InvoicingDealBean.class);

                // Assigned before onNext runs, so onNext and setEditState can read mBean. A null
                // data or model throws here and ends in the empty onError.
                mBean = tempBean.data.model;

                // Emits a single value and never calls onCompleted. The value is the parsed bean.
                subscriber.onNext(tempBean);

            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>()
                {
                    @Override
                    public void onCompleted()
                    {
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                    }

                    @Override
                    public void onNext(Object o)
                    {
                        // The cast holds because the source emits only InvoicingDealBean.
                        InvoicingDealBean tempBean = (InvoicingDealBean) o;
                        mDatas.clear();
                        // A null or empty order list leaves mDatas empty, so the info line below
                        // reads "包含0个订单".
                        if (tempBean.data.OrderList != null && tempBean.data.OrderList.size() > 0)
                        {
                            mDatas.addAll(tempBean.data.OrderList);
                        }
                        // Runs before InvoiceType is updated, which is fine because it reads only
                        // type and mBean.Status.
                        setEditState();

                        InvoiceType = mBean.InvoiceType;
                        setTitleUI();

                        txt_ticket_info.setText("订单信息：" + "包含" + mDatas.size() + "个订单");
                        mAdapter.notifyDataSetChanged();

                        // A personal title goes into the name field, and a company title goes into
                        // the company and identifier fields. The other type's fields are left as
                        // they were, so switching types later still shows any text they already
                        // held.
                        if (mBean.InvoiceType == 1)
                        {
                            edit_name.setText(mBean.InvoiceTitle);
                        } else
                        {
                            edit_company.setText(mBean.InvoiceTitle);
                            edit_identification.setText(mBean.Identifier);
                        }
                        txt_code.setText(mBean.OrderCode);
                        edit_phone.setText(mBean.Mobile);
                        edit_email.setText(mBean.Email);
                        txt_invocing_type.setText(mBean.StatusText);
                    }
                });
    }

    /**
     * Sets the form to edit or read-only mode. With type 1, every field and the title row are
     * enabled, the edit button shows and the watcher is attached. Otherwise everything is
     * disabled, and mBean.Status decides whether the view-invoice button appears: status 0 hides
     * it, any other status shows it. For example, type 0 with Status 2 gives a read-only form with
     * the view button visible.
     */
    private void setEditState()
    {
        if (type == 1)
        {
            img_look_title.setVisibility(View.GONE);
            img_select_title.setVisibility(View.VISIBLE);
            txt_edit.setVisibility(View.VISIBLE);
            flayout_title.setEnabled(true);
            edit_company.setEnabled(true);
            edit_identification.setEnabled(true);
            edit_name.setEnabled(true);
            edit_phone.setEnabled(true);
            edit_email.setEnabled(true);

            edit_company.addTextChangedListener(textWatcher);
            edit_identification.addTextChangedListener(textWatcher);
            edit_name.addTextChangedListener(textWatcher);
            edit_phone.addTextChangedListener(textWatcher);
            edit_email.addTextChangedListener(textWatcher);
        } else
        {
            txt_edit.setVisibility(View.GONE);
            flayout_title.setEnabled(false);
            edit_company.setEnabled(false);
            edit_identification.setEnabled(false);
            edit_name.setEnabled(false);
            edit_phone.setEnabled(false);
            edit_email.setEnabled(false);
            edit_email.setKeyListener(null);
            if (mBean.Status == 0)
            {
                img_look_title.setVisibility(View.GONE);
                img_select_title.setVisibility(View.GONE);
            } else
            {
                img_look_title.setVisibility(View.VISIBLE);
                img_select_title.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Shared by all five fields. Any change recomputes every clear icon from its own field's
     * length, so an empty field hides its icon and a non-empty one shows it, whichever field was
     * edited.
     */
    TextWatcher textWatcher = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {

        }

        @Override
        public void afterTextChanged(Editable s)
        {
            img_company.setVisibility(edit_company.getText().length() == 0 ? View.GONE : View.VISIBLE);
            img_identification.setVisibility(edit_identification.getText().length() == 0 ? View.GONE : View.VISIBLE);
            img_name.setVisibility(edit_name.getText().length() == 0 ? View.GONE : View.VISIBLE);
            img_phone.setVisibility(edit_phone.getText().length() == 0 ? View.GONE : View.VISIBLE);
            img_email.setVisibility(edit_email.getText().length() == 0 ? View.GONE : View.VISIBLE);
        }
    };

    /**
     * Handles every tappable control on the page: the title picker, the five clear icons, the
     * view-invoice button and submit.
     */
    @OnClick({R.id.flayout_title, R.id.img_company, R.id.img_identification, R.id.img_name, R.id.img_phone,
            R.id.img_email, R.id.img_look_title, R.id.txt_edit})
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.flayout_title://标题
                // The current type is shown in orange. Picking an entry only changes the local
                // InvoiceType and the visible fields; nothing reaches the server until submit.
                new ActionSheetDialog(this).builder().setCancelable(false)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("个人", InvoiceType == 1 ? ActionSheetDialog.SheetItemColor.ORANGE :
                                        ActionSheetDialog.SheetItemColor.Dark,
                                which ->
                                {
                                    InvoiceType = 1;
                                    setTitleUI();
                                })
                        .addSheetItem("企业", InvoiceType == 2 ? ActionSheetDialog.SheetItemColor.ORANGE :
                                        ActionSheetDialog.SheetItemColor.Dark,
                                which ->
                                {
                                    InvoiceType = 2;
                                    setTitleUI();
                                }).show();

                break;
            case R.id.img_company://公司名称
                // Each clear icon empties its field and hides itself directly, so this also works
                // when no watcher is attached.
                edit_company.setText("");
                img_company.setVisibility(View.GONE);
                break;
            case R.id.img_email://邮箱
                edit_email.setText("");
                img_email.setVisibility(View.GONE);
                break;
            case R.id.img_identification: //识别号
                edit_identification.setText("");
                img_identification.setVisibility(View.GONE);
                break;
            case R.id.img_look_title:
                // Opens the link only if it is non-empty and starts with "http", which also covers
                // "https". Anything else shows a toast and stops.
                String url = mBean.CURL;
                if (TextUtils.isEmpty(url) || !url.startsWith("http"))
                {
                    ToastUtils.showToast(mContext, "暂时无法查看！");
                    return;
                }
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mBean.CURL)));
                break;
            case R.id.img_name://个人名称  删除
                edit_name.setText("");
                img_name.setVisibility(View.GONE);
                break;
            case R.id.img_phone://电话
                edit_phone.setText("");
                img_phone.setVisibility(View.GONE);
                break;
            case R.id.txt_edit://提交
                // A personal invoice needs name, phone and email after trimming. A company invoice
                // needs company, identifier, phone and email, and the identifier must be at least
                // 6 characters, so "12345" is rejected.
                if (InvoiceType == 1)
                {
                    String name = edit_name.getText().toString().trim();
                    String phone = edit_phone.getText().toString().trim();
                    String email = edit_email.getText().toString().trim();
                    if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(email))
                    {
                        ToastUtils.showToast(this, "请完善信息!");
                        return;
                    }
                    // A personal invoice sends an empty string as the identifier.
                    requestUpdate(name, "", phone, email);
                } else
                {
                    String company = edit_company.getText().toString().trim();
                    String identification = edit_identification.getText().toString().trim();
                    String phone = edit_phone.getText().toString().trim();
                    String email = edit_email.getText().toString().trim();
                    if (TextUtils.isEmpty(company) || TextUtils.isEmpty(identification) ||
                            TextUtils.isEmpty(phone) || TextUtils.isEmpty(email))
                    {
                        ToastUtils.showToast(this, "请完善信息!");
                        return;
                    }
                    if (identification.length() < 6)
                    {
                        ToastUtils.showToast(this, "纳税人识别号不符合规范，请准确填写!");
                        return;
                    }
                    requestUpdate(company, identification, phone, email);
                }
                break;
        }
    }

    /**
     * Only 1 shows the personal layout; every other value shows the company fields. This only
     * changes visibility, so the text typed in hidden fields is kept.
     */
    private void setTitleUI()
    {
        if (InvoiceType == 1)
        {
            txt_title.setText("个人");
            flayout_company.setVisibility(View.GONE);
            flayout_identification.setVisibility(View.GONE);
            flayout_name.setVisibility(View.VISIBLE);
        } else
        {
            txt_title.setText("企业");
            flayout_company.setVisibility(View.VISIBLE);
            flayout_identification.setVisibility(View.VISIBLE);
            flayout_name.setVisibility(View.GONE);
        }
    }

    /**
     * The name argument is sent as InvoiceTitle and holds either the personal name or the company
     * name. InvoiceType is sent as its decimal string, for example 2 becomes "2".
     */
    private void requestUpdate(String name, String identification, String phone, String email)
    {
        Map<String, String> param = new ArrayMap<>();
        param.put("userId", JpApplication.getInstance().getUserId_2());
        param.put("invoiceId", invoiceId);
        param.put("InvoiceType", InvoiceType + "");
        param.put("InvoiceTitle", name);
        param.put("Identifier", identification);
        param.put("Mobile", phone);
        param.put("Email", email);
        VolleryJsonObjectRequest.requestPost(this, "/Invoice/UpdateOrderInvoice", param, false,
                true, new VolleryJsonObjectRequest.ResponseListenerJsonInface()
                {
                    @Override
                    public void onSuccess(JSONObject jsonObject, String state)
                    {
                        if ("1".equals(state))
                        {
                            // A caller that passed page_type 1 is sent back to the ticket center
                            // with its tab position; any other caller gets a refresh event for
                            // TicketRecordFragment.
                            if (page_type == 1)
                            {
                                ToastUtils.showToast(InvoicingDetailActivity.this, "操作成功！");
                                Intent intent = new Intent(InvoicingDetailActivity.this, TicketCenterActivity.class);
                                intent.putExtra("type_position", type);
                                startActivity(intent);
                            } else
                            {
                                RxBus.getInstance().post(new EventMsg<>("TicketRecordFragment", "refresh"));
                            }
                            // Finishes on every successful update, whichever branch ran.
                            finish();
                        } else
                        {
                            try
                            {
                                // Reads the server's error text the same way requestDetail does,
                                // and likewise only prints a JSONException.
                                JSONObject diagnostic = jsonObject.getJSONObject("state");
                                if (diagnostic.has("error"))
                                {
                                    String mErrorMessage = (String) diagnostic.get("error");
                                    if (mErrorMessage != null)
                                    {
                                        DialogManager.showCustomToast(InvoicingDetailActivity.this, mErrorMessage);
                                    }
                                }
                            } catch (JSONException e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFail(VolleyError error)
                    {
                        DialogManager.showCustomToast(InvoicingDetailActivity.this, R.string.no_network);
                    }
                });
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Unsubscribing stops a parse or delivery that is still queued on the main thread from
        // touching views after the screen is destroyed.
        if (mParseSubscription != null && !mParseSubscription.isUnsubscribed())
        {
            mParseSubscription.unsubscribe();
        }
    }

}
