/*
 * Looks up the ten views of YearMoneyActivity by id and stores them in its package-visible fields.
 * unbind sets the same fields back to null. The one-argument constructor uses the activity's
 * window decor view as the root to search.
 */
package com.pellemex.activitys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class YearMoneyActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a null value here means the bindings have already been cleared.
     */
    private YearMoneyActivity target;

    public YearMoneyActivity_ViewBinding(YearMoneyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public YearMoneyActivity_ViewBinding(YearMoneyActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type. The quoted field name is used in that error message.
        target.JoinPaidStrTxt = Utils.findRequiredViewAsType(source, R.id.txt_JoinPaidStr, "field 'JoinPaidStrTxt'", AppCompatTextView.class);
        target.JoinPaidPriceTxt = Utils.findRequiredViewAsType(source, R.id.txt_JoinPaidPrice, "field 'JoinPaidPriceTxt'", AppCompatTextView.class);
        target.JoinPaidMsgTxt = Utils.findRequiredViewAsType(source, R.id.txt_JoinPaidMsg, "field 'JoinPaidMsgTxt'", AppCompatTextView.class);
        target.monthNoticeTxt = Utils.findRequiredViewAsType(source, R.id.txt_month_notice, "field 'monthNoticeTxt'", AppCompatTextView.class);
        target.monthPriceTxt = Utils.findRequiredViewAsType(source, R.id.txt_month_price, "field 'monthPriceTxt'", AppCompatTextView.class);
        target.yearNoticeTxt = Utils.findRequiredViewAsType(source, R.id.txt_year_notice, "field 'yearNoticeTxt'", AppCompatTextView.class);
        target.yearPriceTxt = Utils.findRequiredViewAsType(source, R.id.txt_year_price, "field 'yearPriceTxt'", AppCompatTextView.class);
        target.BankListStrTxt = Utils.findRequiredViewAsType(source, R.id.txt_BankListStr, "field 'BankListStrTxt'", AppCompatTextView.class);
        target.dataRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_data, "field 'dataRefresh'", SwipeRefreshLayout.class);
        target.dataList = Utils.findRequiredViewAsType(source, R.id.lis_data, "field 'dataList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        YearMoneyActivity target = this.target;
        // A second unbind call fails here instead of silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.JoinPaidStrTxt = null;
        target.JoinPaidPriceTxt = null;
        target.JoinPaidMsgTxt = null;
        target.monthNoticeTxt = null;
        target.monthPriceTxt = null;
        target.yearNoticeTxt = null;
        target.yearPriceTxt = null;
        target.BankListStrTxt = null;
        target.dataRefresh = null;
        target.dataList = null;
    }
}
