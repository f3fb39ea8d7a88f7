/*
 * Fills each row of a CustomizationBaseAdaper list from a CreateContractBean.UserRatingsBean. The
 * row's name-level text is the rating name prefixed with a currency sign.
 */
package com.pellemex.adapter;

import android.content.Context;

import com.custom.baseadapter.BaseViewHolder;
import com.custom.baseadapter.CustomizationBaseAdaper;
import com.pellemex.R;
import com.pellemex.bean.CreateContractBean;
import com.pellemex.tools.utils.EditTxtUtils;

import java.util.List;

public class PwContractAdapter extends CustomizationBaseAdaper {
    public PwContractAdapter(Context context, List list, int layoutId ) {
        super(context, list, layoutId);
    }

    @Override
    protected void mConvetView(int position, BaseViewHolder holder, Object mOb) {
        CreateContractBean.UserRatingsBean bean = (CreateContractBean.UserRatingsBean) mOb;
        if (bean!=null){
            // When EditTxtUtils.isNull accepts UserRatingName, the label is just "¥". A null bean
            // leaves the row's text untouched.
            holder.setTextView(R.id.adapter_item_nameLevel, "¥"+(EditTxtUtils.isNull(bean.UserRatingName)?"":bean.UserRatingName));
        }
    }


}
