/*
 * A screen for writing either a life share or a question, chosen by the "type" extra read in
 * onCreate. Photos come from the camera or the gallery, are cropped square by UCrop and added to
 * path, and path feeds the grid adapter together with a trailing "selectPhoto" placeholder. The
 * send button checks the inputs, compresses each photo and posts title, content, a signature and
 * the files as one multipart request. The rule list and the input hints arrive from two server
 * calls whose parsed beans reach the views through MyHandler. Both the back key and the cancel
 * button go through a confirmation dialog before the screen closes.
 */
package com.pellemex.tab.xiaozhen;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.adapter.SelectAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.interfaces.ObjectBackListener;
import com.pellemex.interfaces.OnRecyclerViewItemClickListener;
import com.pellemex.tools.encrypt.MD5;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.MapKeySort;
import com.pellemex.tools.utils.PhotoUtil;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.ui.dialog.ActionSheetDialog;
import com.pellemex.ui.dialog.CustomDialog;
import com.pellemex.ui.dialog.CustomDialogNetWork;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.ui.pwindow.SingPMPw;
import com.pellemex.volley.http.VolleryJsonByApi2Request;
import com.kevin.crop.UCrop;
import com.photoselector.ui.PhotoModel;
import com.photoselector.ui.PhotoPreviewActivity;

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
 * 分享生活
 */
