/*
 * Lets the user trim a local video whose path arrives in the publish_media_url extra, then
 * compresses the trimmed clip and returns a path to the caller. onCreate reads the path before
 * building the view, because initView hands it straight to the VideoTrimmerView, which reports
 * back through the listener methods here. onStartTrim shows a blocking progress dialog.
 * onFinishTrim starts compression, and its callbacks close that dialog and finish with result code
 * 10 and a path under the same extra key.
 */
package com.pellemex.tab.find;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pellemex.R;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.ui.dialog.CustomDialogNetWork;
import com.pellemex.widgets.VideoTrimmer.Listener.VideoCompressListener;
import com.pellemex.widgets.VideoTrimmer.Listener.VideoTrimListener;
import com.pellemex.widgets.VideoTrimmer.Utils.StorageUtil;
import com.pellemex.widgets.VideoTrimmer.VideoCompressor;
import com.pellemex.widgets.VideoTrimmer.VideoTrimmerView;

import java.io.File;

/**
 * 视频裁剪界面
 */

public class VideoTrimmerActivity extends AppCompatActivity implements VideoTrimListener {

  VideoTrimmerView trimmerView;
  private String uri;
  private CustomDialogNetWork customDialog;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_video_trimmer);
    initData();
    initView();
  }

  private void initData() {
    Intent type = getIntent();
    if (type != null) {
       uri = type.getStringExtra("publish_media_url");
    }
  }

  private void initView() {
    trimmerView = (VideoTrimmerView) findViewById(R.id.video_trimmer);
    //设置视频裁剪的监听
    trimmerView.setOnTrimVideoListener(this);
    //Source Viedo URI
    trimmerView.initVideoByURI(Uri.parse(new File(uri).getAbsolutePath()));
  }

  @Override public void onStartTrim() {
    ToastUtils.showToast(VideoTrimmerActivity.this,"正在裁剪视频...");
    // The dialog is created on first use and reused for later trims; because it cannot be
    // cancelled by touch or back, only dismissDialog closes it.
    if (customDialog == null) {
      customDialog = new CustomDialogNetWork(VideoTrimmerActivity.this, R.layout.dialog_layout, R.style.DialogTheme);
      customDialog.setCanceledOnTouchOutside(false);
      customDialog.setCancelable(false);
    }
    customDialog.show();



  }
  /**
   * 裁剪完成界面
   *
   */
  @Override
  public void onFinishTrim(String path) {

    // Kept as the fallback result: if compression fails, the uncompressed trimmed file is returned
    // instead.
    final String url = path;

    //视频压缩
    VideoCompressor.compress(this, path, StorageUtil.getCacheDir(),new VideoCompressListener(){
      @Override
      public void onSuccess(String dest) {
        super.onSuccess(dest);

        ToastUtils.showToast(VideoTrimmerActivity.this,"视频裁剪完成！");
        dismissDialog();

        finishReslut(dest);
      }

      @Override
      public void onFailure(String msg) {
        super.onFailure(msg);

        ToastUtils.showToast(VideoTrimmerActivity.this,"视频裁剪完成！");
        dismissDialog();

        finishReslut(url);
      }

    });
  }
  /**
   * Result code 10 and the publish_media_url key are what the calling screen reads back, so both
   * must match what it expects.
   */
  private void finishReslut(String dest){

    Intent intent = new Intent();
    intent.putExtra("publish_media_url", dest);
    setResult(10, intent);
    finish();
  }

  @Override
  public void onFailure(String msg) {
    dismissDialog();
  }

  @Override public void onFinish() {
    dismissDialog();

  }

  @Override public void onCancel() {
    dismissDialog();
    trimmerView.onDestroy();
    finish();
  }

  /**
   * Covers the case where trimming never started and the dialog was never created, and skips a
   * dialog that is already closed.
   */
  private void dismissDialog() {
    if (customDialog != null && customDialog.isShowingDialog()) {
      customDialog.dismiss();
    }
  }

  /**
   * Pauses playback and flags the view to restore its state when the activity comes back.
   */
  @Override public void onPause() {
    super.onPause();
    trimmerView.onVideoPause();
    trimmerView.setRestoreState(true);
  }

  @Override protected void onDestroy() {
    dismissDialog();
    super.onDestroy();
    trimmerView.onDestroy();
  }
}
