/*
 * Builds a horizontally scrolling row of text tabs, one per MallGridViewBean, inside an inflated
 * filter layout, and reports taps through FilterViewFragmentListener. Construction inflates the
 * layout and builds the row from a still empty list, and setChangelView(List) later swaps in data
 * and rebuilds it. columnSelectIndex is the shared selection: taps, selectTab and each rebuild
 * read or write it, so the highlighted tab survives a rebuild.
 */
package com.pellemex.tab.mall.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pellemex.MainActivity;
import com.pellemex.R;
import com.pellemex.bean.MallGridViewBean;
import com.pellemex.interfaces.FilterViewFragmentListener;
import com.pellemex.ui.hoscrollview.ColumnHorizontalScrollView;
import com.sunfusheng.StickyHeaderListView.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class FilterView extends LinearLayout {
    private ColumnHorizontalScrollView mColumnHorizontalScrollView;
    LinearLayout mRadioGroup_content;
    LinearLayout ll_more_columns;
    RelativeLayout rl_column;
    public ImageView shade_right;
    public ImageView shade_left;
    /**
     * Filled by ButterKnife.bind in init, like lvRight, llContentListView and viewMaskBg, and
     * reset to null on unbind.
     */
    ListView lvLeft;
    ListView lvRight;
    LinearLayout llContentListView;
    View viewMaskBg;
    /** head 标题 */
    private List<MallGridViewBean> newsClassify = new ArrayList<>();
    /** 当前选中的栏目 */
    private int columnSelectIndex = 0;

    private int mScreenWidth = 0;
    /**
     * A fifth of the screen width: a 1080 px screen gives 216 px tabs, and the 10 px side margins
     * make five tabs overflow slightly.
     */
    private int mItemWidth = 0;// 一个Item宽度
    private Context mContext;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    FilterViewFragmentListener mFragmentlistener;
    private Activity mActivity;

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Order matters here: inflate attaches the layout to this view, bind and initView then search
     * it, and initTabColumn (reached through initView) needs mScreenWidth and mItemWidth already
     * set. The width is read from MainActivity.instance, not from the passed context.
     */
    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_filter_layout,this);
        ButterKnife.bind(this,view);
        mScreenWidth = DensityUtil.getWindowsWidth(MainActivity.instance);
        mItemWidth = mScreenWidth / 5;// 一个Item宽度
        initView();
    }

    public void setFragmentsListener(FilterViewFragmentListener listener){
        mFragmentlistener = listener;
    }

    /**
     * 初始化Column栏目项
     * */
    private void initView() {
        mColumnHorizontalScrollView = (ColumnHorizontalScrollView) findViewById(R.id.mColumnHorizontalScrollView);
        mRadioGroup_content = (LinearLayout) findViewById(R.id.mRadioGroup_content);
        ll_more_columns = (LinearLayout) findViewById(R.id.ll_more_columns);
        rl_column = (RelativeLayout) findViewById(R.id.rl_column);
        shade_left = (ImageView) findViewById(R.id.shade_left);
        shade_right = (ImageView) findViewById(R.id.shade_right);
        setChangelView();
    }

    /**
     * 当栏目项发生变化时候调用
     * */
    private void setChangelView() {
        initColumnData();
        initTabColumn();
    }

    /**
     * Copies list into the tab data and rebuilds the row; a null list changes nothing and an empty
     * one clears the row. columnSelectIndex is kept, so if it is past the new end no tab starts
     * highlighted.
     */
    public void setChangelView(List<MallGridViewBean> list){
        if (newsClassify == null || list == null){
            return;
        }
        newsClassify.clear();
        newsClassify.addAll(list);
        initTabColumn();
    }

    /**
     * 获取Column栏目 数据
     * */
    private void initColumnData() {

    }

    /**
     * 初始化Column栏目项
     * */
    private void initTabColumn() {
        // Cleared first so a rebuild gives one TextView per item instead of appending to the old
        // ones.
        mRadioGroup_content.removeAllViews();
        int count = newsClassify.size();
        mColumnHorizontalScrollView.setParam(MainActivity.instance, mScreenWidth, mRadioGroup_content, shade_left, shade_right, ll_more_columns, rl_column);
        for (int i = 0; i < count; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mItemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 10;
            params.rightMargin = 10;
            TextView localTextView = new TextView(mContext);
            localTextView.setTextAppearance(mContext, R.style.top_category_scroll_view_item_text);
            localTextView.setGravity(Gravity.CENTER);
            localTextView.setPadding(5, 0, 5, 0);
            localTextView.setId(i);
            // A null item or a null PageName gives an empty label, not a skipped tab, so positions
            // stay aligned with the list.
            if (newsClassify.get(i)!=null && newsClassify.get(i).PageName!=null){
                localTextView.setText(newsClassify.get(i).PageName);
            }
            else {
                localTextView.setText("");
            }
            localTextView.setTextColor(getResources().getColorStateList(R.color.top_category_scroll_text_color_day));
            if (columnSelectIndex == i) {
                localTextView.setSelected(true);
            }
            localTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Walks every tab so only the tapped one stays selected; its child index
                    // becomes the selection and goes to the listener when one is set.
                    for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
                        View localView = mRadioGroup_content.getChildAt(i);
                        if (localView != v) {
                            localView.setSelected(false);
                        } else {
                            localView.setSelected(true);
                            columnSelectIndex = i;
                            if (mFragmentlistener != null) {
                                mFragmentlistener.onFilterViewListener(i);
                            }
                        }
                    }
                }
            });
            mRadioGroup_content.addView(localTextView, i, params);
        }
    }

    /**
     * Selects tab_postion and smoothly scrolls it toward the screen centre without notifying the
     * listener; tab_postion must be a valid child index, since getChildAt gives null otherwise.
     */
    public void selectTab(int tab_postion) {
        columnSelectIndex = tab_postion;
        for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
            View checkView = mRadioGroup_content.getChildAt(tab_postion);
            int k = checkView.getMeasuredWidth();
            int l = checkView.getLeft();
            // Puts the tab's centre at the screen centre: a left edge of 864, width 216 and a 1080
            // px screen give 864 + 108 − 540 = 432.
            int i2 = l + k / 2 - mScreenWidth / 2;
            mColumnHorizontalScrollView.smoothScrollTo(i2, 0);
        }
        // 判断是否选中
        for (int j = 0; j < mRadioGroup_content.getChildCount(); j++) {
            View checkView = mRadioGroup_content.getChildAt(j);
            boolean ischeck;
            if (j == tab_postion) {
                ischeck = true;
            } else {
                ischeck = false;
            }
            checkView.setSelected(ischeck);
        }
    }
}
