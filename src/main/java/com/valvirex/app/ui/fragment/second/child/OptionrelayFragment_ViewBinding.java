/*
 * Binds the views in OptionrelayFragment's layout to its six fields and clears them again. The
 * constructor looks up each id in the given root view and casts it to the field's type, failing if
 * a view is missing or has another type. unbind() then sets the same six fields back to null.
 */
package com.valvirex.app.ui.fragment.second.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alirezaafkar.toolbar.RtlToolbar;
import com.valvirex.app.R;

public class OptionrelayFragment_ViewBinding implements Unbinder {
    private OptionrelayFragment target;

    @UiThread
    public OptionrelayFragment_ViewBinding(OptionrelayFragment target, View source) {
        this.target = target;

        // The quoted field name is used only in the error message when the lookup fails.
        target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tvToolbar, "field 'tvToolbar'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RtlToolbar.class);
        target.ivRelay1 = Utils.findRequiredViewAsType(source, R.id.ivRelay1, "field 'ivRelay1'", ImageView.class);
        target.swRelay2 = Utils.findRequiredViewAsType(source, R.id.swRelay2, "field 'swRelay2'", Switch.class);
        target.ivRelay3 = Utils.findRequiredViewAsType(source, R.id.ivRelay3, "field 'ivRelay3'", ImageView.class);
        target.ivRelay4 = Utils.findRequiredViewAsType(source, R.id.ivRelay4, "field 'ivRelay4'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OptionrelayFragment target = this.target;
        // A second unbind call throws instead of doing nothing, and target is nulled first so the
        // binding no longer refers to the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvToolbar = null;
        target.toolbar = null;
        target.ivRelay1 = null;
        target.swRelay2 = null;
        target.ivRelay3 = null;
        target.ivRelay4 = null;
    }
}
