/*
 * Collects a rating, a text and photos for each ordered product and submits them as one multipart
 * request. onCreate keeps only products whose IsLargess is not "true" and whose ProductType is not
 * 2, and the adapter's item callback either opens a camera/album sheet for the row saved in
 * currentPosition or opens a photo preview. onActivityResult then appends the returned image paths
 * to that row's itemList. On submit, viewMagazine builds the JSON on the UI thread,
 * postOrderCommodity compresses the images on a worker thread, and uploads posts everything with a
 * sign parameter while the progress dialog in customDialog waits for the callbacks. The back key
 * and the title's left button both go through a confirmation dialog before leaving.
 */
package com.pellemex.tab.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.pellemex.R;
import com.pellemex.activitys.ExchangeRecordActivity;
import com.pellemex.async.http.AsyncHttpRequestUtil;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.DetailsData;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.helper.SelectPicHelper;
import com.pellemex.tools.encrypt.MD5;
import com.pellemex.tools.threadpool.ThreadPoolUtil;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.ImageItem;
import com.pellemex.tools.utils.MapKeySort;
import com.pellemex.tools.utils.PhotoUtil;
import com.pellemex.tools.utils.Res;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.ui.dialog.ActionSheetDialog;
import com.pellemex.ui.dialog.CustomDialog;
import com.pellemex.ui.dialog.CustomDialogNetWork;
import com.pellemex.ui.listview.MyListView;
import com.pellemex.ui.pwindow.DialogManager;
import com.photoselector.ui.PhotoModel;
import com.photoselector.ui.PhotoPreviewActivity;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 商品评价
 */
public class CommodityEvaluateActivity extends BaseAllTabAtivity implements View.OnClickListener{

    private View parentView;
    private MyListView commmodity_listview;
    private TextView tv_commodityclik;
    private CommodityEvaluateAapter mAdapter;
    private List<DetailsData> mAdapterData;
    private CustomDialogNetWork customDialog;
    private CustomDialog.Builder ibuilder;
    private ArrayList<DetailsData> listDetails;
    private String orderCode;
    private List<DetailsData> mListBean;
    private int currentPosition;//当前position
    /**
     * Number of products left after filtering; the success dialog multiplies the server's
     * per-product Integral by it.
     */
    private int productNum;

    private static final int CAMERA_REQUEST_CODE = 1;
    protected static final int REQUEST_STORAGE_WRITE_ACCESS_PERMISSION = 102;
    private static final int TAKE_PHOTO_REQUEST_CODE = 0x01;
    /**
     * Camera output path; it is set just before the capture intent starts and read back in
     * onActivityResult, which gets no path from the camera.
     */
    private String mTempPhotoPath;
    private Random mRadnonmm;
    private AlertDialog mAlertDialog;//系统弹出框
    //已选的图片
    private List<ImageItem> tempSelect = new ArrayList<ImageItem>();//当前页面的图片selectorimg
    private ArrayList<PhotoModel> selectListImg = new ArrayList<PhotoModel>();//跳转图片预览的图片PhotoModel
    private List<String> pathList = new ArrayList<String>();
    private SelectPicHelper selectPicHelper;
    private int CODE_FOR_WRITE_PERMISSION;

    /**
     * Holds only the json entry, and the request signature is computed from it.
     */
    private ArrayMap<String, String> hashMaptolls;
    private RequestParams xParams;
    /**
     * Insertion-ordered map from "ProductCode_index" to the compressed file, so parts are added to
     * the request in row and image order.
     */
    private Map<String, File> mFileLinkedHashMap;
    private PhotoUtil photoUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JpApplication.photoPage = "CommodityEvaluateActivity";
        Res.init(this);
        addContentView(R.layout.layout_commmodityevalutate);
        setTitle(R.string.mine_delivercommodity);

        Intent intent = getIntent();
        mListBean = new ArrayList<DetailsData>();
        photoUtil = new PhotoUtil();
        if (null != intent) {
            listDetails = intent.getParcelableArrayListExtra("ListDetails");
            orderCode = intent.getStringExtra("orderCode");
            if (null != listDetails) {
                for (int i = 0; i < listDetails.size(); i++) {
                    if (!(TextUtils.equals(listDetails.get(i).IsLargess,"true")) && (listDetails.get(i).ProductType != 2 )) {//不是礼包的才需评论
                        mListBean.add(listDetails.get(i));
                    }
                }
            }
        }
        // Counted after filtering: three details with one gift item (IsLargess "true") give
        // productNum 2.
        productNum = mListBean.size();
        //初始化
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
        mRadnonmm = new Random();
        // Default capture path; takePhoto replaces it with a randomized name before each capture.
        mTempPhotoPath = Environment.getExternalStorageDirectory()+ File.separator + "photo.jpeg";

