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

    public Fragment openPage(CoreSwitchBean bean) {
        return ((XPageActivity) requireActivity()).openPage(bean);
    }

    /**
     * Goes back to the previous page, or closes the activity on its first page. Pages live in the
     * activity's fragment manager, so a page shown inside another (a tab) closes the page holding it.
     */
    public void popToBack() {
        if (getActivity() == null) {
            return;
        }
        FragmentManager manager = requireActivity().getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            requireActivity().finish();
        }
    }
}
