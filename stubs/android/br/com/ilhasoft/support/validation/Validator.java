// Stands in for the data-binding-validator library, which is not served here.
package br.com.ilhasoft.support.validation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import br.com.ilhasoft.support.validation.binding.LengthBindings;

public class Validator {
    private final ViewDataBinding target;
    private boolean formValidationMode;

    public Validator(ViewDataBinding target) {
        this.target = target;
    }

    public void enableFormValidationMode() {
        formValidationMode = true;
    }

    public boolean validate() {
        return validate(target.getRoot());
    }

    private boolean validate(View view) {
        // Only emptiness of views in REQUIRED_FIELDS is checked, with a fixed message, whereas the
        // library applies each rule set on the view with its own message.
        boolean valid = !LengthBindings.REQUIRED_FIELDS.contains(view) || ((TextView) view).getText().length() > 0;
        if (!valid)
            ((TextView) view).setError("Campo obligatorio");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount() && (valid || formValidationMode); i++)
            valid &= validate(((ViewGroup) view).getChildAt(i));
        return valid;
    }
}
