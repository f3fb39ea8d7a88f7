package com.pellemex.tab.xiaozhen;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellemex.R;

import butterknife.ButterKnife;

/**
 * 小镇主页：顶部折叠栏，底部入口（我的、发布分享、提问、搜索、我的发布）
 */
public class XiaozhenActivity extends AppCompatActivity {

    TabLayout mTabs;
    ViewPager mViewpager;
    AppBarLayout mAppbar;
    CollapsingToolbarLayout mCollapsingToolbar;
    Toolbar mToolbar;
    TextView mNickname;
    ImageView backGo;
    TextView myCentent;
    TextView lieveRelease;
    TextView tiWen;
    TextView searchCenten;
    TextView myFabu;
    FloatingActionButton fab;
    PercentRelativeLayout percentQaBottom;
    PercentRelativeLayout percentShaedBottom;
    RelativeLayout boottomAllRt;
    RelativeLayout rtalls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiaozhen);
        ButterKnife.bind(this);
    }

    public void onViewClicked() {
        finish();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.myCentent:
                startActivity(new Intent(this, MyInterlocutionActivity.class));
                break;
            case R.id.lieveRelease:
                startActivity(new Intent(this, ShareLifeActivity.class).putExtra("type", "sharelive"));
                break;
            case R.id.tiwen:
                startActivity(new Intent(this, ShareLifeActivity.class).putExtra("type", "quenstion"));
                break;
            case R.id.search_centen:
                startActivity(new Intent(this, InterLocutionSerarchActivity.class));
                break;
            case R.id.myfabu:
                startActivity(new Intent(this, MyHistoryReleaseSharedActivity.class));
                break;
        }
    }
}
