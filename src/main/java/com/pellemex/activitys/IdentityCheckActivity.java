/*
 * Loads, shows and submits a shop's bank-card and ID verification record. On creation it posts to
 * UserCenter/BankApply, parses the returned data into an IndetiyCheckBean on a worker thread and
 * hands it to the main thread through mHandler, where setData fills the form, reorders the bank
 * spinner and decides from Status, ChangeStatus, ReplyStatus and canEdit whether the form is
 * editable. Submitting checks the fields, then either uploads the chosen image as multipart and
 * passes the returned Img to postIndenitySaveBank, or reuses the stored CardImg. When the form is
 * locked the same button opens ModifyPersonDialog instead. A successful name check sets canEdit
 * and reloads with IsShow "1", which unlocks the form.
 */
package com.pellemex.activitys;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.pellemex.MainActivity;
import com.pellemex.R;
import com.pellemex.adapter.Adapter;
import com.pellemex.adapter.SpnnierBankAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.IndetiyCheckBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.frame.HttpRequest;
import com.pellemex.interfaces.OnRecyclerViewItemClickListener;
import com.pellemex.photoview.ImagePagerActivity;
import com.pellemex.tools.threadpool.ThreadPoolUtil;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.PhotoUtil;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.dialog.ModifyPersonDialog;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.ui.scrollview.BounceScrollView;
import com.pellemex.volley.http.VolleryJsonByRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.photoselector.ui.PhotoModel;
import com.photoselector.ui.PhotoPreviewActivity;
import com.sunfusheng.StickyHeaderListView.util.ImageConfig;
import com.yancy.imageselectors.ImageSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The activity itself is the ISuccessListener handed to ModifyPersonDialog, so a confirmed name
 * comes back through onModifySuccess.
 */
public class IdentityCheckActivity extends BaseAllTabAtivity implements ModifyPersonDialog.ISuccessListener {
    @BindView(R.id.idIndex_zhihan)
    TextView idIndexZhihan;
    @BindView(R.id.bank_name)
    TextView bankName;
    @BindView(R.id.bank_account)
    TextView bankAccount;


    @BindView(R.id.orderReutrnSpinner)
    Spinner orderReutrnSpinner;
    @BindView(R.id.onIdentityClicked)
    TextView onIdentityClicked;


    /**
     * requestPermissions and onRequestPermissionsResult both use this same field, so the result is
     * matched to the request only while they share it.
     */
    int CODE_FOR_WRITE_PERMISSION;
    /**
     * Holds the select_result paths from the image selector; onActivityResult shows its first
     * entry in identicheck_add.
     */
    private List<String> pathList;
    @BindView(R.id.identitycheck_selectBank)
    TextView identitycheckSelectBank;
    @BindView(R.id.identitycheck_ppenaccountName)
    EditText identitycheckPpenaccountName;
    @BindView(R.id.identitycheck_bankAccountcode)
    EditText identitycheckBankAccountcode;
    @BindView(R.id.identitycheck_oppenaccountSubbranch)
    EditText identitycheckOppenaccountSubbranch;
    @BindView(R.id.identitycheck_name)
    EditText identitycheckName;
    @BindView(R.id.identitycheck_Code)
    EditText identitycheckCode;
    @BindView(R.id.identitycheck_upimg)
    RelativeLayout identitycheck_Upimg;
    @BindView(R.id.identicheck_add)
    ImageView identicheck_add;
    @BindView(R.id.identitycheck_staus)
    TextView identitycheckStaus;
    @BindView(R.id.identitycheck_bacnktype)
    TextView identitycheckBacnktype;
    @BindView(R.id.myearnings_target_salesvolume)
    TextView myearningsTargetSalesvolume;


    @BindView(R.id.txt_fail_reason)
    TextView txt_fail_reason;
    @BindView(R.id.rlayout_fail_reason)
    RelativeLayout rlayout_fail_reason;
    @BindView(R.id.identichecked_Rlstatus)
    RelativeLayout identichecked_Rlstatus;
    @BindView(R.id.identiycheck_root)
    BounceScrollView identiycheck_root;


