/*
 * Maps an inflated layout root, or a layout tag string, to the binding class for either the login
 * layout or the classic home-menu layout. It also names the base-adapters mapper as a dependency
 * so that mapper is consulted too. A binding is built only when the layout id and the root view's
 * tag both match.
 */
package com.global.imac.mobilecivilprotection;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.global.imac.mobilecivilprotection.databinding.FragmentHomeMenuClassicBindingImpl;
import com.global.imac.mobilecivilprotection.databinding.FragmentLoginBindingImpl;

import java.util.Collections;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The root's tag must equal the expected layout tag; a missing or mismatched tag falls
        // through to null rather than building a binding.
        Object tag = view.getTag();
        if (layoutId == R.layout.fragment_login && "layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_home_menu_classic && "layout/fragment_home_menu_classic_0".equals(tag)) {
            return new FragmentHomeMenuClassicBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/fragment_login_0".equals(tag)) return R.layout.fragment_login;
        if ("layout/fragment_home_menu_classic_0".equals(tag)) return R.layout.fragment_home_menu_classic;
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.singletonList(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    }
}
