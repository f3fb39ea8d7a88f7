/*
 * Runs the search entry screen. It focuses the field, raises the keyboard, and lists past keywords
 * as tags that SquareCacheDbHelper fills into mTagBeans. The helper signals through mHandler
 * message 2, which redraws the tags and shows the clear button. Submitting text or tapping a tag
 * saves the keyword and opens SquareSearchActivity with request code 2. When that screen returns,
 * this one finishes unless the result code is 2, which the results screen sets only from
 * img_cancel.
 */
package com.pellemex.tab.xiaozhen.townSquare;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.TagBean;
import com.pellemex.tempview.TagListView;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.SystemBarHelper;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.edittext.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * 小镇广场搜索Activity
 */
public class SquareSearchCacheActivity extends SupportActivity {

    /**
     * These view fields are filled by SquareSearchCacheActivity_ViewBinding during
     * ButterKnife.bind and cleared by unbind.
     */
    LinearLayoutCompat llayout_root;
    ClearEditText txt_search_square;
    AppCompatTextView text_cancel;
    AppCompatTextView txt_clear;
    /**
     * 标签
     */
    TagListView tagListview;
    /**
     * 数据库操作类
     */
    private SquareCacheDbHelper mSquareCacheDbHelper;
    /**
     * 标签数据
     */
    private List<TagBean> mTagBeans;
    /**
     * 系统软键盘管理类
     */
    private InputMethodManager imm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏透明
        SystemBarHelper.immersiveStatusBar(this, 0);
        //设置状态文字颜色
        SystemBarHelper.setLightStatusBar(this, true);
        setContentView(R.layout.activity_square_search_cache);
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mTagBeans = new ArrayList<>();
        // The helper fills the shared mTagBeans list and calls back by posting message 2. mHandler
        // is created with the activity before onCreate, on the main thread, so handleMessage
        // redraws the tags on that thread. The raw cast works because mTagBeans is created as an
        // ArrayList.
        mSquareCacheDbHelper = new SquareCacheDbHelper(this, (ArrayList) mTagBeans, () -> mHandler.sendEmptyMessage(2));
    }

    /**
     * 初始化View
     */
    private void initViews() {
        llayout_root.setPadding(0, JpApplication.mTopPadding, 0, 0);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Focus is taken at once, and the keyboard is requested 200 ms later from a post on the
        // field.
        txt_search_square.requestFocus();
        txt_search_square.postDelayed(() -> imm.showSoftInput(txt_search_square, InputMethodManager.SHOW_IMPLICIT), 200);
        txt_search_square.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        txt_search_square.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        txt_search_square.addTextChangedListener(textWatcher);
        // An IME search action or a hardware Enter release taps text_cancel once; both down and up
        // are consumed.
        txt_search_square.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
                //搜索
                if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                    text_cancel.performClick();
                }
                return true;
            }
            return false;
        });
        // A tag with no title is ignored; otherwise its title is saved again and searched, the
        // same way typed text is.
        tagListview.setOnTagClickListener((v, tag) -> {
            if (tag != null && tag.getTitle() != null) {
                mSquareCacheDbHelper.setData(tag.getTitle());
                Intent intent = new Intent(SquareSearchCacheActivity.this, SquareSearchActivity.class);
                intent.putExtra("keyWorfd", tag.getTitle());
                startActivityForResult(intent, 2);
            }
        });
    }

    /**
     * 点击切换
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.text_cancel:
                // Empty text closes the screen. Text rejected by EditTxtUtils.isNull does nothing.
                String keyword = txt_search_square.getText().toString().trim();
                if (keyword.length() > 0) {
                    if (EditTxtUtils.isNull(keyword)) {
                        return;
                    }
                    mSquareCacheDbHelper.setData(keyword);
                    Intent intent = new Intent(SquareSearchCacheActivity.this, SquareSearchActivity.class);
                    intent.putExtra("keyWorfd", keyword);
                    startActivityForResult(intent, 2);
                } else {
                    dealFinish();
                }
                break;
            case R.id.txt_clear:
                // Only asks the helper to clear the history; any tag refresh arrives through the
                // helper's callback as message 2.
                mSquareCacheDbHelper.ClearHistoryData();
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
            // Only the label changes here, matching OnClick: "搜索" starts a search, and "取消" closes
            // the screen.
            if (editable == null) {
                return;
            }
            if (editable.toString().length() > 0) {
                //搜索
                text_cancel.setText("搜索");
            } else {
                //取消
                text_cancel.setText("取消");
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only on the first back event and consumes it, closing the screen with the keyboard
        // hidden.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            dealFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 covers both launches. Result code 2 comes only from img_cancel on the
        // results screen. Any other code, including the default RESULT_CANCELED from back or the
        // left icons, closes this screen as well.
        if (requestCode == 2 && resultCode != 2) {
            dealFinish();
        }
    }

    /**
     * 结束
     */
    private void dealFinish() {
        Tools.hintKb(this);
        finish();
    }

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                //赋值并判断按钮状态
                if (mTagBeans.size() == 0) {
                    txt_clear.setVisibility(View.GONE);
                } else {
                    txt_clear.setVisibility(View.VISIBLE);
                }
                tagListview.setTags(mTagBeans);
                //初始化TagView
                tagListview.setInit(mTagBeans, R.drawable.shape_rectangle_color_eeeeee, R.color.color_333333, null);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the helper that this screen opened in initData.
        mSquareCacheDbHelper.closeQuery();
    }
}
