/*
 * Connects a statistics screen's layout widgets to fields of the activity and sends their clicks
 * to one handler. The constructor looks up each required widget by id, casts it to the field's
 * type, and, for clickable ones, stores the raw view and attaches a debounced listener. Those
 * listeners all forward to the activity's single onClick method. unbind reverses the work: it
 * nulls every field it set on the activity, detaches every listener it attached, and may be called
 * only once per binding.
 */
package com.pellemex.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;

import me.yinman.xlistview.XListView;

public class ChannelShopStatisticsActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; unbind sets this to null, and that null is how a second
     * unbind call is detected.
     */
    private ChannelShopStatisticsActivity target;

    /**
     * Each of these fields keeps one clickable view so unbind can remove its listener; views bound
     * only as fields are not kept here because nothing needs detaching from them.
     */
    private View view2131298474;
    private View view2131298476;
    private View view2131298475;
    private View view2131298471;
    private View view2131299301;
    private View view2131298473;
    private View view2131297545;
    private View view2131296674;
    private View view2131296675;
    private View view2131297879;
    private View view2131297586;

    /**
     * Searches from the window's decor view, so it must run after the activity has set its content
     * view, or the required lookups will fail.
     */
    public ChannelShopStatisticsActivity_ViewBinding(ChannelShopStatisticsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every findRequiredView or findRequiredViewAsType call throws if the id is absent from
     * source; the quoted text names the field or method and appears in that error.
     */
    public ChannelShopStatisticsActivity_ViewBinding(final ChannelShopStatisticsActivity target, View source) {
        this.target = target;

        View view;
        // A view with no click handler is found and cast in one step, so only the activity field
        // holds it.
        target.order_userNameEditTexts = Utils.findRequiredViewAsType(source, R.id.shopstatiscs_order_userNameEditTexts, "field 'order_userNameEditTexts'", TextView.class);
        // A clickable view is found once, then cast for the field and kept untyped for unbind, so
        // it is never looked up twice.
        view = Utils.findRequiredView(source, R.id.shopstatiscs_search, "field 'shopstatiscsSearch' and method 'onClick'");
        target.shopstatiscsSearch = Utils.castView(view, R.id.shopstatiscs_search, "field 'shopstatiscsSearch'", TextView.class);
        view2131298474 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still being handled, which blocks double taps from firing onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view, and every listener here passes it to the same onClick,
                // so the activity must tell the widgets apart by p0's id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shopstatiscs_userNametvs, "field 'UserNameTexts' and method 'onClick'");
        target.UserNameTexts = Utils.castView(view, R.id.shopstatiscs_userNametvs, "field 'UserNameTexts'", TextView.class);
        view2131298476 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The start and end time views follow the same pattern as the search view: each gets a
        // field, a kept reference and a listener.
        view = Utils.findRequiredView(source, R.id.shopstatiscs_startTime, "field 'shopstatiscsStartTime' and method 'onClick'");
        target.shopstatiscsStartTime = Utils.castView(view, R.id.shopstatiscs_startTime, "field 'shopstatiscsStartTime'", TextView.class);
        view2131298475 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shopstatiscs_endTime, "field 'shopstatiscsEndTime' and method 'onClick'");
        target.shopstatiscsEndTime = Utils.castView(view, R.id.shopstatiscs_endTime, "field 'shopstatiscsEndTime'", TextView.class);
        view2131298471 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.channelstaticsticsFramentList = Utils.findRequiredViewAsType(source, R.id.channelstaticstics_frament_list, "field 'channelstaticsticsFramentList'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_shopCode, "field 'tv_shopCode' and method 'onClick'");
        // castView checks that the view is an ImageView; if the layout uses another widget type
        // for this id, binding throws here.
        target.tv_shopCode = Utils.castView(view, R.id.tv_shopCode, "field 'tv_shopCode'", ImageView.class);
        view2131299301 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shopstatiscs_order_userNameTexts, "field 'shopstatiscs_order_userNameTexts' and method 'onClick'");
        target.shopstatiscs_order_userNameTexts = Utils.castView(view, R.id.shopstatiscs_order_userNameTexts, "field 'shopstatiscs_order_userNameTexts'", ImageView.class);
        view2131298473 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_all_sales, "field 'llAllSales' and method 'onClick'");
        target.llAllSales = Utils.castView(view, R.id.ll_all_sales, "field 'llAllSales'", LinearLayout.class);
        view2131297545 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.channdlshopProductsearchWorks = Utils.findRequiredViewAsType(source, R.id.channdlshop_productsearch_works, "field 'channdlshopProductsearchWorks'", TextView.class);
        target.channdlshopTvClickNowork = Utils.findRequiredViewAsType(source, R.id.channdlshop_tv_click_nowork, "field 'channdlshopTvClickNowork'", TextView.class);
        target.productsearchAllmax = Utils.findRequiredViewAsType(source, R.id.productsearch_allmax, "field 'productsearchAllmax'", RelativeLayout.class);
        // The list view comes from the XListView library, so the layout's element for this id must
        // be that class, or the typed lookup fails.
        target.listViewId = Utils.findRequiredViewAsType(source, R.id.list_view_id, "field 'listViewId'", XListView.class);
        // The two delete image views get separate listeners, but both call the same onClick.
        view = Utils.findRequiredView(source, R.id.channelstatisticsactivity_del, "field 'channelstatisticsActivity_del' and method 'onClick'");
        target.channelstatisticsActivity_del = Utils.castView(view, R.id.channelstatisticsactivity_del, "field 'channelstatisticsActivity_del'", ImageView.class);
        view2131296674 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.channelstatisticsactivity_dels, "field 'channelstatisticsactivity_Dels' and method 'onClick'");
        target.channelstatisticsactivity_Dels = Utils.castView(view, R.id.channelstatisticsactivity_dels, "field 'channelstatisticsactivity_Dels'", ImageView.class);
        view2131296675 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mIvSales = Utils.findRequiredViewAsType(source, R.id.iv_sales, "field 'mIvSales'", ImageView.class);
        target.mIvAllSales = Utils.findRequiredViewAsType(source, R.id.iv_all_sales, "field 'mIvAllSales'", ImageView.class);
        target.channel_ShopCoderl = Utils.findRequiredViewAsType(source, R.id.channel_shopCoderl, "field 'channel_ShopCoderl'", RelativeLayout.class);
        target.channdlshop_productsearch_nodatas = Utils.findRequiredViewAsType(source, R.id.channdlshop_productsearch_nodatas, "field 'channdlshop_productsearch_nodatas'", LinearLayout.class);
        target.productsearch_noNetWorks = Utils.findRequiredViewAsType(source, R.id.productsearch_noNetWorks, "field 'productsearch_noNetWorks'", LinearLayout.class);
        // This retry text is both a field and a click source, so its raw view is kept for listener
        // removal like the others.
        view = Utils.findRequiredView(source, R.id.onclick_fail, "field 'onclick_fail' and method 'onClick'");
        target.onclick_fail = Utils.castView(view, R.id.onclick_fail, "field 'onclick_fail'", TextView.class);
        view2131297879 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ll_sales is bound only for its click handler: no activity field is set, so unbind clears
        // its listener but nulls no field for it.
        view = Utils.findRequiredView(source, R.id.ll_sales, "method 'onClick'");
        view2131297586 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Called when the activity is torn down, so the activity's fields no longer point at views
     * after it is destroyed.
     */
    @Override
    public void unbind() {
        ChannelShopStatisticsActivity target = this.target;
        // A second call would find the target already null and fails here instead of touching
        // listeners that were already removed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are nulled, and the local copy is used for the
        // rest of the method.
        this.target = null;

        // Each field the constructor assigned is set back to null, and only those fields.
        target.order_userNameEditTexts = null;
        target.shopstatiscsSearch = null;
        target.UserNameTexts = null;
        target.shopstatiscsStartTime = null;
        target.shopstatiscsEndTime = null;
        target.channelstaticsticsFramentList = null;
        target.tv_shopCode = null;
        target.shopstatiscs_order_userNameTexts = null;
        target.llAllSales = null;
        target.channdlshopProductsearchWorks = null;
        target.channdlshopTvClickNowork = null;
        target.productsearchAllmax = null;
        target.listViewId = null;
        target.channelstatisticsActivity_del = null;
        target.channelstatisticsactivity_Dels = null;
        target.mIvSales = null;
        target.mIvAllSales = null;
        target.channel_ShopCoderl = null;
        target.channdlshop_productsearch_nodatas = null;
        target.productsearch_noNetWorks = null;
        target.onclick_fail = null;

        // Removing the listener drops the anonymous class that captures target, so a view that
        // outlives the activity no longer holds a reference to it.
        view2131298474.setOnClickListener(null);
        view2131298474 = null;
        view2131298476.setOnClickListener(null);
        view2131298476 = null;
        view2131298475.setOnClickListener(null);
        view2131298475 = null;
        view2131298471.setOnClickListener(null);
        view2131298471 = null;
        view2131299301.setOnClickListener(null);
        view2131299301 = null;
        view2131298473.setOnClickListener(null);
        view2131298473 = null;
        view2131297545.setOnClickListener(null);
        view2131297545 = null;
        view2131296674.setOnClickListener(null);
        view2131296674 = null;
        view2131296675.setOnClickListener(null);
        view2131296675 = null;
        view2131297879.setOnClickListener(null);
        view2131297879 = null;
        // ll_sales is the last of the 11 kept views; each kept view gets its listener removed and
        // its reference cleared, in the same pair of steps.
        view2131297586.setOnClickListener(null);
        view2131297586 = null;
    }
}
