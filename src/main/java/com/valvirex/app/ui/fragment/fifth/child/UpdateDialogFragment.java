package com.valvirex.app.ui.fragment.fifth.child;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Named by MainActivity's reselect branch only; nothing shows it.
 */
public class UpdateDialogFragment extends SupportFragment {
}
