/*
 * Binds an activity's view fields to the views found by resource id under a given root view. It
 * also routes clicks on ten of those views to the activity's single onViewClicked handler. The
 * constructor fills every field in one pass and keeps each clickable view in its own field, so
 * unbind can later detach the click listeners. A binding is used once: construct it after the
 * activity's layout is in place, and call unbind at most once. Every lookup is required, so the
 * layout must contain each id with a compatible view type.
 */
package com.pellemex.activitys;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.pellemex.R;
import com.pellemex.ui.listview.MyListView;

public class OneLvelManagerDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It stays non-null from construction until unbind, and unbind uses
     * the null state to detect a second call.
     */
    private OneLvelManagerDetailsActivity target;

    /**
     * Each viewNNN field holds a view that was given a click listener. They are kept only so
     * unbind can remove those listeners.
     */
    private View view2131297634;
    private View view2131296677;
    private View view2131296674;
    private View view2131296676;
    private View view2131296675;
    private View view2131296335;
    private View view2131297491;
    private View view2131299043;
    private View view2131299044;
    private View view2131296563;

    /**
     * Uses the window's decor view as the search root, so every id is searched across the whole
     * window. This works only after the activity's content view has been set; earlier, the
     * required lookups find nothing and fail.
     */
    public OneLvelManagerDetailsActivity_ViewBinding(OneLvelManagerDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because every anonymous click listener below captures it. A required lookup
     * fails with an exception when the id is absent from source, and a cast fails when the view is
     * not of the stated class. The quoted field and method names are used only in those error
     * messages, so a layout mismatch stops the binding at the first bad id.
     */
    public OneLvelManagerDetailsActivity_ViewBinding(final OneLvelManagerDetailsActivity target, View source) {
        this.target = target;

        // Reused scratch variable for each clickable view: the raw view is found first, then cast
        // into the typed field, then stored in its viewNNN field.
        View view;
        target.rl_head = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", ConstraintLayout.class);
        target.headLevle = Utils.findRequiredViewAsType(source, R.id.head_levle, "field 'headLevle'", ImageView.class);
        // Clickable views follow a fixed pattern: find, cast into the activity field, remember the
        // raw view, and attach a listener. The description string names both the field and the
        // handler, so an error for this id points at both.
        view = Utils.findRequiredView(source, R.id.llayout_person, "field 'llayout_person' and method 'onViewClicked'");
        target.llayout_person = Utils.castView(view, R.id.llayout_person, "field 'llayout_person'", LinearLayout.class);
        view2131297634 = view;
        // DebouncingOnClickListener ignores a second click that arrives before its posted
        // re-enable has run. This stops a fast double tap from calling the handler twice. All ten
        // listeners forward the clicked view unchanged, so onViewClicked must tell the sources
        // apart itself, for example by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.persionName = Utils.findRequiredViewAsType(source, R.id.persionName, "field 'persionName'", TextView.class);
        target.tv_Personcode = Utils.findRequiredViewAsType(source, R.id.tv_Personcode, "field 'tv_Personcode'", TextView.class);
        target.czzYear = Utils.findRequiredViewAsType(source, R.id.czz_year, "field 'czzYear'", TextView.class);
        target.progressHorizontalColor = Utils.findRequiredViewAsType(source, R.id.progressHorizontal_color, "field 'progressHorizontalColor'", ProgressBar.class);
        target.grogressTv = Utils.findRequiredViewAsType(source, R.id.grogress_tv, "field 'grogressTv'", TextView.class);
        target.llTaskProgress = Utils.findRequiredViewAsType(source, R.id.ll_task_progress, "field 'llTaskProgress'", LinearLayout.class);
        target.times = Utils.findRequiredViewAsType(source, R.id.times, "field 'times'", TextView.class);
        target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", TextView.class);
        // The start-time, end-time, two clear icons and search text below each get the same
        // forwarding listener. Their order here does not matter, because each one uses its own id
        // and stores into its own field.
        view = Utils.findRequiredView(source, R.id.channelstatisticsactivity_startTime, "field 'channelstatisticsactivityStartTime' and method 'onViewClicked'");
        target.channelstatisticsactivityStartTime = Utils.castView(view, R.id.channelstatisticsactivity_startTime, "field 'channelstatisticsactivityStartTime'", TextView.class);
        view2131296677 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.channelstatisticsactivity_del, "field 'channelstatisticsactivityDel' and method 'onViewClicked'");
        target.channelstatisticsactivityDel = Utils.castView(view, R.id.channelstatisticsactivity_del, "field 'channelstatisticsactivityDel'", ImageView.class);
        view2131296674 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.channelstatisticsactivity_endTime, "field 'channelstatisticsactivityEndTime' and method 'onViewClicked'");
        target.channelstatisticsactivityEndTime = Utils.castView(view, R.id.channelstatisticsactivity_endTime, "field 'channelstatisticsactivityEndTime'", TextView.class);
        view2131296676 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.channelstatisticsactivity_dels, "field 'channelstatisticsactivityDels' and method 'onViewClicked'");
        target.channelstatisticsactivityDels = Utils.castView(view, R.id.channelstatisticsactivity_dels, "field 'channelstatisticsactivityDels'", ImageView.class);
        view2131296675 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_channel_tv_search, "field 'activityChannelTvSearch' and method 'onViewClicked'");
        target.activityChannelTvSearch = Utils.castView(view, R.id.activity_channel_tv_search, "field 'activityChannelTvSearch'", TextView.class);
        view2131296335 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.allxs = Utils.findRequiredViewAsType(source, R.id.allxs, "field 'allxs'", TextView.class);
        target.ziying = Utils.findRequiredViewAsType(source, R.id.ziying, "field 'ziying'", TextView.class);
        target.shouyi = Utils.findRequiredViewAsType(source, R.id.shouyi, "field 'shouyi'", TextView.class);
        target.tiitle1 = Utils.findRequiredViewAsType(source, R.id.tiitle_1, "field 'tiitle1'", TextView.class);
        // The list is looked up as MyListView, so the layout must declare that exact class (or a
        // subclass) at this id; a plain ListView would fail the cast.
        target.layoutListView = Utils.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutListView'", MyListView.class);
        view = Utils.findRequiredView(source, R.id.layout_type, "field 'typeSelect' and method 'onViewClicked'");
        target.typeSelect = Utils.castView(view, R.id.layout_type, "field 'typeSelect'", TextView.class);
        view2131297491 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound with findRequiredView and no cast, because the field only needs to be a plain
        // View. Any view type at this id is accepted.
        target.vieVsa = Utils.findRequiredView(source, R.id.viewsa, "field 'vieVsa'");
        target.myzyLayout = Utils.findRequiredViewAsType(source, R.id.myzy_Layout, "field 'myzyLayout'", LinearLayout.class);
        target.end_needzjHineall = Utils.findRequiredViewAsType(source, R.id.end_needzjHineall, "field 'end_needzjHineall'", TextView.class);
        target.end_needHineall = Utils.findRequiredViewAsType(source, R.id.end_needHineall, "field 'end_needHineall'", RelativeLayout.class);
        // The pie chart comes from the MPAndroidChart library. Only the reference is bound here;
        // its data and styling are left to the activity.
        target.mPieChart = Utils.findRequiredViewAsType(source, R.id.mPieChart, "field 'mPieChart'", PieChart.class);
        view = Utils.findRequiredView(source, R.id.toolbarRights_title, "field 'toolbarRightsTitle' and method 'onViewClicked'");
        target.toolbarRightsTitle = Utils.castView(view, R.id.toolbarRights_title, "field 'toolbarRightsTitle'", TextView.class);
        view2131299043 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutAllimgs = Utils.findRequiredViewAsType(source, R.id.layout_allimgs, "field 'layoutAllimgs'", RelativeLayout.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
        target.imglevelyJxq = Utils.findRequiredViewAsType(source, R.id.imglevelyjxq, "field 'imglevelyJxq'", ImageView.class);
        target.myearningsReturnMax = Utils.findRequiredViewAsType(source, R.id.myearnings_return_max, "field 'myearningsReturnMax'", LinearLayout.class);
        target.topParams = Utils.findRequiredViewAsType(source, R.id.topParams, "field 'topParams'", TextView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_focus_back, "field 'toolbarFocusBack' and method 'onViewClicked'");
        target.toolbarFocusBack = Utils.castView(view, R.id.toolbar_focus_back, "field 'toolbarFocusBack'", ImageView.class);
        view2131299044 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_share_one, "field 'btn_share_one' and method 'onViewClicked'");
        target.btn_share_one = Utils.castView(view, R.id.btn_share_one, "field 'btn_share_one'", AppCompatButton.class);
        view2131296563 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The last field is bound after all listeners are attached. A lookup failure here still
        // leaves the earlier listeners in place on the partly bound views.
        target.img_Personcode = Utils.findRequiredViewAsType(source, R.id.img_Personcode, "field 'img_Personcode'", ImageView.class);
    }

    /**
     * Releases the activity's view references and listeners so the view hierarchy and the activity
     * no longer keep each other reachable through this object.
     */
    @Override
    public void unbind() {
        // The target is copied to a local before the field is cleared, so the rest of the method
        // can still reach the activity while this object already counts as unbound.
        OneLvelManagerDetailsActivity target = this.target;
        // A second unbind call finds target already null and throws, so callers must guard against
        // calling it twice, for example from two different lifecycle callbacks.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments every bound field in the activity reads null. Any activity code
        // that runs after unbind and touches these fields without a null check will throw.
        target.rl_head = null;
        target.headLevle = null;
        target.llayout_person = null;
        target.persionName = null;
        target.tv_Personcode = null;
        target.czzYear = null;
        target.progressHorizontalColor = null;
        target.grogressTv = null;
        target.llTaskProgress = null;
        target.times = null;
        target.endTime = null;
        target.channelstatisticsactivityStartTime = null;
        target.channelstatisticsactivityDel = null;
        target.channelstatisticsactivityEndTime = null;
        target.channelstatisticsactivityDels = null;
        target.activityChannelTvSearch = null;
        target.allxs = null;
        target.ziying = null;
        target.shouyi = null;
        target.tiitle1 = null;
        target.layoutListView = null;
        target.typeSelect = null;
        target.vieVsa = null;
        target.myzyLayout = null;
        target.end_needzjHineall = null;
        target.end_needHineall = null;
        target.mPieChart = null;
        target.toolbarRightsTitle = null;
        target.layoutAllimgs = null;
        target.rootView = null;
        target.imglevelyJxq = null;
        target.myearningsReturnMax = null;
        target.topParams = null;
        target.toolbarFocusBack = null;
        target.btn_share_one = null;
        target.img_Personcode = null;

        // Each listener is detached before its reference is dropped. Clearing only the field would
        // leave the listener on the view, still holding the captured activity. The ten pairs
        // mirror the ten click bindings in the constructor, so adding or removing a clickable view
        // means changing both places.
        view2131297634.setOnClickListener(null);
        view2131297634 = null;
        view2131296677.setOnClickListener(null);
        view2131296677 = null;
        view2131296674.setOnClickListener(null);
        view2131296674 = null;
        view2131296676.setOnClickListener(null);
        view2131296676 = null;
        view2131296675.setOnClickListener(null);
        view2131296675 = null;
        view2131296335.setOnClickListener(null);
        view2131296335 = null;
        view2131297491.setOnClickListener(null);
        view2131297491 = null;
        view2131299043.setOnClickListener(null);
        view2131299043 = null;
        view2131299044.setOnClickListener(null);
        view2131299044 = null;
        view2131296563.setOnClickListener(null);
        view2131296563 = null;
    }
}
