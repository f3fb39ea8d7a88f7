/*
 * Looks up the store-setting screen's views inside a given root view and stores them in the
 * activity's fields. The constructor also attaches debounced click listeners to the clickable
 * rows, the header and the save button. Each view that gets a listener is also kept in a private
 * field, so that unbind can detach its listener later. unbind then clears every activity field and
 * listener. It may run only once per binding, because a second call throws.
 */
package com.pellemex.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.scrollview.BounceScrollView;

/**
 * Created once per activity instance. Until unbind runs, it holds a reference to the activity and
 * to each clickable view.
 */
public class StoreSettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind. unbind uses it as its "already cleared"
     * marker.
     */
    private StoreSettingActivity target;

    /**
     * The clickable views are kept here only so that unbind can detach their listeners; the
     * activity's own fields are nulled separately.
     */
    private View rlCententHeadView;
    private View activityRlOneView;
    private View activityRlTwoView;
    private View activityRlThreeView;
    private View activityRlFiveView;
    private View activityRlSevenView;
    private View activityRlEightView;
    private View activityRlNineView;
    private View clickTvSaveView;

    /**
     * Uses the window's decor view as the search root, so every id below must exist somewhere in
     * the activity's content.
     */
    public StoreSettingActivity_ViewBinding(StoreSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup below throws if its id is absent or the view is of another type. The quoted
     * description string is only used to word that error.
     */
    public StoreSettingActivity_ViewBinding(final StoreSettingActivity target, View source) {
        this.target = target;

        View view;
        // These plain fields get no listener, so they need no private copy here.
        target.ltPhotns = Utils.findRequiredViewAsType(source, R.id.lt_photns, "field 'ltPhotns'", RelativeLayout.class);
        target.myPhones = Utils.findRequiredViewAsType(source, R.id.my_phones, "field 'myPhones'", TextView.class);
        target.activityStoresttingTvLianxiren = Utils.findRequiredViewAsType(source, R.id.activity_storestting_tv_lianxiren, "field 'activityStoresttingTvLianxiren'", TextView.class);
        target.activityStoresttingTvArea = Utils.findRequiredViewAsType(source, R.id.activity_storestting_tv_area, "field 'activityStoresttingTvArea'", TextView.class);
        target.activityStoresttingTvName = Utils.findRequiredViewAsType(source, R.id.activity_storestting_tv_name, "field 'activityStoresttingTvName'", EditText.class);
        target.activityStoresttingTvWeixin = Utils.findRequiredViewAsType(source, R.id.activity_storestting_tv_weixin, "field 'activityStoresttingTvWeixin'", TextView.class);
        target.activityStoresttingTvPhone = Utils.findRequiredViewAsType(source, R.id.activity_storestting_tv_phone, "field 'activityStoresttingTvPhone'", EditText.class);
        target.activityStoresttingTvAddress = Utils.findRequiredViewAsType(source, R.id.activity_storestting_tv_address, "field 'activityStoresttingTvAddress'", EditText.class);
        target.activityStoresttingTvShopStore = Utils.findRequiredViewAsType(source, R.id.activity_storestting_tv_shop_store, "field 'activityStoresttingTvShopStore'", EditText.class);
        target.activity_storestting_Lianxiren = Utils.findRequiredViewAsType(source, R.id.activity_storestting_lianxiren, "field 'activity_storestting_Lianxiren'", EditText.class);
        // Clickable views are found first as a plain View and then cast, because the same View is
        // both stored in the activity and given a listener.
        view = Utils.findRequiredView(source, R.id.rl_centent_head, "field 'rlCententHead' and method 'onClick'");
        target.rlCententHead = Utils.castView(view, R.id.rl_centent_head, "field 'rlCententHead'", RelativeLayout.class);
        // Kept here so that unbind can call setOnClickListener(null) on it.
        rlCententHeadView = view;
        // The debouncing listener drops a second click that arrives before its reset runs. A quick
        // double tap therefore calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All of the rows share one onClick(View). That method has to tell them apart by
                // v.getId(), so every id bound here must have a case there.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_rl_one, "field 'activityRlOne' and method 'onClick'");
        target.activityRlOne = Utils.castView(view, R.id.activity_rl_one, "field 'activityRlOne'", RelativeLayout.class);
        activityRlOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_rl_two, "field 'activityRlTwo' and method 'onClick'");
        target.activityRlTwo = Utils.castView(view, R.id.activity_rl_two, "field 'activityRlTwo'", RelativeLayout.class);
        activityRlTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_rl_three, "field 'activityRlThree' and method 'onClick'");
        target.activityRlThree = Utils.castView(view, R.id.activity_rl_three, "field 'activityRlThree'", RelativeLayout.class);
        activityRlThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.activity_rl_five, "field 'activityRlFive' and method 'onClick'");
        target.activityRlFive = Utils.castView(view, R.id.activity_rl_five, "field 'activityRlFive'", RelativeLayout.class);
        activityRlFiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.activity_rl_seven, "field 'activityRlSeven' and method 'onClick'");
        target.activityRlSeven = Utils.castView(view, R.id.activity_rl_seven, "field 'activityRlSeven'", RelativeLayout.class);
        activityRlSevenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.activity_rl_eight, "field 'activityRlEight' and method 'onClick'");
        target.activityRlEight = Utils.castView(view, R.id.activity_rl_eight, "field 'activityRlEight'", RelativeLayout.class);
        activityRlEightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.activity_rl_nine, "field 'activityRlNine' and method 'onClick'");
        target.activityRlNine = Utils.castView(view, R.id.activity_rl_nine, "field 'activityRlNine'", RelativeLayout.class);
        activityRlNineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The scroll root and the two header images are only bound, not clickable, so unbind has
        // no listener to remove for them.
        target.activityStoresettingRoot = Utils.findRequiredViewAsType(source, R.id.activity_storesetting_root, "field 'activityStoresettingRoot'", BounceScrollView.class);
        target.storesettingHread = Utils.findRequiredViewAsType(source, R.id.storesetting_hread, "field 'storesettingHread'", ImageView.class);
        // The save button has the same find, cast and keep steps as the rows, but its listener
        // below calls a different method.
        view = Utils.findRequiredView(source, R.id.click_tv_save, "field 'click_tv_Save' and method 'onClick'");
        target.click_tv_Save = Utils.castView(view, R.id.click_tv_save, "field 'click_tv_Save'", TextView.class);
        clickTvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Save calls the no-argument onClick() overload, not onClick(View), so it never
                // reaches the id switch used by the rows.
                target.onClick();
            }
        });
        target.storesetting_HreadUp = Utils.findRequiredViewAsType(source, R.id.storesetting_hreadUp, "field 'storesetting_HreadUp'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copies target into a local and nulls the field first. If unbind is called again, it sees
        // null and throws instead of clearing twice.
        StoreSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields drops its references to the old view tree once the
        // bindings are cleared.
        target.ltPhotns = null;
        target.myPhones = null;
        target.activityStoresttingTvLianxiren = null;
        target.activityStoresttingTvArea = null;
        target.activityStoresttingTvName = null;
        target.activityStoresttingTvWeixin = null;
        target.activityStoresttingTvPhone = null;
        target.activityStoresttingTvAddress = null;
        target.activityStoresttingTvShopStore = null;
        target.activity_storestting_Lianxiren = null;
        target.rlCententHead = null;
        target.activityRlOne = null;
        target.activityRlTwo = null;
        target.activityRlThree = null;
        target.activityRlFive = null;
        target.activityRlSeven = null;
        target.activityRlEight = null;
        target.activityRlNine = null;
        target.activityStoresettingRoot = null;
        target.storesettingHread = null;
        target.click_tv_Save = null;
        target.storesetting_HreadUp = null;

        // Removing each listener matters because the anonymous listeners capture target. A view
        // that outlived this call would otherwise keep the activity reachable.
        rlCententHeadView.setOnClickListener(null);
        rlCententHeadView = null;
        activityRlOneView.setOnClickListener(null);
        activityRlOneView = null;
        activityRlTwoView.setOnClickListener(null);
        activityRlTwoView = null;
        activityRlThreeView.setOnClickListener(null);
        activityRlThreeView = null;
        activityRlFiveView.setOnClickListener(null);
        activityRlFiveView = null;
        activityRlSevenView.setOnClickListener(null);
        activityRlSevenView = null;
        activityRlEightView.setOnClickListener(null);
        activityRlEightView = null;
        activityRlNineView.setOnClickListener(null);
        activityRlNineView = null;
        clickTvSaveView.setOnClickListener(null);
        clickTvSaveView = null;
    }
}