    /**
     * Backs the three-column image grid and is passed to the selector setup; onClick checks its
     * size to choose between uploading new files and reusing the stored card image.
     */
    private ArrayList<String> path = new ArrayList<>();
    /**
     * The spinner adapter is built over this list, so setData clears and refills it in place
     * instead of replacing it.
     */
    private List<IndetiyCheckBean.BanklistBean> data_list;
    private Adapter adapter;

    private ArrayList<PhotoModel> selected;
    private SpnnierBankAdapter spinner_arr_adapter;
    private ModifyPersonDialog mModifyPersonDialog;

    /**
     * Stays null until the first BankApply response reaches setData; each later response replaces
     * it.
     */
    private IndetiyCheckBean beanData;

    /**
     * Carries the parsed bean from the worker thread to the main thread, because setData touches
     * views. It is created while the activity is constructed, so it posts to the main thread. Only
     * what == 1 is handled.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    beanData = (IndetiyCheckBean) msg.obj;
                    setData();
                    break;

            }
        }
    };
    /**
     * Builds the spinner list with the bank matching beanData.BankName moved to the front. That
     * entry is a new BanklistBean holding only BankName and BankCode, and the rest keep their
     * server order. For example, banklist [A, B, C] with BankName B gives [B copy, A, C]. If no
     * bank matches, the order is unchanged. If several match, each is inserted at 0, so the last
     * match ends up first.
     */
    private void setData() {
        List<IndetiyCheckBean.BanklistBean> data = new ArrayList<>();
        for(IndetiyCheckBean.BanklistBean mBanklistBean : beanData.banklist) {
            if(TextUtils.equals(mBanklistBean.BankName,beanData.BankName)){
                IndetiyCheckBean indetiyCheckBean = new IndetiyCheckBean();
                IndetiyCheckBean.BanklistBean banklistBean = indetiyCheckBean.new BanklistBean();
                banklistBean.BankName = mBanklistBean.BankName;
                banklistBean.BankCode = mBanklistBean.BankCode;
                data.add(0,banklistBean);
            } else {
                data.add(mBanklistBean);
            }
        }

        // Resets both rows before the switch, so a reload after the name check does not keep
        // visibility left over from the last response.
        identichecked_Rlstatus.setVisibility(View.VISIBLE);
        rlayout_fail_reason.setVisibility(View.GONE);
        // Status "1", "0" and "-1" set the passed, pending and failed labels, and only "-1" shows
        // the failure reason from Cause. "-10" hides the status row. Any other value leaves the
        // row visible with its previous text.
        switch (beanData.Status) {
            case "1":
                identitycheckStaus.setText("通过");
                break;
            case "0":
                identitycheckStaus.setText("待审核");
                break;
            case "-1":
                identitycheckStaus.setText("失败");
                rlayout_fail_reason.setVisibility(View.VISIBLE);
                txt_fail_reason.setText(beanData.Cause);
                break;
            case "-10":
                identichecked_Rlstatus.setVisibility(View.GONE);
                break;
        }

        // The form is editable after a name check (canEdit), when Status is "-10" or "-1", or when
        // Status is "1" and ChangeStatus is "1". onClick repeats this exact condition to choose
        // between submitting and opening the name dialog, so the two must be changed together.
        if(canEdit||TextUtils.equals(beanData.Status,"-10") || TextUtils.equals(beanData.Status,"-1")
                || (TextUtils.equals(beanData.ChangeStatus,"1") && TextUtils.equals(beanData.Status,"1"))) {
            // Once the name has been verified, the status row is hidden even if Status would
            // otherwise show it.
            if(canEdit){
                identichecked_Rlstatus.setVisibility(View.GONE);
            }
            identitycheck_Upimg.setVisibility(View.VISIBLE);
            onIdentityClicked.setVisibility(View.VISIBLE);
            onIdentityClicked.setText("提交");
            identitycheckPpenaccountName.setEnabled(true);
            identitycheckOppenaccountSubbranch.setEnabled(true);
            identitycheckBankAccountcode.setEnabled(true);
            identitycheckCode.setEnabled(true);
            identitycheckName.setEnabled(true);
            identitycheck_Upimg.setClickable(true);
            orderReutrnSpinner.setClickable(true);
            orderReutrnSpinner.setEnabled(true);
            // In edit mode the thumbnail tap is turned off; the locked branch turns it back on so
            // the stored card image can be opened.
            identicheck_add.setClickable(false);
            // The front entry, which is the current bank when one matched, gets isClick false here
            // and true in the locked branch.
            if(data.size()>0){
                data.get(0).isClick = false;
            }

        } else {
            if(data.size()>0){
                data.get(0).isClick = true;
            }
            // The submit button is hidden for any status other than "1". With Status "1" it stays
            // hidden only while ReplyStatus is "0". Otherwise it shows the replace text and hides
            // the upload area, and a tap then reaches uploadHead through the locked branch of
            // onClick.
            if (!"1".equals(beanData.Status)) {
                onIdentityClicked.setVisibility(View.GONE);
                identitycheck_Upimg.setVisibility(View.VISIBLE);
            } else {
                if(TextUtils.equals("0",beanData.ReplyStatus)) {
                    onIdentityClicked.setVisibility(View.GONE);
                    identitycheck_Upimg.setVisibility(View.VISIBLE);
                } else {
                    onIdentityClicked.setVisibility(View.VISIBLE);
                    onIdentityClicked.setText(R.string.text_replace);
                    identitycheck_Upimg.setVisibility(View.GONE);
                }
            }
            identitycheckOppenaccountSubbranch.setEnabled(false);
            identitycheckBankAccountcode.setEnabled(false);
            identitycheckPpenaccountName.setEnabled(false);
            identitycheckCode.setEnabled(false);
            identitycheckName.setEnabled(false);
            identitycheck_Upimg.setClickable(false);
            orderReutrnSpinner.setClickable(false);
            orderReutrnSpinner.setEnabled(false);

            identicheck_add.setClickable(true);
        }

        identitycheckName.setText(beanData.IDCardName);
        identitycheckCode.setText(beanData.IDCard);
        identitycheckBankAccountcode.setText(beanData.CardNo);
        identitycheckPpenaccountName.setText(beanData.Name);
        identitycheckOppenaccountSubbranch.setText(beanData.BranchName);
        // Shows the stored thumbnail only when the server sent a CardImgUrl_120; otherwise
        // identicheck_add keeps whatever it showed before.
        if(!TextUtils.isEmpty(beanData.CardImgUrl_120)) {
            ImageLoader.getInstance().displayImage(beanData.CardImgUrl_120,identicheck_add, ImageConfig.DISPLAYIMAGEOPTIONS_K());
        }

        data_list.clear();
        data_list.addAll(data);
        // Seeds the selection from the front entry so a submit works even if the spinner listener
        // never fires. The adapter is notified only when the list is non-empty.
        if (data_list.size() > 0) {
            spinner_item = data_list.get(0).BankName;
            spinner_item_bandCode = data_list.get(0).BankCode;
            spinner_arr_adapter.notifyDataSetChanged();
        }
    }