public class ShareLifeActivity extends BaseAllTabAtivity {
    /**
     * Request codes for startActivityForResult, matched in onActivityResult to tell a gallery pick
     * from a camera capture. The crop step comes back under UCrop.REQUEST_CROP instead.
     */
    private static final int GALLERY_REQUEST_CODE = 0;
    private static final int CAMERA_REQUEST_CODE = 1;
    @BindView(R.id.centenShardlife)
    TextView centenShardlife;
    @BindView(R.id.titleShardlife)
    TextView titleShardlife;
    @BindView(R.id.eidtInputtitle)
    EditText eidtInputtitle;
    @BindView(R.id.eidtInputcentent)
    EditText eidtInputcentent;
    @BindView(R.id.root_shareview)
    LinearLayout rootShareview;
    /**
     * Rule list, shown only in share mode and hidden for questions in onCreate.
     */
    @BindView(R.id.recycler_list)
    RecyclerView recyclerList;
    /**
     * Used only to build crop output file names in startCropActivity.
     */
    private java.util.Random mRandom;
    private Uri mAvatarUri;
    private File mCurrentPhotoFile;
    /**
     * Fixed file on the external storage root that the camera writes into. onActivityResult reads
     * it back, and it is deleted once a crop finishes or fails.
     */
    private String mTempPhotoPath;
    /**
     * Replaced with a new randomised file before every crop.
     */
    private Uri mDestinationUri;
    private Uri imageUri;
    private List<String> pathList;
    /**
     * Photo paths backing the grid adapter. A "selectPhoto" entry, which the click handler treats
     * as the add-photo tile, is kept at the end for as long as more photos may be added.
     */
    private ArrayList<String> path = new ArrayList<>();
    /**
     * Scratch copy of path without the placeholder, rebuilt on every send and handed to the
     * upload.
     */
    private ArrayList<String> pathTwo = new ArrayList<>();
    private SelectAdapter mAdapter;
    /**
     * PhotoModel list, rebuilt on each photo tap for the preview screen.
     */
    private ArrayList<PhotoModel> mSelected;
    /**
     * Mode read from the "type" extra, either "sharelive" or "quenstion". Most methods here switch
     * on it.
     */
    private String mQuenstion;
    /**
     * Photo limit passed to the grid adapter and used in the remaining-count label: 6 when
     * sharing, 4 for questions.
     */
    private int currentselect;
    /**
     * Progress dialog that blocks the screen while the upload runs.
     */
    private CustomDialogNetWork customDialog;
    private AlertDialog mAlertDialog;
    /**
     * Rows of the rule list. MyHandler fills it with a header row followed by the rows from the
     * server.
     */
    List<SharedBean.DataBean> mStringList;
    private CustomDialog.Builder mIbuilder;
    private SharelifeAdapter mListAdapter;
    /**
     * Receives parsed server replies: what 1 carries the rule list and what 2 the hint texts.
     */
    private Handler mHandler = new MyHandler(this);
    /**
     * Permission request codes. onRequestPermissionsResult retries the gallery pick or the camera
     * capture when the matching permission is granted.
     */
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    protected static final int REQUEST_STORAGE_WRITE_ACCESS_PERMISSION = 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_sharelife);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        mRandom = new java.util.Random();
        // Starting crop destination; startCropActivity overwrites it before every crop.
        mDestinationUri = Uri.fromFile(new File(getCacheDir(), "cropImage.jpeg"));
        mTempPhotoPath = Environment.getExternalStorageDirectory() + File.separator + "photo.jpeg";
        if (intent != null) {
            mQuenstion = intent.getStringExtra("type");
            // Sharing shows the rule list and hides the question labels, and questions do the
            // reverse and add a content hint. Any other value closes the screen.
            switch (mQuenstion) {
                case "sharelive"://分享
                    recyclerList.setVisibility(View.VISIBLE);
                    currentselect = 6;
                    setTitle("分享生活");
                    mTopView.setRightText("发送");
                    mTopView.setRightSize(15);
                    centenShardlife.setVisibility(View.GONE);
                    titleShardlife.setVisibility(View.GONE);
                    break;
                case "quenstion"://问答
                    recyclerList.setVisibility(View.GONE);
                    currentselect = 4;
                    setTitle("提出问题");
                    mTopView.setRightSize(15);
                    mTopView.setRightText("发布");
                    centenShardlife.setVisibility(View.VISIBLE);
                    titleShardlife.setVisibility(View.VISIBLE);
                    eidtInputcentent.setHint("越详情的描述越容易得到有效的答案");
                    break;
                default:
                    finish();
                    break;
            }
        }
        mTopView.setRightTextColor(Color.parseColor("#eb5902"));
        mTopView.setLeftText("取消", true);
        // The mode and currentselect must be set before this point, because initEvents runs
        // setInit, which switches on the mode and passes currentselect to the adapter.
        initViews();
        initEvents();
    }

    /**
     * Builds the rule list and the photo grid, then starts the server requests for rules and
     * hints. It is reached from onCreate through initEvents.
     */
    public void setInit() {
        mStringList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerList.setLayoutManager(linearLayoutManager);
        mListAdapter = new SharelifeAdapter(this, mStringList, R.layout.layout_listimg);
        recyclerList.setAdapter(mListAdapter);
        RecyclerView recyclerPhoto = (RecyclerView) super.findViewById(R.id.recyclerPhoto);
        recyclerPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        mSelected = new ArrayList<>();
        //存放照片的地址
        path.add("selectPhoto");
        mAdapter = new SelectAdapter(this, path, R.layout.adapter_picimage);
        mAdapter.setNumber(currentselect);
        recyclerPhoto.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object obj, int position) {
                // Because the placeholder sits last, a photo's position in the grid equals its
                // index in mSelected, and that is the index the preview receives.
                if (path.indexOf("selectPhoto") != -1 && path.indexOf("selectPhoto") == position) {//证明是点击相机图标
                    if (path.indexOf("selectPhoto") == -1)
                        path.add(0, "selectPhoto");
                    uploadHead();
                } else {
                    Bundle bundle = new Bundle();
                    if (path == null || path.size() == 0)
                        return;
                    if (mSelected != null)
                        mSelected.clear();
                    // The placeholder is skipped so the preview gets only real image paths.
                    for (String imgUrl : path) {
                        if (TextUtils.equals(imgUrl, "selectPhoto"))
                            continue;
                        mSelected.add(new PhotoModel(imgUrl));
                    }
                    bundle.putSerializable("photos", mSelected);
                    bundle.putInt("position", position);
                    PhotoUtil.launchActivity(ShareLifeActivity.this, PhotoPreviewActivity.class, bundle);
                }
            }
        });
        // Share mode loads the rules, and that request then chains the hint request with type "4".
        // Question mode asks for hints with type "1" directly.
        switch (mQuenstion) {
            case "sharelive":
                requestShredData();
                break;
            case "quenstion":
                requestShredData("1");
                break;
        }
    }


    /**
     * 选择上传图片的方式
     */
    private void uploadHead() {
        // The first sheet item is a label with no action. Example: with currentselect 6 and path
        // holding two photos plus the placeholder, 6 − 3 gives the text "3张".
        new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true)
                .addSheetItem("您还可以选择" + String.valueOf(currentselect - path.size() + "张"), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {

            }
        }).addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                takePhoto();
            }
        }).addSheetItem("相册", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                pickFromGallery();
            }
        })
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A grant retries the action that needed the permission. A refusal does nothing further,
        // so the user must tap again.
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

    protected void requestPermission(final String permission, String rationale, final int requestCode) {


        // The rationale dialog appears only when the system reports an earlier refusal, and the
        // request is then made from its OK button. Otherwise the request goes out at once.
        if (shouldShowRequestPermissionRationale(permission)) {
            showAlertDialog(getString(R.string.permission_title_rationale), rationale,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ShareLifeActivity.this.requestPermissions(new String[]{permission}, requestCode);
                        }
                    }, getString(R.string.label_ok), null, getString(R.string.label_cancel));
        } else {
            requestPermissions(new String[]{permission}, requestCode);

        }
    }

    /**
     * Like requestPermission, but it always shows the rationale dialog first and requests the
     * permission only from the dialog's OK button.
     */
    protected void requestPermission1(final String permission, String rationale, final int requestCode) {
        showAlertDialog(getString(R.string.permission_title_rationale), rationale,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ShareLifeActivity.this.requestPermissions(new String[]{permission}, requestCode);
                    }
                }, getString(R.string.label_ok), null, getString(R.string.label_cancel));

    }

    private void takePhoto() {
        // On API 16 and later, write permission for external storage is checked first. If it is
        // missing, the permission is requested, and after a grant onRequestPermissionsResult calls
        // this method again.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission
                    .WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Permission is not granted
                requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.permission_write_storage_rationale), REQUEST_STORAGE_WRITE_ACCESS_PERMISSION);
            } else {
                // Permission has already been granted
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes the full-size image into mTempPhotoPath rather than returning
                // it in the result intent.
                camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mTempPhotoPath)));
                startActivityForResult(camera, CAMERA_REQUEST_CODE);
            }
        } else {
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mTempPhotoPath)));
            startActivityForResult(camera, CAMERA_REQUEST_CODE);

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
        // The dialog that is shown is kept in mAlertDialog.
        mAlertDialog = builder.show();
    }

    private void pickFromGallery() {
        // Same pattern as takePhoto, but with read permission. The chosen image's URI comes back
        // as data in onActivityResult.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission
                    .READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Permission is not granted
                requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.permission_read_storage_rationale), REQUEST_STORAGE_READ_ACCESS_PERMISSION);
            } else {
                // Permission has already been granted
                Intent galleryIntent = new Intent(Intent.ACTION_PICK, null);
                galleryIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(galleryIntent, GALLERY_REQUEST_CODE);
            }
        } else {
            // Permission has already been granted
            Intent galleryIntent = new Intent(Intent.ACTION_PICK, null);
            galleryIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(galleryIntent, GALLERY_REQUEST_CODE);

        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Apart from a crop error, only RESULT_OK results are dispatched here, so a cancelled
        // pick, capture or crop adds nothing. Every result still reaches the base class below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case GALLERY_REQUEST_CODE:
                    // A gallery result carries the picked image's URI in data.
                    startCropActivity(data.getData());
                    break;
                case CAMERA_REQUEST_CODE:
                    // The camera result intent is not read. The image is taken from the file named
                    // in EXTRA_OUTPUT.
                    Uri mCameraCaptureURL = Uri.fromFile(new File(mTempPhotoPath));
                    startCropActivity(mCameraCaptureURL);
                    break;
                case UCrop.REQUEST_CROP://裁剪完成
                    handleCropResult(data);
                    break;
                case UCrop.RESULT_ERROR://裁剪出错
                    handleCropError(data);
                    break;
            }
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR) {//裁剪出错
            handleCropError(data);
        }
        //将其回调到基类
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void startCropActivity(@NonNull Uri uri) {
        // Int addition happens before the string concatenation, so the name gets the sum of three
        // random values from 0 to 9999 as its prefix. For example, 1200 + 300 + 45 gives
        // "1545cropImage.jpeg". A new name for each crop means the paths already in the list keep
        // pointing at their own files.
        mDestinationUri = Uri.fromFile(new File(getCacheDir(), mRandom.nextInt(10000)
                + mRandom.nextInt(10000) + mRandom.nextInt(10000) + "cropImage.jpeg"));
        UCrop uCrop = UCrop.of(uri, mDestinationUri);
        // The crop is square, at most 512 by 512, and runs in CropActivity. Its result comes back
        // to onActivityResult under UCrop.REQUEST_CROP.
        uCrop.withAspectRatio(1, 1);
        uCrop.withMaxResultSize(512, 512);
        //设置自定义裁剪
        uCrop.withTargetActivity(CropActivity.class);
        uCrop.start(mActivity);
    }

    private void handleCropResult(@NonNull Intent result) {
        // The camera temp file is not needed once the crop has written its own output, so it is
        // removed first. This also runs after gallery crops, where the file may not exist.
        deleteTempPhotoFile();
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            // Decoding turns the encoded URI path into a plain filesystem path. The grid shows
            // that path and postSharedLive opens it as a File.
            final String resultUriDecode = Uri.decode(resultUri.getEncodedPath());
            modifyHeadImg(resultUriDecode);
        } else {
            ToastUtils.showToast(mContext, "无法剪切选择图片");
        }
    }

    @SuppressWarnings("ThrowableResultOfMethodCallIgnored")
    private void handleCropError(@NonNull Intent result) {
        deleteTempPhotoFile();
        final Throwable cropError = UCrop.getError(result);
        // The library's own message is shown only when it is non-empty. A missing error object
        // falls back to the generic toast.
        if (cropError != null) {
            if (cropError.getMessage().length() != 0) {
                Toast.makeText(mContext, cropError.getMessage(), Toast.LENGTH_LONG).show();
            }
        } else {
            ToastUtils.showToast(mContext, "无法剪切选择图片");
        }
    }

    private void deleteTempPhotoFile() {
        File tempFile = new File(mTempPhotoPath);
        // Only an existing regular file is deleted, so a missing photo is not an error.
        if (tempFile.exists() && tempFile.isFile()) {
            tempFile.delete();
        }
    }

    /**
     * 获取输入提示
     *
     * @param typeId
     */
    public void requestShredData(String typeId) {
        // Posts the type id to "/Question/GetReminde". When returnCode is "1", the parsed
        // ShareCtentBean goes to mHandler as what 2, which sets the title and content hints. A
        // parse failure or any other code falls through to a toast of the server message, if there
        // is one, and a network failure is ignored.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.clear();
        paramsMap.put("typeid", typeId);
        VolleryJsonByApi2Request.requestPost(this, "/Question/GetReminde",
                paramsMap, false, true, new VolleryJsonByApi2Request.ResponseListenerJsonInface() {
                    @Override
                    public void onSuccess(JSONObject response, String msgCode, String msg) {
                        switch (msgCode) {
                            case "1":
                                try {
                                    ShareCtentBean mListBean;
                                    mListBean = GsonFactory.createGson().fromJson(response.toString(), ShareCtentBean.class);
                                    Message message = mHandler.obtainMessage();
                                    message.obj = mListBean;
                                    message.what = 2;
                                    mHandler.sendMessage(message);
                                    // Returning here skips the message toast below, which serves
                                    // only the failure paths.
                                    return;
                                } catch (Exception e) {

                                }
                                break;
                        }

                        //处理业务逻辑
                        if (msg != null)
                            ToastUtils.showToast(mContext, msg);
                    }

                    @Override
                    public void onFail(VolleyError error) {
                    }
                });
    }


    /**
     * Static, so the last hint reply is shared by every instance of this activity and stays after
     * it closes.
     */
    private static ShareCtentBean shareCtentBean;

    /**
     * 添加裁剪后的图片
     *
     * @param response 图片路径
     */
    public void modifyHeadImg(final String response) {
        // Inserts the new path just before the last entry, the placeholder, then checks the limit
        // again. Sharing trace: from [S], five additions give [a,b,c,d,e,S]; the size reaches 6, S
        // is removed and the add tile disappears after five photos. Question mode does the same at
        // size 4, after three photos. Below the limit, a missing placeholder is appended again.
        if (response == null)
            return;
        try {
            if (response != null) {
                path.add(path.size() - 1, response);
            }
            switch (mQuenstion) {
                case "sharelive":
                    if (path.size() >= 6) {
                        if (path.indexOf("selectPhoto") != -1) {
                            path.remove(path.indexOf("selectPhoto"));
                        }
                    } else {
                        if (path.indexOf("selectPhoto") == -1) {
                            path.add("selectPhoto");
                        }
                    }
                    break;
                case "quenstion":
                    if (path.size() >= 4) {
                        if (path.indexOf("selectPhoto") != -1)
                            path.remove(path.indexOf("selectPhoto"));
                    } else {
                        if (path.indexOf("selectPhoto") == -1)
                            path.add("selectPhoto");
                    }
                    break;
            }
            // The grid is redrawn from path, the list it shares with the adapter.
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            DialogManager.showCustomToast(ShareLifeActivity.this, "失败，请重新设置");
        }
    }


    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // setInit runs here, so grid setup and the first requests happen during onCreate.
        setInit();
    }

    @Override
    public void onRightClicked(final View v) {
        super.onRightClicked(v);
        // The button is disabled to block a second send while this one runs. Each validation
        // failure enables it again, and the upload callbacks enable it again when the request
        // ends.
        v.setEnabled(false);
        switch (mQuenstion) {
            case "sharelive":
                String mTitle = eidtInputtitle.getText().toString().trim();
                // Content is read untrimmed here, unlike in question mode, so text made only of
                // spaces counts as filled in.
                String mCentent = eidtInputcentent.getText().toString();
                if (TextUtils.isEmpty(mTitle)) {
                    v.setEnabled(true);
                    ToastUtils.showToast(mContext, "请填写标题!");
                    return;
                }
                if (TextUtils.isEmpty(mCentent)) {
                    v.setEnabled(true);
                    ToastUtils.showToast(mContext, "请填写分享内容!");
                    return;
                }
                // Sharing needs at least one real photo; the placeholder alone does not count.
                pathTwo.clear();
                pathTwo.addAll(path);
                int indexOf = pathTwo.indexOf("selectPhoto");
                if (indexOf != -1)
                    pathTwo.remove(indexOf);
                if (pathTwo.size() == 0) {
                    v.setEnabled(true);
                    ToastUtils.showToast(mActivity, "请上传图片!");
                    return;
                }
                showTs("/Life/AddLife", mTitle, mCentent, pathTwo, v);
                break;
            case "quenstion":
                // Questions need only a title. Content and photos may be empty.
                mTitle = eidtInputtitle.getText().toString().trim();
                mCentent = eidtInputcentent.getText().toString().trim();
                if (TextUtils.isEmpty(mTitle)) {
                    v.setEnabled(true);
                    ToastUtils.showToast(mContext, "请填写问题!");
                    return;
                }
                pathTwo.clear();
                pathTwo.addAll(path);
                indexOf = pathTwo.indexOf("selectPhoto");
                if (indexOf != -1)
                    pathTwo.remove(indexOf);
                showTs("/Question/AddQuestion", mTitle, mCentent, pathTwo, v);
                break;
            default:
                v.setEnabled(true);
                break;
        }
    }


    /**
     * 分享生活或者发布问题
     *
     * @param path
     * @param title
     * @param centent
     */
    public void showTs(String path, final String title, final String centent, final List<String> pathStringList, View v) {
        // Passes everything straight to postSharedLive; the first argument is the API path, not
        // the photo list.
        postSharedLive(path, title, centent, pathStringList, v);
    }

    /**
     * Shows a progress dialog that cannot be cancelled, then compresses every photo on the calling
     * thread before uploads starts. Each key is the path plus "_" and the index, for example
     * "…/1545cropImage.jpeg_0", and LinkedHashMap keeps the order in which photos were picked for
     * the multipart parts.
     */
    public void postSharedLive(final String path, final String title, final String centent, List<String> pathStringList, final View v) {
        customDialog = new CustomDialogNetWork(this,
                R.layout.dialog_layout, R.style.DialogTheme);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setCancelable(false);
        customDialog.show();
        Map<String, File> filesParams = new LinkedHashMap<>();
        if (pathStringList != null && pathStringList.size() > 0) {
            for (int i = 0; i < pathStringList.size(); i++) {
                String str = pathStringList.get(i);
                if (str != null) {
                    File files = new File(str);
                    if (files.getAbsolutePath() != null) {
                        File minfi = customCompressImage(files, str + "_" + i);
                        filesParams.put(str + "_" + i, minfi);
                    }
                }
            }
        }
        uploads(path, title, centent, filesParams, v);
    }


    public void uploads(final String path, final String title, final String centent,
                        Map<String, File> fileMap, final View mView) {
        // The endpoint is the HttpBaseApi2 base followed by the API path chosen in onRightClicked.
        String Url = JpApplication.HttpBaseApi2 + path;
        RequestParams params = new RequestParams(Url);
        // 添加到请求body体


        HashMap<String, String> map = new HashMap<>();
        map.put("title", title);
        map.put("Context", centent);

        // The signature is the upper-cased MD5 of MapKeySort.getshortMap over title and Context
        // only. UserId and the files are sent but are not part of it. The text fields are added
        // only when a signature was produced.
        String sign = MD5.md5(MapKeySort.getshortMap(map));//MD5验证
        if (sign != null)
            sign = sign.toUpperCase();
        if (sign != null) {
            params.addBodyParameter("sign", sign);
            params.addBodyParameter("title", title);
            params.addBodyParameter("Context", centent);
            params.addBodyParameter("UserId", JpApplication.getInstance().getUserId_2());
        }

        // Each file becomes a part named by its map key. An exception enables the button again,
        // but the request below is still sent with whatever parts were added.
        if (fileMap != null) {
            try {
                for (Map.Entry<String, File> entry : fileMap.entrySet()) {
                    params.addBodyParameter(entry.getKey(), entry.getValue());
                }
            } catch (Exception e) {
                mView.setEnabled(true);
                e.printStackTrace();
            }
        }
        // 添加为文件上传标志，不添加则会以字符串形式传到后台
        params.setMultipart(true);
        // 开始上传
        x.http().post(params, new Callback.CommonCallback<String>() {
            // mDataJson holds the reply's "state" object, and mErrorString holds its error text
            // for the failure toast.
            private JSONObject mDataJson;
            private String mErrorString;

            @Override
            public void onSuccess(String result) {
                mView.setEnabled(true);
                disMiss();
                try {
                    // The expected reply is an object with "state", which holds returnCode and
                    // error, plus a "data" object. A missing key throws, and the catch enables the
                    // button again.
                    JSONObject json = new JSONObject(result);
                    if (EditTxtUtils.isNull(json.toString()))
                        return;
                    JSONObject response = json.getJSONObject("state");
                    JSONObject data = json.getJSONObject("data");
                    mDataJson = response;
                    if (mDataJson == null || EditTxtUtils.isNull(mDataJson.toString()))
                        return;
                    String msgCode = mDataJson.getString("returnCode");
                    mErrorString = mDataJson.getString("error");
                    switch (msgCode) {
                        // When sharing, a popup is shown and the screen closes only after the
                        // popup is acknowledged. For a question, a toast is shown and the screen
                        // closes at once. Both set result code 1 with the extra "position" 12000
                        // for the caller.
                        case "1":
                            switch (mQuenstion) {
                                case "sharelive":
                                    new SingPMPw(mActivity, "发送成功,请耐心等待审选", "我知道了", new ObjectBackListener() {
                                        @Override
                                        public void objectMethod(Object object) {
                                            if (!mActivity.isFinishing()) {//关闭页面
                                                mActivity.setResult(1, new Intent().putExtra("position", 12000));
                                                mActivity.finish();
                                                overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
                                            }
                                        }
                                    }).showAtLocation(rootShareview, Gravity.CENTER, 0, 0);
                                    break;
                                case "quenstion":
                                    ToastUtils.showToast(mContext, "发布问题成功!");
                                    if (!mActivity.isFinishing()) {//关闭页面
                                        mActivity.setResult(1, new Intent().putExtra("position", 12000));
                                        mActivity.finish();
                                        overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
                                    }
                                    break;
                            }
                            break;
                        default:
                            // Any other code shows the server's error text and leaves the screen
                            // open, so the user can send again.
                            ToastUtils.showToast(ShareLifeActivity.this, mErrorString);
                            break;
                    }
                } catch (Exception e) {
                    mView.setEnabled(true);
                }
                disMiss();
            }

            /**
             * 取消的时候回调
             *
             */
            @Override
            public void onCancelled(Callback.CancelledException arg0) {
                // A cancelled request enables the button again so the user can retry.
                mView.setEnabled(true);
            }

            /**
             * 当网络请求异常的时候回调
             *
             */
            @Override
            public void onError(Throwable arg0, boolean arg1) {
                mView.setEnabled(true);
                // The progress dialog is closed before the timeout toast, so the form is usable
                // again.
                if (customDialog != null && customDialog.isShowing())
                    customDialog.dismiss();
                ToastUtils.showToast(ShareLifeActivity.this, "网络超时，请稍后再试!");
            }

            /**
             * 请求完成的时候回调
             *
             */
            @Override
            public void onFinished() {
                // Runs after success, error or cancellation, so the button always ends up enabled.
                mView.setEnabled(true);
            }
        });
    }

    public void disMiss() {
        // Dismisses only a dialog that is showing, so calling it twice from onSuccess does no
        // harm.
        if (customDialog != null && customDialog.isShowing())
            customDialog.dismiss();
    }

    /**
     * Shrinks the image to at most 640 by 480 as JPEG at quality 75, saved under the given name.
     * The returned File is the one that gets uploaded, not the cropped original.
     */
    public File customCompressImage(File Image, String name) {
        return new Compressor.Builder(this)
                .setMaxWidth(640)
                .setMaxHeight(480)
                .setQuality(75)
                .setFileName(name)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setDestinationDirectoryPath("")
                .build()
                .compressToFile(Image);
    }

    @Override
    public void onLeftClicked(View v) {
        // The top-bar cancel button shares the back key's confirmation dialog.
        backGo();
    }

    /**
     * Holds the activity only through a weak reference, so queued messages do not keep a closed
     * screen alive. A message that arrives after the activity is gone is dropped.
     */
    private static class MyHandler extends Handler {
        private WeakReference<ShareLifeActivity> mWeakReference;

        public MyHandler(ShareLifeActivity activity) {
            mWeakReference = new WeakReference<ShareLifeActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ShareLifeActivity activity = mWeakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        if (activity.mStringList != null)
                            activity.mStringList.clear();
                        SharedBean bean = (SharedBean) msg.obj;
                        SharedBean shared = new SharedBean();
                        // The header row is an inner DataBean of a throwaway SharedBean with only
                        // its title set. It is placed ahead of the server rows.
                        SharedBean.DataBean sbean = shared.new DataBean();
                        sbean.title = "分享规则:";
                        activity.mStringList.add(sbean);
                        activity.mStringList.addAll(bean.data);
                        activity.mListAdapter.notifyDataSetChanged();
                        break;
                    case 2:
                        shareCtentBean = (ShareCtentBean) msg.obj;
                        // The server texts replace the layout's hints in both edit fields.
                        activity.eidtInputtitle.setHint(shareCtentBean.data.msgTitle);
                        activity.eidtInputcentent.setHint(shareCtentBean.data.msgContent);
                        switch (activity.mQuenstion) {
                            case "sharelive":
                                // In share mode the soft keyboard is toggled once the hints
                                // arrive.
                                InputMethodManager mInputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                //切换软键盘
                                mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                break;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Asks for confirmation before leaving: the negative button only closes the dialog, and the
     * positive one finishes the screen. The two modes differ only in the message and
     * negative-button strings, and any other mode shows nothing.
     */
    public void backGo() {
        switch (mQuenstion) {
            case "quenstion":
                mIbuilder = new CustomDialog.Builder(mActivity);
                mIbuilder.setTitle("").setMessageSize(15).setMessageBlod(true);
                mIbuilder.setMessage(R.string.cannequxiaolfabu);
                mIbuilder.setNegativeButton(R.string.querencanlefabu, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                mIbuilder.setPositiveButton(R.string.quedingfabu, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (!isFinishing())
                            finish();
                    }
                });
                mIbuilder.create(false, false).show();
                break;
            case "sharelive":
                mIbuilder = new CustomDialog.Builder(mActivity);
                mIbuilder.setTitle("").setMessageSize(15).setMessageBlod(true);
                mIbuilder.setMessage(R.string.cannequxiaolfenx);
                mIbuilder.setNegativeButton(R.string.querencanlefenxiang, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                mIbuilder.setPositiveButton(R.string.quedingfabu, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (!isFinishing())
                            finish();
                    }
                });
                mIbuilder.create(false, false).show();
                break;
        }
    }


    /**
     * 获取分享说明
     */
    public void requestShredData() {
        // Posts to "/life/rule" and sends the parsed SharedBean to mHandler as what 1. Success and
        // failure both chain the hint request with type "4", so the hints load even when the rules
        // do not.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.clear();
        VolleryJsonByApi2Request.requestPost(this, "/life/rule",
                paramsMap, false, true, new VolleryJsonByApi2Request.ResponseListenerJsonInface() {
                    @Override
                    public void onSuccess(JSONObject response, String msgCode, String msg) {
                        // This is called before the reply is parsed, so the hint request goes out
                        // whatever returnCode comes back.
                        requestShredData("4");
                        switch (msgCode) {
                            case "1":
                                try {
                                    SharedBean mListBean;
                                    mListBean = GsonFactory.createGson().fromJson(response.toString(), SharedBean.class);
                                    Message message = mHandler.obtainMessage();
                                    message.obj = mListBean;
                                    message.what = 1;
                                    mHandler.sendMessage(message);
                                    return;
                                } catch (Exception e) {

                                }
                                break;
                        }

                        //处理业务逻辑
                        if (msg != null)
                            ToastUtils.showToast(mContext, msg);
                    }

                    @Override
                    public void onFail(VolleyError error) {
                        requestShredData("4");
                    }
                });
    }


    /**
     * 监听Back键按下事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press opens the confirmation, and returning true keeps
        // the screen open until the user decides. Repeats of a held key go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            backGo();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

}
