// Stand-in for Fragmentation's SupportFragment: child-stack navigation helpers and an onSupportVisible callback.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class SupportFragment extends Fragment {
    protected SupportActivity _mActivity;
    private boolean supportVisible;
    // Set while popToChild pops several entries, so fragments shown only in passing are not reported visible.
    private boolean poppingChildren;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof SupportActivity) {
            _mActivity = (SupportActivity) getActivity();
        }
    }

    // Loads the first fragment of this fragment's child stack (one back-stack entry named by its class).
    public void loadRootFragment(int containerId, SupportFragment fragment) {
        String tag = fragment.getClass().getName();
        getChildFragmentManager().beginTransaction()
                .add(containerId, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
        getChildFragmentManager().executePendingTransactions();
    }

    // Puts fragment on top of this one in the same manager and container, hiding this one.
    public void start(SupportFragment fragment) {
        String tag = fragment.getClass().getName();
        getFragmentManager().beginTransaction()
                .add(getId(), fragment, tag)
                .hide(this)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
        getFragmentManager().executePendingTransactions();
    }

    public void popChild() {
        getChildFragmentManager().popBackStackImmediate();
    }

    public void popToChild(Class<?> fragmentClass, boolean includeTargetFragment) {
        poppingChildren = true;
        try {
            getChildFragmentManager().popBackStackImmediate(fragmentClass.getName(),
                    includeTargetFragment ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
        } finally {
            poppingChildren = false;
        }
        if (supportVisible) {
            dispatchToChildren(true);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends SupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return (T) getChildFragmentManager().findFragmentByTag(fragmentClass.getName());
    }

    // Top of the manager holding this fragment: the fragment of the last back-stack entry,
    // or else the last added SupportFragment.
    public SupportFragment getTopFragment() {
        FragmentManager manager = getFragmentManager();
        int count = manager.getBackStackEntryCount();
        if (count > 0) {
            Fragment top = manager.findFragmentByTag(manager.getBackStackEntryAt(count - 1).getName());
            if (top instanceof SupportFragment) {
                return (SupportFragment) top;
            }
        }
        List<Fragment> fragments = manager.getFragments();
        for (int i = fragments == null ? -1 : fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof SupportFragment && fragment.isAdded()) {
                return (SupportFragment) fragment;
            }
        }
        return null;
    }

    // Return true to consume the back press.
    public boolean onBackPressedSupport() {
        return false;
    }

    // Called each time this fragment becomes visible to the user.
    public void onSupportVisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && isParentVisible()) {
            setSupportVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        setSupportVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            setSupportVisible(false);
        } else if (isResumed() && isParentVisible()) {
            setSupportVisible(true);
        }
    }

    private boolean isParentVisible() {
        Fragment parent = getParentFragment();
        if (parent instanceof SupportFragment) {
            return ((SupportFragment) parent).supportVisible && !((SupportFragment) parent).poppingChildren;
        }
        return parent == null || !parent.isHidden();
    }

    // Records the change, fires onSupportVisible when becoming visible, and passes it to shown children.
    private void setSupportVisible(boolean visible) {
        if (visible == supportVisible || (visible && getView() == null)) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            onSupportVisible();
        }
        dispatchToChildren(visible);
    }

    private void dispatchToChildren(boolean visible) {
        List<Fragment> children = getChildFragmentManager().getFragments();
        if (children == null) {
            return;
        }
        for (Fragment child : children) {
            if (child instanceof SupportFragment && !child.isHidden() && (!visible || child.isResumed())) {
                ((SupportFragment) child).setSupportVisible(visible);
            }
        }
    }
}
