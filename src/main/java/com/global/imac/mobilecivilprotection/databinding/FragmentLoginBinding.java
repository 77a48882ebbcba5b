/*
 * Base binding for the login layout. It keeps public references to nine of the views its
 * constructor receives, and it holds two bindable strings, the mail and the password. The setters
 * are abstract, so a subclass must store the value and request a rebind. The getters only return
 * what was last stored. inflate is the way to build an instance from the fragment_login layout.
 */
package com.global.imac.mobilecivilprotection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.global.imac.mobilecivilprotection.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;

public abstract class FragmentLoginBinding extends ViewDataBinding {
    public final MaterialButton btnAcceder;
    public final Button btnLoginAccount;
    public final Button btnLoginCreateAccount;
    public final LinearLayout containerLoadAutoRegister;
    public final LinearLayout containerLogin;
    public final TextInputEditText etLoginPassword;
    public final TextInputEditText etLoginUser;
    public final CircularProgressIndicator pbLoad;
    public final TextView tvVersion;

    /**
     * Null until setMailLogin stores a value. getMailLogin returns whatever the subclass last
     * assigned here.
     */
    @Bindable
    protected String mMailLogin;
    @Bindable
    protected String mPasswordLogin;

    /**
     * Also receives gl50percent, ivIconMail, ivLoginImage, tvIconPass and tvTitle, but keeps no
     * field for them. Code reaching those views must find them through the root view.
     */
    protected FragmentLoginBinding(Object bindingComponent, View root, int localFieldCount,
            MaterialButton btnAcceder, Button btnLoginAccount, Button btnLoginCreateAccount,
            LinearLayout containerLoadAutoRegister, LinearLayout containerLogin,
            TextInputEditText etLoginPassword, TextInputEditText etLoginUser, Guideline gl50percent,
            ImageView ivIconMail, ImageView ivLoginImage, CircularProgressIndicator pbLoad,
            ImageView tvIconPass, TextView tvTitle, TextView tvVersion) {
        super(bindingComponent, root, localFieldCount);
        this.btnAcceder = btnAcceder;
        this.btnLoginAccount = btnLoginAccount;
        this.btnLoginCreateAccount = btnLoginCreateAccount;
        this.containerLoadAutoRegister = containerLoadAutoRegister;
        this.containerLogin = containerLogin;
        this.etLoginPassword = etLoginPassword;
        this.etLoginUser = etLoginUser;
        this.pbLoad = pbLoad;
        this.tvVersion = tvVersion;
    }

    /**
     * Implementations must assign mMailLogin and notify the change; otherwise bound views keep
     * showing the old text.
     */
    public abstract void setMailLogin(String mailLogin);

    public String getMailLogin() {
        return mMailLogin;
    }

    public abstract void setPasswordLogin(String passwordLogin);

    public String getPasswordLogin() {
        return mPasswordLogin;
    }

    /**
     * DataBindingUtil picks the binding class registered for R.layout.fragment_login. When
     * attachToRoot is true the inflated tree is added to root right away.
     */
    public static FragmentLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_login, root, attachToRoot);
    }
}
