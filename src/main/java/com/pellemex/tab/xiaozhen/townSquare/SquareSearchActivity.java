/*
 * Shows search results for one keyword in two tabs, each a SquareListFragment built with the same
 * text and told apart by the mode value 1 or 2. The keyword arrives in the "keyWorfd" extra from
 * SquareSearchCacheActivity, and onCreate runs bind, then initData, then initViews, because
 * initData reads the bound search field. A new search pushes the field text into both fragments
 * and stores the trimmed keyword through SquareCacheDbHelper. Switching tabs reloads the selected
 * fragment. Only the img_cancel path sets result code 2, which keeps the calling cache screen
 * open; every other exit leaves the default result, so that screen finishes too.
 */
package com.pellemex.tab.xiaozhen.townSquare;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.SystemBarHelper;
import com.pellemex.tools.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * 小镇广场搜索Activity
 */
public class SquareSearchActivity extends SupportActivity {

    /**
     * These view fields are filled by SquareSearchActivity_ViewBinding during ButterKnife.bind, so
     * they are null before that call and again after unbind.
     */
    AppBarLayout abar_main;
    AppCompatEditText txt_search_square;
    AppCompatImageView img_cancel;
    AppCompatTextView text_cancel;
    /**
     * 分类
     */
    SlidingTabLayout tabLayout;
    /**
     * Shown only once the app bar has scrolled more than 50 px, and drawn at 0.3 alpha until it
     * passes 120 px.
     */
    AppCompatImageView img_left_vip;
    AppCompatImageView img_left;
    FrameLayout llayout_hot;
    /**
     * 正文
     */
    ViewPager vpage_square;