    /**
     * ButterKnife.bind must run before initViews, because initViews uses the bound spinner and
     * starts the first request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_identitycheck);
        setTitle("身份验证");

        ButterKnife.bind(this);

        initViews();
        setInit();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
        data_list = new ArrayList<>();
        // Starts locked, so the first response is editable only when Status and ChangeStatus allow
        // it.
        canEdit = false;

        spinner_arr_adapter = new SpnnierBankAdapter(this, data_list, R.layout.adapter_denttycheck_item);
        orderReutrnSpinner.setAdapter(spinner_arr_adapter);
        // Keeps spinner_item and spinner_item_bandCode in step with the picked row by reading the
        // same position from data_list.
        orderReutrnSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {


                spinner_item = data_list.get(position).BankName;
                spinner_item_bandCode = data_list.get(position).BankCode;

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // The first load sends IsShow "0"; modifyName reloads with "1" after the name check.
        requestIndenity("0");
    }


    /**
     * Returns without a request when checkUserShopId reports true. On returnCode "1" it parses on
     * a ThreadPoolUtil thread and posts the bean to mHandler. Any other code shows the server
     * message as a toast, and a network failure is ignored.
     */
    public void requestIndenity(String show) {
        Map<String, String> param = new HashMap<>();
        if (JpApplication.getInstance().checkUserShopId()) return;
        param.put("shopid", JpApplication.getInstance().getUser_2().ShopId);
        param.put("IsShow", show);

        VolleryJsonByRequest.requestPost(IdentityCheckActivity.this, "/UserCenter/BankApply", param, false, false, new VolleryJsonByRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(final JSONObject response, final String returnCode, String message) {

                switch (returnCode) {
                    case "1":
                        ThreadPoolUtil.runTaskInThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Checks returnCode again inside the task; it can only be "1"
                                    // here, because the outer switch starts the task only in that
                                    // case.
                                    switch (returnCode) {
                                        case "1":
                                            JSONObject jsondata = response.getJSONObject("data");
                                            // An empty data object ends the task, so setData is
                                            // not called and the form keeps its current state.
                                            if (jsondata == null || (EditTxtUtils.isNull(jsondata.toString()))) {
                                                return;
                                            }

                                            IndetiyCheckBean accountDetailsBean = GsonFactory.createGson().fromJson(jsondata.toString(), IndetiyCheckBean.class);

                                            Message msg = new Message();
                                            msg.what = 1;
                                            msg.obj = accountDetailsBean;
                                            mHandler.sendMessage(msg);

                                            break;
                                        default:
                                            break;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        break;
                    default:
                        DialogManager.showCustomToast(IdentityCheckActivity.this, message);
                        break;
                }
            }

            @Override
            public void onFail(VolleyError error) {
            }
        });
    }

