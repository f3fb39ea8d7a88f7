/*
 * Lets a user compose a post with a title, a body and up to six photos, then uploads it as a
 * multipart request. On start it fetches posting rules and placeholder hints through two POST
 * calls, and hands the parsed beans to MyHandler, which fills the rules list and the input hints.
 * Photos reach imageList from the camera or a gallery picker through onActivityResult, after
 * storage and camera permissions are requested and resumed from onRequestPermissionsResult.
 * Publishing validates the input, compresses each photo, signs title and content with an uppercase
 * MD5 and posts everything, keeping the publish button disabled until a callback re-enables it.
 */
package com.pellemex.activitys;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.pellemex.R;
import com.pellemex.adapter.LivePhotoGridAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tab.xiaozhen.ShareCtentBean;
import com.pellemex.tab.xiaozhen.SharedBean;
import com.pellemex.tab.xiaozhen.SharelifeAdapter;
import com.pellemex.tools.encrypt.MD5;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ImageItem;
import com.pellemex.tools.utils.MapKeySort;
import com.pellemex.tools.utils.PhotoUtil;
import com.pellemex.tools.utils.PhotoUtils;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.dialog.ActionSheetDialog;
import com.pellemex.ui.dialog.CustomDialog;
import com.pellemex.ui.dialog.CustomDialogNetWork;
import com.pellemex.ui.gridview.InnerGridView;
import com.pellemex.ui.pwindow.SingPMPw;
import com.pellemex.volley.http.VolleryJsonByApi2Request;
import com.photoselector.ui.PhotoModel;
import com.photoselector.ui.PhotoPreviewActivity;
import com.yancy.imageselectors.ImageSelector;

import butterknife.BindView;
import id.zelory.compressor.Compressor;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 发布分享
 * 分享规则
 */

public class ShareLiveActivity extends BaseAllTabAtivity {

    @BindView(R.id.eidt_inputtitle)
    EditText eidtInputtitle;
    @BindView(R.id.eidt_inputcentent)
    EditText eidtInputcentent;
    @BindView(R.id.recyclerPhoto)
    InnerGridView photoList;
    @BindView(R.id.root_shareview)
    LinearLayout rootShareview;
    @BindView(R.id.recyclerList)
    RecyclerView recyclerList;
    /**
     * Grid adapter that reads imageList itself, so every change to imageList is followed by
     * notifyDataSetChanged on it.
     */
    private LivePhotoGridAdapter mAdapter;

    /**
     * Request codes that onRequestPermissionsResult uses to resume the action that asked: 101
     * resumes pickFromGallery and 102 resumes takePhoto.
     */
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    protected static final int REQUEST_STORAGE_WRITE_ACCESS_PERMISSION = 102;
    /**
     * Scratch list of the chosen image paths, rebuilt from imageList each time the gallery picker
     * opens so those images show as preselected.
     */
    private ArrayList<String> path = new ArrayList<>();
    /**
     * Photos chosen for the post; filled by onActivityResult, read by the grid, the preview and
     * the upload, and set to null in onDestroy.
     */
    private ArrayList<ImageItem> imageList = new ArrayList<>();
    /**
     * Receives parsed server beans: what 1 carries a SharedBean of rules and what 2 a
     * ShareCtentBean of hints.
     */
    private Handler mHandler = new MyHandler(this);

    //相片上传相关
    private Uri mDestinationUri;
    /**
     * File the camera writes to; takePhoto renames it before each capture, and onActivityResult
     * adds this same path to imageList when the camera returns.
     */
    private String mTempPhotoPath;
    private Random mRandom;

    List<SharedBean.DataBean> mStringList; //发帖规则 bean
    private SharelifeAdapter mListAdapter;//发帖规则列表适配器
    /**
     * Code the camera is started with; onActivityResult checks it before adding the captured
     * photo.
     */
    private static final int CAMERA_REQUEST_CODE = 1; //操作码

