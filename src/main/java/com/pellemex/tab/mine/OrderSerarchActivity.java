/*
 * Runs an order search screen: a keyword box, a list of up to 20 saved keywords shown as tags, and
 * an embedded OrderGoodsFragment that shows the results. onCreate binds the views, then initDatas
 * creates the handler, the keyword list and the fragment, then initViews wires the input and loads
 * the fragment, and searchTable reads the saved keywords. A search from the button, the keyboard
 * action or a tag calls setSearchAllOrder on the fragment, then addTable to save the keyword, then
 * setSearchUi(false) to show the results. Changes to the saved list reach the tag view only when
 * mHandler handles message 2.
 */
package com.pellemex.tab.mine;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.TagBean;
import com.pellemex.db.manager.DatabaseManager;
import com.pellemex.db.profile.SearchProfile;
import com.pellemex.db.profile.SearchProfileDao;
import com.pellemex.tempview.TagListView;
import com.pellemex.tools.utils.SystemBarHelper;
import com.pellemex.tools.utils.Tools;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * The view fields have no access modifier because OrderSerarchActivity_ViewBinding assigns them
 * directly; they are null until ButterKnife.bind runs in onCreate.
 */
public class OrderSerarchActivity extends SupportActivity {


    //视图区域
    ConstraintLayout clayout_root;          //根节点
    AppCompatImageView img_left_top;          //返回箭头
    AppCompatTextView text_cancel;          //取消按钮
    AppCompatEditText txt_search;           //关键字输入框
    AppCompatImageView img_cancel;               //关键字清空按钮
    AppCompatTextView txt_clear;            //清空按钮
    TagListView tag_list;                   //关键字标签展示区
    FrameLayout flayout_entity;             //数据展示区域

