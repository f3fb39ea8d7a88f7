/*
 * Shows one of two images, chosen by the "type" extra: "MyTeacher" or "weiXinCard". onCreate sets
 * the title and the save button's state, then requestImg posts the shop id to an endpoint for that
 * type. On a successful reply the returned image URL is loaded with Glide and sized by setImage;
 * on a failure the screen switches to a no-network panel whose tap retries the request. The save
 * button either downloads the MyTeacher image or, for weiXinCard, checks storage and camera
 * permissions, opens an image picker and uploads the picked file, after which the card is fetched
 * again. HelpUrl, downShowUrl and path carry state between these callbacks.
 */
package com.pellemex.activitys;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.frame.BaseActivity;
import com.pellemex.frame.HttpRequest;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.dialog.CustomDialogNetWork;
import com.pellemex.volley.http.VolleryJsonByRequest;
import com.pellemex.xutils.XUtil;
import com.yancy.imageselectors.ImageSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 有关我的培训老师界面
 */
public class MyTeacherActivity extends BaseActivity {


    /**
     * View fields are assigned by MyTeacherActivity_ViewBinding during ButterKnife.bind, so they
     * stay null until onCreate reaches that call.
     */
    LinearLayout defaultHead;
    TextView mytearchCentent;
    TextView channdlshopProductsearchWorks;

    TextView mytearcherSave;
    ImageView mytearcherImg;
    TextView onclickFail;


    LinearLayout mytearchLt;
    private Intent intent;

    LinearLayout nonetWorks;
    /**
     * mDensity converts dp to pixels: mValue (30dp) is the total horizontal margin that setImage
     * takes off the screen width, and topValue (20dp) is the image's top margin.
     */
    private float mDensity;
    private double mValue;
    private double topValue;
    /**
     * Screen size in pixels, read once in onCreate; of the two, only wWidth feeds setImage.
     */
    private int wHiehgt;
    private int wWidth;
    /**
     * Selection list handed to the image picker; it is emptied before each open and dropped in
     * onDestroy.
     */
    private ArrayList<String> path;
    /**
     * Request code for the permission prompt; nothing in this class assigns it, so it holds 0 both
     * when requesting and when matching the result.
     */
    private int CODE_FOR_WRITE_PERMISSION;

