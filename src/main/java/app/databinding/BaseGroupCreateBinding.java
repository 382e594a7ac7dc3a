/*
 * Holds final references to the title view, the group name input and the create text of a group
 * creation layout. A subclass resolves these views and passes them in once.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseGroupCreateBinding extends ViewDataBinding {

    @NonNull
    public final View commonTitle;

    @NonNull
    public final EditText etGroupName;

    @NonNull
    public final TextView tvGroupCreate;

    /**
     * Receives four views; the group name label is accepted but no field is kept for it.
     */
    public BaseGroupCreateBinding(Object bindingComponent, View view, int localFieldCount, View commonTitle, EditText etGroupName, TextView tvGroupCreate, TextView tvGroupName) {
        super(bindingComponent, view, localFieldCount);
        this.commonTitle = commonTitle;
        this.etGroupName = etGroupName;
        this.tvGroupCreate = tvGroupCreate;
    }
}
