/*
 * Binds each MyproblemBean list row. It fills the answer-count text and the date right away, shows
 * the footer on the last row only, and, once the image has been laid out, moves the title past it
 * and sets the title's text and style from the item's Status.
 */
package com.pellemex.tab.xiaozhen;

import android.content.Context;
import android.content.res.Resources;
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

import java.util.List;

public class MyQuestionAdapter extends CustomizationBaseAdaper<MyproblemBean.DataBean.ListBean> {
    private Context mContext;
    private boolean isExpire;
    private boolean isShowAll;
    public Resources mResources;//资源

    public MyQuestionAdapter(Context mContext, List data, int layoutId) {
        super(mContext, data, layoutId);
        this.mContext = mContext;
        this.mResources = mContext.getResources();
    }

    @Override
    protected void mConvetView(final int position, final BaseViewHolder holder, final MyproblemBean.DataBean.ListBean itemBean) {
        // A new LayoutParams is made for each bind, so rows never share one margin object.
        final RelativeLayout.LayoutParams mParames = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final TextView mTitleTxt = (TextView) holder.getViewById(R.id.titile);
        final ImageView myquetsion_img = (ImageView) holder.getViewById(R.id.myquetsion_img);
        // Because rows are reused, the listener reads the bean from this tag when it runs. It
        // therefore styles whichever item the view holds at layout time, not the one captured at
        // bind time.
        myquetsion_img.setTag(itemBean);
        ViewTreeObserver vto = myquetsion_img.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            public void onGlobalLayout() {
                MyproblemBean.DataBean.ListBean item = (MyproblemBean.DataBean.ListBean) myquetsion_img.getTag();//避免图片错乱
                ViewTreeObserver obs = myquetsion_img.getViewTreeObserver();
                // Removed on its first call, so each bind adjusts the title only once.
                obs.removeOnGlobalLayoutListener(this);
                //title距离左边的距离
                mParames.leftMargin = myquetsion_img.getWidth() + 20;
                mParames.topMargin = 0;
                mTitleTxt.setLayoutParams(mParames);
                // Status "2" shows the fixed deleted-question text on a drawable background in
                // white. Any other status shows the item's Title on white in a dark color.
                if (TextUtils.equals("2", item.Status)) {
                    holder.setTextView(R.id.titile, "此问题已被删除");
                    holder.setTextViewbg(R.id.titile, R.drawable.shape_circe_19000000);
                    holder.setTextColor(R.id.titile, mContext.getResources().getColor(R.color.white));
                } else {
                    holder.setTextView(R.id.titile, item.Title);
                    holder.setTextViewbg(R.id.titile, R.color.white);
                    holder.setTextColor(R.id.titile, mContext.getResources().getColor(R.color.color_303030));
                }
            }
        });
        // AnswerNum 3 shows the count sentence with 3; 0 or a negative count shows the no-answers
        // text.
        holder.setTextView(R.id.nmuber, itemBean.AnswerNum > 0 ? "已有" + itemBean.AnswerNum + "人回答" : "暂时没有人回答");
        holder.setTextView(R.id.time, itemBean.ModifyDate);
        // Setting GONE on every other row keeps the footer from reappearing when a former last row
        // is reused.
        if (position == mListData.size() - 1) {
            //最后一项显示底部的提示样式
            holder.isVisiable(R.id.myquetion_bottom, View.VISIBLE);
        } else {
            holder.isVisiable(R.id.myquetion_bottom, View.GONE);
        }
    }
}
