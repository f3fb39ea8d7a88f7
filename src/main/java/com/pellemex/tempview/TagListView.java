/*
 * Shows TagBean items as TagView children of a flow layout and lets callers restyle chosen tags
 * afterwards. Each add inflates a TagView from R.layout.view_tag, appends the bean to mTags and
 * the view to listTagView, stores the bean-to-view pair in mapView, then attaches the view as a
 * child; setTags and clear reset the children and all three collections together. Clicks on a
 * child reach onClick, which hands the view and the bean stored as its view tag to the registered
 * OnTagClickListener. setDefaultTagView, setTagView and setInit find views through mapView, so a
 * bean must be added before it can be restyled.
 */
package com.pellemex.tempview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.pellemex.R;
import com.pellemex.bean.TagBean;
import com.pellemex.tools.utils.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 类 名： TagListView
 */
public class TagListView extends FlowLayout implements View.OnClickListener {

    /**
     * Receives clicks forwarded by onClick; while null, clicks are ignored.
     */
    private OnTagClickListener mOnTagClickListener;

    private OnTagCheckedChangedListener mOnTagCheckedChangedListener;
    private int mTagViewBackgroundResId;
    private int mTagViewTextColorResId;
    private boolean mIsDeleteMode;
    /**
     * Beans in insertion order; getTags returns this list itself, so callers that change it change
     * the view's own record.
     */
    private final List<TagBean> mTags = new ArrayList<>();
    /**
     * Maps each added bean to its inflated view; lookups use TagBean's equals and hashCode, so
     * adding an equal bean twice leaves only the later view in the map.
     */
    Map<TagBean, TagView> mapView = new HashMap<>();

    /**
     * Views in the order they were inflated; the setTagViewBackColors overloads compare positions
     * in this list to tell the chosen view from the others.
     */
    private List<TagView> listTagView;

    public TagListView(Context context) {
        super(context);
        init();
    }

    public TagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TagListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void onClick(View view) {
        // Views added by inflateTagView are TagViews whose view tag is their bean, which the cast
        // below relies on.
        if (view instanceof TagView) {
            TagBean bean = (TagBean) view.getTag();
            if (mOnTagClickListener != null) {
                mOnTagClickListener.onTagClick((TagView) view, bean);
            }
        }
    }

    private void init() {
        //tagListView里存放了所有的tagView
        listTagView = new ArrayList<>();
    }

