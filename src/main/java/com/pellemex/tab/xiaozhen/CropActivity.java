/*
 * Crop screen driven by UCrop intent extras: onCreate loads the input image, and the save button
 * crops into the output uri, then finishes with a result.
 */
package com.pellemex.tab.xiaozhen;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.kevin.crop.UCrop;
import com.kevin.crop.view.UCropView;
import com.pellemex.R;

import java.io.IOException;

import butterknife.ButterKnife;

/**
 * 分享生活选图后的裁剪页（UCrop 的目标 Activity）：显示所选图片，返回取消；保存按钮按 UCrop 给的比例和大小把裁剪写到
 * UCrop.getOutput 的地址再交回，读写失败交回 UCrop.RESULT_ERROR 和错误
 */
public class CropActivity extends AppCompatActivity {

    Toolbar mToolBar;
    UCropView mUCropView;
    FloatingActionButton mSaveFab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        // Must come after setContentView so the three fields are found in that layout.
        ButterKnife.bind(this);
        Intent crop = getIntent();
        try {
            mUCropView.setImageUri(crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        } catch (IOException e) {
            // The IOException itself is returned under EXTRA_ERROR.
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
            finish();
        }
        mToolBar.setNavigationOnClickListener(v -> finish());
        mSaveFab.setOnClickListener(v -> {
            try {
                // Missing ratio or size extras default to 0, and the crop view receives those
                // zeros as given.
                mUCropView.cropAndSaveImage(UCrop.getOutput(crop), crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0),
                        crop.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0), crop.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
                // The incoming extras, including the output uri, are copied into the OK result.
                setResult(RESULT_OK, new Intent().putExtras(crop));
            } catch (IOException e) {
                setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
            }
            // Finishes after either outcome, so the caller gets exactly one result.
            finish();
        });
    }
}
