package com.valvirex.app.base;

/**
 * Base for screens started on top of a tab's root; back pops them off the tab's stack.
 */
public class BaseBackFragment extends BaseFragment {
}
