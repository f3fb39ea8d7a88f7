/*
 * Lets a user request a return or an exchange for one order line, from one screen. onCreate reads
 * the order code and line id, initViews prepares the reason spinner, the word counter and the
 * photo grid, and postOrderdetils loads the line details and reason list, which mHandler then
 * writes into the views. In onClick, a choice of return or exchange reveals the form and sets
 * isType, the minus and plus buttons move ProductQtyTemp, and submit checks the input before
 * uploads sends a signed multipart request. pathList, with its marker string at index 0, is shared
 * by the grid, the picker, the preview and the upload.
 */
package com.pellemex.activitys;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.adapter.Adapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.OrderManagerReturnBean;
import com.pellemex.bean.OrderManagerReturnBean.DataBean.RefundReasonListBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.frame.HttpRequest;
import com.pellemex.tools.encrypt.MD5;
import com.pellemex.tools.utils.BitmapCompressorutils;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.GlideLoader;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.MapKeySort;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonByRequest;
import com.photoselector.ui.PhotoModel;
import com.photoselector.ui.PhotoPreviewActivity;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;
import com.yancy.imageselectors.ImageConfig;
import com.yancy.imageselectors.ImageSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 订单申请退换货界面
 */
public class OrderManagerReturnActivity extends BaseAllTabAtivity {

