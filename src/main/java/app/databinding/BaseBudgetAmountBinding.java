/*
 * Holds final public references to three views of a budget amount layout: a title view, an amount
 * input and a save text. A subclass resolves the views and passes them to the constructor once.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseBudgetAmountBinding extends ViewDataBinding {

    @NonNull
    public final View commonTitle;

    @NonNull
    public final EditText etBudgetAmount;

    @NonNull
    public final TextView tvSave;

    /**
     * Passes the binding component, root view and observed-field count to ViewDataBinding, then
     * stores the three views that have fields.
     */
    public BaseBudgetAmountBinding(Object bindingComponent, View view, int localFieldCount, View commonTitle, EditText etBudgetAmount, TextView tvMonthBudgetAmount, TextView tvSave) {
        super(bindingComponent, view, localFieldCount);
        this.commonTitle = commonTitle;
        this.etBudgetAmount = etBudgetAmount;
        this.tvSave = tvSave;
    }
}
