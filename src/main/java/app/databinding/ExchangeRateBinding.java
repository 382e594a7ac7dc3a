/*
 * Abstract binding for the exchange-rate layout that exposes its title view and the rate list;
 * ExchangeRateBindingImpl fills both from the views it finds by id.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ExchangeRateBinding extends ViewDataBinding {
    @NonNull
    public final View commonTitle;
    @NonNull
    public final RecyclerView rvExchangeRate;

    public ExchangeRateBinding(Object component, View root, int localFieldCount, View commonTitle, RecyclerView rvExchangeRate) {
        super(component, root, localFieldCount);
        this.commonTitle = commonTitle;
        this.rvExchangeRate = rvExchangeRate;
    }
}