    /**
     * TAB标题
     */
    String[] mTitle;
    /**
     * 内容页面列表
     **/
    List<Fragment> fragments;
    /**
     * 数据库操作类
     */
    private SquareCacheDbHelper mSquareCacheDbHelper;
    /**
     * 是否是会员
     */
    private boolean isVip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏透明
        SystemBarHelper.immersiveStatusBar(this, 0);
        //设置状态文字颜色
        SystemBarHelper.setLightStatusBar(this, true);
        setContentView(R.layout.activity_square_search);
        // Must come after setContentView, because the binder searches the window's views, and
        // before initData, which reads txt_search_square.
        ButterKnife.bind(this);
        initData();
        initViews();
        // Loads the first tab (position 0, mode 1) with the starting keyword; tabs opened later
        // are loaded by pageChangeListener.
        dealBtnColor(0);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra gives null when the extra is absent, and TextView.setText treats null
            // as empty, so the field then starts blank.
            txt_search_square.setText(intent.getStringExtra("keyWorfd"));
        }
        // Gets no tag list and no callback; this screen only uses it to save keywords and to close
        // it in onDestroy.
        mSquareCacheDbHelper = new SquareCacheDbHelper(this, null, null);
        fragments = new ArrayList<Fragment>();
        // Both tabs start from the same text; the last argument, 1 or 2, is the same mode value
        // passed again to setSquareContent, and the order must match the two titles.
        fragments.add(SquareListFragment.newInstance(isVip, true, null, 0, txt_search_square.getText().toString(), 1));
        fragments.add(SquareListFragment.newInstance(isVip, true, null, 0, txt_search_square.getText().toString(), 2));
        mTitle = new String[]{"最热", "最新"};
    }

    /**
     * 初始化View
     */
    private void initViews() {
        // Moves the app bar content down by JpApplication.mTopPadding, since onCreate made the
        // status bar transparent and the layout starts under it.
        abar_main.setPadding(0, JpApplication.mTopPadding, 0, 0);
        SearchPagerAdapter adapter = new SearchPagerAdapter(getSupportFragmentManager(), mTitle, fragments);
        vpage_square.setAdapter(adapter);
        vpage_square.addOnPageChangeListener(pageChangeListener);
        tabLayout.setViewPager(vpage_square);

        // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
        // collapses. For example, -30 hides both icons, -80 shows img_left_vip at 0.3 alpha, and
        // -150 shows it fully; img_left stays GONE in every branch.
        abar_main.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, verticalOffset) -> {
            if (verticalOffset > -50) {
                img_left.setVisibility(View.GONE);
                img_left_vip.setVisibility(View.GONE);
            } else {
                img_left_vip.setVisibility(View.VISIBLE);
                img_left.setVisibility(View.GONE);
                if (verticalOffset > -120) {
                    img_left_vip.setAlpha(0.3f);
                } else {
                    img_left_vip.setAlpha(1f);
                }
            }
        });

        txt_search_square.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        txt_search_square.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        txt_search_square.addTextChangedListener(textWatcher);
        // Both the IME search action and a hardware Enter run the same path as tapping
        // text_cancel.
        txt_search_square.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
                // A hardware Enter sends both a down and an up event, so acting only on up (or on
                // an IME action with no event) runs the search once; returning true consumes both.
                if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                    text_cancel.performClick();
                }
                return true;
            }
            return false;
        });

        Tools.hintKb(this);
    }

    /**
     * 点击切换
     */
    public void OnClick(View view) {
        // Reached through the debounced listeners that the binder sets on five views.
        switch (view.getId()) {
            case R.id.img_cancel:
                // Result code 2 is the one value for which
                // SquareSearchCacheActivity.onActivityResult does not finish itself, so the user
                // lands back on the history screen.
                setResult(2);
                dealFinish();
                break;
            case R.id.text_cancel:
                // If the trimmed text is empty, the button reads "取消" and a tap closes the screen;
                // if EditTxtUtils.isNull rejects the text, the tap does nothing.
                String keyword = txt_search_square.getText().toString().trim();
                if (keyword.length() > 0) {
                    if (EditTxtUtils.isNull(keyword)) {
                        return;
                    }
                    // Both tabs are refreshed so the other tab is already current when selected.
                    // The fragments get the raw field text, while the history gets the trimmed
                    // keyword.
                    if (fragments != null && fragments.size() > 0) {
                        ((SquareListFragment) fragments.get(0)).setSquareContent(txt_search_square.getText().toString(), 1);
                        ((SquareListFragment) fragments.get(1)).setSquareContent(txt_search_square.getText().toString(), 2);
                    }
                    mSquareCacheDbHelper.setData(keyword);
                } else {
                    dealFinish();
                }
                break;
            case R.id.img_left:
            case R.id.img_left_top:
            case R.id.img_left_vip:
                dealFinish();
                break;
        }
    }

    /**
     * 监听输入变化 确定搜索按钮文字（取消、搜索）
     **/
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Keeps the button label in step with what OnClick will do. Non-empty text means a
            // search and shows the clear icon; empty text means close.
            if (editable == null) {
                return;
            }
            if (editable.toString().length() > 0) {
                //搜索
                text_cancel.setText("搜索");
                img_cancel.setVisibility(View.VISIBLE);
            } else {
                //取消
                text_cancel.setText("取消");
                img_cancel.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 页面改变监听
     **/
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            dealBtnColor(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * 按选中的Tab刷新对应列表的搜索内容
     */
    private void dealBtnColor(int position) {
        // Position 0 refreshes the first fragment with mode 1; any other position refreshes the
        // second with mode 2.
        if (fragments != null && fragments.size() > 0) {
            if (position == 0) {
                ((SquareListFragment) fragments.get(0)).setSquareContent(txt_search_square.getText().toString(), 1);
            } else {
                ((SquareListFragment) fragments.get(1)).setSquareContent(txt_search_square.getText().toString(), 2);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only on the first back event, so held-key repeats are ignored; returning true keeps
        // super from handling the same press.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            dealFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is closed after super.onDestroy, and the fragments no longer write to it from
        // here.
        mSquareCacheDbHelper.closeQuery();
    }

    /**
     * 结束
     */
    private void dealFinish() {
        // Hides the keyboard before finishing so it does not stay over the screen underneath.
        Tools.hintKb(this);
        finish();
    }
}
