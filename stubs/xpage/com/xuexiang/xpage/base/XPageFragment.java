package com.xuexiang.xpage.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.core.CoreSwitchBean;
import com.xuexiang.xpage.core.PageOption;

/**
 * Stand-in for XPage's page fragment: opens other pages through its XPageActivity and goes back.
 */
public class XPageFragment extends Fragment {

    /** The page's name, from its @Page annotation. */
    public String getPageName() {
        Page page = getClass().getAnnotation(Page.class);
        return page == null ? "" : page.name();
    }

    public Fragment openPage(Class<? extends Fragment> clazz) {
        return openPage(clazz, new Bundle());
    }

    public Fragment openPage(Class<? extends Fragment> clazz, Bundle bundle) {
        CoreSwitchBean bean = new CoreSwitchBean(clazz);
        bean.setBundle(bundle);
        return openPage(bean);
    }

    public Fragment openPage(PageOption option) {
        return openPage(option.toSwitchBean());
    }

    private Fragment openPage(CoreSwitchBean bean) {
        return ((XPageActivity) requireActivity()).openPage(bean);
    }

    /**
     * Closes this page (with any opened over it) and goes back to the previous one; on the
     * activity's first page, which is not on the back stack, closes the activity. A page shown
     * inside another (a tab) closes the page holding it.
     */
    public void popToBack() {
        if (getActivity() == null) {
            return;
        }
        Fragment page = this;
        while (page.getParentFragment() != null) {
            page = page.getParentFragment();
        }
        FragmentManager manager = requireActivity().getSupportFragmentManager();
        if (isOnBackStack(manager, page.getTag())) {
            manager.popBackStack(page.getTag(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            requireActivity().finish();
        }
    }

    private static boolean isOnBackStack(FragmentManager manager, String tag) {
        for (int i = 0; i < manager.getBackStackEntryCount(); i++) {
            if (manager.getBackStackEntryAt(i).getName() != null && manager.getBackStackEntryAt(i).getName().equals(tag)) {
                return true;
            }
        }
        return false;
    }
}
