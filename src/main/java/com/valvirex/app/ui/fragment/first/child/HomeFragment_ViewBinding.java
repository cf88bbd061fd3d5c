/*
 * Connects HomeFragment's annotated fields to views in an inflated layout and later releases them.
 * The constructor looks up each id in the source view and assigns the result to the matching
 * field, failing if a required view is absent or of the wrong type. unbind then nulls the same
 * fields and drops the target. This object is the Unbinder that HomeFragment stores from
 * ButterKnife.bind and calls in onDestroyView, so construction and unbind each run once, in that
 * order.
 */
package com.valvirex.app.ui.fragment.first.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alirezaafkar.toolbar.RtlToolbar;
import com.valvirex.app.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null state marks the binding as already cleared.
   */
  private HomeFragment target;

  /**
   * Runs on the UI thread with the inflated fragment layout as source. The quoted field
   * descriptions appear in the error raised when a lookup fails.
   */
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tvToolbar, "field 'tvToolbar'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RtlToolbar.class);
    target.llFirst = Utils.findRequiredViewAsType(source, R.id.llFirst, "field 'llFirst'", LinearLayout.class);
    // view1 is declared as a plain View, so it is fetched without a type check.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.ivDisArm = Utils.findRequiredViewAsType(source, R.id.ivDisArm, "field 'ivDisArm'", ImageView.class);
    target.ivArmStay = Utils.findRequiredViewAsType(source, R.id.ivArmStay, "field 'ivArmStay'", ImageView.class);
    target.ivArm = Utils.findRequiredViewAsType(source, R.id.ivArm, "field 'ivArm'", ImageView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.llExit = Utils.findRequiredViewAsType(source, R.id.llExit, "field 'llExit'", LinearLayout.class);
    target.llExit2 = Utils.findRequiredViewAsType(source, R.id.llExit2, "field 'llExit2'", LinearLayout.class);
    target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    target.linearLayout3 = Utils.findRequiredViewAsType(source, R.id.linearLayout3, "field 'linearLayout3'", LinearLayout.class);
    target.linearLayou4 = Utils.findRequiredViewAsType(source, R.id.linearLayou4, "field 'linearLayou4'", LinearLayout.class);
    target.linearLayout5 = Utils.findRequiredViewAsType(source, R.id.linearLayout5, "field 'linearLayout5'", LinearLayout.class);
    target.linearLayout6 = Utils.findRequiredViewAsType(source, R.id.linearLayout6, "field 'linearLayout6'", LinearLayout.class);
    target.ivAddDevice = Utils.findRequiredViewAsType(source, R.id.ivAddDevice, "field 'ivAddDevice'", ImageView.class);
    target.tvDte = Utils.findRequiredViewAsType(source, R.id.tvDte, "field 'tvDte'", TextView.class);
    target.ivRelay2 = Utils.findRequiredViewAsType(source, R.id.ivRelay2, "field 'ivRelay2'", ImageView.class);
    target.ivAlarmState = Utils.findRequiredViewAsType(source, R.id.ivAlarmState, "field 'ivAlarmState'", ImageView.class);
    target.ivLastState = Utils.findRequiredViewAsType(source, R.id.ivLastState, "field 'ivLastState'", ImageView.class);
    target.ivBatteryState = Utils.findRequiredViewAsType(source, R.id.ivBatteryState, "field 'ivBatteryState'", ImageView.class);
    target.llStopDial = Utils.findRequiredViewAsType(source, R.id.llStopDial, "field 'llStopDial'", LinearLayout.class);
    target.llStopAlarmDial = Utils.findRequiredViewAsType(source, R.id.llStopAlarmDial, "field 'llStopAlarmDial'", LinearLayout.class);
    target.ivAdmin = Utils.findRequiredViewAsType(source, R.id.ivAdmin, "field 'ivAdmin'", ImageView.class);
    target.tvLastChange = Utils.findRequiredViewAsType(source, R.id.tvLastChange, "field 'tvLastChange'", TextView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind finds target already null and throws here instead of touching the fragment
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so that the binding holds no reference to the fragment
    // once this method returns.
    this.target = null;

    // Nulling each field drops the fragment's references to its destroyed view hierarchy. Any
    // later access to these fields throws NullPointerException until the views are bound again.
    target.tvToolbar = null;
    target.toolbar = null;
    target.llFirst = null;
    target.view1 = null;
    target.ivDisArm = null;
    target.ivArmStay = null;
    target.ivArm = null;
    target.linearLayout = null;
    target.llExit = null;
    target.llExit2 = null;
    target.linearLayout2 = null;
    target.linearLayout3 = null;
    target.linearLayou4 = null;
    target.linearLayout5 = null;
    target.linearLayout6 = null;
    target.ivAddDevice = null;
    target.tvDte = null;
    target.ivRelay2 = null;
    target.ivAlarmState = null;
    target.ivLastState = null;
    target.ivBatteryState = null;
    target.llStopDial = null;
    target.llStopAlarmDial = null;
    target.ivAdmin = null;
    target.tvLastChange = null;
    target.ivRefresh = null;
  }
}