    /**
     * Paths returned by the picker; when more than one comes back, the first is dropped before
     * use.
     */
    private List<String> pathList;
    /**
     * Both are filled from a successful requestImg reply; while empty, the help button uses a
     * fixed image address and a MyTeacher save does nothing.
     */
    private String HelpUrl = "";
    private String downShowUrl = "";
    /**
     * Height-to-width ratio that setImage applies to any non-square image.
     */
    private float scale =  1.3f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_myteacher);
        intent = getIntent();

        // Without an intent or a "type" extra the screen closes at once, so the switch statements
        // on that extra never see null.
        if (intent != null) {
            if (intent.getStringExtra("type") == null) {
                finish();
                return;
            }
        } else {
            finish();
            return;
        }
        mTopView.setRightText(R.string.help);
        // Binding must come before the view fields are first used a few lines below.
        ButterKnife.bind(this);




        // Measured here so setImage can size the image relative to the screen; for example,
        // density 3 gives mValue 90 px and topValue 60 px.
        Display display = getWindowManager().getDefaultDisplay();
        wWidth = display.getWidth();
        wHiehgt = display.getHeight();
        mDensity = MyTeacherActivity.this.getResources().getDisplayMetrics().density;
        mValue = 30 * mDensity;

        topValue = 20 * mDensity;

        // Starts on the content panel; onFail in requestImg switches to the no-network panel.
        nonetWorks.setVisibility(View.GONE);
        mytearchLt.setVisibility(View.VISIBLE);

        // Any other type gets no title and no request, and the button keeps the state set by the
        // layout.
        switch (intent.getStringExtra("type")) {
            case "MyTeacher":
                setTitle("我的培训老师二维码");
                mytearcherSave.setText(R.string.xiangce_save);
                mytearcherImg.setVisibility(View.VISIBLE);
                defaultHead.setVisibility(View.GONE);
                // Saving stays disabled until a reply with tag "1" enables it.
                mytearcherSave.setEnabled(false);
                requestImg("/UserCenter/Myteacher");
                break;
            case "weiXinCard":
                mytearcherSave.setText(R.string.up_weixinsave);
                mytearcherSave.setVisibility(View.VISIBLE);
                mytearcherSave.setEnabled(true);
                setTitle("微信名片");
                requestImg("/UserCenter/WXcard");
                break;
        }


        initViews();
    }


    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);
        Intent intent = new Intent(MyTeacherActivity.this, HelpTeacherActivity.class);
        // An empty HelpUrl, as before any successful reply, sends a fixed fallback address
        // instead.
        intent.putExtra("url", TextUtils.isEmpty(HelpUrl)?"http://cache.shop.example/WD/APP/weixinHelp.jpg":HelpUrl);
        startActivity(intent);
    }


    @Override
    protected void initEvents() {

    }

    /**
     * Called at the end of onCreate; it only forwards to the empty initEvents.
     */
    @Override
    protected void initViews() {
        initEvents();
    }

    /**
     * Click handler wired by the view binding for the retry text and the save button; each branch
     * acts on the type fixed at creation.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.onclick_fail:
                // Retry repeats the request for the current type.
                switch (intent.getStringExtra("type")) {
                    case "MyTeacher":
                        requestImg("/UserCenter/Myteacher");
                        break;
                    case "weiXinCard":
                       requestImg("/UserCenter/WXcard");
                        break;
                }
                break;
            case R.id.mytearcher_save:
                switch (intent.getStringExtra("type")) {
                    case "MyTeacher":
                        // There is nothing to save until a reply has supplied an image URL.
                        if(TextUtils.isEmpty(downShowUrl)){
                            break;
                        }

                        // The file name is the current time in milliseconds, so each save gets its
                        // own file.
                        Tools.downloadImg(this, downShowUrl, XUtil.pathImg + System.currentTimeMillis() + ".jpg", "已保存二维码到相册");

                        break;
                    case "weiXinCard":

                        // Below API 23 permissions are granted at install, so the runtime check
                        // runs only on M and later. If either permission is missing, both are
                        // requested and the picker opens from onRequestPermissionsResult instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            //检查权限（NEED_PERMISSION）是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
                            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) !=  PackageManager.PERMISSION_GRANTED||checkSelfPermission(Manifest.permission.CAMERA)!=PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA}, CODE_FOR_WRITE_PERMISSION);
                                return;
                            }
                        }

                        // The list is reused but emptied, so earlier selections are not passed to
                        // the picker.
                        if(path!=null){
                            path.clear();
                        }else{
                            path = new ArrayList<>();
                        }

                        // The 1000 passed here is the same number that onActivityResult checks
                        // before it reads the picked paths.
                        ImageSelector.open(MyTeacherActivity.this,new Tools().startIMg(getResources(),path,1000,1));
                        break;
                }

                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both permissions must be granted, in the order they were requested; any denial, or fewer
        // than two results, closes the screen.
        if (requestCode == CODE_FOR_WRITE_PERMISSION) {
            if (grantResults.length > 1 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && permissions[1].equals(Manifest.permission.CAMERA) && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                ImageSelector.open(MyTeacherActivity.this,new Tools().startIMg(getResources(),path,1000,1));
            } else {
                finish();
            }
        }


    }


    private Uri mAvatarUri;
    private File mCurrentPhotoFile;
    private Uri imageUri;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the picker request code. A cancelled pick or missing data changes nothing.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }

                // The previous list is emptied before its reference is replaced by the new result.
                if (pathList != null) {
                    pathList.clear();
                }


                pathList = data.getStringArrayListExtra("select_result");
                // With several results the first entry is removed, so index 0 then holds what was
                // the second path.
                if (pathList.size() > 1) {
                    pathList.remove(0);
                }

                for (String str : pathList) {
                    Log.i("ImagePathList", str);
                }


                if (pathList.get(0) != null) {
                    mytearcherImg.setVisibility(View.VISIBLE);
                    defaultHead.setVisibility(View.GONE);
                    String img = pathList.get(0);
                    if (img != null) {
                        // The multipart field name is two random numbers around a fixed text, for
                        // example 4821, the text, then 307; uploads attaches the file under that
                        // name.
                        uploads(new Random().nextInt(10000) + "jxxzs" +  new Random().nextInt(6000), new File(img));
                    }

                }
            }
        }
    }


    /**
     * Posts the current shop id to url and updates the panels from the reply. The url string also
     * selects the no-data layout, so only the two endpoints used in this class get one.
     */
    public void requestImg(String url) {
        //请求网络判空
        Map<String, String> map = new HashMap<>();
        // When checkShopId() returns true, no request is sent and the screen stays as it is.
        if (JpApplication.getInstance().checkShopId()) {
            return;
        }
        map.put("ShopId", JpApplication.getInstance().getUser_2().ShopId);
        VolleryJsonByRequest.requestPost(this, url, map, false, false, new VolleryJsonByRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String mRTag, String msg) {
                // Any reply, whatever its tag, brings the content panel back.
                if (nonetWorks.getVisibility() != View.GONE)
                    nonetWorks.setVisibility(View.GONE);
                if (mytearchLt.getVisibility() != View.VISIBLE)
                    mytearchLt.setVisibility(View.VISIBLE);
                // Tag "1" carries data; any other tag is treated as having no image.
                switch (mRTag) {
                    case "1":

                        try {
                            mytearcherSave.setVisibility(View.VISIBLE);
                            mytearcherSave.setEnabled(true);
                            JSONObject jsonObject = response.getJSONObject("data");


                            // getString throws on a missing key and the catch below swallows it,
                            // so a reply without "url" skips the image and also leaves HelpUrl
                            // unchanged.
                            if(jsonObject.getString("url")!=null) {
                                downShowUrl = jsonObject.getString("url");
                                mytearcherImg.setVisibility(View.VISIBLE);
                                defaultHead.setVisibility(View.GONE);
                                // Loaded at original size because setImage does its own scaling
                                // from the bitmap's true dimensions.
                                Glide.with(MyTeacherActivity.this).load(jsonObject.getString("url")).asBitmap().into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {

                                    @Override
                                    public void onResourceReady(Bitmap resource,  GlideAnimation glideAnimation) {
                                        setImage(resource);
                                    }

                                    @Override
                                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                        super.onLoadFailed(e, errorDrawable);
                                        // On a failed load the placeholder drawable is shown, then
                                        // run through setImage so it gets the same size and
                                        // margins.
                                        mytearcherImg.setImageResource(R.drawable.exhibitionposition);
                                        setImage(BitmapFactory.decodeResource(getResources(),R.drawable.exhibitionposition));
                                    }

                                });
                            }

                            HelpUrl = jsonObject.getString("HelpUrl");


                        } catch (Exception e) {


                        }

                        break;
                    default:
                        //如果是我的老师
                        if(TextUtils.equals(url,"/UserCenter/Myteacher")) {
                            mytearcherSave.setEnabled(false);
                            mytearchCentent.setText("暂无二维码");
                            mytearcherSave.setBackgroundResource( R.drawable.shape_rectangle_line_999999);
                            mytearcherImg.setVisibility(View.GONE);
                            defaultHead.setVisibility(View.VISIBLE);
                            mytearcherSave.setVisibility(View.VISIBLE);
                            mytearcherSave.setEnabled(false);
                        }

                        //如果没有微信名片
                        if(TextUtils.equals(url,"/UserCenter/WXcard")) {
                            mytearcherImg.setVisibility(View.GONE);
                            defaultHead.setVisibility(View.VISIBLE);

                        }

                        break;

                }

            }

            @Override
            public void onFail(VolleyError error) {
                // A failed request hides the content and shows the panel whose retry text calls
                // requestImg again.
                nonetWorks.setVisibility(View.VISIBLE);
                mytearchLt.setVisibility(View.GONE);
            }
        });


    }


    /**
     * Sends file as a multipart POST, with the shop id and the file under the given field name,
     * and shows a progress dialog that cannot be cancelled while the call runs.
     */
    public void uploads(String key, File file) {
        final CustomDialogNetWork intance = new CustomDialogNetWork(MyTeacherActivity.this, R.layout.dialog_layout, R.style.DialogTheme);

        // A newly built dialog is not yet showing, so this branch always runs: it shows the dialog
        // and blocks dismissal by an outside touch or the back key.
        if (!intance.isShowing()) {
            intance.setCanceledOnTouchOutside(false);
            intance.setCancelable(false);
            intance.show();
        }

        String URL = HttpRequest.BASE_URL + "/Upload/UploadWeiXinCard";
        RequestParams entity = new RequestParams(URL);
        entity.addBodyParameter("ShopId", JpApplication.getInstance().getUser_2().ShopId);


        try {
            entity.addBodyParameter(key, file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        entity.setMultipart(true);


        // The dialog is dismissed in onSuccess, onError and onFinished, so it closes on whichever
        // path the call ends.
        x.http().post(entity, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onFinished() {
                if (intance != null) {
                    intance.dismiss();
                }

            }


            @Override
            public void onSuccess(JSONObject response) {

                if (intance != null) {
                    intance.dismiss();
                }
                try {
                    if (EditTxtUtils.isNull(response.toString())) {
                        return;
                    }
                    //解析state对象
                    JSONObject msgJs = response.getJSONObject("state");

                    if (msgJs != null) {
                        if (msgJs.getString("returnCode") != null) {
                            // Only returnCode "1" counts as success; for weiXinCard the card is
                            // then requested again so the new image appears. Any other code shows
                            // a failure toast.
                            if ("1".equals(msgJs.getString("returnCode"))) {

                                switch (intent.getStringExtra("type")) {
                                    case "MyTeacher":
                                        break;
                                    case "weiXinCard":
                                        requestImg("/UserCenter/WXcard");
                                        break;
                                }


                                ToastUtils.showToast(MyTeacherActivity.this, "上传成功");
                            } else {
                                ToastUtils.showToast(MyTeacherActivity.this, "上传失败,请稍后再试!");
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                // Errors only close the dialog; no message is shown.
                if (intance != null) {
                    intance.dismiss();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException arg0) {

            }

        });


    }


    /**
     * Fits the bitmap to the screen width minus mValue and pins the view below a top margin of
     * topValue. Square bitmaps stay square; others get a height of scale times that width. For
     * example, on a 1090 px screen at density 3 the width is 1000, so the height is 1000 for a
     * square image and about 1300 otherwise.
     */
    public void setImage(Bitmap bitmap) {
        int wBImage = bitmap.getWidth();
        int hBImage = bitmap.getHeight();
        Bitmap bitmap2 = bitmap;
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) mytearcherImg.getLayoutParams();
        linearParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        linearParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        linearParams.topMargin = (int)topValue;


        int width_new = 0;//拉伸宽高
        int height_new = 0;
        int bWidth = wBImage;
        int bHeight = hBImage;
        if (bWidth == bHeight) {

            width_new = wWidth - (int)mValue;
            height_new = wWidth - (int)mValue;

        } else {
            width_new = wWidth - (int)mValue;
            height_new = (int) ((wWidth - (int)mValue)*scale);

        }


        //构造处理矩阵
        Matrix matrix = new Matrix();
        //设置新的宽高到pix
        linearParams.height = height_new;
        linearParams.width = width_new;

        // The scale factors map the bitmap's own size onto the target box, so a non-square image
        // can stretch by different amounts on each axis; a 500x500 bitmap in a 1000x1000 box
        // scales by 2.0 both ways.
        matrix.postScale(((float) width_new / bWidth), ((float) height_new / bHeight));


        mytearcherImg.setLayoutParams(linearParams);

        // The scaled copy is kept in scalePostBitmap so that onDestroy can recycle it.
        scalePostBitmap = bitmap2 = Bitmap.createBitmap(bitmap2, 0, 0, wBImage
                , hBImage, matrix, true);

        mytearcherImg.setImageBitmap(bitmap2);

    }


    private Bitmap scalePostBitmap;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycling frees the pixel memory of the last scaled bitmap once the screen is destroyed.
        if(null!=scalePostBitmap){
            scalePostBitmap.recycle();
            scalePostBitmap = null;

        }

        if(path!=null){
            path = null;
        }
    }
}
