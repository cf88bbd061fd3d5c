package com.valvirex.app.ui.fragment.fifth;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Named by MainActivity's reselect branch only; no tab creates it.
 */
public class HolderFifthFragment extends SupportFragment {
}
