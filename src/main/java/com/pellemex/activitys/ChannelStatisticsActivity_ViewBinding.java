/*
 * Binds the views of the channel statistics layout into ChannelStatisticsActivity and routes
 * clicks on five of them to its onClick. Each required view is looked up by id under the source
 * view; if one is missing or of the wrong type, ButterKnife's Utils throws, with the quoted field
 * description in the message. The clickable views are kept in private fields so that unbind can
 * detach their listeners. unbind also nulls every field it filled, and it may run only once.
 */
package com.pellemex.activitys;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.edittext.ClearEditText;
import com.pellemex.ui.hoscrollview.PagerSlidingTabStrip;

public class ChannelStatisticsActivity_ViewBinding implements Unbinder {
  private ChannelStatisticsActivity target;

  /**
   * These five clickable views are held only so that unbind can remove their listeners.
   */
  private View incomeexpenditureSearchView;

  private View startTimeView;

  private View endTimeView;

  private View delView;

  private View delsView;

  public ChannelStatisticsActivity_ViewBinding(ChannelStatisticsActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be added
    // when binding starts.
    this(target, target.getWindow().getDecorView());
  }

  public ChannelStatisticsActivity_ViewBinding(final ChannelStatisticsActivity target, View source) {
    this.target = target;

    View view;
    target.channelstatisticsactivityCheckbox = Utils.findRequiredViewAsType(source, R.id.channelstatisticsactivity_checkbox, "field 'channelstatisticsactivityCheckbox'", CheckBox.class);
    // One lookup serves both the field assignment and the click listener, so findRequiredView and
    // castView are called separately here.
    view = Utils.findRequiredView(source, R.id.incomeexpenditure_search, "field 'incomeexpenditureSearch' and method 'onClick'");
    target.incomeexpenditureSearch = Utils.castView(view, R.id.incomeexpenditure_search, "field 'incomeexpenditureSearch'", TextView.class);
    incomeexpenditureSearchView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before it has
    // re-enabled itself on the main thread, so a rapid repeat tap is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.channelstatisticsactivityTab = Utils.findRequiredViewAsType(source, R.id.channelstatisticsactivity_tab, "field 'channelstatisticsactivityTab'", PagerSlidingTabStrip.class);
    // The pager field is bound as a plain ViewPager; the activity separately casts the same id to
    // BaseViewPager for mViewpager.
    target.channelstatisticsactivityViewPagers = Utils.findRequiredViewAsType(source, R.id.channelstatisticsactivity_viewPagers, "field 'channelstatisticsactivityViewPagers'", ViewPager.class);
    target.UserNameEditTexts = Utils.findRequiredViewAsType(source, R.id.incomeexpenditure_userNameEditTexts, "field 'UserNameEditTexts'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.channelstatisticsactivity_startTime, "field 'StartTime' and method 'onClick'");
    target.StartTime = Utils.castView(view, R.id.channelstatisticsactivity_startTime, "field 'StartTime'", TextView.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.channelstatisticsactivity_endTime, "field 'EndTime' and method 'onClick'");
    target.EndTime = Utils.castView(view, R.id.channelstatisticsactivity_endTime, "field 'EndTime'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.chanelstatisticsaStatisticsCount = Utils.findRequiredViewAsType(source, R.id.chanelstatisticsa_StatisticsCount, "field 'chanelstatisticsaStatisticsCount'", TextView.class);
    target.chanelstatisticsaMyPrice = Utils.findRequiredViewAsType(source, R.id.chanelstatisticsa_MyPrice, "field 'chanelstatisticsaMyPrice'", TextView.class);
    target.chanelstatisticsa_StatisticsPrice = Utils.findRequiredViewAsType(source, R.id.chanelstatisticsa_StatisticsPrice, "field 'chanelstatisticsa_StatisticsPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.channelstatisticsactivity_del, "field 'channelstatisticsActivity_del' and method 'onClick'");
    target.channelstatisticsActivity_del = Utils.castView(view, R.id.channelstatisticsactivity_del, "field 'channelstatisticsActivity_del'", ImageView.class);
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.channelstatisticsactivity_dels, "field 'channelstatisticsactivity_Dels' and method 'onClick'");
    target.channelstatisticsactivity_Dels = Utils.castView(view, R.id.channelstatisticsactivity_dels, "field 'channelstatisticsactivity_Dels'", ImageView.class);
    delsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChannelStatisticsActivity target = this.target;
    // A second unbind fails fast instead of clearing an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.channelstatisticsactivityCheckbox = null;
    target.incomeexpenditureSearch = null;
    target.channelstatisticsactivityTab = null;
    target.channelstatisticsactivityViewPagers = null;
    target.UserNameEditTexts = null;
    target.StartTime = null;
    target.EndTime = null;
    target.chanelstatisticsaStatisticsCount = null;
    target.chanelstatisticsaMyPrice = null;
    target.chanelstatisticsa_StatisticsPrice = null;
    target.channelstatisticsActivity_del = null;
    target.channelstatisticsactivity_Dels = null;

    // Listeners are removed before the view references are dropped, since each anonymous listener
    // holds the activity through the captured target.
    incomeexpenditureSearchView.setOnClickListener(null);
    incomeexpenditureSearchView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    delView.setOnClickListener(null);
    delView = null;
    delsView.setOnClickListener(null);
    delsView = null;
  }
}
