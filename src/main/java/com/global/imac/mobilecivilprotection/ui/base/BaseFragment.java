package com.global.imac.mobilecivilprotection.ui.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Fragment base that fixes the setup order for its subclasses.
 */
public abstract class BaseFragment extends Fragment {

    public abstract void initVm();

    public abstract void initView();

    /**
     * Runs after super so the view exists. initVm comes before initView, so view setup can rely on
     * the view model already being prepared.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initVm();
        initView();
    }
}
