/*
 * Abstract data-binding class for the classic home-menu layout, exposing its buttons, cards, pleca
 * view and toolbar as final fields set once in the constructor. inflate passes the layout id to
 * DataBindingUtil, which builds the concrete FragmentHomeMenuClassicBindingImpl through the app's
 * binder mapper when the root tag matches.
 */
package com.global.imac.mobilecivilprotection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.global.imac.mobilecivilprotection.R;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class FragmentHomeMenuClassicBinding extends ViewDataBinding {
    public final View btnCall;
    public final View btnChatBot;
    public final View btnMobileToMobile;
    public final View btnProfile;
    public final View crdVwChat;
    public final View crdVwPanico;
    public final View crdVwReporte;
    public final View pleca;
    public final MaterialToolbar topAppBar;

    /**
     * Views must arrive in exactly this order. All but the toolbar are plain View, so a swap
     * compiles but wires the wrong view to the field.
     */
    protected FragmentHomeMenuClassicBinding(Object bindingComponent, View root, int localFieldCount,
            View btnCall, View btnChatBot, View btnMobileToMobile, View btnProfile,
            View crdVwChat, View crdVwPanico, View crdVwReporte, View pleca, MaterialToolbar topAppBar) {
        super(bindingComponent, root, localFieldCount);
        this.btnCall = btnCall;
        this.btnChatBot = btnChatBot;
        this.btnMobileToMobile = btnMobileToMobile;
        this.btnProfile = btnProfile;
        this.crdVwChat = crdVwChat;
        this.crdVwPanico = crdVwPanico;
        this.crdVwReporte = crdVwReporte;
        this.pleca = pleca;
        this.topAppBar = topAppBar;
    }

    /**
     * With attachToRoot true the inflated view is added to root; root may be null only when
     * attachToRoot is false.
     */
    public static FragmentHomeMenuClassicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_home_menu_classic, root, attachToRoot);
    }
}
