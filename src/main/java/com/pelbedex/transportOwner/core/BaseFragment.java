/*
 * Every page inflates its ViewBinding through inflateBinding. onViewCreated then injects router
 * arguments and calls the set-up hooks in a fixed order, adding the title bar between event
 * registration and view set-up. Subclasses override only the hooks they need, and apart from the
 * title bar the defaults do nothing. The HTTP request, the API service built from it and the
 * loading dialog are each created lazily once per fragment and then reused. page holds the list
 * paging number for subclasses to read and set.
 */
package com.pelbedex.transportOwner.core;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.alibaba.fastjson.JSON;
import com.pelbedex.transportOwner.core.converter.FastJsonConverterFactory;
import com.pelbedex.transportOwner.core.http.api.ApiService;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xhttp2.subsciber.impl.IProgressLoader;
import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;
import com.xuexiang.xui.widget.dialog.LoadingDialog;

/**
 * Base of the app's pages: inflates the page's binding, injects its arguments, adds the title bar
 * and runs the set-up hooks in order (initArgs, registerEventBus, getTitleBar, initViews,
 * initListeners, initRefresh, initData). It also gives the page its request, API service, progress
 * loader and list paging state.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends XPageFragment {
    /**
     * Null until onCreateView runs, so getBinding returns null before then.
     */
    private VB binding;
    private CustomRequest customRequest;
    private ApiService.IGetService apiService;
    private IProgressLoader progressLoader;
    private int page = 1;

    /**
     * Must return a binding whose root is a ViewGroup, because getTitleBar adds the bar into that
     * root.
     */
    protected abstract VB inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = inflateBinding(inflater, container);
        View root = binding.getRoot();
        // A page opened over another page covers it and takes its touches.
        if (root.getBackground() == null) {
            root.setBackgroundColor(Color.WHITE);
        }
        root.setClickable(true);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the page's argument fields before initArgs reads them.
        XRouter.getInstance().inject(this);
        initArgs();
        registerEventBus();
        // Called for its side effect; the returned bar is not kept.
        getTitleBar();
        initViews();
        initListeners();
        initRefresh();
        initData();
    }

    /** Reads the page's arguments. */
    protected void initArgs() {
    }

    /** Registers the page on the EventBus when it listens to events. */
    protected void registerEventBus() {
    }

    /** Adds the page's title bar (its title and a back arrow that goes back); null for none. */
    protected TitleBar getTitleBar() {
        // Adds the bar into the binding root, which is cast to ViewGroup; a click on the arrow
        // pops this page.
        return TitleUtils.addTitleBarDynamic((ViewGroup) binding.getRoot(), getTitleName(), v -> popToBack());
    }

    /** The page's title: its @Page name. */
    protected String getTitleName() {
        return getPageName();
    }

    protected void initViews() {
    }

    protected void initListeners() {
    }

    /** Sets up pull to refresh and load more. */
    protected void initRefresh() {
    }

    protected void initData() {
    }

    public VB getBinding() {
        return binding;
    }

    public BaseFragment<VB> getFragment() {
        return this;
    }

    public CustomRequest getCustomRequest() {
        if (customRequest == null) {
            // Built on first use with the FastJson converter and kept for later calls.
            customRequest = XHttp.custom().addConverterFactory(FastJsonConverterFactory.getDefault());
        }
        return customRequest;
    }

    public ApiService.IGetService getApiService() {
        if (apiService == null) {
            // Built from the cached request, so every service call uses the same converter.
            apiService = getCustomRequest().create(ApiService.IGetService.class);
        }
        return apiService;
    }

    /** A loading dialog shown while a request runs. */
    public IProgressLoader getProgressLoader() {
        if (progressLoader == null) {
            // requireContext throws when the fragment is not attached, so the loader can be asked
            // for the first time only while attached. After that the same dialog is reused.
            LoadingDialog dialog = new LoadingDialog(requireContext());
            progressLoader = new IProgressLoader() {
                @Override
                public void showLoading() {
                    dialog.show();
                }

                @Override
                public void dismissLoading() {
                    dialog.dismiss();
                }
            };
        }
        return progressLoader;
    }

    /** The list page to load; 1 is the first. */
    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String toJson(Object obj) {
        return JSON.toJSONString(obj);
    }

    /**
     * Opens a page with one argument: an Int stays an Int, a String a String and a Parcelable a
     * Parcelable; any other object goes as its JSON, which the page's injector parses back.
     */
    public Fragment openPage(Class<? extends Fragment> clazz, String key, Object value) {
        Bundle bundle = new Bundle();
        // The checks run in this order. A null value adds nothing, so the page receives a bundle
        // without key.
        if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable) value);
        } else if (value != null) {
            // Any other value, such as a list or an entity, is stored under key as a JSON string.
            bundle.putString(key, toJson(value));
        }
        return openPage(clazz, bundle);
    }
}
