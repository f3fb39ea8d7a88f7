/*
 * Connects a PostLogisticsOrderActivity to the views of its layout. Each field is looked up by
 * resource id and cast to its widget type, and taps on the scan icon and the confirm text are
 * passed to the activity's onClick. The two clickable views are also kept here, so that unbind can
 * remove their listeners after clearing every field it set.
 */
package com.pellemex.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.scrollview.BounceScrollView;

/**
 * Function: 邮寄物流订单界面ButterKnife
 */
public class PostLogisticsOrderActivity_ViewBinding implements Unbinder {
    private PostLogisticsOrderActivity target;

    private View scanView;
    private View sureView;

    public PostLogisticsOrderActivity_ViewBinding(PostLogisticsOrderActivity target) {
        // The search starts at the window's decor view, so the activity's content view must
        // already be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public PostLogisticsOrderActivity_ViewBinding(final PostLogisticsOrderActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the layout, and the quoted text names the
        // field and method in that error message.
        view = Utils.findRequiredView(source, R.id.iv_scan, "field 'mIvScan' and method 'onClick'");
        target.mIvScan = Utils.castView(view, R.id.iv_scan, "field 'mIvScan'", ImageView.class);
        // This view is held only so that unbind can detach the listener from it.
        scanView = view;
        // The debouncing listener drops a second tap that arrives before the first has been
        // dispatched, so a double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onClick'");
        target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'mTvReceiver'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mEtCourierName = Utils.findRequiredViewAsType(source, R.id.et_courier_name, "field 'mEtCourierName'", EditText.class);
        target.mEtCourierOrderId = Utils.findRequiredViewAsType(source, R.id.et_courier_order_id, "field 'mEtCourierOrderId'", EditText.class);
        target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
        target.mActivityEntryLogisticsOrder = Utils.findRequiredViewAsType(source, R.id.activity_entry_logistics_order, "field 'mActivityEntryLogisticsOrder'", BounceScrollView.class);
        target.mTvReceiverAddress = Utils.findRequiredViewAsType(source, R.id.tv_receiver_address, "field 'mTvReceiverAddress'", TextView.class);
    }

    @Override
    public void unbind() {
        PostLogisticsOrderActivity target = this.target;
        // The cleared target also serves as a flag, so a second call to unbind fails instead of
        // quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvScan = null;
        target.mTvSure = null;
        target.mTvReceiver = null;
        target.mTvPhone = null;
        target.mEtCourierName = null;
        target.mEtCourierOrderId = null;
        target.mTvNotice = null;
        target.mActivityEntryLogisticsOrder = null;
        target.mTvReceiverAddress = null;

        // Removing the listeners stops these views from holding the activity through the anonymous
        // listener classes.
        scanView.setOnClickListener(null);
        scanView = null;
        sureView.setOnClickListener(null);
        sureView = null;
    }
}
