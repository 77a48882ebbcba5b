/*
 * Connects the classic home menu layout to its binding object. A static table gives nine view ids
 * their slot numbers, and the constructor collects the views into those slots and passes them to
 * the parent. The layout has no variables, so a rebind only clears the dirty flags.
 */
package com.global.imac.mobilecivilprotection.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.global.imac.mobilecivilprotection.R;
import com.google.android.material.appbar.MaterialToolbar;

public class FragmentHomeMenuClassicBindingImpl extends FragmentHomeMenuClassicBinding {

    /**
     * Values are indexes into the 10-slot array that mapBindings fills. Changing one means
     * changing the matching bindings[...] read in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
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
    /**
     * Starts with every bit set, so the binding counts as pending until executeBindings first
     * runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentHomeMenuClassicBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private FragmentHomeMenuClassicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the parent in its parameter order (6, 9, 8, 7, 3, 4, 5, 2, 1), not in slot
        // order. Each index must stay paired with its parameter.
        super(bindingComponent, root, 0, (View) bindings[6], (View) bindings[9], (View) bindings[8], (View) bindings[7],
                (View) bindings[3], (View) bindings[4], (View) bindings[5], (View) bindings[2], (MaterialToolbar) bindings[1]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public synchronized boolean hasPendingBindings() {
        return mDirtyFlags != 0;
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
    protected synchronized void executeBindings() {
        // There is nothing to bind, so executing only marks the binding clean, and
        // hasPendingBindings then returns false.
        mDirtyFlags = 0;
    }
}
