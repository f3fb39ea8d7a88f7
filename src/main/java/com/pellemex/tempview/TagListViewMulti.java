/*
 * Same tag list as TagListView on a flow layout, but inflation falls back to the text color and
 * background resources set through setTagViewTextColorRes and setTagViewBackgroundRes. Each add
 * appends the bean to mTags and its view to listTagView and stores the pair in mapView before
 * attaching the view; removeTag and setTags update the children and all three collections
 * together. onClick forwards a clicked view and its bean to the OnTagClickListener, while
 * setDefaultTagView and setInit restyle views found through mapView.
 */
package com.pellemex.tempview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.pellemex.R;
import com.pellemex.bean.TagBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 类 名： TagListViewMulti
 */
public class TagListViewMulti extends FlowLayout implements View.OnClickListener {

    private OnTagClickListener mOnTagClickListener;

    private OnTagCheckedChangedListener mOnTagCheckedChangedListener;
    private int mTagViewBackgroundResId;
    private int mTagViewTextColorResId;
    private boolean mIsDeleteMode;
    private final List<TagBean> mTags = new ArrayList<TagBean>();
    Map<TagBean, TagView> mapView = new HashMap<>();

    /**
     * Color resource that setDefaultTagView passes as the chosen view's text color.
     */
    final private int DEFALT_BAGROUND = R.color.color_eb5902;


    private List<TagView> listTagView;

    public TagListViewMulti(Context context) {
        super(context);
        init();
    }

