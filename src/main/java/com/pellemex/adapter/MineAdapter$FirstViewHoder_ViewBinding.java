/*
 * Copies views out of an inflated layout into the public fields of MineAdapter.FirstViewHoder, and
 * later clears them again. ButterKnife.bind(this, view) in the holder's constructor finds this
 * class by the holder's binary name plus "_ViewBinding" and calls the two-argument constructor.
 * That constructor looks up each id under source and throws IllegalStateException, naming the
 * field, if a view is absent or of another type. unbind() releases the references by nulling every
 * field the constructor set. It may run only once per instance, because the stored target is
 * cleared first.
 */
package com.pellemex.adapter;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.view.CircleImageView;
import com.pellemex.ui.webview.CustHorRecycleView;
import com.pellemex.widgets.Chart.PieChart;

/**
 * Holds one holder from construction until unbind. The same set of fields is written in the
 * constructor and nulled in unbind, so a field added to one list has to be added to the other as
 * well.
 */
public class MineAdapter$FirstViewHoder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; after that, null marks the binding as
     * spent.
     */
    private MineAdapter.FirstViewHoder target;

    /**
     * Runs inside ButterKnife.bind, before any other code in the FirstViewHoder constructor, so
     * every field below is set by the time initPieChart and the padding calls read them. source is
     * the root inflated from MineAdapter's inflateID, so that layout must contain every id listed
     * here.
     */
    public MineAdapter$FirstViewHoder_ViewBinding(MineAdapter.FirstViewHoder target, View source) {
        this.target = target;

        // v_super_bg is declared as a plain View, so it uses findRequiredView, which only checks
        // that the id exists and does no cast.
        target.v_super_bg = Utils.findRequiredView(source, R.id.v_super_bg, "field 'v_super_bg'");
        // Each findRequiredViewAsType call finds the id and also casts to the given class. The
        // quoted string is used only in the exception message: a missing img_message id fails with
        // a message naming field 'img_message'.
        target.img_message = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'img_message'", AppCompatImageView.class);
        target.v_message = Utils.findRequiredViewAsType(source, R.id.v_message, "field 'v_message'", AppCompatTextView.class);
        target.setting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting'", AppCompatImageView.class);
        // clayout_head, and further down clayout_super and cardview_layout, get top padding from
        // the holder constructor, so they must resolve here first.
        target.clayout_head = Utils.findRequiredViewAsType(source, R.id.clayout_head, "field 'clayout_head'", ConstraintLayout.class);
        target.iv_mine_photo = Utils.findRequiredViewAsType(source, R.id.iv_mine_photo, "field 'iv_mine_photo'", CircleImageView.class);
        target.tv_mine_name = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tv_mine_name'", AppCompatTextView.class);
        target.tv_vip_name = Utils.findRequiredViewAsType(source, R.id.tv_vip_name, "field 'tv_vip_name'", AppCompatTextView.class);
        target.clayout_super = Utils.findRequiredViewAsType(source, R.id.clayout_super, "field 'clayout_super'", ConstraintLayout.class);
        target.iv_vip_photo = Utils.findRequiredViewAsType(source, R.id.iv_vip_photo, "field 'iv_vip_photo'", AppCompatImageView.class);
        target.tv_mine_name1 = Utils.findRequiredViewAsType(source, R.id.tv_mine_name1, "field 'tv_mine_name1'", AppCompatTextView.class);
        target.tv_vip_name1 = Utils.findRequiredViewAsType(source, R.id.tv_vip_name1, "field 'tv_vip_name1'", AppCompatTextView.class);
        target.txt_service_notice = Utils.findRequiredViewAsType(source, R.id.txt_service_notice, "field 'txt_service_notice'", AppCompatTextView.class);
        // The view under R.id.pie_chart must be a com.pellemex PieChart or a subclass of it,
        // because initPieChart calls its legend and offset methods right after binding.
        target.pie_chart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'pie_chart'", PieChart.class);
        target.clayout_stotal = Utils.findRequiredViewAsType(source, R.id.clayout_stotal, "field 'clayout_stotal'", ConstraintLayout.class);
        target.txt_sale = Utils.findRequiredViewAsType(source, R.id.txt_sale, "field 'txt_sale'", AppCompatTextView.class);
        target.txt_year_money = Utils.findRequiredViewAsType(source, R.id.txt_year_money, "field 'txt_year_money'", AppCompatTextView.class);
        // txt_switch is cast to LinearLayoutCompat, not to a text view, so the layout's view with
        // this id must be a LinearLayoutCompat or a subclass of it.
        target.txt_switch = Utils.findRequiredViewAsType(source, R.id.txt_switch, "field 'txt_switch'", LinearLayoutCompat.class);
        target.img_switch = Utils.findRequiredViewAsType(source, R.id.img_switch, "field 'img_switch'", AppCompatImageView.class);
        target.cardview_layout = Utils.findRequiredViewAsType(source, R.id.cardview_layout, "field 'cardview_layout'", CardView.class);
        target.usermanger_date = Utils.findRequiredViewAsType(source, R.id.usermanger_date, "field 'usermanger_date'", AppCompatTextView.class);
        target.txt_notice = Utils.findRequiredViewAsType(source, R.id.txt_notice, "field 'txt_notice'", AppCompatTextView.class);
        // This block holds one ProgressBar, one LinearLayoutCompat and five countdown text views.
        // Each is resolved on its own, so a wrong type in any one of them stops the whole bind.
        target.progress_horizontal_color = Utils.findRequiredViewAsType(source, R.id.progress_horizontal_color, "field 'progress_horizontal_color'", ProgressBar.class);
        target.product_data = Utils.findRequiredViewAsType(source, R.id.product_data, "field 'product_data'", LinearLayoutCompat.class);
        target.countdown_year = Utils.findRequiredViewAsType(source, R.id.countdown_year, "field 'countdown_year'", AppCompatTextView.class);
        target.countdown_yeardata = Utils.findRequiredViewAsType(source, R.id.countdown_yeardata, "field 'countdown_yeardata'", AppCompatTextView.class);
        target.countdown_month = Utils.findRequiredViewAsType(source, R.id.countdown_month, "field 'countdown_month'", AppCompatTextView.class);
        target.countdown_day = Utils.findRequiredViewAsType(source, R.id.countdown_day, "field 'countdown_day'", AppCompatTextView.class);
        target.countdown_houre = Utils.findRequiredViewAsType(source, R.id.countdown_houre, "field 'countdown_houre'", AppCompatTextView.class);
        target.clayout_total = Utils.findRequiredViewAsType(source, R.id.clayout_total, "field 'clayout_total'", ConstraintLayout.class);
        target.mubiaoer = Utils.findRequiredViewAsType(source, R.id.mubiaoer, "field 'mubiaoer'", AppCompatTextView.class);
        target.target_mubiaoer = Utils.findRequiredViewAsType(source, R.id.target_mubiaoer, "field 'target_mubiaoer'", AppCompatTextView.class);
        target.tv_order_title = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tv_order_title'", AppCompatTextView.class);
        target.text_all_order = Utils.findRequiredViewAsType(source, R.id.text_all_order, "field 'text_all_order'", AppCompatTextView.class);
        // Order states come in pairs: a txt_ view and a v_ view for the same state, both typed as
        // AppCompatTextView.
        target.txt_waiting_pay = Utils.findRequiredViewAsType(source, R.id.txt_waiting_pay, "field 'txt_waiting_pay'", AppCompatTextView.class);
        target.v_waiting_pay = Utils.findRequiredViewAsType(source, R.id.v_waiting_pay, "field 'v_waiting_pay'", AppCompatTextView.class);
        target.txt_waiting_products = Utils.findRequiredViewAsType(source, R.id.txt_waiting_products, "field 'txt_waiting_products'", AppCompatTextView.class);
        target.v_waiting_products = Utils.findRequiredViewAsType(source, R.id.v_waiting_products, "field 'v_waiting_products'", AppCompatTextView.class);
        target.txt_waiting_deliver = Utils.findRequiredViewAsType(source, R.id.txt_waiting_deliver, "field 'txt_waiting_deliver'", AppCompatTextView.class);
        target.v_waiting_deliver = Utils.findRequiredViewAsType(source, R.id.v_waiting_deliver, "field 'v_waiting_deliver'", AppCompatTextView.class);
        target.txt_waiting_evaluate = Utils.findRequiredViewAsType(source, R.id.txt_waiting_evaluate, "field 'txt_waiting_evaluate'", AppCompatTextView.class);
        target.v_waiting_evaluate = Utils.findRequiredViewAsType(source, R.id.v_waiting_evaluate, "field 'v_waiting_evaluate'", AppCompatTextView.class);
        target.txt_refunding = Utils.findRequiredViewAsType(source, R.id.txt_refunding, "field 'txt_refunding'", AppCompatTextView.class);
        target.v_refunding = Utils.findRequiredViewAsType(source, R.id.v_refunding, "field 'v_refunding'", AppCompatTextView.class);
        target.clayout_invatation = Utils.findRequiredViewAsType(source, R.id.clayout_invatation, "field 'clayout_invatation'", ConstraintLayout.class);
        // btn_invatation is cast to AppCompatTextView, while btn_ConmfirmXq below is cast to
        // AppCompatButton. The layout's view types must match each cast.
        target.btn_invatation = Utils.findRequiredViewAsType(source, R.id.btn_invatation, "field 'btn_invatation'", AppCompatTextView.class);
        target.txt_tuijian = Utils.findRequiredViewAsType(source, R.id.txt_tuijian, "field 'txt_tuijian'", AppCompatTextView.class);
        target.img_bg_invatation = Utils.findRequiredViewAsType(source, R.id.img_bg_invatation, "field 'img_bg_invatation'", AppCompatImageView.class);
        target.btn_ConmfirmXq = Utils.findRequiredViewAsType(source, R.id.btn_ConmfirmXq, "field 'btn_ConmfirmXq'", AppCompatButton.class);
        target.clayout_member_card = Utils.findRequiredViewAsType(source, R.id.clayout_member_card, "field 'clayout_member_card'", ConstraintLayout.class);
        target.txt_vipcard_content = Utils.findRequiredViewAsType(source, R.id.txt_vipcard_content, "field 'txt_vipcard_content'", AppCompatTextView.class);
        // Bound last. The holder constructor then gives rlv_horizontal its own recycled-view pool,
        // layout manager and adapter, so it must be non-null before that code runs.
        target.rlv_horizontal = Utils.findRequiredViewAsType(source, R.id.rlv_horizontal, "field 'rlv_horizontal'", CustHorRecycleView.class);
    }

    /**
     * Releases the holder's view references. A second call on the same instance throws instead of
     * doing nothing.
     */
    @Override
    public void unbind() {
        // Copies the field into a local so the method can clear this.target first and still null
        // the holder's fields.
        MineAdapter.FirstViewHoder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this.target here is what makes a repeat call fail at the null check above.
        this.target = null;

        // Nulls the fields in the same order they were bound. After this, no code in the holder
        // may read them, since each one is null.
        target.v_super_bg = null;
        target.img_message = null;
        target.v_message = null;
        target.setting = null;
        target.clayout_head = null;
        target.iv_mine_photo = null;
        target.tv_mine_name = null;
        target.tv_vip_name = null;
        target.clayout_super = null;
        target.iv_vip_photo = null;
        target.tv_mine_name1 = null;
        target.tv_vip_name1 = null;
        target.txt_service_notice = null;
        target.pie_chart = null;
        target.clayout_stotal = null;
        target.txt_sale = null;
        target.txt_year_money = null;
        target.txt_switch = null;
        target.img_switch = null;
        target.cardview_layout = null;
        target.usermanger_date = null;
        target.txt_notice = null;
        target.progress_horizontal_color = null;
        target.product_data = null;
        target.countdown_year = null;
        target.countdown_yeardata = null;
        target.countdown_month = null;
        target.countdown_day = null;
        target.countdown_houre = null;
        target.clayout_total = null;
        target.mubiaoer = null;
        target.target_mubiaoer = null;
        target.tv_order_title = null;
        target.text_all_order = null;
        target.txt_waiting_pay = null;
        target.v_waiting_pay = null;
        target.txt_waiting_products = null;
        target.v_waiting_products = null;
        target.txt_waiting_deliver = null;
        target.v_waiting_deliver = null;
        target.txt_waiting_evaluate = null;
        target.v_waiting_evaluate = null;
        target.txt_refunding = null;
        target.v_refunding = null;
        target.clayout_invatation = null;
        target.btn_invatation = null;
        target.txt_tuijian = null;
        target.img_bg_invatation = null;
        target.btn_ConmfirmXq = null;
        target.clayout_member_card = null;
        target.txt_vipcard_content = null;
        target.rlv_horizontal = null;
    }
}
