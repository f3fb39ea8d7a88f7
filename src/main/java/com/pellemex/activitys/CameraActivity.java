/*
 * Full-screen capture page built on JCameraView; photos and videos are saved under the JCamera
 * folder of external storage. isSelectPic from the intent chooses both the feature mode and where
 * the result goes. Values 1 and 2 return the media path to the caller with result code 9; any
 * other value opens PublishPlazaActivity with the path and the media type. The camera view is
 * resumed only once granted is true, either at start or after all three permissions are granted;
 * errors and the left button simply finish.
 */
package com.pellemex.activitys;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.pellemex.R;
import com.pellemex.tools.utils.SystemBarHelper;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.tools.utils.Tools;

import java.io.File;
import java.util.ArrayList;

/**
 * 自定义拍摄页
 */
public class CameraActivity extends AppCompatActivity {


    private JCameraView jCameraView;
    // 用来区分是哪个页面跳过来的
    // 0 发帖，1、2 把结果返回给调用页
    private int isSelectPic;
    /**
     * Used both as the video folder of the view and as the folder passed to Tools.saveBitmap for
     * photos.
     */
    private String path;
    private final int GET_PERMISSION_REQUEST = 100; //权限申请自定义码
    /**
     * Gates the camera in onResume, so it is not opened while the permission dialog is still
     * pending.
     */
    private boolean granted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarHelper.immersiveStatusBar(this, 0);
        setContentView(R.layout.activity_camera);
        initData();
        initView();
        getPermissions();
    }

    private void initData() {
        path = Environment.getExternalStorageDirectory().getPath() + File.separator + "JCamera";

        if (getIntent() != null) {
            // Defaults to 0 when the extra is missing, which selects the publish branch in
            // dealDataFinish.
            isSelectPic = getIntent().getIntExtra("isSelectPic", 0);
        }
    }

    private void initView() {
        jCameraView = findViewById(R.id.jcameraview);
        jCameraView.setSaveVideoPath(path);
        // 1 使用 257 功能模式，其余使用 259
        if (isSelectPic == 1) {
            jCameraView.setFeatures(257);

        } else if (isSelectPic == 2) {
            jCameraView.setFeatures(259);

        } else {
            jCameraView.setFeatures(259);
        }
        jCameraView.setMediaQuality(2000 * 1000);
        jCameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                //错误监听
                finish();
            }

            @Override
            public void AudioPermissionError() {
                finish();
            }
        });
        jCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                //获取图片bitmap
                String url = Tools.saveBitmap(getApplication(), path, bitmap);
                dealDataFinish(url, 0);
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                //获取视频路径
                dealDataFinish(url, 1);
            }
        });
        //左边按钮点击事件
        jCameraView.setLeftClickListener(this::finish);

    }


    /**
     * In the return branch only the url is sent back, not the media type; both branches finish
     * this page afterwards.
     */
    private void dealDataFinish(String url, int buttonState) {
        if (isSelectPic == 1 || isSelectPic == 2) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("publish_media_url", url);
            intent.putExtras(bundle);
            // Result code 9 rather than RESULT_OK, so the caller must check for 9.
            setResult(9, intent);
        } else {
            // 0 发帖
            Intent intent = new Intent(this, PublishPlazaActivity.class);
            intent.putExtra("publish_media_type", buttonState);
            ArrayList<String> mSelected = new ArrayList<>();
            mSelected.add(url);
            intent.putExtra("publish_media_url", mSelected);
            startActivity(intent);
        }
        finish();
    }

    private void getPermissions() {
        // Below Android M there are no runtime permissions, so the camera can start straight away.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { granted = true; return; }
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            granted = true;
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.CAMERA}, GET_PERMISSION_REQUEST);
            // granted stays false until onRequestPermissionsResult; an onResume during the dialog
            // therefore skips the camera.
            granted = false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != GET_PERMISSION_REQUEST) return;
        if (grantResults.length < 1) return;
        // The results follow the request order: storage, audio, camera. If audio alone is denied,
        // deniedCount becomes 1, so a toast appears and the page finishes.
        int deniedCount = 0;
        if (grantResults[0] != PackageManager.PERMISSION_GRANTED) deniedCount++;
        if (grantResults[1] != PackageManager.PERMISSION_GRANTED) deniedCount++;
        if (grantResults[2] != PackageManager.PERMISSION_GRANTED) deniedCount++;
        if (deniedCount == 0) {
            granted = true;
            // onResume is called directly here because the activity's own onResume may already
            // have run while granted was false.
            jCameraView.onResume();
        } else {
            ToastUtils.showToast(this, "请到设置-权限管理中开启");
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (granted) {
            jCameraView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera view is paused on every pause, whether or not it was resumed.
        jCameraView.onPause();
    }

}
