package com.xuexiang.xpage.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.xuexiang.xpage.PageConfig;
import com.xuexiang.xpage.core.CoreSwitchBean;

/**
 * Stand-in for XPage's XPageActivity: an activity that hosts page fragments in its content frame
 * (android.R.id.content). A page opened in a new activity starts the container activity set in
 * {@link PageConfig} with the page in its "SwitchBean" extra.
 */
public class XPageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View content = t();
        if (content != null) {
            setContentView(content);
        }
        CoreSwitchBean bean = getIntent().getParcelableExtra("SwitchBean");
        if (savedInstanceState == null && bean != null) {
            bean.n(false);
            openPage(bean);
        }
    }

    /** The activity's own content view, or null for a bare page container. */
    protected View t() {
        return null;
    }

    /** Goes back, as the back key does. */
    public void a() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    /** Release hook, run when the activity is destroyed. */
    protected void A() {
    }

    @Override
    protected void onDestroy() {
        A();
        super.onDestroy();
    }

    public Fragment openPage(Class<? extends Fragment> clazz, Bundle bundle) {
        CoreSwitchBean bean = new CoreSwitchBean(clazz);
        bean.setBundle(bundle);
        return openPage(bean);
    }

    /**
     * Opens the page over this activity's content, on the back stack unless it is the first page;
     * or, when the bean asks for a new activity, starts the container activity with it.
     */
    public Fragment openPage(CoreSwitchBean bean) {
        if (bean.isNewActivity()) {
            Intent intent = new Intent(this, PageConfig.getInstance().getContainActivityClazz());
            intent.putExtra("SwitchBean", bean);
            startActivity(intent);
            return null;
        }
        Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), bean.getPageName());
        fragment.setArguments(bean.c() == null ? new Bundle() : bean.c());
        FragmentManager manager = getSupportFragmentManager();
        boolean first = manager.findFragmentById(android.R.id.content) == null;
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction()
                .add(android.R.id.content, fragment, bean.getPageName());
        if (!first) {
            transaction.addToBackStack(bean.getPageName());
        }
        transaction.commit();
        return fragment;
    }
}