    public TagListViewMulti(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TagListViewMulti(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void onClick(View view) {
        if (view instanceof TagView) {
            TagBean bean = (TagBean) view.getTag();
            if (mOnTagClickListener != null) {
                mOnTagClickListener.onTagClick((TagView) view, bean);
            }
        }
    }

    private void init() {
        listTagView = new ArrayList<>();
    }

    // 填充
    private void inflateTagView(TagBean tag, boolean checkable) {
        final TagView tagView = (TagView) View.inflate(getContext(), R.layout.view_tag, null);

        listTagView.add(tagView);
        tagView.setText(tag.getTitle());
        tagView.setTag(tag);
        // Uses the configured text color when positive, else color_303030; it must be set before
        // tags are added, since existing views are not updated.
        tagView.setTextColor(getResources().getColor(
                mTagViewTextColorResId > 0 ? mTagViewTextColorResId : R.color.color_303030));
        tagView.setChecked(tag.isChecked());
        tagView.setCheckEnable(checkable);
        if (mIsDeleteMode) {
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                    getContext().getResources().getDisplayMetrics());
            tagView.setPadding(tagView.getPaddingLeft(), tagView.getPaddingTop(), size, tagView.getPaddingBottom());
        }

        // A tag ID of 0 or less falls back to the configured background, then the layout
        // background. A zero drawable ID below leaves that side empty.
        if (tag.getBackgroundResId() > 0) {
            tagView.setBackgroundResource(tag.getBackgroundResId());
        } else if (mTagViewBackgroundResId > 0) {
            tagView.setBackgroundResource(mTagViewBackgroundResId);
        }
        if (tag.getLeftDrawableResId() > 0 || tag.getRightDrawableResId() > 0) {
            tagView.setCompoundDrawablesWithIntrinsicBounds(tag.getLeftDrawableResId(), 0, tag.getRightDrawableResId(),
                    0);
        }

        tagView.setOnClickListener(this);
        mapView.put(tag, tagView);
        addView(tagView);
    }

    public void addTag(String tagTitle, String tagData) {
        addTag(tagTitle, tagData, false);
    }

    public void addTag(String tagTitle, String tagData, boolean checkable) {
        addTag(new TagBean(tagTitle, tagData), checkable);
    }

    public void addTag(TagBean tag) {
        addTag(tag, false);
    }

    public void addTag(TagBean tag, boolean checkable) {
        mTags.add(tag);
        inflateTagView(tag, checkable);
    }

    public void addTags(List<TagBean> tags) {
        addTags(tags, false);
    }

    public void addTags(List<TagBean> tags, boolean checkable) {
        for (int i = 0; i < tags.size(); ++i) {
            addTag(tags.get(i), checkable);
        }
    }

    public List<TagBean> getTags() {
        return mTags;
    }

    public View getViewByTag(TagBean tag) {
        return findViewWithTag(tag);
    }

    public void removeTag(TagBean tag) {
        // The view is found once, before any collection changes, and that same reference is
        // removed from the children and listTagView.
        View view = getViewByTag(tag);
        mTags.remove(tag);
        removeView(view);
        listTagView.remove(view);
        // The map entry is dropped only when it points at this view; with two equal beans, the map
        // holds the later view while findViewWithTag returns the first, so the entry stays.
        if (mapView.get(tag) == view) {
            mapView.remove(tag);
        }
    }

    public void setDeleteMode(boolean isDeleteMode) {
        mIsDeleteMode = isDeleteMode;
    }

    public void setOnTagCheckedChangedListener(OnTagCheckedChangedListener onTagCheckedChangedListener) {
        mOnTagCheckedChangedListener = onTagCheckedChangedListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setTagViewBackgroundRes(int backgroundResId) {
        // Read only by inflateTagView, so it affects tags added after this call.
        mTagViewBackgroundResId = backgroundResId;
    }

    public void setTagViewTextColorRes(int tagViewTextColorResId) {
        mTagViewTextColorResId = tagViewTextColorResId;
    }

    public void setTags(List<? extends TagBean> tags) {
        setTags(tags, false);
    }

    public void setTags(List<? extends TagBean> tags, boolean checkable) {
        // Children and all three collections are emptied before re-adding, so an empty list leaves
        // no tags.
        removeAllViews();
        mTags.clear();
        mapView.clear();
        listTagView.clear();
        for (int i = 0; i < tags.size(); ++i) {
            addTag(tags.get(i), checkable);
        }
    }


    /**
     * 默认值设置 一进来要默认选中什么地方
     *
     * @param tag
     * @param isChecked
     */
    public void setDefaultTagView(TagBean tag, boolean isChecked) {
        if (mapView == null) {
            return;
        }
        // An unknown bean gives null and the call does nothing.
        TagView tagView = mapView.get(tag);
        if (tagView == null) {
            return;
        }
        // Other views call setbackInt when isChecked is true, and their text turns color_b1b1b1.
        setTagViewBackColors(tagView, isChecked, DEFALT_BAGROUND);
    }



    /**
     * 刚开始进来的时候 那些不可选
     *
     * @param tags
     */

    public void setInit(List<TagBean> tags, boolean isChecked) {

        // Every bean must have been added first; each view gets shape_circe through setbackInt and
        // color_303030 text.
        Iterator<TagBean> iterator = tags.iterator();
        while (iterator.hasNext()) {
            TagBean next = iterator.next();
            TagView tagView = mapView.get(next);
            tagView.setbackInt(R.drawable.shape_circe);
            tagView.setTextColor(getResources().getColor(R.color.color_303030));

        }
    }


    public interface OnTagClickListener {
        void onTagClick(TagView view, TagBean tagBean);

    }

    public interface OnTagCheckedChangedListener {
        void onTagCheckedChanged(TagView view, TagBean tagBean);
    }

    /**
     * 设置View背景色
     *
     * @param tagTextColor 字体颜色ID
     */
    public void setTagViewBackColors(TagView tagView, boolean isChecked, int tagTextColor) {
        // Returns early when the view is not in listTagView, e.g. after removeTag or setTags.
        if (listTagView == null || tagView == null || listTagView.indexOf(tagView) == -1)
            return;
        int currTapPos = listTagView.indexOf(tagView);

        for (int i = 0; i < listTagView.size(); i++) {
            TagView selectedView = null;

            if ((selectedView = listTagView.get(i)) != null) {
                if (i == currTapPos) {
                    // The chosen view gets setbackGround and, when tagTextColor is positive, that
                    // color resource as text color.
                    listTagView.get(i).setbackGround();
                    if (tagTextColor > 0)
                        listTagView.get(i).setTextColor(getResources().getColor(tagTextColor));

                } else {
                    // Other views call setbackInt only when isChecked is true; their text turns
                    // color_b1b1b1 whenever tagTextColor is positive.
                    if (isChecked)
                        listTagView.get(i).setbackInt();
                    if (tagTextColor > 0)
                        listTagView.get(i).setTextColor(getResources().getColor(R.color.color_b1b1b1));
                }
            }
        }
    }


}
