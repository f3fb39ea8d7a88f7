/*
 * ButterKnife binding that finds the required jc_news_list_player view and assigns it to the
 * fragment's videoPaying field; unbind nulls that field and throws on a second call because the
 * first clears target.
 */
package com.pellemex.tab.find;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.videoview.DanmukuVideoView;
import com.pellemex.R;

public class EightHundredVideoFragment_ViewBinding implements Unbinder {
  private EightHundredVideoFragment target;

  public EightHundredVideoFragment_ViewBinding(EightHundredVideoFragment target, View source) {
    this.target = target;

    target.videoPaying = Utils.findRequiredViewAsType(source, R.id.jc_news_list_player, "field 'videoPaying'", DanmukuVideoView.class);
  }

  @Override
  public void unbind() {
    EightHundredVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPaying = null;
  }
}
