/*
 * Connects ShaJiGuoActivity's view fields to the views in its layout; ButterKnife.bind(this) in
 * that activity reaches this class by name. The constructor finds each view by id under the root,
 * checks its type and stores it in the activity. Three views, the balance text, the commit button
 * and the sign-in text, also get click listeners that forward to the activity's onClick. unbind
 * undoes all of this and may be called only once.
 */
package com.pellemex.tab.mall;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShaJiGuoActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private ShaJiGuoActivity target;

    /**
     * The clickable views are kept here so that unbind can remove their listeners after the
     * activity fields are cleared.
     */
    private View viewTxtNumShajiguo;
    private View viewBtnCommit;
    private View viewTxtReceiveShajiguo;

    public ShaJiGuoActivity_ViewBinding(ShaJiGuoActivity target) {
        // Binding from the activity alone uses its window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    public ShaJiGuoActivity_ViewBinding(ShaJiGuoActivity target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the field when the id is missing or the
        // view has another type, so the layout and the fields must stay in step.
        target.rlayout_root = Utils.findRequiredViewAsType(source, R.id.rlayout_root, "field 'rlayout_root'", RelativeLayout.class);
        target.srfLayout = Utils.findRequiredViewAsType(source, R.id.srf_layout, "field 'srfLayout'", SmartRefreshLayout.class);
        target.img_goods_ad = Utils.findRequiredViewAsType(source, R.id.img_goods_ad, "field 'img_goods_ad'", AppCompatImageView.class);
        target.list_goods = Utils.findRequiredViewAsType(source, R.id.list_goods, "field 'list_goods'", RecyclerView.class);
        target.llayout_no_data = Utils.findRequiredViewAsType(source, R.id.llayout_no_data, "field 'llayout_no_data'", LinearLayoutCompat.class);
        target.text_num_goods = Utils.findRequiredViewAsType(source, R.id.text_num_goods, "field 'text_num_goods'", AppCompatTextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.txt_num_shajiguo, "field 'txt_num_shajiguo' and method 'onClick'");
        target.txt_num_shajiguo = Utils.castView(view, R.id.txt_num_shajiguo, "field 'txt_num_shajiguo'", AppCompatTextView.class);
        viewTxtNumShajiguo = view;
        // DebouncingOnClickListener drops a repeat click that arrives before handling of the
        // previous click has been reset, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.text_num_seed = Utils.findRequiredViewAsType(source, R.id.text_num_seed, "field 'text_num_seed'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onClick'");
        target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", AppCompatButton.class);
        viewBtnCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_receive_shajiguo, "field 'txt_receive_shajiguo' and method 'onClick'");
        target.txt_receive_shajiguo = Utils.castView(view, R.id.txt_receive_shajiguo, "field 'txt_receive_shajiguo'", AppCompatTextView.class);
        viewTxtReceiveShajiguo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShaJiGuoActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlayout_root = null;
        target.srfLayout = null;
        target.img_goods_ad = null;
        target.list_goods = null;
        target.llayout_no_data = null;
        target.text_num_goods = null;
        target.txt_num_shajiguo = null;
        target.text_num_seed = null;
        target.btn_commit = null;
        target.txt_receive_shajiguo = null;

        // The listeners are removed so the views stop calling into the released activity.
        viewTxtNumShajiguo.setOnClickListener(null);
        viewTxtNumShajiguo = null;
        viewBtnCommit.setOnClickListener(null);
        viewBtnCommit = null;
        viewTxtReceiveShajiguo.setOnClickListener(null);
        viewTxtReceiveShajiguo = null;
    }
}
