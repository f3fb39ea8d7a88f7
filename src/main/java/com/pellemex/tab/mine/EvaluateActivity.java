/*
 * Lets a signed-in user rate a purchased product with stars, write a review and attach photos from
 * the camera or gallery, then publish it. Product and order details come from intent extras in
 * initData. Attached photos collect in itemList, which the photo grid's adapter shows, and camera
 * and gallery results arrive in onActivityResult. A tap on the title bar's right button reaches
 * the observer, which calls requestPublish(). That method compresses the photos on a worker
 * thread, passes the parts to mHandler on the main thread, and requestPublish(list) uploads a
 * signed form with them. canClick blocks repeat publishing until the upload ends.
 */
package com.pellemex.tab.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.xlhratingbar_lib.XLHRatingBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.pellemex.R;
import com.pellemex.adapter.PhotoGridAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.helper.SelectPicHelper;
import com.pellemex.helper.net.RxNetClient;
import com.pellemex.helper.net.UploadHelper;
import com.pellemex.tools.encrypt.MD5;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.ImageItem;
import com.pellemex.tools.utils.MapKeySort;
import com.pellemex.tools.utils.PhotoUtil;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.ui.dialog.ActionSheetDialog;
import com.pellemex.ui.dialog.CustomDialog;
import com.pellemex.ui.dialog.CustomDialogNetWork;
import com.pellemex.ui.gridview.InnerGridView;
import com.pellemex.ui.pwindow.DialogManager;
import com.photoselector.ui.PhotoModel;
import com.photoselector.ui.PhotoPreviewActivity;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class EvaluateActivity extends BaseAllTabAtivity {
    @BindView(R.id.img_goods)
    AppCompatImageView img_goods;
    @BindView(R.id.txt_name)
    AppCompatTextView txt_name;
    @BindView(R.id.txt_color)
    AppCompatTextView txt_color;
    @BindView(R.id.room_ratingbar)
    XLHRatingBar room_ratingbar;
    @BindView(R.id.edit_reason)
    AppCompatEditText edit_reason;
    @BindView(R.id.commdity_adapter)
    InnerGridView noScrollgridview;
    /**
     * Filled from intent extras in initData and sent in the upload payload; ProductCode also names
     * each photo part and is passed to the result screen.
     */
    private String ProductCode;
    private String ProductName;
    private String orderCode;
    private PhotoGridAdapter mPhotoGridAdapter;
    /**
     * Photos in attach order. The grid adapter holds this same list object, so it is changed in
     * place and then notifyDataSetChanged is called.
     */
    public ArrayList<ImageItem> itemList = new ArrayList<ImageItem>();
    /**
     * Paths from the latest gallery result only; replaced on each gallery return.
     */
    private List<String> pathList = new ArrayList();
    private List<ImageItem> tempSelect = new ArrayList();
    /**
     * Rebuilt from itemList on every preview tap.
     */
    private ArrayList<PhotoModel> selectListImg = new ArrayList<>();
    private SelectPicHelper selectPicHelper;
    /**
     * File the camera writes to. It is saved in onSaveInstanceState and restored in onCreate, so a
     * recreated activity can still attach the photo when the camera returns.
     */
    private String mTempPhotoPath;
    private Random mRadnonmm = new Random();
    /**
     * Tells the camera result apart from SelectPicHelper.REQUEST_CODE_CHOOSE in onActivityResult.
     */
    private final static int CAMERA_REQUEST_CODE = 0x01;
    private final int GET_PERMISSION_REQUEST = 100;//权限申请自定义码
    /**
     * Blocking progress dialog, created on the first publish and reused afterwards.
     */
    private CustomDialogNetWork customDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before the views are built, because a camera result can arrive after the
        // activity was recreated.
        if (savedInstanceState != null) {
            mTempPhotoPath = savedInstanceState.getString("mTempPhotoPath");
        }
        addContentView(R.layout.activity_evaluate);
        // Must follow addContentView so the bound views exist; initViews and initData both use
        // them.
        ButterKnife.bind(this);
        initViews();
        initData();
}
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mTempPhotoPath", mTempPhotoPath);
    }
    @Override
    protected void initViews() {
        super.initViews();
        setTitle("发表评价");
        mTopView.setRightText("发布");
        mTopView.mRightView.setTextColor(getResources().getColor(R.color.color_eb5902));
        // throttleFirst lets through only the first click in any one-second window; canClick also
        // blocks clicks until the request finishes.
        RxView.clicks(mTopView.mRightView).throttleFirst(1,TimeUnit.SECONDS)
                .subscribe(observer);

        room_ratingbar.setCountNum(5);
        // All five stars are selected at start, so commentlevel is "5" unless the user changes it.
        room_ratingbar.setCountSelected(5);

        noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mPhotoGridAdapter = new PhotoGridAdapter(mContext, itemList);
        noScrollgridview.setAdapter(mPhotoGridAdapter);
        noScrollgridview.setOnItemClickListener((parent, v, position, id) -> {
            EditTxtUtils.HideKeyboard(parent);
            // Grid positions 0 to size-1 are photos and position size is the add tile. For
            // example, with two photos, position 2 opens the sheet.
            if (position == itemList.size()) { //是添加icon
                new ActionSheetDialog(EvaluateActivity.this).builder().setCancelable(false)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.ORANGE, view -> takePhoto(EvaluateActivity.this, true))
                        .addSheetItem("手机相册", ActionSheetDialog.SheetItemColor.ORANGE, view -> {
                            // On Android 6.0 and later, if any of the three permissions is
                            // missing, it only makes the request and returns, so the user must tap
                            // the album item again after granting.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                int writeCheck = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                int readCheck = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                                int cameraCheck = checkSelfPermission(Manifest.permission.CAMERA);
                                if (writeCheck!=PackageManager.PERMISSION_GRANTED || readCheck!=PackageManager.PERMISSION_GRANTED || cameraCheck!=PackageManager.PERMISSION_GRANTED) {
                                    //先判断有没有权限 ，没有就在这里进行权限的申请
                                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.CAMERA}, GET_PERMISSION_REQUEST);
                                } else {
                                    //说明已经获取到摄像头权限了
                                    if (null==selectPicHelper){
                                        selectPicHelper=new SelectPicHelper();
                                    }
                                    // Passes the number of free slots to the picker. For example,
                                    // 2 attached photos leave 5 - 2 = 3.
                                    int remainnum = 5;
                                    try {
                                        remainnum = 5 - itemList.size();
                                    } catch (Exception e) {
                                    }
                                    selectPicHelper.selectPic(EvaluateActivity.this, remainnum, MimeType.ofImage());
                                }
                            }else{
                                //这个说明系统版本在6.0之下，不需要动态获取权限。
                                if (null==selectPicHelper){
                                    selectPicHelper=new SelectPicHelper();
                                }
                                int remainnum = 5;
                                try {
                                    remainnum = 5 - itemList.size();
                                } catch (Exception e) {
                                }
                                selectPicHelper.selectPic(EvaluateActivity.this, remainnum, MimeType.ofImage());
                            }

                        }).show();
            } else {
                // Any photo tile opens a preview of all attached photos, starting at the tapped
                // one.
                selectListImg.clear();
                for (ImageItem _item : itemList) {
                    PhotoModel _model = new PhotoModel(_item.imagePath);
                    selectListImg.add(_model);
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("photos", selectListImg);
                bundle.putInt("position", position);
                PhotoUtil.launchActivity(mActivity, PhotoPreviewActivity.class, bundle);
            }
        });
        // Called with false, so on start this only asks for missing permissions and never opens
        // the camera.
        takePhoto(this, false);
    }

    /**
     * 调用相机，现在有2种情况，一是点击相机图标的时候直接拍照，二是当没有获取到时，不去直接跳转到相册
     *
     * @param context
     */
    private void takePhoto(Context context, boolean isPhoto) {
        // Checks the camera permission first, then read storage, and requests one at a time, so a
        // user missing both grants them in two passes. The camera starts only when both are
        // granted and isPhoto is true.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CAMERA}, GET_PERMISSION_REQUEST);
        } else if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, GET_PERMISSION_REQUEST);
        } else {
            //说明已经获取到摄像头权限了，想干嘛干嘛
            if (isPhoto) {
                // The name is two random ints from 0 to 9999 joined together. For example, 12 and
                // 345 give "12345photo.jpeg" in the external storage root.
                mTempPhotoPath = Environment.getExternalStorageDirectory() + File.separator
                        + mRadnonmm.nextInt(10000) + mRadnonmm.nextInt(10000) + "photo.jpeg";
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // With EXTRA_OUTPUT the camera writes to this file, so the camera branch of
                // onActivityResult reads mTempPhotoPath and ignores the returned intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mTempPhotoPath)));
                startActivityForResult(intent, CAMERA_REQUEST_CODE);
            }
        }
    }
    /**
     * True while a publish may start. It is set false when a publish begins and set true again
     * after a login failure, a response or an error.
     */
    private boolean canClick;
    private void initData() {
        canClick=true;
        // A missing extra yields null here.
        ProductCode= getIntent().getStringExtra("ProductCode");
        ProductName= getIntent().getStringExtra("ProductName");
        orderCode= getIntent().getStringExtra("orderCode");
        new GlideImageUtils(this).loadUrlImage(getIntent().getStringExtra("Img"),img_goods);
        txt_name.setText(ProductName);
        txt_color.setText(getIntent().getStringExtra("color"));
    }
    Observer observer=new Observer() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(Object o) {
            // Publishing needs review text or at least one photo; only when both are empty does
            // the user see a toast instead.
            if(canClick) {
                if (TextUtils.isEmpty(edit_reason.getText().toString())) {
                    if (itemList.size() == 0) {
                        ToastUtils.showToast(EvaluateActivity.this, "请完善内容！");
                    } else {
                        canClick = false;
                        requestPublish();
                    }
                } else {
                    canClick = false;
                    requestPublish();
                }
            }
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {

        }
    };
    private void requestPublish() {
        // A missing user or user id stops here and re-enables publishing so the user can retry
        // after logging in.
        if(JpApplication.getInstance().getUser_2()==null|| TextUtils.isEmpty(JpApplication.getInstance().getUserId_2())){
            ToastUtils.showToast(this,"请登录后执行");
            canClick=true;
            return;
        }
                if (customDialog == null) {
                    customDialog = new CustomDialogNetWork(this, R.layout.dialog_layout,
                            R.style.DialogTheme);
                    customDialog.setCanceledOnTouchOutside(false);
                    customDialog.setCancelable(false);
                }
                // Shown before the worker thread starts and dismissed only in the upload
                // callbacks.
                customDialog.show();
                // Compression runs off the main thread. Photo i becomes a part named
                // ProductCode_i; for example, code "A1" with two photos gives A1_0 and A1_1.
                new Thread(() -> {
                    java.util.ArrayList<MultipartBody.Part> requestBodyList = new java.util.ArrayList<>();
                    if (itemList != null) {
                        for (int i = 0; i < itemList.size(); i++) {
                            UploadHelper.putRequestBodyFile(requestBodyList,ProductCode+"_"+i,ProductCode+"_"+i,UploadHelper.compressImage(itemList.get(i).imagePath));
                        }
                    }
                    Message msg = mHandler.obtainMessage();
                    msg.obj = requestBodyList;
                    msg.what = 1;
                    // The message is sent, so requestPublish(list) runs on the main thread. The
                    // network result is brought back to the main thread by observeOn.
                    mHandler.sendMessage(msg);
                }).start();

    }
    /**
     * Created during construction on the main thread, so handleMessage runs there. It acts only on
     * what == 1.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                requestPublish((List<MultipartBody.Part>) msg.obj);
            }
        }
    };
    private void requestPublish(List<MultipartBody.Part> requestBodyList) {
        if (null==requestBodyList){
            return;
        }
        Map<String, RequestBody> map = new HashMap<>();
        try {
            // The payload is a JSON array holding one review object, with the star count sent as a
            // string.
            JSONArray array = new JSONArray();
            JSONObject obj = new JSONObject();
            obj.put("userid", JpApplication.getInstance().getUserId_2());
            obj.put("commentlevel", room_ratingbar.getCountSelected() + "");
            obj.put("content", edit_reason.getText().toString());
            obj.put("ip","");
            obj.put("ordercode", orderCode);
            obj.put("productcode",ProductCode );
            obj.put("productname", ProductName);
            array.put(obj);

            // The sign is the upper-cased MD5 of the string MapKeySort.getshortMap builds from
            // json and v. The sign is sent as a third field and is not part of what is signed.
            java.util.Map<String, String> params = new java.util.HashMap<>();
            params.put("json", array.toString());
            params.put("v", "1");
            String sign = MD5.md5(MapKeySort.getshortMap(params));
            UploadHelper.putRequestBodyMap(map, "sign", sign.toUpperCase());
            UploadHelper.putRequestBodyMap(map, "json", array.toString());
            UploadHelper.putRequestBodyMap(map, "v", "1");
        } catch (Exception e) {

        }
        // Runs the upload on the io scheduler and delivers callbacks on the main thread, so they
        // can touch views and the dialog.
        new RxNetClient().uploadApi1("order/Comment", map, requestBodyList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String value) {
                        try {
                            JSONObject obj = new JSONObject(value);
                            // A state.returnCode of "1" opens EvaluateResultActivity with
                            // data.resMsg and closes this screen. Any other code shows
                            // state.error, and a parse failure shows the exception text.
                            JSONObject object = obj.getJSONObject("state");
                            String code = object.getString("returnCode");
                           if("1".equals(code)){
                               Intent intent=new Intent(EvaluateActivity.this,EvaluateResultActivity.class);
                               intent.putExtra("sks",ProductCode);
                               intent.putExtra("content",obj.getJSONObject("data").getString("resMsg"));
                               startActivity(intent);
                               finish();
                           }else{
                               DialogManager.showCustomToast(EvaluateActivity.this,object.getString("error"));
                           }
                        } catch (Exception e) {
                            DialogManager.showCustomToast(EvaluateActivity.this, e.toString());
                        }
                        // Runs after any onNext outcome, so a failed reply still clears the dialog
                        // and allows another attempt.
                        disMiss();
                        canClick=true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Re-enables publishing, shows the error and clears the upload cache,
                        // which onComplete also clears.
                        canClick=true;
                        if (null != customDialog && customDialog.isShowingDialog()) {
                            customDialog.dismiss();
                        }
                        DialogManager.showCustomToast(EvaluateActivity.this, e.toString());
                        UploadHelper.dealCache();
                    }

                    @Override
                    public void onComplete() {
                        if (null != customDialog && customDialog.isShowingDialog()) {
                            customDialog.dismiss();
                        }
                        UploadHelper.dealCache();
                    }
                });
    }

    public void disMiss() {
        if (null != customDialog && customDialog.isShowing()) {
            customDialog.dismiss();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按返回键后
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            btnDeleteAddress();
            return true;
        }
        return false;
    }
    @Override
    public void onLeftClicked(View v) {
        btnDeleteAddress();
    }

    /**
     * Asks before leaving. The button set as negative (R.string.comments_sure) only closes the
     * dialog, while the one set as positive (R.string.comments_cancel) finishes the activity and
     * drops the draft.
     */
    private void btnDeleteAddress() {
        CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
        customBuilder.setTitle(R.string.prompt)
                .setMessage(R.string.areyousure_data)
                .setNegativeButton(R.string.comments_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        customBuilder.setPositiveButton(R.string.comments_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which)
            {
                finish();

            }
        });
        CustomDialog dialog = customBuilder.create(true, true);
        dialog.show();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gallery result is used only when it is RESULT_OK and carries data.
        if (requestCode == SelectPicHelper.REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK && null != data) {
            if (null != pathList) {
                pathList.clear();
            }
            if (null==selectPicHelper){
                selectPicHelper=new SelectPicHelper();
            }
            // Matisse result URIs are turned into file paths, and the new items are appended after
            // the photos already attached.
            pathList=selectPicHelper.getStringArrayList(this, Matisse.obtainResult(data));
            tempSelect.clear();
            for (String str : pathList) {
                ImageItem item = new ImageItem();
                item.imagePath = str;
                tempSelect.add(item);
            }
            itemList.addAll(tempSelect);
            mPhotoGridAdapter.notifyDataSetChanged();
        } else if (requestCode == CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Appends the camera photo by copying, adding, then clearing and refilling the same
            // itemList, so the adapter's reference stays valid.
            ArrayList<ImageItem> tempImgs = (ArrayList<ImageItem>) itemList.clone();
            ImageItem item = new ImageItem();
            item.imagePath = mTempPhotoPath;
            tempImgs.add(item);
            itemList.clear();
            itemList.addAll(tempImgs);
            mPhotoGridAdapter.notifyDataSetChanged();
        }
    }
}