        parentView = findViewById(R.id.root_view_commodity);
        tv_commodityclik = (TextView) findViewById(R.id.tv_commodityclik);
        tv_commodityclik.setOnClickListener(this);

        commmodity_listview = (MyListView) findViewById(R.id.commmodity_listview);
        mAdapter = new CommodityEvaluateAapter(this, mListBean);
        commmodity_listview.setAdapter(mAdapter);
        // 设置监听
        mAdapter.setOnItemListener((v, data, position,gvPosition, flag) -> {
            if(flag){//拍照图标
                // Saved because the picker or camera result arrives later in onActivityResult,
                // which carries no row index.
                currentPosition = position;
                new ActionSheetDialog(this).builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.ORANGE, (which) -> {
                            takePhoto(this,true);
                        })
                        .addSheetItem("手机相册", ActionSheetDialog.SheetItemColor.ORANGE, (which) -> {
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0以上需要动态授权和权限说明
                                int permission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                int permission_camera = checkSelfPermission(Manifest.permission.CAMERA);
                                if(permission != PackageManager.PERMISSION_GRANTED||permission_camera!=PackageManager.PERMISSION_GRANTED) {//存储或相机权限未被允许
                                    // Returns without opening the album, so after granting the
                                    // user has to pick the sheet item again.
                                    requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA }, CODE_FOR_WRITE_PERMISSION);
                                    return;
                                }
                            }
                            if(selectPicHelper==null){
                                selectPicHelper=new SelectPicHelper();
                            }
                            int maxCount=5;
                            try{
                                // Limits the album to the remaining slots: a row with 2 photos
                                // allows 3 more; if the lookup throws, the limit falls back to 5.
                                maxCount=5-mListBean.get(currentPosition).itemList.size();
                            }catch (Exception e){
                                maxCount=5;
                            }
                            selectPicHelper.selectPic(this,maxCount, MimeType.ofImage());
                        }).show();
            }else{//点击查看大图
                // The shared preview list is emptied first so photos from a previously previewed
                // row are not carried over.
                selectListImg.clear();
                for(ImageItem item : data){
                    PhotoModel model=new PhotoModel(item.imagePath);
                    selectListImg.add(model);
                }
                Bundle bundle=new Bundle();
                bundle.putSerializable("photos",selectListImg);
                bundle.putInt("position", gvPosition);
                PhotoUtil.launchActivity(mActivity, PhotoPreviewActivity.class,bundle);
            }
        });
        // Called with false, so at startup it only asks for camera permission and never opens the
        // camera.
        takePhoto(this,false);
    }
    /**
     * 任意方法需要调用相机，可通过此方法唤起
     * @param context
     * @param showPreview 已授权时是否打开相机拍照
     * @return 空字符串
     */
    public String takePhoto(Context context,boolean showPreview){
        // 权限判断
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // 相机权限
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.CAMERA},
                    CAMERA_REQUEST_CODE);
        }else if(showPreview){
            // 已授权，获取照片
            mTempPhotoPath= Environment.getExternalStorageDirectory()+ File.separator+mRadnonmm.nextInt(10000)+mRadnonmm.nextInt(10000)+ "photo.jpeg";
            // The file name joins two nextInt(10000) values, e.g. 42 and 7310 give
            // "427310photo.jpeg", so later captures don't reuse an earlier shot's file.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With EXTRA_OUTPUT the camera writes the full-size image to this file, so the result
            // branch reads mTempPhotoPath rather than the returned intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mTempPhotoPath)));
            startActivityForResult(intent, TAKE_PHOTO_REQUEST_CODE);
        }
        // The result is always the empty string; callers use it only for its side effects.
        return "";
    }


    @Override
    protected void initEvents(){
        super.initEvents();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commodityclik:
                // viewMagazine has already shown a toast when it returns null because some row has
                // no text.
                String json = viewMagazine(orderCode);
                // The row data is taken on the UI thread before the worker task starts and reads
                // it.
                mAdapterData = mAdapter.getData();
                //文字描述未填写时不提交
                if(json==null){
                    return;
                }
                // The dialog cannot be cancelled, so it stays until disMiss or onError closes it.
                customDialog = new CustomDialogNetWork(this, R.layout.dialog_layout, R.style.DialogTheme);
                customDialog.setCanceledOnTouchOutside(false);
                customDialog.setCancelable(false);
                customDialog.show();
                // Image compression and the upload run off the UI thread; json is captured as
                // built above.
                ThreadPoolUtil.runTaskInThread(() ->  postOrderCommodity(mAdapterData,json));
                break;
        }
    }

    protected void requestPermission(final String permission, String rationale, final int requestCode) {
        // When the system says a rationale is needed, the request is sent only after the user taps
        // the positive button of the explanation dialog.
        if (shouldShowRequestPermissionRationale(permission)) {
            showAlertDialog(getString(R.string.permission_title_rationale), rationale,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestPermissions(new String[]{permission}, requestCode);
                        }
                    }, getString(R.string.label_ok), null, getString(R.string.label_cancel));
        } else {
            requestPermissions(new String[]{permission}, requestCode);
        }
    }

    protected void showAlertDialog(String title, String message, DialogInterface.OnClickListener onPositiveButtonClickListener,
                                   String positiveText, DialogInterface.OnClickListener onNegativeButtonClickListener,
                                   String negativeText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveText, onPositiveButtonClickListener);
        builder.setNegativeButton(negativeText, onNegativeButtonClickListener);
        // The shown dialog is kept in mAlertDialog.
        mAlertDialog = builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Album result: the picked URIs are turned into file paths and appended to the row saved
        // in currentPosition.
        if(requestCode == SelectPicHelper.REQUEST_CODE_CHOOSE && resultCode == RESULT_OK && data!= null && null != data){//相册选图返回
            if(null != pathList){
                // Emptied before it is replaced by the helper's new list.
                pathList.clear();
            }
            if(selectPicHelper==null){
                selectPicHelper=new SelectPicHelper();
            }
            pathList = selectPicHelper.getStringArrayList(this,Matisse.obtainResult(data));
            tempSelect.clear();
            for (String path : pathList) {
                ImageItem file = new ImageItem();
                file.imagePath = path;
                tempSelect.add(file);
            }
            // Appended, so earlier photos in the row stay and the new ones follow in picker order.
            mListBean.get(currentPosition).itemList.addAll(tempSelect);
            // Only the touched row is rebound, not the whole list.
            updateItem(currentPosition);
        }else if (resultCode == RESULT_OK && requestCode == TAKE_PHOTO_REQUEST_CODE) {
            // 返回的是原图
            ArrayList<ImageItem> list = (ArrayList<ImageItem>) mListBean.get(currentPosition).itemList.clone();
            // Camera result: the row's list is copied, the captured path appended, then the row
            // list is cleared and refilled, leaving the same list object with the new photo last.
            ImageItem file = new ImageItem();
            file.imagePath = mTempPhotoPath;
            list.add(file);
            mListBean.get(currentPosition).itemList.clear();
            mListBean.get(currentPosition).itemList.addAll(list);
            updateItem(currentPosition);
        }
    }

    /**
     * 刷新指定条目
     * @param position
     */
    private void updateItem(int position) {
        //获取当前可以看到的条目位置
        int firstVisiblePosition = commmodity_listview.getFirstVisiblePosition();
        // Child views exist only for visible rows and are indexed from the first visible one:
        // first visible 3 and position 5 give child 2.
        int lastVisiblePosition = commmodity_listview.getLastVisiblePosition();
        //有可能需要更新的位置在可视区域以外，可视区域看不见，也就不需要更新了
        if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
            //获取指定位置view对象
            View view = commmodity_listview.getChildAt(position - firstVisiblePosition);
            // getView rebinds the existing child in place; a row outside the screen is bound with
            // fresh data when it scrolls into view.
            mAdapter.getView(position, view, commmodity_listview);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back press is consumed and replaced by the confirmation dialog; every other key
        // returns false without reaching the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            btnDeleteAddress();
            return true;
        } else
            return false;
    }

    @Override
    public void onLeftClicked(View v) {
        btnDeleteAddress();
    }

    public void clearData() {
        // Skips a second setResult and finish if the activity is already closing.
        if(isFinishing()){return;}
        Intent intent=new Intent();
        intent.putExtra("isdel",false);
        // Result code 1 with isdel false, which the success path sends with isdel true instead.
        setResult(1,intent);
        finish();
    }

    private void btnDeleteAddress() {
            ibuilder = new CustomDialog.Builder(this);
            ibuilder.setTitle(R.string.prompt);
            ibuilder.setMessage(R.string.areyousure_data);
            // The button labeled comments_sure only closes the dialog and keeps the user on the
            // page.
            ibuilder.setNegativeButton(R.string.comments_sure, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // The button labeled comments_cancel leaves the page through clearData.
            ibuilder.setPositiveButton(R.string.comments_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    clearData();
                }
            });
            CustomDialog customDialog = ibuilder.create(true, true);
            customDialog.show();

    }

    /*
   * 拼接json
  */
    public String viewMagazine(String ordercode) {

        // One JSON object per remaining row, in list order.
        JSONArray jArray = new JSONArray();
        for (int i = 0; i < mListBean.size(); i++) {
            JSONObject obj = new JSONObject();
            DetailsData data = mListBean.get(i);
            if (null != data) {
                try {
                    // Stops at the first row with empty text and discards the objects built so
                    // far, so nothing is submitted.
                    if (EditTxtUtils.isNull(data.et_centent) || data.et_centent.length()<1) {
                        DialogManager.showCustomToast(this, "要认真填写文字描述哦!");
                        return null;
                    }
                    obj.put("userid", JpApplication.getInstance().getUserId_2());
                    // Values are concatenated with "" so they are sent as strings, e.g. rating 4
                    // becomes "4" and a null field becomes "null".
                    obj.put("commentlevel", data.ratingBar + "");
                    obj.put("content", data.et_centent + "");
                    obj.put("ip", "");
                    obj.put("ordercode", ordercode + "");
                    obj.put("productcode", data.ProductCode + "");
                    obj.put("productname", data.ProductName + "");
                    jArray.put(obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        // With no commentable rows the result is "[]", and it is still submitted.
        return jArray.toString();
    }
    /**
     * 提交评价
     *
     * @param detailsDatas
     */
    public void postOrderCommodity(List<DetailsData> detailsDatas,String json) {
        //1.压缩图片
        //2.上传文件
        mFileLinkedHashMap = new LinkedHashMap<String, File>();

        // Every image of every row is compressed and queued for upload.
        if (detailsDatas != null && detailsDatas.size() > 0) {
            for (int i = 0; i < detailsDatas.size(); i++) {
                DetailsData d = detailsDatas.get(i);
                if (null != d) {
                    List<ImageItem> imageItem = d.itemList;
                    if (null != imageItem) {
                        for (int j = 0; j < imageItem.size(); j++) {
                            File images = new File(imageItem.get(j).imagePath);
                            if (images.getAbsolutePath() != null) {
                                // Slashes are removed only for the compressed file name; the map
                                // key keeps the raw code, e.g. "A/1" image 0 gives file name
                                // "A1_0" and key "A/1_0".
                                String ss = d.ProductCode.replace("/","");
                                File UploadFile = photoUtil.customCompressImage(mContext,images,ss+"_"+j);
                                // The index restarts at 0 in each row, so two rows with the same
                                // ProductCode write the same keys and the later row's files
                                // replace the earlier ones.
                                mFileLinkedHashMap.put(d.ProductCode+"_"+j, UploadFile);
                            }
                        }
                    }
                }
            }
        }
        // Called even when no images were found, sending only the sign and json parts.
        uploads(json, mFileLinkedHashMap);
    }

        /*
         * 提交评价
        */

    public void uploads(String Json, Map<String, File> mAyFileDescriptors) {

        String urlUpload = AsyncHttpRequestUtil.baseurlString + "order/Comment";
        xParams = new RequestParams(urlUpload);
        hashMaptolls = new ArrayMap<>();
        hashMaptolls.put("json", Json);

        // The sign is the upper-cased MD5.md5 result of MapKeySort.getshortMap applied to the
        // single json entry.
        String md5 = MD5.md5(MapKeySort.getshortMap(hashMaptolls));
        if (null != md5) {
            md5 = md5.toUpperCase();
        }
        // If no sign could be computed, neither sign nor json is added and only the files are
        // posted.
        if (null != md5) {
            xParams.addBodyParameter("sign", md5);
            xParams.addBodyParameter("json", Json);
        }

        try {
            if (null != mAyFileDescriptors) {
                for (Map.Entry<String, File> entry : mAyFileDescriptors.entrySet()) {
                    // Each file becomes its own body part named by its map key.
                    xParams.addBodyParameter(entry.getKey(), entry.getValue());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Multipart is needed because file parts are sent next to the text fields.
        xParams.setMultipart(true);
        x.http().post(xParams, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException arg0) {
            }
            @Override
            public void onError(Throwable ex, boolean arg1) {
                // A failed request closes the progress dialog and shows a network timeout toast.
                if (customDialog != null && customDialog.isShowing()) {
                    customDialog.dismiss();
                }
                ToastUtils.showToast(CommodityEvaluateActivity.this, "网络超时，请稍后再试!");
            }
            @Override
            public void onFinished() {
            }
            @Override
            public void onSuccess(String response) {
                // The progress dialog is closed before the response is parsed, so a parse failure
                // does not leave it open.
                disMiss();
                try {
                    JSONObject jobj = new JSONObject(response);
                    if (EditTxtUtils.isNull(jobj.toString())) {
                        return;
                    }
                    //state
                    JSONObject stateobj = jobj.getJSONObject("state");

                    // A missing "state" object throws from getJSONObject before this check. The
                    // empty catch then ends handling with no message shown.
                    if (stateobj == null || EditTxtUtils.isNull(stateobj.toString())) return;
                    final String ReturnCode = stateobj.getString("returnCode");//1:成功

                    if (ReturnCode == null) return;
                    switch (ReturnCode) {
                        case "1"://success
                            // On returnCode "1" the data object must hold a numeric Integral
                            // string; anything else throws into the empty catch below.
                            JSONObject dataObject = jobj.getJSONObject("data");
                            final int integral =Integer.valueOf(dataObject.getString("Integral"));
                            CustomDialog.Builder builder = new CustomDialog.Builder(CommodityEvaluateActivity.this);
                            builder.setTitle("评价成功");
                            // Shows the total reward: Integral "10" with productNum 3 gives 30.
                            builder.setMessage("获得沙棘果"+integral*productNum+"颗，加油哦！");
                            builder.setNegativeButton("我知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Result code 1 with isdel true tells the caller the comment
                                    // was saved.
                                    Intent intent=new Intent();
                                    intent.putExtra("isdel",true);
                                    setResult(1,intent);
                                    finish();
                                    dialog.dismiss();
                                }
                            });
                            builder.setPositiveButton("点击查看", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Opens the record screen and closes this page without setting
                                    // a result.
                                    startActivity(ExchangeRecordActivity.class);
                                    finish();
                                    dialog.dismiss();
                                }
                            });
                            // This local dialog shadows the customDialog field, so disMiss still
                            // refers to the progress dialog.
                            CustomDialog customDialog = builder.create(false, false);
                            customDialog.show();
                            break;
                        case "0":
                        default:
                            // "0" and any other code show the server's error text; a missing error
                            // key throws into the empty catch.
                            String error = stateobj.getString("error");
                            DialogManager.showCustomToast(CommodityEvaluateActivity.this, error);
                            break;
                    }
                } catch (Exception ex) {
                }
                // Closing again does nothing harmful because disMiss first checks isShowing.
                disMiss();
            }
        });
    }

    public void disMiss() {
        if (customDialog != null && customDialog.isShowing()) {
            customDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Each collection is emptied and the field set to null after its null check, so a second
        // pass skips it.
        if(null != tempSelect){
            tempSelect.clear();
            tempSelect = null;
        }
        if(null != selectListImg){
            selectListImg.clear();
            selectListImg = null;
        }
        //释放列表数据
        if(null != mAdapterData){
            mAdapterData.clear();
            mAdapterData = null;
        }
        //释放当前Activity数据
        if(null != listDetails){
            listDetails.clear();
            listDetails = null;
        }
        //释放列表数据
        if(null != mListBean){
            mListBean.clear();
            mListBean = null;
        }
        if(null != pathList){
            pathList.clear();
            pathList = null;
        }
        if(null != hashMaptolls){
            hashMaptolls.clear();
            hashMaptolls = null;
        }
        if(null != xParams){
            // Clears the last request's parameters before the reference is dropped.
            xParams.clearParams();
            xParams = null;
        }
        if(null != mFileLinkedHashMap){
            mFileLinkedHashMap.clear();
            mFileLinkedHashMap = null;
        }
        // The superclass teardown runs after the activity's own data has been released.
        super.onDestroy();
    }
}
