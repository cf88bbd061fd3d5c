/*
 * Connects RepairmanFragment's toolbar title, toolbar, edit icon, name and phone text views to
 * views found by id under source, all of them required, and sets them back to null in unbind(). A
 * missing id or a view of the wrong class throws during construction, with the field named in the
 * message.
 */
package com.valvirex.app.ui.fragment.sixth.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alirezaafkar.toolbar.RtlToolbar;
import com.valvirex.app.R;

public class RepairmanFragment_ViewBinding implements Unbinder {
    private RepairmanFragment target;

    @UiThread
    public RepairmanFragment_ViewBinding(RepairmanFragment target, View source) {
        this.target = target;

        target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tvToolbar, "field 'tvToolbar'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RtlToolbar.class);
        target.ivEdit = Utils.findRequiredViewAsType(source, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvTel = Utils.findRequiredViewAsType(source, R.id.tvTel, "field 'tvTel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Checking and clearing target up front makes the binding single-use: the first unbind()
        // nulls the five fields, and any later call throws.
        RepairmanFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvToolbar = null;
        target.toolbar = null;
        target.ivEdit = null;
        target.tvName = null;
        target.tvTel = null;
    }
}
