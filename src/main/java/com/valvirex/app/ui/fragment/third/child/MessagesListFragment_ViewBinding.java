/*
 * Binds MessagesListFragment's tvToolbar, toolbar and rvDevices to the views with the same ids
 * under source and nulls them in unbind(). The constructor throws if any id is missing or its view
 * has a different type, naming the field.
 */
package com.valvirex.app.ui.fragment.third.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alirezaafkar.toolbar.RtlToolbar;
import com.valvirex.app.R;

public class MessagesListFragment_ViewBinding implements Unbinder {
    private MessagesListFragment target;

    @UiThread
    public MessagesListFragment_ViewBinding(MessagesListFragment target, View source) {
        this.target = target;

        target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tvToolbar, "field 'tvToolbar'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RtlToolbar.class);
        target.rvDevices = Utils.findRequiredViewAsType(source, R.id.rvDevices, "field 'rvDevices'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessagesListFragment target = this.target;
        // A null target means the fields were already cleared, and this throw stops a double
        // unbind() from going unnoticed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvToolbar = null;
        target.toolbar = null;
        target.rvDevices = null;
    }
}