    /**
     * The selected bank's name and code, written by the spinner listener and by setData, and read
     * by both submit paths.
     */
    private String spinner_item;
    private String spinner_item_bandCode;

    /**
     * Img is either the path returned by the upload or the stored beanData.CardImg. It re-reads
     * every field and returns without a message if any is empty; the toasting checks happen
     * earlier, in onClick. The value from identitycheckCode is sent as account_idcard and the one
     * from identitycheckName as IDCardName.
     */
    public void postIndenitySaveBank(String Img) {
        if(TextUtils.isEmpty(spinner_item)){
            showToast("请完善信息");
            return;
        }
        String spinerStr = spinner_item;
        String virtual_bankMember = identitycheckBankAccountcode.getText().toString().trim();

        String account_name = identitycheckPpenaccountName.getText().toString().trim();
        String account_code = identitycheckOppenaccountSubbranch.getText().toString().trim();


        String name = identitycheckCode.getText().toString().trim();
        String idName = identitycheckName.getText().toString().trim();
        if(TextUtils.isEmpty(spinerStr) || TextUtils.isEmpty(virtual_bankMember) ||  TextUtils.isEmpty(account_name) ||  TextUtils.isEmpty(account_code) ||  TextUtils.isEmpty(name) ||  TextUtils.isEmpty(idName) ){
            return;
        }

        Map<String, String> param = new HashMap<>();
        if (JpApplication.getInstance().checkUserShopId()) return;
        param.put("shopid", JpApplication.getInstance().getUser_2().ShopId);
        param.put("bankname", spinerStr);
        // Spaces are stripped only from the card number, so "6222 0212" is sent as "62220212".
        param.put("cardno", virtual_bankMember.replaceAll(" ",""));//保存去掉空格
        param.put("account_name", account_name);
        param.put("BranchName", account_code);
        param.put("bankcode", spinner_item_bandCode);
        param.put("idcardfront", "");
        param.put("cardimg", Img);
        param.put("account_idcard", name);
        param.put("IDCardName", idName);

        param.put("v", "v2");

        VolleryJsonByRequest.requestPost(IdentityCheckActivity.this, "UserCenter/SaveBank", param, false, false, new VolleryJsonByRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, final String returnCode, String message) {

                switch (returnCode) {
                    case "1":
                        try {
                            // Success also needs a "state" object in the response. It then shows a
                            // toast, opens MainActivity with typeWebPage 4 and closes this screen.
                            JSONObject jsondata = response.getJSONObject("state");
                            if (jsondata == null || (EditTxtUtils.isNull(jsondata.toString()))) {
                                return;
                            }

                            DialogManager.showCustomToast(IdentityCheckActivity.this,
                                    "成功提交了申请");
                            Intent intent=new Intent(IdentityCheckActivity.this, MainActivity.class);
                            intent.putExtra("typeWebPage",4);
                            startActivity(intent);
                            finish();

                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                        break;
                    default:
                        DialogManager.showCustomToast(IdentityCheckActivity.this, message);
                        break;
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }


    /**
     * Creates the dialog on first use and reuses it afterwards. It reports back through
     * onModifySuccess, and modifyName cancels it after a successful check.
     */
    private void uploadHead() {

        if(mModifyPersonDialog == null) {
           mModifyPersonDialog = new ModifyPersonDialog(this,this);
        }
        mModifyPersonDialog.show();
    }

    private PhotoUtil photoUtil = new PhotoUtil();
    /**
     * Sends each map entry as a multipart body part named by its key to BASE_URL +
     * Upload/UploadBankApply. A returnCode of "1" with data.Img goes on to postIndenitySaveBank.
     * Any other code shows state.error, and a transport error shows a retry-later toast.
     */
    public void uploads(Map<String, File> fileMap) {
        String path = "";

        path = HttpRequest.BASE_URL + "Upload/" + "UploadBankApply";

        RequestParams params = new RequestParams(path); //服务器的URL
        try {
            if (fileMap != null) {
                // Adding a part that fails is caught here, so the request is still sent with the
                // parts added before the failure.
                for (Map.Entry<String, File> entry : fileMap.entrySet()) {
                    params.addBodyParameter(entry.getKey(), entry.getValue());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        params.setMultipart(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject object = new JSONObject(result);

                    if (EditTxtUtils.isNull(object.toString())) {
                        return;
                    }

                    JSONObject stateObject = object.getJSONObject("state");
                    if (stateObject == null || (EditTxtUtils.isNull(stateObject.toString()))) {
                        return;
                    }

                    String returnCode = stateObject.getString("returnCode");
                    if (returnCode == null) {
                        return;
                    }

                    switch (returnCode) {
                        case "1":

                            JSONObject dataObject = object.getJSONObject("data");
                            // If data has no Img, nothing more happens and no save request is
                            // sent.
                            if(dataObject.has("Img")) {

                                if (dataObject.getString("Img") == null) {
                                    return;
                                }
                                String Img = dataObject.getString("Img");
                                postIndenitySaveBank(Img);
                            }

                            break;
                        default:
                            String error = stateObject.getString("error");
                            DialogManager.showCustomToast(IdentityCheckActivity.this, error);
                            break;
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Throwable e, boolean b) {
                ToastUtils.showToast(mContext, "请稍后再试");
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Opens ImagePagerActivity on the given URLs, always starting at index 0.
     */
    private void imageBrower(int position, String[] urls) {
        Intent intent = new Intent(IdentityCheckActivity.this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", 0);
        startActivity(intent);
    }

    private boolean canEdit;
    /**
     * Puts the path list in a three-column grid. Tapping an item wraps every path in a PhotoModel
     * and opens PhotoPreviewActivity with the full list and the tapped position.
     */
    public void setInit() {

        RecyclerView mRecyclerView = (RecyclerView) super.findViewById(R.id.indentitycheck_recycler);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));//三列网格显示
        adapter = new Adapter(this, path, R.layout.image);
        mRecyclerView.setAdapter(adapter);

        selected = new ArrayList<>();
        adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {//RecycleView的Item的监听事件



            @Override
            public void onItemClick(View view, Object data, int position) {

                Bundle bundle = new Bundle();
                // Does nothing when there are no paths, so the preview never opens with an empty
                // list.
                if (path == null || path.size() == 0) {
                    return;
                }

                if (selected != null) {
                    // The selected list is reused across taps and cleared first, so paths are not
                    // added twice.
                    selected.clear();
                }
                for (String string : path) {

                    selected.add(new PhotoModel(string));
                }
                bundle.putSerializable("photos", selected);
                bundle.putInt("position", position);
                OrderManagerReturnActivity.launchActivity(IdentityCheckActivity.this, PhotoPreviewActivity.class, bundle);


            }
        });
    }



    /**
     * Opens the selector only when at least two results came back, with storage first and camera
     * second, and both granted. Any other outcome for this request code closes the screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == CODE_FOR_WRITE_PERMISSION) {
            if (grantResults.length > 1 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && permissions[1].equals(Manifest.permission.CAMERA) && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                // Uses the same 1000 that onActivityResult checks as its request code.
                ImageSelector.open(IdentityCheckActivity.this, new Tools().startIMg(getResources(), path, 1000, 1)); // 开启图片选择器

            } else {
                finish();
            }
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    /**
     * Compresses each path into a new file named from the path with its slashes removed, plus a
     * random number from 0 to 5999, plus "_" and the index. The map key is the original path plus
     * "_" and the index. For example, "/sdcard/a.jpg" at index 0 with a random value of 42 gives
     * the name "sdcarda.jpg42_0" and the key "/sdcard/a.jpg_0". LinkedHashMap keeps the parts in
     * list order.
     */
    public Map<String, File> setDataMap(List<String> mList) {

        Map<String, File> data = new LinkedHashMap<>();

        Random rand = new Random();
        for (int i = 0; i < mList.size(); i++) {
            File file = new File(mList.get(i));
            if (file.getAbsolutePath() != null) {
                String pp = mList.get(i);
                pp = pp.replace("/", "");
                file = photoUtil.customCompressImage(mContext, file, pp + rand.nextInt(6000) + "_" + i);
                data.put(mList.get(i) + "_" + i, file);
            }
        }

        return data;
    }

    @OnClick({R.id.onIdentityClicked, R.id.identitycheck_upimg, R.id.identicheck_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.onIdentityClicked:
                // Same editable test as in setData. When it is true the form is submitted; when it
                // is false the name dialog opens.
                if(canEdit||TextUtils.equals(beanData.Status,"-10") || TextUtils.equals(beanData.Status,"-1")
                        || (TextUtils.equals(beanData.ChangeStatus,"1") && TextUtils.equals(beanData.Status,"1"))){

                    if(TextUtils.isEmpty(spinner_item)){
                        showToast("请完善信息");
                        return;
                    }
                    String spinerStr = spinner_item;
                    String virtual_bankMember = identitycheckBankAccountcode.getText().toString().trim();

                    String account_name = identitycheckPpenaccountName.getText().toString().trim();
                    String account_code = identitycheckOppenaccountSubbranch.getText().toString().trim();


                    String name = identitycheckCode.getText().toString().trim();
                    String idName = identitycheckName.getText().toString().trim();
                    if(TextUtils.isEmpty(spinerStr) || TextUtils.isEmpty(virtual_bankMember) ||  TextUtils.isEmpty(account_name) ||  TextUtils.isEmpty(account_code) ||  TextUtils.isEmpty(name) ||  TextUtils.isEmpty(idName) ){
                        showToast("请完善信息");
                        return;
                    }
                    // After spaces are removed, the card number must be 10 to 30 digits with no
                    // leading zero. "6222 0212 3456 7890" (16 digits) passes, while "0123456789"
                    // and any 9-digit number fail.
                    String regEx = "^[1-9]\\d{9,29}$";
                    if (!Pattern.matches(regEx, virtual_bankMember.replaceAll(" ",""))){
                        showToast("请输入正确银行卡号");
                        return;
                    }

                    // New paths are compressed and uploaded first. With no new paths, the stored
                    // image is reused only when both CardImgUrl_120 and CardImg are non-empty;
                    // otherwise a toast asks for a card image.
                    if(path.size()>0) {
                        uploads(setDataMap(path));
                    } else {
                        if(beanData!=null && !TextUtils.isEmpty(beanData.CardImgUrl_120) && !TextUtils.isEmpty(beanData.CardImg)) {
                            postIndenitySaveBank(beanData.CardImg);
                        } else {
                            showToast("需要上传银行卡图片");
                        }
                    }

                } else {
                    uploadHead();
                }

                break;
            case R.id.identitycheck_upimg:

                // From API 23 on, both storage and camera must be granted at runtime. If either is
                // missing, both are requested and the flow continues in
                // onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int numbersLocation = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    int cameraLocation = checkSelfPermission(Manifest.permission.CAMERA);
                    if (numbersLocation != PackageManager.PERMISSION_GRANTED || cameraLocation != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, CODE_FOR_WRITE_PERMISSION);
                        return;
                    }
                }
                ImageSelector.open(IdentityCheckActivity.this, new Tools().startIMg(getResources(), path, 1000, 1)); // 开启图片选择器

                break;
            // Opens the full-size CardImgUrl rather than the _120 thumbnail, and only after a
            // response has arrived and the URL is non-empty.
            case R.id.identicheck_add:
                if(beanData==null) {
                    return;
                }
                String[] images = new String[1];
                images[0] = beanData.CardImgUrl;

                if(!TextUtils.isEmpty(images[0])) {
                    imageBrower(0, images);
                }
                break;
        }


    }

    /**
     * Handles only request code 1000 with RESULT_OK and a non-null intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK && data != null) {
                if (pathList != null) {
                    pathList.clear();
                }
                // 图片选择结果回调
                pathList = data.getStringArrayListExtra("select_result");

                // When more than one path comes back, the first is dropped, so [x, y] becomes [y]
                // and y is shown.
                if(pathList.size() > 1) {
                    pathList.remove(0);
                }

                for (String s : pathList) {
                    Log.i("ImagePathList", s);
                }
                if(pathList.get(0) != null) {
                    ImageLoader.getInstance().displayImage("file:///"+pathList.get(0),identicheck_add, ImageConfig.DISPLAYIMAGEOPTIONS_K());
                }
            }
        }
    }

    /**
     * Called by ModifyPersonDialog with the name the user entered.
     */
    @Override
    public void onModifySuccess(String name) {
        modifyName(name);
    }

    /**
     * Posts Name to UserCenter/VerifyName. On success it shows a toast, cancels the dialog, sets
     * canEdit and reloads with IsShow "1", so setData takes the editable branch and hides the
     * status row. On a failing code only the server message is shown.
     */
    public void modifyName(String name) {
        Map<String, String> param = new HashMap<>();
        if (JpApplication.getInstance().checkUserShopId()) return;
        param.put("ShopId", JpApplication.getInstance().getUser_2().ShopId);
        param.put("Name", name);
        VolleryJsonByRequest.requestPost(this, "UserCenter/VerifyName", param, false, false, new VolleryJsonByRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, final String returnCode, String message) {

                switch (returnCode) {
                    case "1":
                        try {
                            JSONObject jsondata = response.getJSONObject("state");
                            if (jsondata == null || (EditTxtUtils.isNull(jsondata.toString()))) {
                                return;
                            }

                            DialogManager.showCustomToast(IdentityCheckActivity.this,
                                        "验证成功！");

                            if(mModifyPersonDialog!=null) {
                                mModifyPersonDialog.cancel();
                            }
                            canEdit = true;
                            requestIndenity("1");

                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                        break;
                    default:
                        DialogManager.showCustomToast(IdentityCheckActivity.this, message);
                        break;
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }

    /**
     * Posts Reason to UserCenter/ApplyChangeBank. On success it shows a toast, opens
     * BgManagerActivity with request code 100 and finishes this screen.
     */
    public void postIndenity(String reason) {
        Map<String, String> param = new HashMap<>();
        if (JpApplication.getInstance().checkUserShopId()) return;
        param.put("shopid", JpApplication.getInstance().getUser_2().ShopId);
        param.put("Reason", reason);

        VolleryJsonByRequest.requestPost(IdentityCheckActivity.this, "UserCenter/ApplyChangeBank", param, false, false, new VolleryJsonByRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, final String returnCode, String message) {
                switch (returnCode) {
                    case "1":

                        try {
                            JSONObject jsondata = response.getJSONObject("state");
                            if (jsondata == null || (EditTxtUtils.isNull(jsondata.toString()))) {
                                return;
                            }

                            DialogManager.showCustomToast(IdentityCheckActivity.this,
                                    "成功提交了申请");
                            startActivityForResult(new Intent(IdentityCheckActivity.this,BgManagerActivity.class), 100);
                            finish();

                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                        break;
                    default:
                        DialogManager.showCustomToast(IdentityCheckActivity.this, message);
                        break;
                }
            }

            @Override
            public void onFail(VolleyError error) {
            }
        });
    }


    /**
     * Removes queued messages, so a parse that finishes after the activity is gone no longer
     * reaches setData on destroyed views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

       if(mHandler!=null) {
           mHandler.removeCallbacksAndMessages(null);
           mHandler = null;
       }
    }
}
