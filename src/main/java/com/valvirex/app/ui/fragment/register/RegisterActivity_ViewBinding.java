/*
 * Besides storing eight view fields, attaches the send-code click handler that forwards taps to
 * the activity's onViewClicked(). The tapped view is kept in its own field so unbind() can detach
 * that listener after the target's fields are nulled. Lookups throw when an id is missing or the
 * view is of another type.
 */
package com.valvirex.app.ui.fragment.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alirezaafkar.toolbar.RtlToolbar;
import com.valvirex.app.R;

/**
 * Binds the activity's view fields to the inflated layout and clears them again in unbind().
 */
public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    /**
     * Held apart from target.tvSendCode, which unbind() nulls first, so the listener can still be
     * removed afterwards.
     */
    private View viewTvSendCode;

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
        // One lookup serves both the field and the click binding, so the description names both
        // and a missing view's error says which uses failed.
        view = Utils.findRequiredView(source, R.id.tvSendCode, "field 'tvSendCode' and method 'onViewClicked'");
        target.tvSendCode = Utils.castView(view, R.id.tvSendCode, "field 'tvSendCode'", TextView.class);
        viewTvSendCode = view;
        // DebouncingOnClickListener ignores taps that arrive before the previous click's posted
        // reset has run, so a quick double tap calls onViewClicked() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.pbFeatured = Utils.findRequiredViewAsType(source, R.id.pbFeatured, "field 'pbFeatured'", ProgressBar.class);
        target.cbSavePassword = Utils.findRequiredViewAsType(source, R.id.cbSavePassword, "field 'cbSavePassword'", CheckBox.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RtlToolbar.class);
        target.etNickName = Utils.findRequiredViewAsType(source, R.id.etNickName, "field 'etNickName'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etMobile = null;
        target.etPassword = null;
        target.tvSendCode = null;
        target.pbFeatured = null;
        target.cbSavePassword = null;
        target.appbar = null;
        target.toolbar = null;
        target.etNickName = null;

        // Removing the listener drops the reference to target that it captured, so the view no
        // longer calls into the unbound activity.
        viewTvSendCode.setOnClickListener(null);
        viewTvSendCode = null;
    }
}
