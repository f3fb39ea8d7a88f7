/*
 * ListView adapter for voucher cards. getView reuses rows through a ViewHolder kept in each row's
 * tag, then fills in name, validity, remaining balance and face value. It styles the card by
 * pageType: 1 uses the active colors with no stamp, and 2 and 3 use grey with different stamp
 * images. When isSelect is true, each card also shows a checked or unchecked icon from its isCheck
 * flag. The record button passes the voucher's Cardid to the callback. Items are read straight
 * from the list given to the constructor.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pellemex.R;
import com.pellemex.bean.NewVouchersBean;

import java.util.List;

public class VouchersAdapter extends BaseAdapter {

    private Context mContext;
    private List<NewVouchersBean.Data.DataList> list;
    //是否显示选择图标
    private boolean isSelect;
    //1可用  2已使用  3已失效
    private int pageType;

    /**
     * May be null, in which case taps on the record button do nothing.
     */
    private VochersAdapterCallback mCallback;

    private LayoutInflater inflater;

    /**
     * Receives the Cardid of the card whose record button was tapped.
     */
    public interface VochersAdapterCallback{
        //查看使用记录
        void looklist(String code);

    }


    public VouchersAdapter(Context mContext, List<NewVouchersBean.Data.DataList> list, boolean isSelect, int pageType, VochersAdapterCallback callback) {
        this.mContext = mContext;
        this.list = list;
        this.pageType = pageType;
        this.isSelect = isSelect;
        this.mCallback = callback;
        this.inflater = LayoutInflater.from(mContext);
    }
    @Override
    public int getCount() {
        // The list must not be null, or this throws.
        return list.size();
    }

    @Override
    public NewVouchersBean.Data.DataList getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id; no id comes from the voucher data.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder ;

        // Views are looked up only when a row view is first created. Recycled rows get their
        // holder back from the tag instead of searching again.
        if(convertView==null) {
            viewHolder = new ViewHolder();
            // With a null parent, the layout_ attributes on the XML root are not applied to the
            // row.
            convertView = inflater.inflate(R.layout.layout_vouchers_item, null);

            viewHolder.txt_face_value = convertView.findViewById(R.id.txt_face_value);

            viewHolder.money = convertView.findViewById(R.id.voucher_money);
            viewHolder.couponsitem_bg  = convertView.findViewById(R.id.couponsitem_bg);

            viewHolder.name  = convertView.findViewById(R.id.voucher_name);

            viewHolder.time  = convertView.findViewById(R.id.voucher_time);

            //是否选中图标
            viewHolder.img   = convertView.findViewById(R.id.layout_voucher_img);

            //是否失效
            viewHolder.img_isused = convertView.findViewById(R.id.img_isused);

            viewHolder.btn_record = convertView.findViewById(R.id.btn_record);

            viewHolder.view2 = convertView.findViewById(R.id.view2);

            // Stores the holder so the else branch can recover it when this row view is recycled.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final NewVouchersBean.Data.DataList dataBean = getItem(position);


        //名称和有效期
        viewHolder.name.setText(dataBean.Name);
        // Validity is shown as Begintime-Endtime, with both values used as delivered.
        viewHolder.time.setText(dataBean.Begintime + "-" + dataBean.Endtime);
        try {
            // For a balance of 50 the text is "余50元" (length 4). The first span shrinks 余 (0..1)
            // to 38% and the second shrinks 元 (3..4) to 52%, so only the digits stay at full size.
            String money = "余" + dataBean.VoucherBalance + "元";
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(money);
            //余不放大
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.38f);
            spannableStringBuilder.setSpan(sizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            //元不放大
            RelativeSizeSpan sizeSpan1 = new RelativeSizeSpan(0.52f);
            spannableStringBuilder.setSpan(sizeSpan1, money.length()-1, money.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            viewHolder.money.setText(spannableStringBuilder);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //面值
        viewHolder.txt_face_value.setText("面值" + dataBean.CardSum);

        // pageType is fixed for the whole adapter. Any value other than 1, 2 or 3 leaves the
        // colors, background and stamp as the layout defines them.
        if(pageType == 1){
            viewHolder.money.setTextColor(mContext.getResources().getColor(R.color._F36150));
            viewHolder.name.setTextColor(mContext.getResources().getColor(R.color._F36150));
            viewHolder.view2.setBackgroundColor(mContext.getResources().getColor(R.color._F36150));
            viewHolder.couponsitem_bg.setBackgroundResource(R.drawable.bg_vouchers_item);
            viewHolder.img_isused.setVisibility(View.GONE);
        }else if(pageType == 2){
            viewHolder.money.setTextColor(mContext.getResources().getColor(R.color._999999));
            viewHolder.name.setTextColor(mContext.getResources().getColor(R.color._999999));
            viewHolder.view2.setBackgroundColor(mContext.getResources().getColor(R.color._88999999));
            viewHolder.couponsitem_bg.setBackgroundResource(R.drawable.bg_vouchers_unitem);
            // Used vouchers get the icon_xzmoney_finish stamp, and expired ones (pageType 3) get
            // icon_xzmoney_unuse.
            viewHolder.img_isused.setImageResource(R.drawable.icon_xzmoney_finish);
            viewHolder.img_isused.setVisibility(View.VISIBLE);
        }else if(pageType == 3){
            viewHolder.money.setTextColor(mContext.getResources().getColor(R.color._999999));
            viewHolder.name.setTextColor(mContext.getResources().getColor(R.color._999999));
            viewHolder.view2.setBackgroundColor(mContext.getResources().getColor(R.color._88999999));
            viewHolder.couponsitem_bg.setBackgroundResource(R.drawable.bg_vouchers_unitem);
            viewHolder.img_isused.setImageResource(R.drawable.icon_xzmoney_unuse);
            viewHolder.img_isused.setVisibility(View.VISIBLE);
        }

        // Both branches set the icon, so a recycled row never keeps a check state from another
        // voucher.
        if(isSelect){
            viewHolder.img.setVisibility(View.VISIBLE);
            if(dataBean.isCheck){
                viewHolder.img.setImageResource(R.drawable.checked_onsuccess);
            }else{
                viewHolder.img.setImageResource(R.drawable.check_nomarl);
            }
        }else{
            viewHolder.img.setVisibility(View.GONE);
        }

        // A new listener is set on every bind and captures this row's dataBean, so a recycled row
        // reports the voucher it currently shows.
        viewHolder.btn_record.setOnClickListener(v -> {
            if(mCallback!=null)
                mCallback.looklist(dataBean.Cardid);
        });
        return convertView;
    }

    /**
     * Plain holder; its fields are filled once per row view in getView and reused afterwards.
     */
    class ViewHolder {
        //优惠券背景
        ConstraintLayout couponsitem_bg;
        //余xx元
        AppCompatTextView money;
        //名称
        AppCompatTextView name;
        //有效期
        AppCompatTextView time;
        //是否选中图标
        AppCompatImageView img;
        //是否失效
        AppCompatImageView img_isused;
        //使用记录
        AppCompatImageView btn_record;

        /**
         * Its background is set to the page-type color along with the text colors.
         */
        View view2;

        //面值
        AppCompatTextView txt_face_value;
    }
}
