// Stands in for the data-binding-validator library, which is not served here.
package br.com.ilhasoft.support.validation.binding;

import android.widget.TextView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class LengthBindings {
    public static final Set<TextView> REQUIRED_FIELDS = Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * Ignores errorMessage and autoDismiss; the library attaches an empty-text rule to the view.
     */
    public static void bindingEmpty(TextView view, boolean empty, String errorMessage, boolean autoDismiss) {
        if (empty)
            REQUIRED_FIELDS.add(view);
    }
}
