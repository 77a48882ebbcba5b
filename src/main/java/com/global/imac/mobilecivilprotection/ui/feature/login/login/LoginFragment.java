/*
 * Drives the login screen: it requests notification permissions, then offers an automatic
 * registration button, with manual login and account creation wired up as well. Both automatic
 * registration and manual login end in LoginViewModel.loginAccount, whose outcome comes back
 * through the login-result LiveData observed in initVm. That observer either shows an error and
 * restores the button, or navigates to a home menu picked by build flavor. One launcher carries
 * two permission requests in a row, linked by the permissionOfNotification flag.
 */
package com.global.imac.mobilecivilprotection.ui.feature.login.login;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import br.com.ilhasoft.support.validation.Validator;

import com.global.imac.mobilecivilprotection.BuildConfig;
import com.global.imac.mobilecivilprotection.R;
import com.global.imac.mobilecivilprotection.databinding.FragmentLoginBinding;
import com.global.imac.mobilecivilprotection.extras.utils.AlertUtils;
import com.global.imac.mobilecivilprotection.ui.base.BaseFragment;
import com.global.imac.mobilecivilprotection.utils.AlertDialogUtil;
import com.global.imac.mobilecivilprotection.utils.Permission;
import com.global.imac.mobilecivilprotection.utils.ViewUtils;

import dagger.hilt.android.AndroidEntryPoint;
import timber.log.Timber;

@AndroidEntryPoint(BaseFragment.class)
public class LoginFragment extends Hilt_LoginFragment implements View.OnClickListener, Permission.OnGrantedPermissions {

    private FragmentLoginBinding fragmentLoginBinding;
    private LoginViewModel loginViewModel;

    private Validator validator;

    /**
     * True while the next permission result belongs to the notification request, so status chains
     * the second request only once.
     */
    private boolean permissionOfNotification = true;
    private boolean requestedPermission = true;
    /**
     * Built when the fragment is constructed and shared by both permission requests; every result
     * is delivered to status on this fragment.
     */
    private final ActivityResultLauncher<String[]> resultLauncher = Permission.onlyRegisterForActivityResult(this, this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoped to this fragment, so the ViewModel survives view recreation but not removal of
        // the fragment.
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        fragmentLoginBinding = FragmentLoginBinding.inflate(inflater, container, false);
        fragmentLoginBinding.setLifecycleOwner(getViewLifecycleOwner());

        // Form validation mode lets validate() check the whole bound form at once before a manual
        // login.
        validator = new Validator(fragmentLoginBinding);
        validator.enableFormValidationMode();
        return fragmentLoginBinding.getRoot();
    }

    @Override
    public void initVm() {
        // Uses the view lifecycle owner, so this must run after onCreateView has built the
        // binding.
        fragmentLoginBinding.tvVersion.setText(BuildConfig.VERSION_NAME);

        loginViewModel.getLoginResult().observe(getViewLifecycleOwner(), loginResponse -> {
            if (loginResponse == null) return;

            // On error, the button comes back and the spinner hides, so the user can retry after
            // the dialog.
            if (loginResponse.isError()) {
                AlertUtils.showAlertDialog(requireContext(), "Inicio de Sesion", loginResponse.getMessage(), "Entendido");
                ViewUtils.changeVisibility(fragmentLoginBinding.btnAcceder, true);
                ViewUtils.changeVisibility(fragmentLoginBinding.pbLoad, false);
            } else {
                // Flavor names are compared case-insensitively: "electoral" opens the electoral
                // menu, "sinaloa" the standard menu, and any other flavor the classic menu.
                if (BuildConfig.FLAVOR.equalsIgnoreCase("electoral")) {
                    Navigation.findNavController(requireView()).navigate(R.id.action_loginFragment_to_homeMenuElectoralFragment);
                } else {
                    if (BuildConfig.FLAVOR.equalsIgnoreCase("sinaloa"))
                        Navigation.findNavController(requireView()).navigate(R.id.action_loginFragment_to_homeMenuFragment);
                    else
                        Navigation.findNavController(requireView()).navigate(R.id.action_loginFragment_to_homeMenuClassicFragment);
                }
            }
        });
    }

    @Override
    public void initView() {
        // SOLICITAR PERMISOS NECESARIOS
        permissionOfNotification = true;
        // Setting the flag first makes the first result in status count as the notification one.
        resultLauncher.launch(Permission.PERMISSIONS_NOTIFICATIONS);

        // Hides the credential form in favour of the auto-register panel, whose button is the
        // visible entry point.
        fragmentLoginBinding.containerLogin.setVisibility(View.GONE);
        fragmentLoginBinding.containerLoadAutoRegister.setVisibility(View.VISIBLE);

        fragmentLoginBinding.btnAcceder.setOnClickListener(v -> activateAutoRegister());

        //Inicializamos el listener de Login
        fragmentLoginBinding.btnLoginCreateAccount.setOnClickListener(this);
        fragmentLoginBinding.btnLoginAccount.setOnClickListener(this);

        // Only a false answer reveals the button; when a user already exists, the view is left
        // unchanged here.
        loginViewModel.checkAppUsers(tieneUsuarioLogeado -> {
            if (!tieneUsuarioLogeado) {
                ViewUtils.changeVisibility(fragmentLoginBinding.btnAcceder, true);
                ViewUtils.changeVisibility(fragmentLoginBinding.pbLoad, false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnLoginCreateAccount) {
            Navigation.findNavController(requireView()).navigate(R.id.action_loginFragment_to_elementsRegisterFragment);
        } else if (v.getId() == R.id.btnLoginAccount) {
            // The server request is sent only when every field passes validation; otherwise
            // nothing is sent.
            if (validator.validate()) {
                // Solicitar login al server
                loginViewModel.loginAccount(fragmentLoginBinding.getMailLogin(), fragmentLoginBinding.getPasswordLogin());
            }
        } else {
            // Only the two login buttons use this listener, so any other id ends in an exception.
            throw new IllegalStateException("Unexpected value: " + v.getId());
        }
    }

    /**
     * Tras el primer resultado (permiso de notificaciones), solicita el resto
     * de permisos en Android 13 o superior.
     */
    @Override
    public void status(boolean granted) {
        // The granted value is ignored; the flag is cleared first, so the result of the second
        // request does not launch a third.
        if (permissionOfNotification) {
            permissionOfNotification = false;
            Timber.d("statusPermission> pidiendo permisos para ALL_PERMISSION_MDU");
            // Below Android 13, only the notification request is made.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                resultLauncher.launch(Permission.getAllPermissionMdu());
            }
        }
    }

    private void activateAutoRegister() {
        // Swapping the button for the spinner blocks repeat taps while registration runs.
        ViewUtils.changeVisibility(fragmentLoginBinding.btnAcceder, false);
        ViewUtils.changeVisibility(fragmentLoginBinding.pbLoad, true);

        loginViewModel.autoRegisterUser((status, message, autoRegisterModel) -> {
            if (!status) {
                AlertDialogUtil.showAlertDialog(requireContext(), message);
                ViewUtils.changeVisibility(fragmentLoginBinding.btnAcceder, true);
                ViewUtils.changeVisibility(fragmentLoginBinding.pbLoad, false);
            } else {
                // Logs in with the credentials that registration returned; the result reaches the
                // observer set up in initVm.
                loginViewModel.loginAccount(autoRegisterModel.getEmail(), autoRegisterModel.getPassword());
            }
        });
    }
}
