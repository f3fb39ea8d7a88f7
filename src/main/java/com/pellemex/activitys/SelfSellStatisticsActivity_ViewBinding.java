/*
 * Looks up the statistics screen's views in a given root view and stores them in the
 * SelfSellStatisticsActivity fields, then wires the five clickable ones to the activity's single
 * onClick handler. Each clickable view is also kept in a field of this object so that unbind can
 * detach its listener. unbind may run only once: it clears the activity's fields and every
 * listener, and a second call throws.
 */
package com.pellemex.activitys;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.edittext.ClearEditText;

public class SelfSellStatisticsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private SelfSellStatisticsActivity target;

  /**
   * Holds the search text view so that unbind can remove its click listener.
   */
  private View view2131296335;

  /**
   * Holds the start-time edit field for listener removal in unbind.
   */
  private View view2131296300;

  /**
   * Holds the end-time edit field for listener removal in unbind.
   */
  private View view2131296299;

  /**
   * Holds the channelstatisticsactivity_del image for listener removal in unbind.
   */
  private View view2131296674;

  /**
   * Holds the channelstatisticsactivity_dels image for listener removal in unbind.
   */
  private View view2131296675;

  public SelfSellStatisticsActivity_ViewBinding(SelfSellStatisticsActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public SelfSellStatisticsActivity_ViewBinding(final SelfSellStatisticsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with an error naming the field text given here, if the view is
    // absent or has the wrong type, so binding fails on a layout without these IDs.
    target.selfsellstatisticsNumber = Utils.findRequiredViewAsType(source, R.id.selfsellstatistics_number, "field 'selfsellstatisticsNumber'", TextView.class);
    target.selfsellstatisticsOrderMenory = Utils.findRequiredViewAsType(source, R.id.selfsellstatistics_order_menory, "field 'selfsellstatisticsOrderMenory'", TextView.class);
    target.selfsellstatisticsSummenory = Utils.findRequiredViewAsType(source, R.id.selfsellstatistics_summenory, "field 'selfsellstatisticsSummenory'", TextView.class);
    target.selfsellstatisticsMymenory = Utils.findRequiredViewAsType(source, R.id.selfsellstatistics_mymenory, "field 'selfsellstatisticsMymenory'", TextView.class);
    // For a view that is both a field and a click target, the raw view is found first and then
    // cast, so the same reference can be stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.activity_channel_tv_search, "field 'activityChannelTvSearch' and method 'onClick'");
    target.activityChannelTvSearch = Utils.castView(view, R.id.activity_channel_tv_search, "field 'activityChannelTvSearch'", TextView.class);
    view2131296335 = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // debounced, then passes the view to onClick, which has to tell the five sources apart by view
    // ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.SelfSellStatistics_starttime, "field 'SelfSellStatisticsStarttime' and method 'onClick'");
    target.SelfSellStatisticsStarttime = Utils.castView(view, R.id.SelfSellStatistics_starttime, "field 'SelfSellStatisticsStarttime'", ClearEditText.class);
    view2131296300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.SelfSellStatistics_endtime, "field 'SelfSellStatisticsEndtime' and method 'onClick'");
    target.SelfSellStatisticsEndtime = Utils.castView(view, R.id.SelfSellStatistics_endtime, "field 'SelfSellStatisticsEndtime'", ClearEditText.class);
    view2131296299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The frame layout is bound as a field only and gets no listener.
    target.selfsellstaticsticsFt = Utils.findRequiredViewAsType(source, R.id.selfsellstaticstics_ft, "field 'selfsellstaticsticsFt'", FrameLayout.class);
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
  }

  @Override
  public void unbind() {
    // Copying the target to a local and nulling the field first means a second call hits the null
    // check and throws instead of clearing twice.
    SelfSellStatisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references so it holds none after unbind.
    target.selfsellstatisticsNumber = null;
    target.selfsellstatisticsOrderMenory = null;
    target.selfsellstatisticsSummenory = null;
    target.selfsellstatisticsMymenory = null;
    target.activityChannelTvSearch = null;
    target.SelfSellStatisticsStarttime = null;
    target.SelfSellStatisticsEndtime = null;
    target.selfsellstaticsticsFt = null;
    target.channelstatisticsActivity_del = null;
    target.channelstatisticsactivity_Dels = null;

    // Each stored view loses its listener before its reference is dropped, because every listener
    // captures the activity.
    view2131296335.setOnClickListener(null);
    view2131296335 = null;
    view2131296300.setOnClickListener(null);
    view2131296300 = null;
    view2131296299.setOnClickListener(null);
    view2131296299 = null;
    view2131296674.setOnClickListener(null);
    view2131296674 = null;
    view2131296675.setOnClickListener(null);
    view2131296675 = null;
  }
}