    //变量区域
    private final String searchType = "search_order";                     //设置关键字类型值
    /**
     * searchTable rebuilds this list and cleanTable empties it; tag_list reads it only when the
     * handler processes message 2.
     */
    private List<TagBean> mTagBeans;                                //用来显示关键字的列表
    private Handler mHandler;                                       //处理器
    /**
     * Created in initDatas from the launching intent and loaded into flayout_entity in initViews;
     * every search keyword is passed to it through setSearchAllOrder.
     */
    private OrderGoodsFragment OrderSearch;
    /**
     * Set in initViews before the delayed showSoftInput call that uses it.
     */
    private InputMethodManager imm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarHelper.immersiveStatusBar(this, 0);
        SystemBarHelper.setLightStatusBar(this, true);
        setContentView(R.layout.layout_ordersearch);
        // bind must run before initDatas, which already calls txt_search.setHint; initDatas must
        // run before initViews, which loads the fragment that initDatas creates.
        ButterKnife.bind(this);
        initDatas();    //初始化变量
        initViews();    //初始化视图
        searchTable();  //显示历史搜索关键字
    }

    /**
     * 初始化变量
     */
    private void initDatas() {
        //处理器
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Message 2 is the only code handled here; searchTable and cleanTable send it
                // after they change mTagBeans.
                if (msg.what == 2) {
                    // The clear-history button is hidden when no keywords are stored, for example
                    // right after cleanTable.
                    if (mTagBeans.size() == 0) {
                        txt_clear.setVisibility(View.GONE);
                    } else {
                        txt_clear.setVisibility(View.VISIBLE);
                    }
                    //初始化标签控件
                    tag_list.setTags(mTagBeans);
                    tag_list.setInit(mTagBeans, R.drawable.shape_rectangle_color_eeeeee, R.color.color_333333, null);
                }
            }
        };
        //关键字容器
        mTagBeans = new ArrayList<>();
        // The database must be initialised before searchTable and addTable query SearchProfileDao.
        DatabaseManager.getInstance().init(this);  //数据库初始化

        // A SearchPage extra of "returnProduct" gives a fragment of type "returnProduct" with a
        // default channel of 1; any other value, including a missing extra, gives "Order" with a
        // default channel of 0. The hint text follows the same choice.
        String SearchPage = getIntent().getStringExtra("SearchPage");
        if (TextUtils.equals("returnProduct", SearchPage)) {
            OrderSearch = OrderGoodsFragment.newInstance("returnProduct", "", getIntent().getIntExtra("channel", 1));
        } else {
            OrderSearch = OrderGoodsFragment.newInstance("Order", "", getIntent().getIntExtra("channel", 0));
        }
        txt_search.setHint(TextUtils.equals("returnProduct", SearchPage) ? "订单号、商品名称" : "订单号、收货人、商品名称");
    }

    /**
     * 初始化视图
     */
    protected void initViews() {
        clayout_root.setPadding(0, JpApplication.mTopPadding, 0, 0);
        loadMultipleRootFragment(R.id.flayout_entity, 0, OrderSearch);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //关键字输入框延迟200ms弹出软键盘
        txt_search.requestFocus();
        // Focus is requested first so that the keyboard opens for txt_search, and it opens 200 ms
        // after this call.
        txt_search.postDelayed(() -> imm.showSoftInput(txt_search, InputMethodManager.SHOW_IMPLICIT), 200);
        //设置输入框类型来显示
        txt_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        txt_search.setInputType(InputType.TYPE_CLASS_TEXT);
        txt_search.addTextChangedListener(textWatcher);
        txt_search.setOnEditorActionListener((v, actionId, event) -> {
            // IME send or search actions and a hardware Enter key all count as a search. Enter
            // delivers both a down and an up event, so only ACTION_UP or a null event (a plain IME
            // action) triggers the search, which runs once per press; returning true consumes both
            // events.
            if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                //回车
                if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                    // This goes through onClick's text_cancel case, so Enter searches when the
                    // trimmed text is non-empty and closes the page when it is empty.
                    text_cancel.performClick();
                }
                return true;
            }
            return false;
        });
        // The screen starts in input mode: back arrow hidden, cancel button shown, results area
        // hidden.
        setSearchUi(true);  //设置搜索界面
        //关键字标签点击监听事件
        tag_list.setOnTagClickListener((parent, dataBean) -> {
            // Works like the button search but uses the tag's title; setting the text also updates
            // the button label through textWatcher.
            if (dataBean == null || dataBean.getTitle() == null) return;
            txt_search.setText(dataBean.getTitle());
            OrderSearch.setSearchAllOrder(dataBean.getTitle());
            // Saving the keyword again refreshes its date, so it moves to the front of the tag
            // list.
            addTable(dataBean.getTitle());
            setSearchUi(false);
        });
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // A non-empty text sets the button label to 搜索 and shows the clear icon; an empty text
            // sets it to 取消 and hides the icon.
            if (s == null) return;
            if (s.toString().length() > 0) {
                text_cancel.setText("搜索");
                img_cancel.setVisibility(View.VISIBLE);
            } else {
                text_cancel.setText("取消");
                img_cancel.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 设置显示界面
     *
     * @param isInput true：输入关键字状态
     */
    private void setSearchUi(boolean isInput) {
        // true means keyword-entry mode; false means results mode, with the back arrow and the
        // fragment container visible.
        if (isInput) {
            img_left_top.setVisibility(View.GONE);
            text_cancel.setVisibility(View.VISIBLE);
            flayout_entity.setVisibility(View.GONE);
        } else {
            img_left_top.setVisibility(View.VISIBLE);
            text_cancel.setVisibility(View.GONE);
            flayout_entity.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 读取搜索关键字列表
     */
    private void searchTable() {
        // Cleared first so that each call replaces the tags instead of adding to them.
        mTagBeans.clear();
        // A failed query is swallowed and leaves the list empty; message 2 is still sent, so the
        // tag view is refreshed in either case.
        try {
            // Reads at most 20 rows of this screen's searchType, newest UpdateDate first.
            List<SearchProfile> mProfiles = DatabaseManager.getInstance()
                    .getSearchProfileDao().queryBuilder()
                    .limit(20).orderDesc(SearchProfileDao.Properties.UpdateDate)
                    .where(SearchProfileDao.Properties.SearchType.eq(searchType)).list();
            if (mProfiles != null && mProfiles.size() > 0) {
                for (SearchProfile profile : mProfiles) {
                    // Each stored keyword becomes one tag; the first TagBean argument is the same
                    // constant for every tag.
                    mTagBeans.add(new TagBean("i", profile.getSearchTxt()));
                }
            }
        } catch (Exception e) {
        }
        //发送到handler
        mHandler.sendEmptyMessage(2);
    }

    /**
     * 监听事件
     *
     * @param view 事件View
     */
    public void onClick(View view) {
        String inPutContent;
        // Called by the four click listeners that OrderSerarchActivity_ViewBinding installs.
        switch (view.getId()) {
            case R.id.img_left_top://返回
                dealFinish();
                break;
            case R.id.text_cancel://搜索按钮
                inPutContent = txt_search.getText().toString().trim();
                // Trimmed text decides the action: a non-empty keyword runs a search, and an empty
                // box closes the page, which matches the 取消 label.
                if (inPutContent.length() > 0) {
                    OrderSearch.setSearchAllOrder(inPutContent);
                    addTable(inPutContent);
                    setSearchUi(false);
                } else {
                    dealFinish();
                }
                break;
            case R.id.img_cancel://关键字清空输入框按钮
                // Clearing the text fires textWatcher, which restores 取消 and hides this icon;
                // setSearchUi(true) then returns to input mode.
                txt_search.setText("");
                setSearchUi(true);
                break;
            case R.id.txt_clear://清空按钮
                // cleanTable deletes the stored rows and sends message 2; the button is hidden
                // here immediately.
                cleanTable();
                txt_clear.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 添加数据
     *
     * @param inString 输入的关键字
     */
    private void addTable(String inString) {
        // The existing row is looked up by SearchTxt alone. A match only gets a new UpdateDate, so
        // it sorts first; otherwise a new row is inserted with both dates set to now and this
        // screen's searchType. searchTable then reloads the tags, and any exception skips the save
        // and the reload.
        try {
            //先查询是否存在此关键字
            SearchProfile profile = DatabaseManager.getInstance().getSearchProfileDao()
                    .queryBuilder().where(SearchProfileDao.Properties.SearchTxt.eq(inString)).unique();
            if (profile != null) {
                //数据更新
                profile.setSearchTxt(inString);
                profile.setUpdateDate(new Date());
                DatabaseManager.getInstance().getSearchProfileDao().update(profile);
            } else {
                //插入数据库
                SearchProfile mProfile = new SearchProfile(inString, new Date(), new Date(), searchType);
                DatabaseManager.getInstance().getSearchProfileDao().insert(mProfile);
            }
            //更新标签显示
            searchTable();
        } catch (Exception e) {
        }
    }

    /**
     * 删除数据
     */
    private void cleanTable() {
        // All rows of this searchType are deleted in one transaction, then the tags are cleared
        // and message 2 is sent; if an exception occurs, none of this happens.
        try {
            //查询该类型的全部关键字
            List<SearchProfile> mProfiles = DatabaseManager.getInstance()
                    .getSearchProfileDao().queryBuilder()
                    .where(SearchProfileDao.Properties.SearchType.eq(searchType)).list();
            // Skips the delete when nothing is stored.
            if (mProfiles.size() > 0) {
                DatabaseManager.getInstance().getSearchProfileDao().deleteInTx(mProfiles);
            }
            mTagBeans.clear();
            //发送到handler
            mHandler.sendEmptyMessage(2);
        } catch (Exception e) {
        }
    }

    /**
     * 按键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The repeat-count check makes a held back key close the page only once; returning true
        // consumes the key so the default back handling does not also run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            //返回按键，关闭页面
            dealFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    //关闭页面
    private void dealFinish() {
        // The keyboard is hidden before finish so that it does not stay open after the page
        // closes.
        Tools.hintKb(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
