/*
 * Builds the town home screen. onCreate inflates the layout, binds views and fills the ViewPager
 * with four fragments whose titles feed the TabLayout. A page listener shows the bottom bar only
 * on the third and fourth pages and picks which button group it holds; it is also called once by
 * hand so the first page starts correctly. The click handler starts an activity for each bottom
 * button, passing the current user id from JpApplication where needed. The no-argument handler
 * closes the screen.
 */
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
import com.pellemex.adapter.FragmentViewPagerBaseTableAdapter;
import com.pellemex.base.JpApplication;

import java.util.Arrays;

import butterknife.ButterKnife;

/**
 * 小镇主页：顶部折叠栏，头条、牛人、问答、生活四页，底部入口随页而换（问答页：我的、提问、搜索；生活页：发布分享、我的发布）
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
        // Must come after setContentView, because binding looks views up in the layout that call
        // inflated.
        ButterKnife.bind(this);
        XiaoZhenLiveFragment live = new XiaoZhenLiveFragment();
        Bundle adopted = new Bundle();
        adopted.putString("UserId", "");
        adopted.putString("Status", "1"); // 生活页列出所有人已采纳的分享
        live.setArguments(adopted);
        // Fragment order fixes the page indices that the listener below tests (0 headlines, 1
        // people, 2 Q&A, 3 life). The titles array is matched to the fragments by index, so both
        // must keep the same order and length.
        mViewpager.setAdapter(new FragmentViewPagerBaseTableAdapter(getSupportFragmentManager(), Arrays.asList(new XiaoZhenTopFragment(),
                new NBPeopleFragment(), new XiaoZhenQAFragment(), live), new String[]{"小镇头条", "小镇牛人", "小镇问答", "小镇生活"}));
        // setupWithViewPager creates one tab per page and takes its text from the adapter's page
        // titles.
        mTabs.setupWithViewPager(mViewpager);
        ViewPager.SimpleOnPageChangeListener bottom = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages 0 and 1 hide the whole bar. For example, position 2 shows the bar with the
                // Q&A group, and position 3 shows it with the sharing group.
                boottomAllRt.setVisibility(position < 2 ? View.GONE : View.VISIBLE);
                percentQaBottom.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
                percentShaedBottom.setVisibility(position == 3 ? View.VISIBLE : View.GONE);
            }
        };
        mViewpager.addOnPageChangeListener(bottom);
        // ViewPager does not fire onPageSelected for the initial page, so calling it with 0 sets
        // the starting visibility. Without it, the bar would keep whatever state the layout gives
        // it.
        bottom.onPageSelected(0);
    }

    public void onViewClicked() {
        finish();
    }

    /**
     * Dispatches on the clicked view's id; ids not listed do nothing. The two ShareLifeActivity
     * entries differ only in the "type" extra they pass.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.myCentent:
                // Passes the current user's id as NeedSeeUserId.
                startActivity(new Intent(this, MyInterlocutionActivity.class).putExtra("NeedSeeUserId", JpApplication.getInstance().getUserId_2()));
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
                startActivity(new Intent(this, MyHistoryReleaseSharedActivity.class).putExtra("UserId", JpApplication.getInstance().getUserId_2()));
                break;
        }
    }
}
