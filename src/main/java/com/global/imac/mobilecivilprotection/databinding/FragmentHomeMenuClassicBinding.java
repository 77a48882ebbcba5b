package com.global.imac.mobilecivilprotection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.global.imac.mobilecivilprotection.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentHomeMenuClassicBinding extends ViewDataBinding {
    public final MaterialButton btnCall;
    public final MaterialButton btnChatBot;
    public final MaterialButton btnMobileToMobile;
    public final MaterialButton btnProfile;
    public final CardView crdVwChat;
    public final CardView crdVwPanico;
    public final CardView crdVwReporte;
    public final TextView pleca;
    public final MaterialToolbar topAppBar;

    protected FragmentHomeMenuClassicBinding(Object bindingComponent, View root, int localFieldCount,
            MaterialButton btnCall, MaterialButton btnChatBot, MaterialButton btnMobileToMobile, MaterialButton btnProfile,
            CardView crdVwChat, CardView crdVwPanico, CardView crdVwReporte, TextView pleca, MaterialToolbar topAppBar) {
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

    public static FragmentHomeMenuClassicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_home_menu_classic, root, attachToRoot);
    }
}
