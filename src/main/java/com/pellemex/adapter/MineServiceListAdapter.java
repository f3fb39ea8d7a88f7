/*
 * Binds each service-list row to a MineServiceListBean: the icon and name always, plus a count
 * label whose text depends on the row's name. Two fixed names take the label text from their own
 * bean fields. Every other row shows its number, or an empty label when none is set.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.custom.baseadapter.BaseViewHolder;
import com.custom.baseadapter.CustomizationBaseAdaper;
import com.pellemex.R;
import com.pellemex.bean.MineServiceListBean;

import java.util.List;

/**
 * 我的服务列表adapter
 */

public class MineServiceListAdapter extends CustomizationBaseAdaper {

    public MineServiceListAdapter(Context mContext, List datas, int itemLayoutId) {
        super(mContext, datas, itemLayoutId);
    }

    @Override
    protected void mConvetView(int position, BaseViewHolder ViewHolder, Object item) {

        MineServiceListBean bean = (MineServiceListBean) item;
        ViewHolder.setImage(R.id.iv_item_img,bean.iv_resouce);
        ViewHolder.setTextView(R.id.tv_item_name,bean.tv_data);

        // Rows are matched by their exact display text, so renaming either entry moves it to the
        // generic branch; tv_data must be non-null or equals throws.
        if(bean.tv_data.equals("邀新有礼")){
            ViewHolder.getViewById(R.id.tv_item_num).setVisibility(View.VISIBLE);
            ViewHolder.setTextView(R.id.tv_item_num,bean.InvitationStr);
        }else if(bean.tv_data.equals("推荐会员")){
            ViewHolder.getViewById(R.id.tv_item_num).setVisibility(View.VISIBLE);
            ViewHolder.setTextView(R.id.tv_item_num,bean.TuiJianStr);
        }else{
            // Both branches make the label visible; a null or empty number clears the text instead
            // of hiding the label.
            if(TextUtils.isEmpty(bean.number)){
                ViewHolder.getViewById(R.id.tv_item_num).setVisibility(View.VISIBLE);
                ViewHolder.setTextView(R.id.tv_item_num,"");
            }else{
                ViewHolder.getViewById(R.id.tv_item_num).setVisibility(View.VISIBLE);
                ViewHolder.setTextView(R.id.tv_item_num,bean.number);
            }
        }
    }




}
