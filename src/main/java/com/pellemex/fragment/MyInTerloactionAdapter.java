/*
 * Turns reply items into list rows that show the poster's round avatar, title, nickname, date, a
 * like count with a heart icon, and the reply text. mConvetView fills one row's views from one
 * item and its position. A tap on the like count hands that item to the MyListener given through
 * setListener. A reply whose Status is "2" is shown as deleted, and only the last row shows the
 * bottom view.
 */
package com.pellemex.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.custom.baseadapter.BaseViewHolder;
import com.custom.baseadapter.CustomizationBaseAdaper;
import com.pellemex.R;
import com.pellemex.tab.xiaozhen.MyReplyBean;

import java.util.List;

public class MyInTerloactionAdapter extends CustomizationBaseAdaper<MyReplyBean.DataBean.ListBean> {

    public Context mContext;
    /**
     * Set through setListener; it must be set before any like count is tapped, as the click
     * handler calls it without a null check.
     */
    private MyListener mMyListener;
    private boolean isNormal;

    public MyInTerloactionAdapter(Context context, List list, int layoutId) {
        super(context, list, layoutId);
        this.mContext = context;
    }

    @Override
    protected void mConvetView(final int position, BaseViewHolder holder, final MyReplyBean.DataBean.ListBean itmeData) {
        holder.loadCircleImage(itmeData.UserHead, R.id.head_view);
        holder.setTextView(R.id.title, itmeData.Title);
        // A fresh params object is made on each call and captured by the layout listener below, so
        // each row's title gets its own margins.
        final RelativeLayout.LayoutParams Params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final TextView title = (TextView) holder.getViewById(R.id.title);
        final ImageView view_wenhao = (ImageView) holder.getViewById(R.id.view_wenhao);

        // The title's left margin depends on view_wenhao's measured width, which is only known
        // after layout. For example, a width of 48 px gives a leftMargin of 68. The listener is
        // removed on its first call: setting the params lays the tree out again, which would call
        // it again without end.
        view_wenhao.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view_wenhao.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Params.leftMargin = view_wenhao.getWidth() + 20;
                Params.topMargin = 0;
                title.setLayoutParams(Params);
            }
        });


        holder.setTextView(R.id.name_item, itmeData.NickName);
        holder.setTextView(R.id.time, itmeData.ModifyDate);
        // The tag "1" and position 1 go to the holder; the handler ignores both and passes on the
        // item this row was filled with.
        holder.setOnClick(R.id.myloatior_tentent, new BaseViewHolder.onClick() {
            @Override
            public void click(String tag, int position) {
                mMyListener.clickListener(itmeData);
            }
        }, "1", 1);
        holder.setTextView(R.id.myloatior_tentent, String.valueOf(itmeData.LikeNum));
        TextView myloatior_tentent = (TextView) holder.getViewById(R.id.myloatior_tentent);
        // A positive LikeMessId selects the highlighted heart, and zero or a negative value
        // selects the grey one.
        if (itmeData.LikeMessId > 0) {
            setHomeMenuTextDrawableLeft(myloatior_tentent, mResources.getDrawable(R.drawable.hongxin_gaoliang));
        } else {
            setHomeMenuTextDrawableLeft(myloatior_tentent, mResources.getDrawable(R.drawable.hongxin_huise));
        }

        // Only the last position shows the bottom view: with five items, position 4 shows it and
        // positions 0 to 3 hide it.
        if (position == this.mListData.size() - 1) {
            holder.isVisiable(R.id.myinterlaotion_bottom, View.VISIBLE);
        } else {
            holder.isVisiable(R.id.myinterlaotion_bottom, View.GONE);
        }

        TextView seltCentent = (TextView) holder.getViewById(R.id.seltCentent);
        // These new params replace any rule set earlier on seltCentent instead of adding to it.
        final RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // TextUtils.equals also accepts a null Status, which falls to the else branch. Both
        // branches set visibility, background, text color, text and alignment, so no setting from
        // an earlier item stays on these views.
        if (TextUtils.equals("2", itmeData.Status)) {
            myloatior_tentent.setVisibility(View.GONE);
            holder.setTextView(R.id.seltCentent, "此回答已被删除");
            holder.setTextViewbg(R.id.seltCentent, R.drawable.shape_circe_19000000);
            holder.setTextColor(R.id.seltCentent, mContext.getResources().getColor(R.color.white));
            params1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        } else {
            myloatior_tentent.setVisibility(View.VISIBLE);
            holder.setTextViewbg(R.id.seltCentent, R.color.white);
            holder.setTextColor(R.id.seltCentent, mContext.getResources().getColor(R.color.color_303030));
            holder.setTextView(R.id.seltCentent, itmeData.Context);
            params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        }
        seltCentent.setLayoutParams(params1);


    }


    /**
     * Does nothing if either argument is null; otherwise it places the drawable left of the text
     * at its intrinsic size and clears the other three sides.
     */
    private void setHomeMenuTextDrawableLeft(TextView mTextView, Drawable drawable) {
        if (mTextView != null && drawable != null) {
            mTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null,null, null);
            mTextView.invalidate();
        }
    }

    public void setListener(MyListener listener) {
        this.mMyListener = listener;
    }

    public interface MyListener {
        void clickListener(MyReplyBean.DataBean.ListBean itemData);

    }
}
