/*
 * Fills each product row with the product's name and code, reading the entry by position from the
 * base adapter's mListData.
 */
package com.pellemex.adapter;

import android.content.Context;

import com.custom.baseadapter.BaseViewHolder;
import com.custom.baseadapter.CustomizationBaseAdaper;
import com.pellemex.R;
import com.pellemex.bean.ProductCodeBeanData;

import java.util.List;

public class ProdcutCodeAdapter extends CustomizationBaseAdaper {
        public Context mContext;

        public ProdcutCodeAdapter(Context mContext,List arrayList,int layoutId) {
            super(mContext,arrayList,layoutId);
            this.mContext = mContext;
        }

        @Override
        protected void mConvetView(int position, BaseViewHolder holder, Object item) {

            // The raw list element is cast here, so the list must hold DataListBean entries or
            // this throws ClassCastException. The item parameter is not used.
            ProductCodeBeanData.DataBean.DataListBean  mData = (ProductCodeBeanData.DataBean.DataListBean)mListData.get(position);

           holder.setTextView(R.id.adapter_item_orderselect_name,mData.getProductName());
           holder.setTextView(R.id.adapter_item_orderselect_persion,mData.getProductCode());

        }
    }
