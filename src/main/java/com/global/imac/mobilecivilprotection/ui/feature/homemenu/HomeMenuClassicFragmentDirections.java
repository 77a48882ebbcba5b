package com.global.imac.mobilecivilprotection.ui.feature.homemenu;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.global.imac.mobilecivilprotection.R;

/**
 * Navigation actions from the classic home menu; the current destination must declare this action
 * id, or navigate throws.
 */
public class HomeMenuClassicFragmentDirections {
    public static NavDirections actionHomeMenuClassicFragmentToLoginFragment() {
        return new ActionOnlyNavDirections(R.id.action_homeMenuClassicFragment_to_loginFragment);
    }
}
