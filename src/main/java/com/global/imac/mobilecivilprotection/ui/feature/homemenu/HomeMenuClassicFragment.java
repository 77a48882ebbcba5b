/*
 * Classic home menu screen: it wires its cards and buttons to navigation destinations, asks for
 * the notification permission, and starts the LocationWorker service. onCreateView builds the view
 * model and the binding. initVm and initView both use those fields, so they depend on onCreateView
 * having run first. Logout takes the toolbar item to the view model's logout(), whose logout event
 * sends the user to the login screen. Permission results come back through the
 * OnGrantedPermissions interface that this fragment implements.
 */
package com.global.imac.mobilecivilprotection.ui.feature.homemenu;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavDeepLinkRequest;
import androidx.navigation.Navigation;

import com.global.imac.mobilecivilprotection.BuildConfig;
import com.global.imac.mobilecivilprotection.R;
import com.global.imac.mobilecivilprotection.databinding.FragmentHomeMenuClassicBinding;
import com.global.imac.mobilecivilprotection.ui.base.BaseFragment;
import com.global.imac.mobilecivilprotection.utils.Permission;
import com.global.imac.mobilecivilprotection.utils.ViewUtils;
import com.global.imac.mobilecivilprotection.work.LocationWorker;

import dagger.hilt.android.AndroidEntryPoint;
import timber.log.Timber;

@AndroidEntryPoint(BaseFragment.class)
public class HomeMenuClassicFragment extends Hilt_HomeMenuClassicFragment implements Permission.OnGrantedPermissions {
    private HomeOptionsViewModel homeOptionsViewModel;
    /**
     * The launcher is created in a field initializer because activity result launchers must be
     * registered before the fragment reaches the started state; this fragment is passed both as
     * the host and as the OnGrantedPermissions listener.
     */
    private final ActivityResultLauncher<String[]> resultLauncher = Permission.onlyRegisterForActivityResult(this, this);
    private FragmentHomeMenuClassicBinding menuBinding;

    public HomeMenuClassicFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The ViewModelProvider is scoped to this fragment, so the view model outlives view
        // recreation but not the fragment itself.
        this.homeOptionsViewModel = new ViewModelProvider(this).get(HomeOptionsViewModel.class);
        menuBinding = FragmentHomeMenuClassicBinding.inflate(inflater, container, false);
        // Using the view lifecycle owner stops binding updates once the view is destroyed, even if
        // the fragment instance stays alive.
        menuBinding.setLifecycleOwner(getViewLifecycleOwner());
        return menuBinding.getRoot();
    }

    @Override
    public void initVm() {
        // Any emitted value, whatever its content, triggers navigation to the login screen; the
        // observer is tied to the view lifecycle.
        homeOptionsViewModel.getLogout().observe(getViewLifecycleOwner(), aBoolean ->
                Navigation.findNavController(requireView())
                .navigate(HomeMenuClassicFragmentDirections.actionHomeMenuClassicFragmentToLoginFragment()));

        // Only the "retail" build flavor gets padding on pleca, 20 dp converted by ViewUtils and
        // applied to all four sides.
        if(BuildConfig.FLAVOR.equals("retail")){
            Integer margin = ViewUtils.getDpValuesFromDisplayMetrics(requireContext(),20);
            menuBinding.pleca.setPadding(margin,margin,margin,margin);
        }
    }

    @Override
    public void initView() {
        // The runtime notification permission exists only from API 33, so earlier versions skip
        // the request entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) resultLauncher.launch(Permission.PERMISSIONS_NOTIFICATIONS);

        menuBinding.crdVwChat.setOnClickListener(view -> {
            // The chat screen is reached through a deep link URI rather than an action id, so the
            // nav graph resolves the destination by matching that URI.
            NavDeepLinkRequest request = NavDeepLinkRequest.Builder
                    .fromUri(Uri.parse("mue-app://navigation_communication_chatFragment"))
                    .build();

            Navigation.findNavController(requireView()).navigate(request);
        });
        // The panic card is hidden, so its listener only fires if something makes the card visible
        // again.
        menuBinding.crdVwPanico.setVisibility(View.GONE);
        menuBinding.crdVwPanico.setOnClickListener(v -> Navigation.findNavController(requireView())
                .navigate(R.id.action_homeMenuClassicFragment_to_panicButtonConfirmationFragment));
        menuBinding.btnCall.setOnClickListener(v -> Navigation.findNavController(requireView())
                .navigate(R.id.action_homeMenuClassicFragment_to_navigation_communication2));
        menuBinding.btnProfile.setOnClickListener(v -> Navigation.findNavController(requireView())
                .navigate(R.id.action_homeMenuClassicFragment_to_profileUserFragment));
        menuBinding.btnMobileToMobile.setOnClickListener(v -> Navigation.findNavController(requireView())
                .navigate(R.id.action_homeMenuClassicFragment_to_mobileToMobile));
        menuBinding.btnChatBot.setOnClickListener(v -> {
            // ChatBotFragment reads this static field, so it must be set before navigating.
            ChatBotFragment.url = "https://chatbot.example/chat";
            Navigation.findNavController(requireView()).navigate(R.id.action_homeMenuClassicFragment_to_chatBotFragment);
        });


        // The app bar is hidden and its overflow icon removed, so the logout menu listener below
        // can only fire if the bar is shown again.
        menuBinding.topAppBar.setVisibility(View.GONE);
        menuBinding.topAppBar.setOverflowIcon(null);
        menuBinding.topAppBar.setOnMenuItemClickListener(this::onLogoutItemSelected);
        menuBinding.crdVwReporte.setOnClickListener(v -> Navigation.findNavController(requireView()).navigate(
                    R.id.action_homeMenuClassicFragment_to_operationalIncidentReportFragment));

        // Because initView runs each time the view is built, the service is started again on every
        // view creation. From API 26 background service starts are restricted, and a service
        // started this way must call startForeground shortly after starting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){ // Check if the device is running Android 8.0 (API level 26) or higher
            // Start the service in the foreground
            requireContext().startForegroundService(new Intent(requireContext(), LocationWorker.class));
            Timber.d("LocationWorker> startForegroundService se inicio el servicio desde HomeMenuFragment");
        } else {
            // Start the service as before for devices with lower versions
            requireContext().startService(new Intent(requireContext(), LocationWorker.class));
            Timber.d("LocationWorker> startService se inicio el servicio desde HomeMenuFragment");
        }
    }

    /**
     * Returns true to consume the click only for the logout item; any other item is left to
     * default handling.
     */
    private boolean onLogoutItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.logout) {
            homeOptionsViewModel.logout();
            return true;
        }
        return false;
    }

    @Override
    public void status(boolean status) {

    }
}