    // 填充
    private void inflateTagView(TagBean tag, boolean checkable) {
        // Inflated without a parent; addView at the end of this method attaches it.
        final TagView tagView = (TagView) View.inflate(getContext(), R.layout.view_tag, null);
        //在设置改变view的背景色的时候能利用TagView里的方法设置
        listTagView.add(tagView);
        tagView.setText(tag.getTitle());
        tagView.setTag(tag);
        tagView.setTextColor(getResources().getColor(R.color.color_303030));
        tagView.setChecked(tag.isChecked());
        tagView.setCheckEnable(checkable);
        // In delete mode the right padding becomes 5dp, e.g. 15px on a density of 3.0, while the
        // other sides keep the layout's padding; only views inflated after setDeleteMode(true) get
        // it.
        if (mIsDeleteMode) {
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                    getContext().getResources().getDisplayMetrics());
            tagView.setPadding(tagView.getPaddingLeft(), tagView.getPaddingTop(), size, tagView.getPaddingBottom());
        }
        // A background ID of 0 or less keeps the background from the layout.
        if (tag.getBackgroundResId() > 0) {
            tagView.setBackgroundResource(tag.getBackgroundResId());
        }
        // A zero ID on one side leaves that side without a drawable; top and bottom are always
        // passed as 0.
        if (tag.getLeftDrawableResId() > 0 || tag.getRightDrawableResId() > 0) {
            tagView.setCompoundDrawablesWithIntrinsicBounds(tag.getLeftDrawableResId(), 0, tag.getRightDrawableResId(),
                    0);
        }
        tagView.setOnClickListener(this);
        // This entry is what setDefaultTagView, setTagView and setInit look up later.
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
        // The bean is recorded before the view is inflated, so mTags and the children keep the
        // same order.
        mTags.add(tag);
        inflateTagView(tag, checkable);
    }

    public void addTags(List<TagBean> tags) {
        addTags(tags, false);
    }

    public void addTags(List<TagBean> tags, boolean checkable) {
        // Every tag in the list gets the same checkable flag.
        for (int i = 0; i < tags.size(); ++i) {
            addTag(tags.get(i), checkable);
        }
    }

    public List<TagBean> getTags() {
        return mTags;
    }

    public View getViewByTag(TagBean tag) {
        // Matches a child whose view tag equals the bean; returns null when none does.
        return findViewWithTag(tag);
    }

    public void removeTag(TagBean tag) {
        mTags.remove(tag);
        // The same lookup feeds both removals, so listTagView and the children lose the same view.
        listTagView.remove(getViewByTag(tag));
        removeView(getViewByTag(tag));
    }

    public void setDeleteMode(boolean isDeleteMode) {
        // Read only by inflateTagView, so views already added keep their padding.
        mIsDeleteMode = isDeleteMode;
    }

    public void setOnTagCheckedChangedListener(OnTagCheckedChangedListener onTagCheckedChangedListener) {
        mOnTagCheckedChangedListener = onTagCheckedChangedListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setTagViewBackgroundRes(int backgroundResId) {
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

    public void clear() {
        // Same reset as setTags, without adding anything back.
        removeAllViews();
        mTags.clear();
        mapView.clear();
        listTagView.clear();
    }

    /**
     * 默认值设置 一进来要默认选中什么地方 传两个参数
     *
     * @param tag
     * @param isChecked
     */
    public void setDefaultTagView(TagBean tag, boolean isChecked) {
        if (mapView == null) {
            return;
        }
        // A bean that was never added, or was dropped by setTags or clear, gives null and the call
        // does nothing.
        TagView tagView = mapView.get(tag);
        if (tagView == null) {
            return;
        }
        // R.color.white becomes the text color of the chosen view; all other views are also
        // restyled by this overload.
        setTagViewBackColors(tagView, isChecked, R.color.white);
    }

    /**
     * 默认值设置 一进来要默认选中什么地方
     *
     * @param tag
     * @param isChecked
     */
    public void setDefaultTagView(TagBean tag, boolean isChecked, int backgroundID, int forColorId, boolean enableable) {
        if (mapView == null) {
            return;
        }
        TagView tagView = mapView.get(tag);
        if (tagView == null) {
            return;
        }
        // The enabled state is applied before styling and regardless of isChecked.
        tagView.setEnabled(enableable);
        // Unlike the three-argument overload, this one restyles only the chosen view.
        setTagViewBackColors(tagView, isChecked, backgroundID, forColorId);
    }

    /**
     * 默认值设置 一进来要默认选中什么地方
     *
     * @param tag
     * @param isChecked
     */
    public void setTagView(TagBean tag, boolean isChecked, int backgroundID, int forColorId, boolean enableable, float textSize, int horizotalPaddig, int verticalPadding) {
        if (mapView == null) {
            return;
        }
        TagView tagView = mapView.get(tag);
        if (tagView == null) {
            return;
        }
        tagView.setEnabled(enableable);

        // A 5dp right margin converted to pixels; setTagViewBackColors applies it only when
        // positive.
        int margin = DensityUtil.dip2px(5);
        // textSize is applied in pixels, and the padding only when both values are positive.
        setTagViewBackColors(tagView, isChecked, backgroundID, forColorId, textSize, horizotalPaddig, verticalPadding, margin);
    }

    /**
     * 刚开始进来的时候 那些不可选
     *
     * @param tags
     */

    public void setInit(List<TagBean> tags) {

        // Every bean in tags must have been added first, since the view from mapView is used
        // without a null check.
        Iterator<TagBean> iterator = tags.iterator();
        while (iterator.hasNext()) {
            TagBean next = iterator.next();
            TagView tagView = mapView.get(next);
            tagView.setbackInt(R.drawable.shape_circe);
            tagView.setTextColor(getResources().getColor(R.color.color_303030));

        }
    }

    /**
     * 刚开始进来的时候 那些不可选
     *
     * @param tags
     */

    public void setInit(List<TagBean> tags, int backgroundResId, int textColorResId, String hint) {

        // Same walk as the one-argument overload, but with caller-chosen background and text color
        // resources.
        Iterator<TagBean> iterator = tags.iterator();
        while (iterator.hasNext()) {
            TagBean next = iterator.next();
            TagView tagView = mapView.get(next);
            tagView.setbackInt(backgroundResId);
            tagView.setTextColor(getResources().getColor(textColorResId));

        }
    }

    /**
     * 按选中状态设置背景和字体颜色，字号最小为11
     *
     * @param tags
     */

    public void setInit(List<TagBean> tags, int checkedBackgroundResId, int uncheckedBackgroundResId, int textSize) {

        Iterator<TagBean> iterator = tags.iterator();
        while (iterator.hasNext()) {
            // Sizes at or below 11 are raised to 11, e.g. 9 becomes 11 while 14 stays;
            // setTextSize(float) reads the value as scaled pixels.
            if (textSize <= 11) {
                textSize = 11;
            }
            TagBean next = iterator.next();
            TagView tagView = mapView.get(next);
            // The bean's own isChecked field decides the style: white text on the checked
            // background, otherwise color_ef4f4f on the unchecked one.
            if (next.isChecked) {
                tagView.setbackInt(checkedBackgroundResId);
                tagView.setTextColor(getResources().getColor(R.color.white));
            } else {
                tagView.setbackInt(uncheckedBackgroundResId);
                tagView.setTextColor(getResources().getColor(R.color.color_ef4f4f));
            }
            tagView.setTextSize(textSize);

        }
    }

    /**
     * Called from onClick with the clicked view and the bean set as its view tag.
     */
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
        // Returns early when the view is not in listTagView, e.g. after clear or setTags replaced
        // it.
        if (listTagView == null || tagView == null || listTagView.indexOf(tagView) == -1)
            return;
        // Position of the chosen view; the loop below compares each index against it in one pass.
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
                    // Every other view calls setbackInt only when isChecked is true, and its text
                    // turns color_b1b1b1 whenever tagTextColor is positive, so passing 0 leaves
                    // all text colors alone.
                    if (isChecked)
                        listTagView.get(i).setbackInt();
                    if (tagTextColor > 0)
                        listTagView.get(i).setTextColor(getResources().getColor(R.color.color_b1b1b1));
                }
            }
        }
    }

    /**
     * 设置View背景色
     *
     * @param tagTextColor 字体颜色
     * @param tagViewBg    背景色
     */
    public void setTagViewBackColors(TagView tagView, boolean isChecked, int tagViewBg, int tagTextColor) {
        if (listTagView == null || tagView == null || listTagView.indexOf(tagView) == -1)
            return;
        int currTapPos = listTagView.indexOf(tagView);

        for (int i = 0; i < listTagView.size(); i++) {
            TagView selectedView = null;

            if ((selectedView = listTagView.get(i)) != null) {
                // Only the view at currTapPos is touched; every other view keeps its current
                // style.
                if (i == currTapPos) {
                    listTagView.get(i).setbackGround(tagViewBg);
                    if (tagTextColor > 0)
                        listTagView.get(i).setTextColor(getResources().getColor(tagTextColor));

                }
            }
        }
    }

    /**
     * 设置View背景色
     *
     * @param tagTextColor 字体颜色ID
     * @param tagViewBg    背景色
     */
    public void setTagViewBackColors(TagView tagView, boolean isChecked, int tagViewBg, int tagTextColor, float textSize, int paddnghorizotal, int paddngverticl, int margin) {
        if (listTagView == null || tagView == null || listTagView.indexOf(tagView) == -1)
            return;
        int currTapPos = listTagView.indexOf(tagView);
        // The count is read once; the loop does not add or remove views.
        final int tagViewCount = listTagView.size();
        for (int i = 0; i < tagViewCount; i++) {
            TagView selectedView = null;

            if ((selectedView = listTagView.get(i)) != null) {
                if (i == currTapPos) {
                    selectedView.setbackGround(tagViewBg);
                    if (tagTextColor > 0)
                        selectedView.setTextColor(getResources().getColor(tagTextColor));
                    // The size is in pixels here, unlike setInit; 0 or less keeps the current
                    // size.
                    if (textSize > 0)
                        selectedView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    // Both values must be positive; e.g. 20 and 10 give 20px left and right and
                    // 10px top and bottom.
                    if (paddnghorizotal > 0 && paddngverticl > 0)
                        selectedView.setPadding(paddnghorizotal, paddngverticl, paddnghorizotal, paddngverticl);
                    // Only the right margin is set; the other three are reset to 0.
                    if (margin > 0) setViewMargin(selectedView, 0, 0, margin, 0);
                }
            }
        }
    }


    /**
     * 设置View的margin属性
     */
    public static ViewGroup.LayoutParams setViewMargin(View view, int left, int top, int right, int bottom) {
        // A null view returns null and changes nothing.
        if (view == null) {
            return null;
        }

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLp;
        // Existing margin params are changed in place; any other params are wrapped in new
        // MarginLayoutParams that keep their width and height.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            marginLp = (ViewGroup.MarginLayoutParams) lp;
        } else {
            marginLp = new ViewGroup.MarginLayoutParams(lp);
        }

        // left,top,right,bottom
        marginLp.setMargins(left, top, right, bottom);
        // Setting the params again makes the new margins take effect in layout.
        view.setLayoutParams(marginLp);

        return marginLp;
    }


}
