package com.pellemex.tab.xiaozhen.townSquare;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;

public class SquareMsgActivity_ViewBinding implements Unbinder {
  private SquareMsgActivity target;

  private View rlayoutCollageView;
  private View rlayoutDownView;
  private View rlayoutFollowView;
  private View rlayoutMsgView;

  public SquareMsgActivity_ViewBinding(SquareMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SquareMsgActivity_ViewBinding(SquareMsgActivity target, View source) {
    this.target = target;

    View view;
    target.txt_collage_num = Utils.findRequiredViewAsType(source, R.id.txt_collage_num, "field 'txt_collage_num'", AppCompatTextView.class);
    target.txt_down_num = Utils.findRequiredViewAsType(source, R.id.txt_down_num, "field 'txt_down_num'", AppCompatTextView.class);
    target.txt_follow_num = Utils.findRequiredViewAsType(source, R.id.txt_follow_num, "field 'txt_follow_num'", AppCompatTextView.class);
    target.txt_msg_num = Utils.findRequiredViewAsType(source, R.id.txt_msg_num, "field 'txt_msg_num'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.rlayout_collage, "method 'OnClick'");
    rlayoutCollageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_down, "method 'OnClick'");
    rlayoutDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_follow, "method 'OnClick'");
    rlayoutFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_msg, "method 'OnClick'");
    rlayoutMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SquareMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_collage_num = null;
    target.txt_down_num = null;
    target.txt_follow_num = null;
    target.txt_msg_num = null;

    rlayoutCollageView.setOnClickListener(null);
    rlayoutCollageView = null;
    rlayoutDownView.setOnClickListener(null);
    rlayoutDownView = null;
    rlayoutFollowView.setOnClickListener(null);
    rlayoutFollowView = null;
    rlayoutMsgView.setOnClickListener(null);
    rlayoutMsgView = null;
  }
}
