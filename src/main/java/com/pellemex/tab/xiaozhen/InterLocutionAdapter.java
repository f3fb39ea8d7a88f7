/*
 * Fills each answer row with a circular avatar, name, time, URL-decoded text with emoji, and a
 * like count. The like count's heart icon shows whether the answer is already liked. Taps on the
 * like count go to a callback registered through setInterface, which must be set before any row is
 * tapped.
 */
package com.pellemex.tab.xiaozhen;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.custom.baseadapter.BaseViewHolder;
import com.custom.baseadapter.CustomizationBaseAdaper;
import com.pellemex.R;
import com.pellemex.tools.utils.AndroidEmoji;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class InterLocutionAdapter extends CustomizationBaseAdaper<InterlocutionBean.DataBean.AnswerListBean> {
    private Context mContext;
    public Resources mResources;
    public InterLocutionAdapter(Context mContext, List datas, int layoutRes) {
        super(mContext, datas, layoutRes);
        this.mContext = mContext;
         mResources = mContext.getResources();

    }


    /**
     * Puts the icon to the left of the text at its own size. It does nothing when either the view
     * or the drawable is null.
     */
    private void setHomeMenuTextDrawableLeft(TextView tv, Drawable drawable) {
        if (tv == null || drawable == null)
            return;
        tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        tv.invalidate();
    }
    @Override
    protected void mConvetView(final int position, BaseViewHolder holder, final InterlocutionBean.DataBean.AnswerListBean itmeData) {
        ImageView head_item = (ImageView) holder.getViewById(R.id.head_item);
        GlideImageUtils.loadCircleImage(mContext,itmeData.UserHead,head_item);
        holder.setTextView(R.id.name_item,itmeData.NickName);
        holder.setTextView(R.id.time_item,itmeData.ModifyDate);
        // The answer text arrives URL-encoded as UTF-8. Java always supports UTF-8, so the catch
        // is not expected to run.
        try {
            holder.setTextView(R.id.centent_item,(String) AndroidEmoji.ensure(URLDecoder.decode(itmeData.Context,"UTF-8"),mContext));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        TextView item_love = (TextView) holder.getViewById(R.id.myloatior_tentents);
        item_love.setText(String.valueOf(itmeData.LikeNum));
        // Only the first row (position 0) shows the number_persion view; every other row hides it
        // entirely.
        int i = position == 0 ? View.VISIBLE : View.GONE;
        holder.isVisiable(R.id.number_persion, i);
        // A LikeMessId of 1 or more selects the highlighted heart; 0 or a negative value selects
        // the grey one.
        if (itmeData.LikeMessId > 0) {//已经点赞了
            setHomeMenuTextDrawableLeft(item_love, mResources.getDrawable(R.drawable.hongxin_gaoliang));
        } else {
            setHomeMenuTextDrawableLeft(item_love, mResources.getDrawable(R.drawable.hongxin_huise));
        }
        // The listener receives this row's answer object rather than its position.
        item_love.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyLinearse.listener(itmeData);
            }
        });
    }
    /**
     * Set through setInterface and read on every like tap.
     */
    MyLinearse mMyLinearse;
    public void setInterface(MyLinearse linearse){
        this.mMyLinearse = linearse;

    }
    /**
     * Receives the answer whose like count was tapped.
     */
    public interface MyLinearse{
        void listener(InterlocutionBean.DataBean.AnswerListBean itmeData);
    }
}
