/*
 * Lists currency rates, one row per CurrencyRate, each with an image taken from a resource id, a
 * name, the rate and the currency name. onCreateViewHolder inflates the row layout and
 * onBindViewHolder copies the four values from the item at the position into views found by id.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tool.ellatix.R;

import app.base.BaseAdapter;
import app.model.currency.CurrencyRate;

public final class ExchangeRateAdapter
    extends BaseAdapter<CurrencyRate, ExchangeRateAdapter.ExchangeRateViewHolder> {
  /*=====================================上下文相关=====================================*/

  public ExchangeRateAdapter(Context context) {
    super(context);
  }

  /*=====================================复写系统方法=====================================*/

  @Override
  public void onBindViewHolder(@NonNull ExchangeRateViewHolder holder, int position) {
    super.onBindViewHolder(holder, position);

    CurrencyRate currencyRate = getItems().get(position);
    ImageView ivScale = holder.itemView.findViewById(R.id.iv_scale);
    // getScale() is used as a drawable resource id, so it must name a drawable in the app's
    // resources.
    ivScale.setImageResource(currencyRate.getScale());

    TextView tvNationalName = holder.itemView.findViewById(R.id.tvNationalName);
    // String.valueOf turns getName's value into text before it is shown.
    tvNationalName.setText(String.valueOf(currencyRate.getName()));

    TextView tvExchangeRate = holder.itemView.findViewById(R.id.tvExchangeRate);
    tvExchangeRate.setText(currencyRate.getExchangeRate());

    TextView tvNationalUnit = holder.itemView.findViewById(R.id.tvNationalUnit);
    tvNationalUnit.setText(currencyRate.getCurrencyName());
  }

  @NonNull
  @Override
  public ExchangeRateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView attaches the row; parent supplies the layout
    // params.
    View view = LayoutInflater.from(getContext()).inflate(R.layout.mine_recycle_item_exchange_rate, parent, false);
    return new ExchangeRateViewHolder(view);
  }

  /*=====================================创建HolderView=====================================*/
  public static final class ExchangeRateViewHolder extends RecyclerView.ViewHolder {
    public ExchangeRateViewHolder(View view) {
      super(view);
    }
  }
}
