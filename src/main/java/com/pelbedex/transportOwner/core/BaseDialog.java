/*
 * Abstract base for dialog fragments built from a ViewBinding, with the CustomDialog style applied
 * in onCreate. The constructor prepares a CustomRequest with a FastJson converter factory and
 * creates an ApiService.IGetService from it, and both are kept for subclasses to make calls with.
 * onCreateView gets the binding from the subclass, runs initViews and returns the root;
 * onDestroyView sets binding to null, so subclasses must not touch it after the view is gone.
 */
package com.pelbedex.transportOwner.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

import com.pelbedex.transportOwner.R;
import com.pelbedex.transportOwner.core.converter.FastJsonConverterFactory;
import com.pelbedex.transportOwner.core.http.api.ApiService;
import com.xuexiang.xhttp2.request.CustomRequest;

public abstract class BaseDialog<Binding extends ViewBinding> extends DialogFragment{
    protected Binding binding;
    protected CustomRequest request;

    /**
     * Set to 1 in the constructor; subclasses read or change it.
     */
    protected Integer mode;

    protected ApiService.IGetService apiService;
    public BaseDialog() {
        this.request = new CustomRequest();
        // The converter factory is attached before the service is created on the next statement.
        this.request.b(FastJsonConverterFactory.getDefault());

        this.apiService = this.request.E(ApiService.IGetService.class);
        this.mode = 1;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = createBinding(inflater, container);

        // binding is already assigned here, so initViews can use it.
        initViews();

        return binding.getRoot();
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    protected abstract void initViews();

    @NonNull
    protected abstract Binding createBinding(LayoutInflater inflater, ViewGroup container);
}
