/*
 * Fetches exchange rates through ExchangeRateApi and shows them as a fixed list of sixteen
 * currencies. initView builds the adapter, hands it the rateItems list and starts the load.
 * onSuccess then clears and refills that same list instance from the response and notifies the
 * adapter.
 */
package app.mine.viewmodel;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.ApiResponse;
import app.base.BaseViewModel;
import app.databinding.ExchangeRateBinding;
import app.adapter.ExchangeRateAdapter;
import app.model.currency.CurrencyRate;
import app.ellatix.net.presenter.ExchangeRateApi;

import com.tool.ellatix.R;
import com.tool.ellatix.mine.api.bean.ExchangeRateResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 汇率列表
 **/
public final class ExchangeRateFragment extends BaseViewModel<ExchangeRateBinding> {

    private final ExchangeRateApi presenter = new ExchangeRateApi(this);

    private ExchangeRateAdapter exchangeRateAdapter;

    /**
     * Refilled in place rather than replaced, so the list handed to the adapter in initView is the
     * one that changes.
     */
    List<CurrencyRate> rateItems = new ArrayList<>();

    /**
     * If data is null, the previous rows are kept. Otherwise each row pairs a label, a currency
     * code and a flag image with the rate from the matching response getter. The order is fixed,
     * starting with NZD and ending with KRW. Adding a currency takes one more CurrencyRate here
     * and an image resource for it.
     */
    @Override
    public void onSuccess(ApiResponse json) {
        super.onSuccess(json);
        ExchangeRateResponse response = (ExchangeRateResponse) json;
        ExchangeRateResponse.ExchangeRateDTO data = response.getData();
        if (data != null) {
            rateItems.clear();

            CurrencyRate newZ = new CurrencyRate("新西兰", "NZD", R.mipmap.new_zealand, data.get新西兰元());
            rateItems.add(newZ);

            CurrencyRate canada = new CurrencyRate("加拿大元", "CAD", R.mipmap.canada, data.get加拿大元());
            rateItems.add(canada);

            CurrencyRate japan = new CurrencyRate("日本", "JPY", R.mipmap.jp, data.get日元());
            rateItems.add(japan);

            CurrencyRate russia = new CurrencyRate("卢布", "RUB", R.mipmap.rouble, data.get卢布());
            rateItems.add(russia);

            CurrencyRate malaysia = new CurrencyRate("林吉特", "MYR", R.mipmap.myr, data.get林吉特());
            rateItems.add(malaysia);

            CurrencyRate singapore = new CurrencyRate("新加坡", "SGD", R.mipmap.singapore, data.get新加坡元());
            rateItems.add(singapore);

            CurrencyRate taiwan = new CurrencyRate("台湾", "TWD", R.mipmap.tw, data.get新台币());
            rateItems.add(taiwan);

            CurrencyRate europe = new CurrencyRate("欧盟", "EUR", R.mipmap.european, data.get欧元());
            rateItems.add(europe);

            CurrencyRate thailand = new CurrencyRate("泰国", "THB", R.mipmap.tai, data.get泰国铢());
            rateItems.add(thailand);

            CurrencyRate hongkong = new CurrencyRate("香港", "HKD", R.mipmap.hk, data.get港币());
            rateItems.add(hongkong);

            CurrencyRate australia = new CurrencyRate("澳大利亚", "AUD", R.mipmap.australia, data.get澳大利亚元());
            rateItems.add(australia);

            CurrencyRate macau = new CurrencyRate("澳门", "MOP", R.mipmap.macao, data.get澳门元());
            rateItems.add(macau);

            CurrencyRate america = new CurrencyRate("美国", "USD", R.mipmap.usa, data.get美元());
            rateItems.add(america);

            CurrencyRate gb = new CurrencyRate("英国", "GBP", R.mipmap.uk, data.get英镑());
            rateItems.add(gb);

            CurrencyRate philippine = new CurrencyRate("菲律宾", "PHP", R.mipmap.philippines, data.get菲律宾比索());
            rateItems.add(philippine);

            CurrencyRate korea = new CurrencyRate("韩国", "KRW", R.mipmap.korea, data.get韩元());
            rateItems.add(korea);

            // Refreshes the whole list, since any row's rate may have changed.
            exchangeRateAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化view
     */
    public void initView() {

        // The adapter must exist before loadExchangeRate runs, because onSuccess notifies it.
        exchangeRateAdapter = new ExchangeRateAdapter(getContext());
        mDataBinding.rvExchangeRate.setLayoutManager(new LinearLayoutManager(getContext()));
        mDataBinding.rvExchangeRate.setAdapter(exchangeRateAdapter);
        exchangeRateAdapter.setItems(rateItems);

        presenter.loadExchangeRate();
    }
}
