/*
 * Shows and edits the signed-in user's profile. On start it posts to /Account/GetUserInfo, parses
 * the reply into a PersionInfo, and passes it through mHandler to setData, which fills the views
 * and keeps the ids and sex in fields; if the request fails, the last cached reply is used
 * instead. Row taps open a sex sheet, a date picker, an area picker and a camera-or-gallery sheet,
 * and each result is written to a view or a field. Avatar images go through the system crop
 * activity. The save button sends views, fields and an avatar file as a signed multipart POST to
 * Account/Modify, and the activity closes when returnCode is 1.
 */
package com.pellemex.tab.mine;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.async.http.AsyncHttpRequestUtil;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.PersionInfoBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.encrypt.MD5;
import com.pellemex.tools.statics.BaseUtilsStatic;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.MapKeySort;
import com.pellemex.tools.utils.PhotoUtil;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.dialog.ActionSheetDialog;
import com.pellemex.ui.dialog.CustomDialog;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.ui.view.CircleImageView;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.pellemex.widgets.DatePick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sunfusheng.StickyHeaderListView.util.ImageConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URI;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implements OnClickListener so initViews can register the activity itself on the profile rows,
 * and onClick then dispatches on the view id.
 */
public class MinePersonalCenterActivity extends BaseAllTabAtivity implements View.OnClickListener {
    private LinearLayout rl_centent_head;
    private RelativeLayout lt_centent_account, ll_centent_truename, ll_centent_sex, rl_centent_persionbirday, rl_centent_phone, ll_mine_address;
    private CircleImageView centent_photo;
    private EditText centent_account, content_truename, rl_address_detailed;
    private TextView centent_sex, centent_birday, centent_phone, centent_address;
    /**
     * Set to "birday", "sex", "address" or "head" as each row is chosen.
     */
    String currentCheck = "";
    /**
     * Sent as the Sex field. setData shows 0 as 女 and any other value as 男, and the sex sheet
     * stores 1 for 男 and 0 for 女.
     */
    private int sex;
    private PersionInfoBean.PersionInfo info;
    private Button mBtn;
    private CustomDialog.Builder ibuilder;
    /**
     * When true, a profile message that reaches mHandler closes the activity instead of filling
     * the views.
     */
    private boolean isfinish;
    /**
     * The three area ids come first from the server profile and later from the area picker result;
     * postPersionData sends them as ProvinceId, CityId and AreaId.
     */
    private String provinceId;
    private String areaId;
    private String cityId;
    private static final int TAKE_PHOTO_REQUEST_CODE = 1;
    private File mCurrentPhotoFile;
    /**
     * Set by any row tap or save, so a later profile message also shows the 修改成功 toast; initEvents
     * clears it, which keeps the first load quiet.
     */
    boolean isPostUpdate = false;
    /**
     * The profile last passed to setData. The save step writes edited text into it and reads
     * Postcode from it.
     */
    private PersionInfoBean.PersionInfo persionInfo;
    /**
     * Camera output URI set by doTakePhoto; it is cropped directly when the photo needs no
     * rotation.
     */
    private Uri mAvatarUri;
    /**
     * Created with the activity, so messages are handled on the main thread, where setData may
     * touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The toast comes before the isfinish check, so a closing activity still
                    // reports the change.
                    if (isPostUpdate)
                        showToast("修改成功");
                    if (isfinish) {
                        finish();
                        return;
                    }
                    // msg.obj carries the PersionInfo placed there by parasePersionInfo with what
                    // set to 1.
                    info = (PersionInfoBean.PersionInfo) msg.obj;
                    if (info != null) {
                        setData(info);
                    }
                    break;
                default:
                    break;

            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must exist before initEvents starts the request, because setData writes straight
        // into them.
        addContentView(R.layout.layout_minepersonalcenter);
        setTitle(R.string.mine_perisoninfo);
        mTopView.setRightText("保存");
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        this.rl_centent_head = ((LinearLayout) findViewById(R.id.rl_centent_head));
        this.lt_centent_account = ((RelativeLayout) findViewById(R.id.lt_centent_account));
        this.ll_centent_truename = ((RelativeLayout) findViewById(R.id.ll_centent_truename));
        this.ll_centent_sex = ((RelativeLayout) findViewById(R.id.ll_centent_sex));
        this.rl_centent_persionbirday = ((RelativeLayout) findViewById(R.id.rl_centent_persionbirday));
        this.rl_address_detailed = (EditText) findViewById(R.id.rl_address_detailed);
        this.rl_centent_phone = ((RelativeLayout) findViewById(R.id.rl_centent_phone));
        this.ll_mine_address = ((RelativeLayout) findViewById(R.id.ll_mine_address));
        this.content_truename = ((EditText) findViewById(R.id.content_truename));
        this.centent_photo = ((CircleImageView) findViewById(R.id.centent_photo));
        this.centent_account = ((EditText) findViewById(R.id.centent_account));
        this.centent_sex = ((TextView) findViewById(R.id.centent_sex));
        this.centent_birday = ((TextView) findViewById(R.id.centent_birday));
        this.centent_phone = ((TextView) findViewById(R.id.centent_phone));
        this.centent_address = (TextView) findViewById(R.id.centent_address);
        rl_centent_head.setOnClickListener(this);
        lt_centent_account.setOnClickListener(this);
        ll_centent_truename.setOnClickListener(this);
        ll_centent_sex.setOnClickListener(this);
        rl_centent_persionbirday.setOnClickListener(this);
        ll_mine_address.setOnClickListener(this);
        // Registering the date picker here replaces the activity listener set above, so taps on
        // the birthday row open the picker and never reach onClick.
        SelectTime(rl_centent_persionbirday);
        // Passing false only asks for camera permission up front; no photo is taken on start.
        takePhoto(this, false);
    }

    public void SelectTime(View view) {
        currentCheck = "birday";
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Each tap builds a new picker limited to 1930–2020 and opened at 2008-06-15. The
                // chosen dateDesc goes into centent_birday, which the save step sends as Birthday.
                DatePick sd = new DatePick.Builder(MinePersonalCenterActivity.this, new DatePick.OnDatePickedListener() {

                    @Override
                    public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                        centent_birday.setText(dateDesc);
                    }
                }).textConfirm("确定")
                        .textCancel("取消").btnTextSize(16)
                        .viewTextSize(25)
                        .colorCancel(Color.parseColor("#999999"))
                        .colorConfirm(Color.parseColor("#009900"))
                        .minYear(1930)
                        .maxYear(2020)
                        .dateChose("2008-06-15")
                        .build();
                sd.showPopWin(MinePersonalCenterActivity.this);
            }
        });
    }

    /**
     * Checks the CAMERA permission. If it is missing, the call only requests it with code
     * TAKE_PHOTO_REQUEST_CODE and takes no photo, so the user taps again after granting. The
     * returned string is always empty.
     */
    public String takePhoto(Context context, boolean isTake) {
        int hasWriteStoragePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
            // The cast needs context to be an Activity; both callers pass this activity.
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CAMERA}, TAKE_PHOTO_REQUEST_CODE);
        } else {
            if (isTake)
                doTakePhoto();
        }

        return "";
    }

    @Override
    protected void initEvents() {
        isPostUpdate = false;
        // Loads the profile each time events are set up; the reply arrives later through
        // parasePersionInfo and mHandler.
        requestInfo();
    }

    private void requestInfo() {
        // No request is sent when either account check returns true.
        if (JpApplication.getInstance().CheckUserName()
                || JpApplication.getInstance().checkUserId())
            return;
        HashMap<String, String> map = new HashMap<>();
        map.put("username", JpApplication.getInstance().getUserName());
        map.put("userid", JpApplication.getInstance().getUserId_2());
        map.put("v", "1");
        VolleryJsonObjectRequest.requestPost(MinePersonalCenterActivity.this, "/Account/GetUserInfo", map, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String state) {
                // The server's state string decides the branch in parasePersionInfo.
                parasePersionInfo(response, state);
            }

            @Override
            public void onFail(VolleyError error) {
                // Falls back to the JSON cached under the request path after the last successful
                // load. This branch calls setData directly, so isfinish and the toast are not
                // involved.
                String jsonString = JpApplication.getUserPreferences().getString("/Account/GetUserInfo");
                if (jsonString == null)
                    return;
                PersionInfoBean info = GsonFactory
                        .createGson().fromJson(jsonString,
                                PersionInfoBean.class);
                if (info == null || info.data == null)
                    return;
                setData(info.data);
            }
        });
    }

    /**
     * State "1" parses the body, hands the data to mHandler and caches the raw JSON. Any other
     * state looks for state.error, shows it as a toast, and for "-98" also logs the user out
     * first.
     */
    public void parasePersionInfo(JSONObject response, String state) {
        switch (state) {
            case "1":
                if (EditTxtUtils.isNull(response.toString())) {
                    return;
                }
                System.out.println(response.toString());
                PersionInfoBean info = GsonFactory
                        .createGson().fromJson(response.toString(),
                                PersionInfoBean.class);
                // A reply without a data object leaves the views and the cache unchanged.
                if (info == null || info.data == null)
                    break;
                Message msg = new Message();
                msg.obj = info.data;
                msg.what = 1;
                // onDestroy clears mHandler; a reply that comes after it is not shown
                if (mHandler != null)
                    mHandler.sendMessage(msg);
                // Stored under the same key that the onFail branch of requestInfo reads back.
                JpApplication.getUserPreferences().putString("/Account/GetUserInfo", response.toString());
                break;
            default:
                try {
                    // org.json throws JSONException when "state" is absent, so such replies end in
                    // the catch without a toast.
                    JSONObject error = response.getJSONObject("state");
                    if (error == null || !error.has("error"))
                        return;
                    String msgerror = error.getString("error");
                    // quitLogin(true) runs before the toast, so the error text still shows after
                    // logout.
                    if ("-98".equals(state)) {
                        quitLogin(true);
                    }
                    showToast(msgerror);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Besides filling the views, keeps the ids, sex and the whole object in fields. Later saves
     * send those values unless the user changes them.
     */
    public void setData(PersionInfoBean.PersionInfo info) {
        persionInfo=info;
        provinceId = info.ProvinceId;
        cityId = info.CityId;
        areaId = info.AreaId;
        sex = info.Sex;
        if (info.TrueName != null)
            content_truename.setText(info.TrueName);
        if (info.nickName != null) {
            centent_account.setText(info.nickName);
            // Puts the cursor at the end of the nickname, for example at position 4 for a
            // four-character name.
            centent_account.setSelection(info.nickName.length());
        }
        if (info.Sex == 0)
            centent_sex.setText("女");
        else
            centent_sex.setText("男");
        if (rl_address_detailed != null && info.address != null) {
            rl_address_detailed.setText(info.address);
        }
        // The joined address is shown only when all three names are present. Province "A", City
        // "B" and Area "C" give "A-B-C"; otherwise the previous text stays.
        if (info.Province != null && info.City != null && info.Area != null) {
            StringBuilder sb = new StringBuilder();
            if (info.Province != null)
                sb.append(info.Province + "-");
            if (info.City != null)
                sb.append(info.City + "-");
            if (info.Area != null)
                sb.append(info.Area);
            centent_address.setText(sb);
        }

        // Java string concatenation turns a null Birthday or Mobile into the text "null", which
        // the save step would then send back.
        centent_birday.setText(info.Birthday + "");
        centent_phone.setText(info.Mobile + "");
        // Image loading is skipped once the activity is closing; all text views are already filled
        // by then.
        if (isFinishing())
            return;

        String path = info.Head;
        if (EditTxtUtils.isNull(path))
            return;
        // Loads the avatar URL asynchronously, with exhibitionposition as the placeholder
        // drawable.
        ImageLoader.getInstance().displayImage(path, centent_photo, ImageConfig.DISPLAYIMAGEOPTIONS_K(R.drawable.exhibitionposition));


    }


    @Override
    public void onClick(View view) {
        // Any handled tap marks the session as editing, so later profile reloads show the success
        // toast.
        isPostUpdate = true;
        switch (view.getId()) {
            case R.id.ll_centent_sex:
                currentCheck = "sex";
                // Non-cancelable, but an outside touch dismisses it. Each item updates sex and the
                // label together so they stay in step.
                new ActionSheetDialog(this).builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("男", ActionSheetDialog.SheetItemColor.ORANGE,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        sex = 1;
                                        centent_sex.setText("男");
                                    }
                                })
                        .addSheetItem("女", ActionSheetDialog.SheetItemColor.ORANGE,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        sex = 0;
                                        centent_sex.setText("女");
                                    }
                                }).show();
                break;
            case R.id.ll_mine_address:
                currentCheck = "address";
                Intent intent = new Intent(this, AreaSelectActivity.class);

                // 1000 is the request code; onActivityResult reads the area extras when the picker
                // returns result code 1000.
                startActivityForResult(intent, 1000);
                break;
            case R.id.rl_centent_head:
                currentCheck = "head";
                uploadHead();
                break;
            case R.id.rl_centent_persionbirday:
                SelectTime(rl_centent_persionbirday);
                break;

        }
    }


    /**
     * Offers camera or gallery; both routes end in startPhotoZoom and then the CROP_IMAGE result.
     */
    private void uploadHead() {
        //这里写Dialog上的内容
        new ActionSheetDialog(this).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.ORANGE,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                takePhoto(mActivity, true);
                            }
                        })
                .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.ORANGE,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                doPickPhotoFromGallery();
                            }
                        }).show();

    }
    /**
     * Request codes for gallery pick, camera capture and crop. They are kept apart from 1 and 1000
     * so onActivityResult does not confuse them.
     */
    protected static final int SELECT_PIC = 1881;// 头像
    private static final int TAKE_PIC = 1882;// 拍照上传图片
    private static final int CROP_IMAGE = 1883; // 裁剪图片
    private Uri imageUri;//头像的uri

    public void doTakePhoto() {
        try {
            // Creates the image directory before the camera app is asked to write into external
            // storage.
            File photoFile1 = new File(BaseUtilsStatic.IMAGE_FILE);

            if (!photoFile1.exists()) {
                photoFile1.mkdirs();
            }

            Uri uri = null;
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
            // The capture target under external storage is fixed, so each photo overwrites the
            // previous one.
            uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                    "/Yun/Images/avatar_test"));
            mAvatarUri = uri;
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, TAKE_PIC);
        } catch (ActivityNotFoundException e) {
            // Reached when no app handles the capture intent.
            DialogManager.showCustomToast(this,getString(R.string.photoPickerNotFoundText));
        }
    }


    protected void doPickPhotoFromGallery() {
        try {
            startActivityForResult(getPhotoPickIntent(), SELECT_PIC);
        } catch (ActivityNotFoundException e) {
            DialogManager.showCustomToast(this,getString(R.string.photoPickerNotFoundText));
        }
    }

    /**
     * Static so it needs no activity state; it opens the system picker on external images.
     */
    public static Intent getPhotoPickIntent() {
        return new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on the result code. RESULT_OK routes by request code in modifyHeadImg, while
        // codes 1 and 1000 are results returned by other screens.
        switch (resultCode) {
            case Activity.RESULT_OK:
                modifyHeadImg(requestCode, data);
                break;
            // A crop left without a result leaves the avatar shown, which a save then sends.
            case Activity.RESULT_CANCELED:
                if (requestCode == CROP_IMAGE)
                    imageUri = null;
                break;
            // A result code of 1 reloads the profile from the server.
            case 1:
                requestInfo();
                break;
            // Takes the ids and names from the returned extras. The display is joined as
            // "province-city-area", so null names appear as the text "null".
            case 1000:
                if (data != null) {
                    provinceId =
                            data.getStringExtra("provinceId");
                    cityId = data.getStringExtra("cityId");
                    areaId = data.getStringExtra("areaId");

                    String provinceName = data.getStringExtra("provinceName");
                    String cityName = data.getStringExtra("cityName");
                    String areaName = data.getStringExtra("areaName");
                    centent_address.setText(provinceName + "-" + cityName + "-" + areaName);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Gallery and camera results both lead to a crop. Only the crop result changes the shown
     * avatar.
     */
    public void modifyHeadImg(int requestCode, Intent data) {

        switch (requestCode) {
            case SELECT_PIC:// 图库
                // The gallery returns a content URI in data, which is handed to the crop activity.
                startPhotoZoom(data.getData());
                break;
            case TAKE_PIC:// 照相
                // Reads the photo from BaseUtilsStatic.IMAGE_FILE_PHOTO and its EXIF orientation
                // from the same path.
                Bitmap imageMap = PhotoUtil.readBitmapFromPath(this,BaseUtilsStatic.IMAGE_FILE_PHOTO);
                int orientation = PhotoUtil.getExifOrientation(BaseUtilsStatic.IMAGE_FILE_PHOTO);
                // A nonzero orientation means the image is rotated and saved as a new file, and
                // that file is cropped instead of the camera output.
                if (orientation != 0) {
                    Bitmap rotateBitmap = PhotoUtil.rotaingImageView(imageMap, orientation);
                    if (mCurrentPhotoFile == null) {
                        mCurrentPhotoFile = new File(BaseUtilsStatic.IMAGE_FILE_LOCATION);
                    }
                    mCurrentPhotoFile = PhotoUtil.saveBitmaptoSdCard(rotateBitmap, this,"/Yun/Images");
                    startPhotoZoom(Uri.fromFile(mCurrentPhotoFile));
                } else {
                    // With orientation 0, the camera's own output URI from doTakePhoto is cropped.
                    startPhotoZoom(mAvatarUri);
                }
                break;
            case CROP_IMAGE: // 返回结果
                try {

                    // The crop wrote to imageUri rather than returning data, so the bitmap is
                    // decoded from that file. Any failure shows 失败，请重新设置.
                    Bitmap bitmap = getBitmapFromUri(imageUri, this);
                    centent_photo.setImageBitmap(bitmap);
                } catch (Exception e) {
                    DialogManager.showCustomToast(this,"失败，请重新设置");

                }
                break;

        }
    }

    /**
     * Points imageUri at BaseUtilsStatic.IMAGE_FILE_LOCATION and asks the crop activity to write a
     * square 150×150 JPEG there. That file is what a later save uploads.
     */
    public void startPhotoZoom(Uri contentUri) {
        File photoFile = new File(BaseUtilsStatic.IMAGE_FILE);

        if (!photoFile.exists()) {
            photoFile.mkdirs();
        }

        // Assigned before the crop starts, so imageUri is already set even if the crop is then
        // cancelled; onActivityResult clears it in that case.
        imageUri = Uri.fromFile(new File(BaseUtilsStatic.IMAGE_FILE_LOCATION));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(contentUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("circleCrop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // face detection
        // With return-data false the crop returns no bitmap in the intent, and the result is read
        // back from EXTRA_OUTPUT.
        intent.putExtra("return-data", false);
        startActivityForResult(intent, CROP_IMAGE);
    }

    /**
     * Opens the URI through the content resolver and decodes it. A missing file returns null
     * instead of throwing.
     */
    private Bitmap getBitmapFromUri(Uri uri, Context context) {
        try {
            return BitmapFactory.decodeStream(getContentResolver()
                    .openInputStream(uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onRightClicked(View view) {
        super.onRightClicked(view);
        isPostUpdate = true;
        // The trimmed texts update persionInfo only. postPersionData reads the views again and
        // sends their untrimmed text.
        String radio3 = centent_account.getText().toString().trim();
        String radio4 = content_truename.getText().toString().trim();
        String radio5 = rl_address_detailed.getText().toString().trim();
        if (persionInfo != null) {
            persionInfo.nickName = radio3;
            persionInfo.TrueName= radio4;
            persionInfo.address = radio5;
        }
        postPersionData();
    }


    private void postPersionData() {
        // Nothing is saved when the shop-id check returns true.
        if (JpApplication.getInstance().checkUserShopId())
            return;

        try {
            // LinkedHashMap keeps insertion order; the map is used only to build the signature
            // string.
            Map<String, String> hashMap = new LinkedHashMap<String, String>();

            String loginSession = JpApplication.getInstance().getPersionTokey();
            String nameCount = JpApplication.getInstance().getUserName();
            String userId = JpApplication.getInstance().getUserId_2();

            // Whatever EditTxtUtils.isNull flags is sent as an empty string, so every field is
            // always present in the request.
            String dateTime = EditTxtUtils.isNull(centent_birday.getText().toString()) ? "" : centent_birday.getText().toString();
            String truname = EditTxtUtils.isNull(content_truename.getText().toString()) ? "" : content_truename.getText().toString();
            String nickname = EditTxtUtils.isNull(centent_account.getText().toString()) ? "" : centent_account.getText().toString();
            // The int becomes its decimal text, for example 1 gives "1".
            String sexString = sex + "";
            String phoneNum = EditTxtUtils.isNull(centent_phone.getText().toString()) ? "" : centent_phone.getText().toString();
            // Postcode has no view, so it comes from the last loaded profile, or is empty before
            // any load.
            String postCode = persionInfo == null || EditTxtUtils.isNull(persionInfo.Postcode) ? "" : persionInfo.Postcode;
            String provinceId = EditTxtUtils.isNull(this.provinceId) ? "" : this.provinceId;
            String cityId = EditTxtUtils.isNull(this.cityId) ? "" : this.cityId;
            String areaId = EditTxtUtils.isNull(this.areaId) ? "" : this.areaId;
            String address = EditTxtUtils.isNull(rl_address_detailed.getText().toString()) ? "" : rl_address_detailed.getText().toString();

            hashMap.put("login_token", loginSession);
            hashMap.put("username", nameCount);
            hashMap.put("userid", userId);
            hashMap.put("Birthday", dateTime);
            hashMap.put("TrueName", truname);
            hashMap.put("nickName", nickname);
            hashMap.put("Sex", sexString);
            hashMap.put("Mobile", phoneNum);
            hashMap.put("Postcode", postCode);
            hashMap.put("ProvinceId", provinceId);
            hashMap.put("CityId", cityId);
            hashMap.put("AreaId", areaId);
            hashMap.put("address", address);
            final String url = AsyncHttpRequestUtil.baseurlString
                    + "Account/Modify";
            RequestParams params = new RequestParams(url);
            // The same thirteen key-value pairs that are sent in the body go through
            // MapKeySort.getshortMap and MD5. The hash is upper-cased and sent as sign.
            String signmd5 = MapKeySort.getshortMap(hashMap);
            String signupperstr = MD5.md5(signmd5);
            if (signupperstr != null) {
                signupperstr = signupperstr.toUpperCase();
            }
            // When the hash is null, no body parameters are added and the request carries only the
            // URL.
            if (signupperstr != null) {
                params.addBodyParameter("login_token", loginSession);
                params.addBodyParameter("username", nameCount);
                params.addBodyParameter("userid", userId);
                params.addBodyParameter("Birthday", dateTime);
                params.addBodyParameter("TrueName", truname);
                params.addBodyParameter("nickName", nickname);
                params.addBodyParameter("Sex", sexString);
                params.addBodyParameter("Mobile", phoneNum);
                params.addBodyParameter("Postcode", postCode);
                params.addBodyParameter("ProvinceId", provinceId);
                params.addBodyParameter("CityId", cityId);
                params.addBodyParameter("AreaId", areaId);
                params.addBodyParameter("address", address);
                // imageUri is set by startPhotoZoom and cleared when that crop is cancelled, so a
                // finished crop uploads the cropped file. Otherwise the avatar currently shown is
                // written out through Tools and sent instead.
                if (imageUri != null) {
                    File file = new File(new URI(imageUri.toString()));
                    params.addBodyParameter("ccccc", file);
                } else {
                    // Falls back to the avatar currently shown, written to a file by
                    // Tools.saveBitmapFile.
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) centent_photo.getDrawable();
                    Bitmap bitmap = bitmapDrawable.getBitmap();
                    Tools tools = new Tools();
                    File file = tools.saveBitmapFile(bitmap);
                    params.addBodyParameter("ccccc", file);
                }
                params.addBodyParameter("sign", signupperstr);
            }
            // Sends even when no body parameters were added.
            uploads(this,params);


        } catch (Exception e) {
            // Any exception while building the request is printed, and no request is sent.
            e.printStackTrace();
        }


    }

    /**
     * Sends the parameters as multipart, so the avatar File travels as a file part. It reads
     * state.returnCode from the reply: "1" toasts success and closes the screen, and other codes
     * show state.error.
     */
    public void uploads(final Context mContext, RequestParams params) {
        params.setMultipart(true);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try{
                    // Replies that are not valid JSON, or that lack state, returnCode or error,
                    // end in the catch with no message.
                    JSONObject response = new JSONObject(result);

                if (EditTxtUtils.isNull(response.toString()))
                    return;

                JSONObject error = response.getJSONObject("state");
                if (error == null || EditTxtUtils.isNull(error.toString()))
                    return;
                String state = error.getString("returnCode");
                if (state == null)
                    return;
                switch (state) {
                    case "1":
                        showToast("修改成功");
                        // Closing here means this screen reloads nothing after a save.
                        finish();
                        break;
                    default:
                        String msg = error.getString("error");
                        DialogManager.showCustomToast(mContext,msg);
                        break;
                }
                }catch (Exception e){}
            }

            // Network errors, cancellation and completion leave the screen unchanged.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping queued messages and clearing the field stops a late profile reply from reaching
        // setData after destruction.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
