// Stands in for the data-binding-validator library (not served here): checks the fields marked required.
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
        return validate(target.getRoot(), true);
    }

    private boolean validate(View view, boolean valid) {
        if (LengthBindings.REQUIRED_FIELDS.contains(view) && ((TextView) view).getText().toString().trim().isEmpty()) {
            ((TextView) view).setError("Campo obligatorio");
            return false;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount() && (valid || formValidationMode); i++)
                valid = validate(group.getChildAt(i), valid);
        }
        return valid;
    }
}