    Spinner orderReutrnSpinner;
    EditText ordermanagerReturnReason;
    RecyclerView recycler;
    TextView mTvNumberOfWords;
    TextView ordermanager_return_argeen;
    /**
     * Hidden in initViews and shown only by the two service-type cases in onClick, together with
     * the submit view.
     */
    LinearLayout llayout_return_info;
    TextView txt_return; //退货
    TextView txt_change; //换货
    TextView txt_num;
    TextView txt_name;
    TextView txt_price;
    TextView txt_qty;
    TextView txt_returnnum_name; //退换货数量title
    TextView ordermanagerreturn_reason; //退货原因
    ImageView img_goods;
    /**
     * Mirrors ProductQtyTemp; every path that changes the quantity rewrites this text.
     */
    TextView popup_datacounts; //退货数量
    /**
     * Both come from intent extras; Ordercode only gates the detail request, while LineId is sent
     * with the detail request and with the submission.
     */
    private String LineId,Ordercode;
    /**
     * Quantity to return or exchange; mHandler starts it at the ordered quantity, and onClick
     * keeps it between 1 and that quantity, e.g. ordered 3 gives 3, then minus gives 2 and 1, and
     * further minus stays at 1.
     */
    private int ProductQtyTemp;
    /**
     * Stays null until the spinner reports a selection, and submit refuses to continue while it is
     * null.
     */
    private String spinner_item;
    /**
     * Also picks the prompt text on submit and the "t" value in uploads; uploads sends nothing
     * while it is unset.
     */
    private String isType;//"return"退货;"exchange"换货
    /**
     * Shared by startIMg and onActivityResult, so the picker's reply is recognised by this value.
     */
    public static final int REQUEST_CODE = 1000;
    private Adapter adapter;
    /**
     * Photo models passed to the preview screen; rebuilt from pathList on every preview tap.
     */
    private ArrayList<PhotoModel> selected;
    /**
     * Index 0 holds a marker containing "select" while fewer than five photos are chosen; every
     * other entry is an image path.
     */
    private ArrayList<String> pathList = new ArrayList<>();
    /**
     * pathList without its marker, handed to the picker as its starting list.
     */
    private ArrayList<String> selectPir = new ArrayList<>();
    private ArrayAdapter spinner_arr_adapter;
    /**
     * Backs the spinner adapter; empty until mHandler appends the reasons from the server.
     */
    private List<String> data_list;
    /**
     * Null until the detail response arrives; submit and the plus button do nothing while it is
     * null.
     */
    private OrderManagerReturnBean return_bean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_ordermanagerreturn);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            Ordercode = intent.getStringExtra("Ordercode");
            LineId = intent.getStringExtra("LineId");
        }
        // The extras are read first because postOrderdetils sends LineId and checks Ordercode.
        initViews();
        postOrderdetils();
    }
    @Override
    protected void initViews() {
        super.initViews();
        setTitle("选择服务类型");
        // The form and submit view stay hidden until the user picks return or exchange.
        llayout_return_info.setVisibility(View.GONE);
        ordermanager_return_argeen.setVisibility(View.GONE);
        setInit();
        data_list = new ArrayList<>();
        //适配器
        spinner_arr_adapter = new ArrayAdapter(this, com.pellemex.R.layout.spinner_item_return, data_list);
        //设置样式
        spinner_arr_adapter.setDropDownViewResource(com.pellemex.R.layout.spinner_item_return);
        //加载适配器
        orderReutrnSpinner.setAdapter(spinner_arr_adapter);
        //绑定 Spinner 的监听器
        orderReutrnSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the reason text rather than its index, and that text is what uploads
                // sends as "reason".
                spinner_item = data_list.get(position);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        ordermanagerReturnReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Only shows the current length, e.g. 12 characters gives "（12/200字）"; it does not
                // cut the text.
                mTvNumberOfWords.setText("（" + ordermanagerReturnReason.getText().toString().length() + "/200字）");
            }
        });
    }

    public void setInit() {
        // Four photo tiles per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recycler.setLayoutManager(layoutManager);
        adapter = new Adapter(this, pathList, R.layout.adapter_photoimg);
        // With no photos yet, the grid holds just the marker, which stands for the add-photo tile.
        pathList.add("selectPhoto");
        recycler.setAdapter(adapter);
        selected = new ArrayList<>();
        adapter.setOnItemClickListener((v, data, position) -> {
            // Tile 0 opens the picker while it is the marker; once five photos remove the marker,
            // tile 0 is a photo and opens the preview.
            if (position == 0) {
                if (pathList.get(0).contains("select")) {
                    // Storage and camera are runtime permissions from API 23, so both must be
                    // granted before the picker opens.
                    if (Build.VERSION.SDK_INT >= 23) {
                        int checkCallPhonePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        int checkCallPhoneCameraPermission = checkSelfPermission(Manifest.permission.CAMERA);
                        if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED || checkCallPhoneCameraPermission != PackageManager.PERMISSION_GRANTED) {
                            // The reply comes to onRequestPermissionsResult, which opens the
                            // picker or closes the screen.
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, CODE_FOR_WRITE_PERMISSION);
                        } else {
                            startIMg();
                        }
                    } else {
                        startIMg();
                    }

                } else {
                    // Reached when five photos are chosen and no marker exists, so position 0 is
                    // the first photo.
                    Bundle bundle = new Bundle();
                    if (pathList.size() == 0) {
                        return;
                    }
                    selected.clear();
                    // Drops the marker and shifts the tapped position down by one so it indexes
                    // selected, e.g. ["selectTwo", a, b] tapped at 2 gives position 1, which is b.
                    for (int i = 0; i < pathList.size(); i++) {
                        if (i == 0 && pathList.get(0).contains("select")) {
                            --position;
                        } else {
                            selected.add(new PhotoModel(pathList.get(i)));
                        }
                    }
                    bundle.putSerializable("photos", selected);
                    bundle.putInt("position", position);
                    launchActivity(OrderManagerReturnActivity.this, PhotoPreviewActivity.class, bundle);
                }
            } else {
                // Tapping any photo tile previews the chosen photos, opened at the tapped one.
                Bundle bundle = new Bundle();
                if (pathList.size() == 0) {
                    return;
                }
                selected.clear();
                for (int i = 0; i < pathList.size(); i++) {
                    if (i == 0 && pathList.get(0).contains("select")) {
                        --position;
                    } else {
                        selected.add(new PhotoModel(pathList.get(i)));
                    }
                }
                bundle.putSerializable("photos", selected);
                bundle.putInt("position", position);
                launchActivity(OrderManagerReturnActivity.this, PhotoPreviewActivity.class, bundle);
            }

        });
    }

    public void startIMg(){
        // Rebuilt on each open so the picker starts from the current photos without the marker.
        selectPir.clear();
        selectPir.addAll(pathList);
        if (selectPir.get(0).contains("select")) {
            selectPir.remove(0);
        }
        ImageConfig imageConfig
                = new ImageConfig.Builder(new GlideLoader())
                .steepToolBarColor(getResources().getColor(R.color.blue))
                .titleBgColor(getResources().getColor(R.color.blue))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.white))
                .singleSelect()
                .mutiSelectMaxSize(5)
                .pathList(selectPir)
                .filePath("/ImageSelector/Pictures")
                .showCamera()
                .requestCode(REQUEST_CODE)
                .mutiSelect()
                .build();
        // The chosen paths come back to onActivityResult under REQUEST_CODE.
        ImageSelector.open(OrderManagerReturnActivity.this, imageConfig);
    }
    /**
     * Starts clazz with the given extras and no transition animation; static so it needs only a
     * Context.
     */
    public static void launchActivity(Context context, Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    public void postOrderdetils() {
        // Sends nothing when Ordercode is empty by EditTxtUtils.isNull or when checkUserShopId
        // returns true, so the screen keeps no detail data.
        if (!EditTxtUtils.isNull(Ordercode) && !JpApplication.getInstance().checkUserShopId()) {
            Map<String, String> request = new HashMap<String, String>();
            // A missing or "-1" rating id sends UserId, any other sends ShopId; uploads repeats
            // the same rule for both its signature and its parameters.
            if (TextUtils.isEmpty(JpApplication.getInstance().getUserRatingId()) || "-1".equals(JpApplication.getInstance().getUserRatingId())){
                request.put("UserId",JpApplication.getInstance().getUserId_2());//用户id
            } else{
                request.put("ShopId", JpApplication.getInstance().getShopId());//店铺id
            }
            request.put("LineId",LineId);//当前订单商品唯一id
            VolleryJsonByRequest.requestPost(this, "/Refund/ApplayRefund", request, false, false, new VolleryJsonByRequest.ResponseListenerJsonInface() {
                @Override
                public void onSuccess(JSONObject response, String status, String msg) {
                    // Only status "1" is parsed; any other status shows the server message.
                    if ("1".equals(status)) {
                        try {
                            OrderManagerReturnBean returnBean = GsonFactory.createGson().fromJson(response.toString(),OrderManagerReturnBean.class);
                            Message message = new Message();
                            message.what = 1;
                            message.obj = returnBean;
                            // The parsed bean goes through mHandler as message 1, where the views
                            // and the spinner list are filled.
                            mHandler.sendMessage(message);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        DialogManager.showCustomToast(OrderManagerReturnActivity.this,msg);
                    }
                }
                @Override
                public void onFail(VolleyError error) {
                }
            });
        }
    }
    /**
     * Dispatches the screen's buttons by view id: submit, minus, plus, and the two service types.
     */
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.ordermanager_return_argeen:
                // Nothing can be submitted before the line details have loaded.
                if (return_bean == null) {
                    return;
                }
                if (spinner_item == null) {
                    DialogManager.showCustomToast(OrderManagerReturnActivity.this, "请选择原因");
                    return;
                }
                String return_reason = ordermanagerReturnReason.getText().toString();
                // The submit view is shown only by the two service-type cases, so one of these two
                // prompts applies.
                if (EditTxtUtils.isNull(return_reason)) {
                    if ("return".equals(isType)) {
                        DialogManager.showCustomToast(OrderManagerReturnActivity.this, "请填写退货说明");
                    }else if ("exchange".equals(isType)) {
                        DialogManager.showCustomToast(OrderManagerReturnActivity.this, "请填写换货说明");
                    }
                    return;
                }
                Map<String, File> maps = new HashMap<String, File>();
                // A size above 1 means at least one real photo, since fewer than five photos
                // always sit behind the marker; otherwise an empty map is sent.
                if (pathList.size() > 1) {
                    maps = setDataMap(pathList);
                }
                uploads(maps,spinner_item,return_reason);
                break;
            case R.id.orderfromreturn_image_cuts:
                // Lowers by one but never below 1, e.g. 2 becomes 1, and 1 stays 1.
                int returnNum =  ProductQtyTemp;
                if (returnNum - 1 < 1) {
                    returnNum = 1;
                } else {
                    returnNum -= 1;
                }
                ProductQtyTemp = returnNum;
                popup_datacounts.setText(""+returnNum);
                break;
            case R.id.orderfromreturn_image_plus:
                if (return_bean == null || return_bean.getData() == null || return_bean.getData().OrderDetail == null) {
                    return;
                }
                // Stops at the ordered quantity, e.g. ProductQty 3 and ProductQtyTemp 3 shows the
                // limit toast instead of 4.
                if (ProductQtyTemp >= return_bean.getData().OrderDetail.ProductQty) {
                    ToastUtils.showToast(mContext, "已经到选择商品最大上限!");
                    return;
                } else {
                    ProductQtyTemp +=1;
                    popup_datacounts.setText("" + ProductQtyTemp);
                }
                break;
            case R.id.txt_change: //换货
                // Both type buttons hide themselves, so the type is fixed for the rest of this
                // screen.
                isType = "exchange";
                txt_return.setVisibility(View.GONE);
                txt_change.setVisibility(View.GONE);
                llayout_return_info.setVisibility(View.VISIBLE);
                ordermanager_return_argeen.setVisibility(View.VISIBLE);
                txt_returnnum_name.setText("换货数量");
                ordermanagerreturn_reason.setText("换货原因");
                break;
            case R.id.txt_return: //退货
                isType = "return";
                txt_return.setVisibility(View.GONE);
                txt_change.setVisibility(View.GONE);
                llayout_return_info.setVisibility(View.VISIBLE);
                ordermanager_return_argeen.setVisibility(View.VISIBLE);
                txt_returnnum_name.setText("退货数量");
                ordermanagerreturn_reason.setText("退货原因");
                break;
        }
    }
    public Map<String, File> setDataMap(List<String> pathAll) {
        // LinkedHashMap keeps the photos in grid order when uploads adds them.
        Map<String, File> maps = new LinkedHashMap<String, File>();
        Random rand = new Random();
        for (int i = 0; i < pathAll.size(); i++) {
            // Skips the marker so only real photos are compressed.
            if (i == 0&&pathAll.get(0).contains("select")) {
                continue;
            }
            File keyPath = new File(pathAll.get(i));
            String path = keyPath.getAbsolutePath();
            if (path != null) {
                BitmapFactory.decodeFile(path);
                // Each photo is decoded at a 720 by 1280 target size and saved again as a JPEG
                // file.
                Bitmap mBitmap = BitmapCompressorutils.decodeSampledBitmapFromFile(path, 720, 1280);
                // The index suffix keeps keys distinct even if the random parts repeat, e.g. 4821
                // and 317 at i 2 give key "4821jxxz317_2" and file "4821jxxz317_2.jpg".
                String filename = rand.nextInt(10000) + "jxxz" + rand.nextInt(6000);
                File file = BitmapCompressorutils.saveBitmap(mBitmap, filename + "_" + i + ".jpg");
                maps.put(filename+"_"+i, file);
            }
        }
        return maps;
    }
    public void uploads(Map<String, File> maps,String reasonTitle,String reasonContent) {
        // Posted with xUtils, unlike the detail request, because this one carries files.
        String url = HttpRequest.BASE_URL + "Refund/SubRefundApply";
        RequestParams params = new RequestParams(url);
        // Holds the same text fields as the request, only for signing; a field changed in one
        // place must change in the other or the signature no longer matches.
        Map<String, String> map = new HashMap<String, String>();
        map.put("LineId", LineId);
        map.put("ProductQty", ProductQtyTemp + ""); //退货数量
        if (TextUtils.isEmpty(JpApplication.getInstance().getUserRatingId()) || "-1".equals(JpApplication.getInstance().getUserRatingId())){
            map.put("UserId",JpApplication.getInstance().getUserId_2());//用户id
        } else{
            map.put("ShopId", JpApplication.getInstance().getShopId());//店铺id
        }
        map.put("reason", reasonTitle);
        map.put("remark", reasonContent);
        // Without a service type the method returns before any request is built.
        if ("return".equals(isType)) {
            map.put("t", "return");
        } else if ("exchange".equals(isType)) {
            map.put("t", "exchange");
        } else {
            return;
        }
        // The fields are turned into one sorted string, hashed with MD5 and upper-cased; the photo
        // files are not part of the signature.
        String data = MapKeySort.getshortMap(map);
        String sign = MD5.md5(data);
        if (sign != null) {
            sign = sign.toUpperCase();
        }
        params.addParameter("sign", sign);
        params.addBodyParameter("LineId",LineId);
        params.addBodyParameter("ProductQty", ProductQtyTemp + ""); //退货数量
        if (TextUtils.isEmpty(JpApplication.getInstance().getUserRatingId()) || "-1".equals(JpApplication.getInstance().getUserRatingId())){
            params.addParameter("UserId",JpApplication.getInstance().getUserId_2());//用户id
        } else{
            params.addParameter("ShopId", JpApplication.getInstance().getShopId());//店铺id
        }
        params.addParameter("reason", reasonTitle);
        params.addParameter("remark", reasonContent);
        if ("return".equals(isType)) {
            params.addParameter("t", "return");
        } else if ("exchange".equals(isType)) {
            params.addParameter("t", "exchange");
        } else {
            return;
        }
        try {
            // Each photo is sent as a file part under its setDataMap key.
            if (maps != null) {
                Set<String> photos = maps.keySet();
                for (String key : photos) { //逐个添加图片文件
                    params.addBodyParameter(key, maps.get(key));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Multipart is needed so the files and text fields go in one body.
        params.setMultipart(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject rootGson = new JSONObject(result);
                    if (EditTxtUtils.isNull(rootGson.toString())) {
                        return;
                    }
                    // getJSONObject and getString throw when the key is absent, which lands in the
                    // catch block below.
                    JSONObject jsonObject = rootGson.getJSONObject("state");
                    if (jsonObject == null || EditTxtUtils.isNull(jsonObject.toString())) {
                        return;
                    }
                    String reCode = jsonObject.getString("returnCode");
                    if (reCode == null) {
                        return;
                    }
                    // Only returnCode "1" closes the screen, with result code 1 for the caller.
                    // Any other code shows the server's "error" text. Parse errors show the
                    // exception text.
                    if ("1".equals(reCode)) {//上传成功
                        DialogManager.showCustomToast(OrderManagerReturnActivity.this,"申请成功");
                        setResult(1);//传个值
                        finish();
                    } else {
                        String msg = jsonObject.getString("error");
                        DialogManager.showCustomToast(OrderManagerReturnActivity.this,msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DialogManager.showCustomToast(OrderManagerReturnActivity.this,e.toString());
                }
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
               // Network or server failures show the exception text and keep the form open for
               // another try.
               DialogManager.showCustomToast(OrderManagerReturnActivity.this,arg0.toString());
            }

            @Override
            public void onCancelled(CancelledException arg0) {

            }
        });
    }
    /**
     * Receives the parsed detail bean from postOrderdetils as message 1.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Stored first so submit and the plus button can use it even when OrderDetail
                    // is missing.
                    return_bean = (OrderManagerReturnBean) msg.obj;
                    if (return_bean.getData().OrderDetail != null) {
                        // The quantity starts at the full ordered amount, so the user lowers it
                        // with the minus button.
                        ProductQtyTemp = return_bean.getData().OrderDetail.ProductQty;
                        GlideImageUtils.loadUrlImg(OrderManagerReturnActivity.this,return_bean.getData().OrderDetail.getImg(),img_goods);
                        txt_name.setText(return_bean.getData().OrderDetail.getProductName());
                        txt_qty.setText(return_bean.getData().OrderDetail.Color);
                        txt_price.setText("实付金额：¥" + return_bean.getData().OrderDetail.getPrice());
                        txt_num.setText("数量：" + ProductQtyTemp);
                        popup_datacounts.setText(""+ProductQtyTemp);
                    }
                    // Reasons without text are skipped, so the spinner shows only non-null
                    // entries.
                    List<RefundReasonListBean> refundReasonListBeens =  return_bean.getData().getRefundReasonList();
                    if (refundReasonListBeens != null) {
                        List<String> list = new ArrayList<String>();
                        for (RefundReasonListBean listBean:refundReasonListBeens) {
                            if (listBean.getRefundReason() != null) {
                                list.add(listBean.getRefundReason());
                            }
                        }
                        // Appends to data_list, the list the spinner adapter was built on, then
                        // refreshes the adapter.
                        data_list.addAll(list);
                        spinner_arr_adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's list replaces the whole grid. The marker is put back at index 0 only for
        // 0 to 4 photos, so the add tile disappears at five.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                // The picker returns its paths under "select_result"; a null list leaves the grid
                // unchanged.
                ArrayList<String> list = data.getStringArrayListExtra("select_result");
                if (list != null) {
                    pathList.clear();
                    pathList.addAll(list);
                    // Example: three returned paths get "selectThree" at index 0, giving four
                    // tiles, an add tile plus three photos.
                    if (pathList.size() == 0) {
                        pathList.add(0, "selectPhoto");
                    } else if (pathList.size() == 1) {
                        pathList.add(0, "selectOne");
                    } else if (pathList.size() == 2) {
                        pathList.add(0, "selectTwo");
                    } else if (pathList.size() == 3) {
                        pathList.add(0, "selectThree");
                    } else if (pathList.size() == 4) {
                        pathList.add(0, "selectfour");
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
    /**
     * Never assigned, so it keeps the int default 0 in both the request and the reply check.
     */
    int CODE_FOR_WRITE_PERMISSION;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == CODE_FOR_WRITE_PERMISSION) {
            // The grants are checked in the order requested, storage first and camera second; both
            // must be granted.
            if (grantResults.length > 1 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[1].equals(Manifest.permission.CAMERA) && grantResults[1] == PackageManager.PERMISSION_GRANTED ) {
                startIMg();
            } else {
                // Any denial, or an empty result, closes the whole screen instead of only skipping
                // the picker.
                finish();
            }
        }
    }
}
