package com.global.imac.mobilecivilprotection.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.global.imac.mobilecivilprotection.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public class FragmentHomeMenuClassicBindingImpl extends FragmentHomeMenuClassicBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topAppBar, 1);
        sViewsWithIds.put(R.id.pleca, 2);
        sViewsWithIds.put(R.id.crdVwChat, 3);
        sViewsWithIds.put(R.id.crdVwPanico, 4);
        sViewsWithIds.put(R.id.crdVwReporte, 5);
        sViewsWithIds.put(R.id.btnCall, 6);
        sViewsWithIds.put(R.id.btnProfile, 7);
        sViewsWithIds.put(R.id.btnMobileToMobile, 8);
        sViewsWithIds.put(R.id.btnChatBot, 9);
    }
    private final LinearLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentHomeMenuClassicBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentHomeMenuClassicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[6]
            , (MaterialButton) bindings[9]
            , (MaterialButton) bindings[8]
            , (MaterialButton) bindings[7]
            , (CardView) bindings[3]
            , (CardView) bindings[4]
            , (CardView) bindings[5]
            , (TextView) bindings[2]
            , (MaterialToolbar) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
