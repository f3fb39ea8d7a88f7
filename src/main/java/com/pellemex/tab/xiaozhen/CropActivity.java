package com.pellemex.tab.xiaozhen;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.kevin.crop.view.UCropView;
import com.pellemex.R;

import butterknife.ButterKnife;

/**
 * 分享生活选图后的裁剪页（UCrop 的目标 Activity）：返回取消，保存按钮把裁剪参数原样交回给 UCrop.getOutput
 */
public class CropActivity extends AppCompatActivity {

    Toolbar mToolBar;
    UCropView mUCropView;
    FloatingActionButton mSaveFab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        ButterKnife.bind(this);
        mToolBar.setNavigationOnClickListener(v -> finish());
        mSaveFab.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtras(getIntent()));
            finish();
        });
    }
}