    /**
     * Blocking progress dialog shown during an upload and closed by disMiss or onError.
     */
    private CustomDialogNetWork customDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_share_live);
        setTitle("发帖");
        mTopView.setRightText("发布");
        mTopView.setLeftText("取消", true);
        mTopView.setRightTextColor(getResources().getColor(R.color.color_eb5902));
        mTopView.setRightSize(15);
        // initViews must run before initEvents, because the replies from initEvents' requests
        // write into mStringList and mListAdapter, which initViews creates.
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
        recyclerList.setVisibility(View.VISIBLE);
        mRandom = new Random();
        mDestinationUri = Uri.fromFile(new File(getCacheDir(), "cropImage.jpeg"));
        // Default camera path; takePhoto replaces it with a random name before any capture.
        mTempPhotoPath = Environment.getExternalStorageDirectory() + File.separator + "photo.jpeg";

        mStringList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerList.setLayoutManager(layoutManager);
        // The rules adapter shares mStringList with MyHandler, which refills that same list in
        // place, so the list object must not be replaced.
        mListAdapter = new SharelifeAdapter(this, mStringList, R.layout.layout_listimg);
        recyclerList.setAdapter(mListAdapter);
        //自定义图片选择
        mAdapter = new LivePhotoGridAdapter(this, imageList);
        photoList.setAdapter(mAdapter);
        // Positions below 6 open the photo source sheet; any other position opens a full-screen
        // preview of every chosen photo, in imageList order.
        mAdapter.addImageClick(postion -> {
            if (postion < 6) {
                uploadHead();
            } else {
                //预览图片
                selectListImg.clear();
                for (ImageItem itemdata : imageList) {
                    selectListImg.add(new PhotoModel(itemdata.imagePath));
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("photos", selectListImg);
                PhotoUtil.launchActivity(mActivity, PhotoPreviewActivity.class, bundle);
            }
        });
    }

    /**
     * Reusable list handed to the preview screen, cleared and refilled on each preview.
     */
    private ArrayList<PhotoModel> selectListImg = new ArrayList<>();

    @Override
    protected void initEvents() {
        super.initEvents();
        // Both requests answer through mHandler, so either may arrive first.
        requestShredRule();//分享规则
        //请求占位词
        requestShredData();
    }

    //分享规则
    public void requestShredRule() {
        // Posts an empty map to /life/rule. On state "1" the whole response is parsed to a
        // SharedBean and sent as message 1, returning before the toast; a parse failure or any
        // other state falls through to toast the server message when there is one. A network
        // failure prints the trace and shows the no-network text.
        HashMap<String, String> params = new HashMap<String, String>();
        params.clear();
        VolleryJsonByApi2Request.requestPost(ShareLiveActivity.this,
                "/life/rule", params, false, true, new VolleryJsonByApi2Request.ResponseListenerJsonInface() {
                    @Override
                    public void onSuccess(JSONObject response, String state, String msg) {
                        switch (state) {
                            case "1":
                                try {
                                    Gson gsson = GsonFactory.createGson();
                                    SharedBean bean = gsson.fromJson(response.toString(), SharedBean.class);
                                    Message message = mHandler.obtainMessage();
                                    message.obj = bean;
                                    message.what = 1;
                                    mHandler.sendMessage(message);
                                    return;
                                } catch (final Exception e) {

                                }
                                break;
                        }
                        if (msg != null) {
                            ToastUtils.showToast(mContext, msg);
                        }
                    }

                    @Override
                    public void onFail(VolleyError error) {
                        error.printStackTrace();
                        showToast(R.string.no_network);
                    }
                });
    }

    //分享占位词
    public void requestShredData() {
        // Asks /Question/GetReminde for hint texts; on state "1" the parsed ShareCtentBean goes to
        // mHandler as message 2. Parse errors and other states toast msg, while a network failure
        // is ignored and the inputs keep their layout hints.
        HashMap<String, String> params = new HashMap<String, String>();
        params.clear();
        params.put("typeid", "4"); //分享TYPEID 为4
        VolleryJsonByApi2Request.requestPost(ShareLiveActivity.this,
                "/Question/GetReminde", params, false, true, new VolleryJsonByApi2Request.ResponseListenerJsonInface() {
                    @Override
                    public void onSuccess(JSONObject response, String state, String msg) {
                        switch (state) {
                            case "1":
                                try {
                                    Gson gsson = GsonFactory.createGson();
                                    ShareCtentBean bean = gsson.fromJson(response.toString(), ShareCtentBean.class);
                                    Message message = mHandler.obtainMessage();
                                    message.obj = bean;
                                    message.what = 2;
                                    mHandler.sendMessage(message);
                                    return;
                                } catch (final Exception e) {

                                }
                                break;
                        }
                        if (msg != null) {
                            ToastUtils.showToast(mContext, msg);
                        }
                    }

                    @Override
                    public void onFail(VolleyError error) {
                    }
                });
    }

    /**
     * Holds the activity only weakly, so a reply that arrives after the activity has been
     * collected is dropped instead of touching its views.
     */
    private static class MyHandler extends Handler {
        private WeakReference<ShareLiveActivity> mWeakReference;

        public MyHandler(ShareLiveActivity activity) {
            mWeakReference = new WeakReference<ShareLiveActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ShareLiveActivity activity = mWeakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        // onDestroy sets mStringList to null, so this drops a reply that arrives
                        // after that.
                        if (activity.mStringList == null) {
                            break;
                        }
                        activity.mStringList.clear();
                        SharedBean bean = (SharedBean) msg.obj;
                        // Adds a header row titled "发帖规则:" before the server rules, so three rules
                        // from the server give four rows; the inner DataBean needs an outer
                        // SharedBean instance to be created.
                        SharedBean mBean = new SharedBean();
                        SharedBean.DataBean beanData = mBean.new DataBean();
                        beanData.title = "发帖规则:";
                        activity.mStringList.add(beanData);
                        activity.mStringList.addAll(bean.data);
                        activity.mListAdapter.notifyDataSetChanged();
                        break;
                    case 2:
                        ShareCtentBean shareCtentBean = (ShareCtentBean) msg.obj;
                        // Server texts replace only the hints; any text already typed stays.
                        activity.eidtInputtitle.setHint(shareCtentBean.data.msgTitle);
                        activity.eidtInputcentent.setHint(shareCtentBean.data.msgContent);

                        break;
                }
            }
        }
    }

    private void uploadHead() {
        // The first item is only a label with an empty listener; its count is computed before the
        // concatenation, so with 2 photos chosen it reads "您还可以选择4张".
        new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true).addSheetItem("您还可以选择" + String.valueOf(6 - imageList.size() + "张"), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
            }
        }).addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        takePhoto();

                    }
                }).addSheetItem("相册", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        pickFromGallery();
                    }
                }).show();
    }

    /**
     * Take a photo with the camera, asking for the storage permission first.
     */
    private void takePhoto() {
        // Below API 16 the runtime check is skipped; otherwise write permission must be held
        // before a path is made.
        if (Build.VERSION.SDK_INT < 16 || ActivityCompat.checkSelfPermission(mActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // New name from two random ints in 0..9999 joined as text, e.g. 42 and 7 give
            // "427photo.jpeg" in the external storage root, so successive captures usually go to
            // different files.
            mTempPhotoPath = Environment.getExternalStorageDirectory() + File.separator
                    + mRandom.nextInt(10000) + (mRandom.nextInt(10000)) + "photo.jpeg";
            // From API 24 a file Uri may not be passed to another app, so that case goes through
            // autoObtainCameraPermission and a FileProvider Uri; older versions hand the camera
            // the file Uri directly.
            if (Build.VERSION.SDK_INT >= 24) {
                autoObtainCameraPermission();
            } else {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mTempPhotoPath)));
                startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
            }
        } else {
            // Asked under code 102; on grant onRequestPermissionsResult calls takePhoto again.
            requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    getString(R.string.permission_write_storage_rationale),
                    REQUEST_STORAGE_WRITE_ACCESS_PERMISSION);
        }

    }

    /**
     * Uri handed to the camera app, either the file form or a FileProvider content Uri.
     */
    private Uri imageUri;

    /**
     * Needs both CAMERA and READ_EXTERNAL_STORAGE; if either is missing it requests both under
     * code 102, so a grant re-enters takePhoto, which makes a new path and returns here. With both
     * held it needs mounted external storage and then starts the camera writing to mTempPhotoPath.
     */
    private void autoObtainCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {// 没有摄像头权限
            //如果权限请求被拒绝过,则返回true
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                // A true rationale means the user declined before; the toast says so, and the
                // request below is still made.
                showCustomToast("您已经拒绝过一次");
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE_WRITE_ACCESS_PERMISSION);
        } else {
            if (hasSdcard()) {
                //设置路径
                imageUri = Uri.fromFile(new File(mTempPhotoPath));
                if (Build.VERSION.SDK_INT >= 24) {
                    // The authority must equal the one the FileProvider is registered under, or
                    // getUriForFile fails.
                    imageUri = FileProvider.getUriForFile(this, "com.pellemex.fileprovider", new File(mTempPhotoPath));
                }
                //拍照核心api
                PhotoUtils.takePicture(this, imageUri, CAMERA_REQUEST_CODE);
            } else {
                showCustomToast("设备没有SD卡！");
            }
        }
    }

    /**
     * True only for MEDIA_MOUNTED; read-only or absent storage gives false.
     */
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Select image from gallery.
     */
    private void pickFromGallery() {
        // Needs read permission, and below API 16 the check is skipped. It gives the picker the
        // paths already in imageList as preselected and uses request code 1000, which
        // onActivityResult matches. Without permission it asks under code 101, which calls back
        // here on grant.
        if (Build.VERSION.SDK_INT < 16 || ActivityCompat.checkSelfPermission(mActivity,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (path != null) {
                path.clear();
            } else {
                path = new ArrayList<>();
            }
            //加入已选中的图片
            path.clear();
            for (ImageItem item : imageList) {
                path.add(item.imagePath);
            }
            //第二个参数是需要选中的图片path
            ImageSelector.open(this, new Tools().startIMg(getResources(), path, 1000, 6));
        } else {
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                    getString(R.string.permission_read_storage_rationale),
                    REQUEST_STORAGE_READ_ACCESS_PERMISSION);
        }
    }

    @Override
    public void onLeftClicked(View v) {
        // Asks before leaving; only "确认取消" finishes the screen, and "继续发帖" keeps the draft.
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle(R.string.prompt);
        builder.setMessage("确认取消发帖吗？");
        builder.setNegativeButton("继续发帖", (dialog, which) -> dialog.dismiss());
        builder.setPositiveButton("确认取消", (dialog, which) -> finish());
        builder.create(false, false).show();
    }

    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);
        //发布
        String title = eidtInputtitle.getText().toString().trim();
        String content = eidtInputcentent.getText().toString();
        // Checks run in this order and stop at the first failure; the all-empty case gives one
        // general prompt instead of the title prompt.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content) && imageList.size() == 0) {
            ToastUtils.showToast(mContext, "请完善发布内容!");
            return;
        }
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToast(mContext, "请填写标题!");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(mContext, "请填写帖子内容!");
            return;
        }
        if (imageList.size() == 0) {
            ToastUtils.showToast(mActivity, "请上传图片!");
            return;
        }
        //点击发送后G掉发送按钮
        v.setEnabled(false);
        // The button stays disabled until an upload callback re-enables it, so further taps do
        // nothing meanwhile.
        postSharedLive("/Life/AddLife", title, content, imageList, v);
    }

    /**
     * 压缩图片并生成服务器数组
     *
     * @param url
     * @param title
     * @param content
     * @param imagePath
     * @param view
     */
    public void postSharedLive(String url, String title, String content, List<ImageItem> imagePath, View view) {
        // Shows a non-cancellable progress dialog, then compresses each photo whose path is
        // non-null. Keys are the path plus "_" plus the index, e.g. "/sdcard/a.jpg_0" and
        // "/sdcard/a.jpg_1" for one file chosen twice, so duplicates stay separate parts; the
        // LinkedHashMap keeps list order. The key is also passed as the compressed file's name.
        customDialog = new CustomDialogNetWork(this, R.layout.dialog_layout, R.style.DialogTheme);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setCancelable(false);
        customDialog.show();
        Map<String, File> fileMap = new LinkedHashMap<>();
        if (imagePath != null && imagePath.size() > 0) {
            for (int i = 0; i < imagePath.size(); i++) {
                String imageUrl = imagePath.get(i).getImagePath();
                if (imageUrl != null) {
                    File imgFile = new File(imageUrl);
                    if (imgFile.getAbsolutePath() != null) {
                        File file = customCompressImage(imgFile, imageUrl + "_" + i);
                        fileMap.put(imageUrl + "_" + i, file);
                    }
                }
            }
        }
        uploads(url, title, content, fileMap, view);
    }

    /**
     * 发布图片上传
     *
     * @param url
     * @param title
     * @param content
     * @param fileMap
     * @param view
     */
    public void uploads(String url, String title, String content, Map<String, File> fileMap, View view) {
        // Signs only title and Context: MapKeySort turns the pair into a string whose MD5 is
        // uppercased into sign, so UserId and the files are outside the signature. The four text
        // fields are added only when the digest is non-null, and each file map entry becomes a
        // multipart part named by its key.
        RequestParams params = new RequestParams(JpApplication.HttpBaseApi2 + url);
        Map<String, String> params_mapSign = new HashMap<>();
        params_mapSign.put("title", title);
        params_mapSign.put("Context", content);
        String SignStr = MapKeySort.getshortMap(params_mapSign);
        String userCenter_key = MD5.md5(SignStr);
        if (userCenter_key != null) {
            userCenter_key = userCenter_key.toUpperCase();
        }
        if (userCenter_key != null) {
            params.addBodyParameter("sign", userCenter_key);
            params.addBodyParameter("title", title);
            params.addBodyParameter("Context", content);
            params.addBodyParameter("UserId", JpApplication.getInstance().getUserId_2());
        }
        if (fileMap != null) {
            try {
                for (Map.Entry<String, File> entry : fileMap.entrySet()) {
                    params.addBodyParameter(entry.getKey(), entry.getValue());
                }
            } catch (final Exception e) {
                view.setEnabled(true);
                e.printStackTrace();
            }
        }
        params.setMultipart(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            private String mErrorString;
            private JSONObject mDataJson;

            @Override
            public void onSuccess(String result) {
                view.setEnabled(true);
                disMiss();
                try {
                    JSONObject json = new JSONObject(result);
                    if (EditTxtUtils.isNull(json.toString())) {
                        return;
                    }
                    mDataJson = json.getJSONObject("state");
                    if (mDataJson == null) {
                        return;
                    }
                    if (EditTxtUtils.isNull(mDataJson.toString())) {
                        return;
                    }
                    String code = mDataJson.getString("returnCode");
                    mErrorString = mDataJson.getString("error");
                    switch (code) {
                        case "1":
                            // The screen closes only when the user taps the popup button: it
                            // returns result code 1 with position 12000, unless it is already
                            // finishing.
                            new SingPMPw(mActivity, "发送成功,请耐心等待审选", "我知道了", v -> {
                                if (!mActivity.isFinishing()) {
                                    mActivity.setResult(1, new Intent().putExtra("position", 12000));
                                    mActivity.finish();
                                    overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
                                }
                            }).showAtLocation(rootShareview, Gravity.CENTER, 0, 0);
                            break;
                        default:
                            // Any other code shows the server's error text.
                            ToastUtils.showToast(ShareLiveActivity.this, mErrorString);
                            break;
                    }

                } catch (final Exception e) {
                    view.setEnabled(true);
                }
                // disMiss checks isShowing, so repeating it after the earlier call does nothing.
                disMiss();
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                view.setEnabled(true);
                if (customDialog != null && customDialog.isShowing()) {
                    customDialog.dismiss();
                }
                // The same timeout text is shown for every kind of error.
                ToastUtils.showToast(ShareLiveActivity.this, "网络超时，请稍后再试!");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                view.setEnabled(true);
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished at the end of each request, so the button is re-enabled
                // whatever the outcome.
                view.setEnabled(true);
            }
        });
    }

    public void disMiss() {
        // Closes the upload dialog only when it exists and is showing.
        if (customDialog != null && customDialog.isShowing()) {
            customDialog.dismiss();
        }
    }

    /**
     * 压缩图片（质量压缩）
     *
     * @param srcPath
     * @param temp
     */
    public File customCompressImage(File srcPath, String temp) {
        // Scales each image to fit within 640x480 and writes it as JPEG at quality 75 under the
        // given name, returning the written file.
        File ide = new Compressor.Builder(this)
                .setMaxWidth(640)
                .setMaxHeight(480)
                .setQuality(75)
                .setFileName(temp)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setDestinationDirectoryPath("")
                .build()
                .compressToFile(srcPath);
        return ide;
    }

    /**
     * Request particular permission from the user.
     *
     * @param permission
     * @param rationale
     * @param requestCode
     */
    protected void requestPermission(final String permission, String rationale, final int requestCode) {
        // A true rationale means the user declined before: a dialog explains why, and its OK
        // button asks again while Cancel does nothing. Otherwise the request is made at once.
        if (shouldShowRequestPermissionRationale(permission)) {
            showAlertDialog(getString(R.string.permission_title_rationale), rationale,
                    (dialogInterface, i) -> requestPermissions(new String[]{permission}, requestCode), getString(R.string.label_ok),
                    null, getString(R.string.label_cancel));
        } else {
            requestPermissions(new String[]{permission}, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only the first grant result is checked; for the camera request that is CAMERA. Other
        // codes go to the base class.
        switch (requestCode) {
            case REQUEST_STORAGE_READ_ACCESS_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickFromGallery();
                }
                break;
            case REQUEST_STORAGE_WRITE_ACCESS_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    protected void showAlertDialog(@Nullable String title, @Nullable String message, @Nullable DialogInterface.OnClickListener onPositiveButtonClickListener,
                                   @NonNull String positiveText, @Nullable DialogInterface.OnClickListener onNegativeButtonClickListener,
                                   @NonNull String negativeText) {
        // Shows a two-button dialog and keeps it in mAlertDialog; a null listener just closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveText, onPositiveButtonClickListener);
        builder.setNegativeButton(negativeText, onNegativeButtonClickListener);
        mAlertDialog = builder.show();
    }

    /**
     * List of paths the gallery picker last returned.
     */
    private List<String> pathList;
    private AlertDialog mAlertDialog;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker result replaces imageList as a whole, since the picker got the current photos
        // as preselected: with 2 chosen and 1 more picked it returns 3 paths, and the list becomes
        // those 3.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK && data != null) {
            if (pathList != null) {
                pathList.clear();
            }
            //获取选择器返回的数据
            pathList = data.getStringArrayListExtra("select_result");
            imageList.clear();
            for (String pathItem : pathList) {
                ImageItem item = new ImageItem();
                item.imagePath = pathItem;
                imageList.add(item);
            }
            mAdapter.notifyDataSetChanged();

        } else {
            // A camera result that is not OK adds nothing; an OK one appends the file at
            // mTempPhotoPath.
            if (resultCode == Activity.RESULT_OK && requestCode == CAMERA_REQUEST_CODE) {
                ImageItem item = new ImageItem();
                item.imagePath = mTempPhotoPath;
                imageList.add(item);
                mAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    protected void onDestroy() {
        // The lists are set to null here, which is why MyHandler checks mStringList for null.
        super.onDestroy();
        if (path != null) {
            path.clear();
            path = null;
        }
        if (imageList != null) {
            imageList.clear();
            imageList = null;
        }
        if (mStringList != null) {
            mStringList.clear();
            mStringList = null;
        }
        if (pathList != null) {
            pathList.clear();
            pathList = null;
        }
    }

}
