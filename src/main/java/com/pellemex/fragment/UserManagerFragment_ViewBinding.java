/*
 * Connects UserManagerFragment to its inflated layout. The constructor assigns 25 view fields by
 * id and attaches debouncing click listeners to ten views. Eight of those listeners forward to the
 * fragment's onClick and two forward to onViewClicked. The constructor keeps each clickable view
 * in its own field so that unbind can remove the listeners. unbind clears every field on the
 * fragment and every stored view, and it may run only once.
 */
package com.pellemex.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.gridview.InnerGridView;
import com.pellemex.ui.viewpager.ViewPagerTransform;

public class UserManagerFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private UserManagerFragment target;

  /**
   * Clickable views kept only so unbind can detach their listeners. Two of them, shopSettingsView
   * and shopCodeRowView, have no matching field on the fragment.
   */
  private View usernagerHeadView;
  private View mycommoditysView;
  private View joinShopView;
  private View copyCodeView;
  private View confirmUpView;
  private View confirmXqView;
  private View orderManagerView;
  private View rlShopCodeView;
  private View shopSettingsView;
  private View shopCodeRowView;

  /**
   * For a view that is both a field and a click target, the view is looked up once, cast to its
   * field type, stored, and then given a listener. A missing id or a wrong type stops binding with
   * an error that names the field or method.
   */
  public UserManagerFragment_ViewBinding(final UserManagerFragment target, View source) {
    this.target = target;

    // Reused for every clickable lookup and then copied into that view's own field, so unbind
    // never depends on this local.
    View view;
    view = Utils.findRequiredView(source, R.id.usernager_head, "field 'usernagerHead' and method 'onClick'");
    target.usernagerHead = Utils.castView(view, R.id.usernager_head, "field 'usernagerHead'", ImageView.class);
    usernagerHeadView = view;
    // Each listener forwards the clicked view to the fragment, so the fragment tells views apart
    // by their id. Debouncing drops a repeat click that comes in before the listener re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views used only as fields get a single typed lookup and no listener.
    target.usermangerGridviwe = Utils.findRequiredViewAsType(source, R.id.usermanger_gridviwe, "field 'usermangerGridviwe'", InnerGridView.class);
    view = Utils.findRequiredView(source, R.id.usermanager_mycommoditys, "field 'usermanager_mycommoditys' and method 'onClick'");
    target.usermanager_mycommoditys = Utils.castView(view, R.id.usermanager_mycommoditys, "field 'usermanager_mycommoditys'", LinearLayout.class);
    mycommoditysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBsUserManager = Utils.findRequiredViewAsType(source, R.id.bs_user_manager, "field 'mBsUserManager'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.usermanager_joinshop, "field 'usermanager_Joinshop' and method 'onClick'");
    target.usermanager_Joinshop = Utils.castView(view, R.id.usermanager_joinshop, "field 'usermanager_Joinshop'", LinearLayout.class);
    joinShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.InviteCode = Utils.findRequiredViewAsType(source, R.id.yaoqingma, "field 'InviteCode'", TextView.class);
    // The invite-code copy view goes to onViewClicked instead of onClick, so its handling lives in
    // a separate fragment method.
    view = Utils.findRequiredView(source, R.id.copy_code, "field 'copyCode' and method 'onViewClicked'");
    target.copyCode = Utils.castView(view, R.id.copy_code, "field 'copyCode'", TextView.class);
    copyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ConmfirmUp, "field 'btnConmfirmUp' and method 'onClick'");
    target.btnConmfirmUp = Utils.castView(view, R.id.btn_ConmfirmUp, "field 'btnConmfirmUp'", Button.class);
    confirmUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ConmfirmXq, "field 'btnConmfirmXq' and method 'onClick'");
    target.btnConmfirmXq = Utils.castView(view, R.id.btn_ConmfirmXq, "field 'btnConmfirmXq'", Button.class);
    confirmXqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.usernagerBg = Utils.findRequiredViewAsType(source, R.id.usernager_bg, "field 'usernagerBg'", LinearLayout.class);
    target.usermangerR = Utils.findRequiredViewAsType(source, R.id.usermanger_r, "field 'usermangerR'", ImageView.class);
    target.usermangerR1 = Utils.findRequiredViewAsType(source, R.id.usermanger_r1, "field 'usermangerR1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.order_manager, "field 'orderManager' and method 'onClick'");
    target.orderManager = Utils.castView(view, R.id.order_manager, "field 'orderManager'", LinearLayout.class);
    orderManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two are bound as plain View with no cast, so any view type at these ids is accepted.
    target.usermanagerLineMax = Utils.findRequiredView(source, R.id.usermanager_line_max, "field 'usermanagerLineMax'");
    target.usermangerLine = Utils.findRequiredView(source, R.id.usermanger_line, "field 'usermangerLine'");
    target.managerGridviwe = Utils.findRequiredViewAsType(source, R.id.manager_gridviwe, "field 'managerGridviwe'", InnerGridView.class);
    // The rl_shopCode row goes to onViewClicked. It is a different id from rl_shop_code further
    // down, which goes to onClick.
    view = Utils.findRequiredView(source, R.id.rl_shopCode, "field 'rlShopCode' and method 'onViewClicked'");
    target.rlShopCode = Utils.castView(view, R.id.rl_shopCode, "field 'rlShopCode'", RelativeLayout.class);
    rlShopCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.usermangerChannelrmanager = Utils.findRequiredViewAsType(source, R.id.usermanger_channelrmanager, "field 'usermangerChannelrmanager'", TextView.class);
    target.fragmentUsermanagerLevel = Utils.findRequiredViewAsType(source, R.id.fragment_usermanager_level, "field 'fragmentUsermanagerLevel'", TextView.class);
    target.usermanger_Swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.usermanger_swiperefreshlayout, "field 'usermanger_Swiperefreshlayout'", SwipeRefreshLayout.class);
    target.usermanagerXqupdateBg = Utils.findRequiredViewAsType(source, R.id.usermanagerXqupdateBg, "field 'usermanagerXqupdateBg'", LinearLayout.class);
    target.mall_Noteload = Utils.findRequiredViewAsType(source, R.id.mall_noteload, "field 'mall_Noteload'", LinearLayout.class);
    target.viewPagerTransform = Utils.findRequiredViewAsType(source, R.id.viewpagertransform, "field 'viewPagerTransform'", ViewPagerTransform.class);
    target.mallAllnoteload = Utils.findRequiredViewAsType(source, R.id.mall_Allnoteload, "field 'mallAllnoteload'", LinearLayout.class);
    target.RootLinear = Utils.findRequiredViewAsType(source, R.id.rootLinear, "field 'RootLinear'", LinearLayout.class);
    // Bound only for its click. No fragment field is assigned, so the fragment can reach this view
    // only through the view passed to onClick.
    view = Utils.findRequiredView(source, R.id.username_shopesettings, "method 'onClick'");
    shopSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Also bound only for its click, and it sends the rl_shop_code id to onClick, which keeps it
    // separate from the rl_shopCode row.
    view = Utils.findRequiredView(source, R.id.rl_shop_code, "method 'onClick'");
    shopCodeRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reverses the constructor. It drops the fragment's references to the views, then removes every
   * stored listener so that no view still holds a listener referring to the fragment.
   */
  @Override
  public void unbind() {
    UserManagerFragment target = this.target;
    // Reading target into a local before checking it lets a second call fail right away instead of
    // clearing fields on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this instance counts as unbound even if a later step
    // throws.
    this.target = null;

    // All 25 fields set by the constructor are cleared, including the two bound without a cast.
    target.usernagerHead = null;
    target.usermangerGridviwe = null;
    target.usermanager_mycommoditys = null;
    target.mBsUserManager = null;
    target.usermanager_Joinshop = null;
    target.InviteCode = null;
    target.copyCode = null;
    target.btnConmfirmUp = null;
    target.btnConmfirmXq = null;
    target.usernagerBg = null;
    target.usermangerR = null;
    target.usermangerR1 = null;
    target.orderManager = null;
    target.usermanagerLineMax = null;
    target.usermangerLine = null;
    target.managerGridviwe = null;
    target.rlShopCode = null;
    target.usermangerChannelrmanager = null;
    target.fragmentUsermanagerLevel = null;
    target.usermanger_Swiperefreshlayout = null;
    target.usermanagerXqupdateBg = null;
    target.mall_Noteload = null;
    target.viewPagerTransform = null;
    target.mallAllnoteload = null;
    target.RootLinear = null;

    // Each of the ten stored views has its listener set to null before the reference is dropped.
    // This needs the constructor to have finished, because every stored view is used here without
    // a null check.
    usernagerHeadView.setOnClickListener(null);
    usernagerHeadView = null;
    mycommoditysView.setOnClickListener(null);
    mycommoditysView = null;
    joinShopView.setOnClickListener(null);
    joinShopView = null;
    copyCodeView.setOnClickListener(null);
    copyCodeView = null;
    confirmUpView.setOnClickListener(null);
    confirmUpView = null;
    confirmXqView.setOnClickListener(null);
    confirmXqView = null;
    orderManagerView.setOnClickListener(null);
    orderManagerView = null;
    rlShopCodeView.setOnClickListener(null);
    rlShopCodeView = null;
    shopSettingsView.setOnClickListener(null);
    shopSettingsView = null;
    shopCodeRowView.setOnClickListener(null);
    shopCodeRowView = null;
  }
}
