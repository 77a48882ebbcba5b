/*
 * Keeps the login form's user and password text fields in sync with the mailLogin and
 * passwordLogin values, in both directions. A setter, or setVariable, stores the value, sets a bit
 * in mDirtyFlags and requests a rebind. executeBindings later reads and clears those bits and
 * pushes only the changed text into the fields. Text the user types travels back through the
 * inverse listeners into the same setters. The first pass, started from the constructor, also
 * attaches the text watchers and the empty-text validation to both fields.
 */
package com.global.imac.mobilecivilprotection.databinding;

import android.view.View;

import com.global.imac.mobilecivilprotection.R;

public class FragmentLoginBindingImpl extends FragmentLoginBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each layout view id to its slot in the bindings array that mapBindings fills; slots 0
     * to 2, used for the root and the two text fields, are not listed here.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivLoginImage, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.gl50percent, 5);
        sViewsWithIds.put(R.id.containerLogin, 6);
        sViewsWithIds.put(R.id.ivIconMail, 7);
        sViewsWithIds.put(R.id.tvIconPass, 8);
        sViewsWithIds.put(R.id.btnLoginAccount, 9);
        sViewsWithIds.put(R.id.btnLoginCreateAccount, 10);
        sViewsWithIds.put(R.id.tvVersion, 11);
        sViewsWithIds.put(R.id.containerLoadAutoRegister, 12);
        sViewsWithIds.put(R.id.pbLoad, 13);
        sViewsWithIds.put(R.id.btnAcceder, 14);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etLoginPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies the typed password back into passwordLogin
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etLoginPassword);
            // Going through the setter sets flag 0x1 and schedules a rebind, and the following
            // setText sees identical text and returns early, so typing does not loop.
            setPasswordLogin(callbackArg_0);
        }
    };
    private androidx.databinding.InverseBindingListener etLoginUserandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies the typed user back into mailLogin
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etLoginUser);
            setMailLogin(callbackArg_0);
        }
    };

    public FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Fifteen slots, one for each index 0 to 14 that the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            );
        this.etLoginPassword.setTag(null);
        this.etLoginUser.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; without it neither the watchers nor the validators would
        // be attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: it replaces the all-ones start value with only
                // bit 0x4, and every mask in executeBindings includes 0x4, so one pass sets both
                // texts and attaches the watchers.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 9 and 3 match those the setters pass to notifyPropertyChanged; a non-String value
        // makes the cast throw ClassCastException, and any other id returns false to signal it was
        // not handled.
        if (9 == variableId) {
            setPasswordLogin((java.lang.String) variable);
        }
        else if (3 == variableId) {
            setMailLogin((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPasswordLogin(java.lang.String PasswordLogin) {
        this.mPasswordLogin = PasswordLogin;
        synchronized(this) {
            // The lock keeps this bit from being lost while executeBindings is snapshotting and
            // clearing the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setMailLogin(java.lang.String MailLogin) {
        this.mMailLogin = MailLogin;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field change events never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock; a setter that runs during this pass sets its bit
            // again and triggers another pass instead of being dropped.
            mDirtyFlags = 0;
        }
        java.lang.String passwordLogin = mPasswordLogin;
        java.lang.String mailLogin = mMailLogin;

        // Mask 0x5 is the password bit plus the full-rebind bit; after setMailLogin only 0x2 is
        // set, 0x2 & 0x5 is 0, and the password field is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLoginPassword, passwordLogin);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only on a full rebind (bit 0x4), so watchers and validators are attached once rather
            // than on every text change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLoginPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etLoginPasswordandroidTextAttrChanged);
            // Attaches the validation library's empty-text rule to the password field; the same
            // watcher and rule follow for the user field.
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.etLoginPassword, true, (java.lang.String)null, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLoginUser, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etLoginUserandroidTextAttrChanged);
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.etLoginUser, true, (java.lang.String)null, false);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLoginUser, mailLogin);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): passwordLogin
        flag 1 (0x2L): mailLogin
        flag 2 (0x4L): null
    flag mapping end*/
}
