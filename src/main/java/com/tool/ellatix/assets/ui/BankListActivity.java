/*
 * Builds a fixed list of banks with their icons and shows it as a vertical list. A click opens the
 * account form with the picked name and the PAY_WAY this screen received, then closes the picker.
 * The picker only forwards PAY_WAY and never reads or changes it.
 */
package com.tool.ellatix.assets.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tool.ellatix.R;
import com.tool.ellatix.assets.api.bean.BankResponse;

import app.assets.adapter.BankAdapter;
import app.base.BaseAdapter;
import app.base.BaseNavActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Bank picker for savings and credit cards. The picked bank goes on to AddModifyAccountActivity
 * with the PAY_WAY this screen was given.
 */
public final class BankListActivity extends BaseNavActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assets_activity_bank_list);
        ((TextView) findViewById(R.id.tvTitleCenter)).setText(R.string.assets_bank_list);
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());

        // PAY_WAY defaults to 0 when absent; the click listener below captures it, so it must stay
        // final.
        final int payWay = getIntent().getIntExtra("PAY_WAY", 0);
        // The same names and icons the account form and the account cards know.
        List<BankResponse> banks = new ArrayList<>();
        // The order here is the order on screen; the last entry covers banks not listed.
        banks.add(new BankResponse("工商银行", R.mipmap.ledgerassets_icon_icbc));
        banks.add(new BankResponse("建设银行", R.mipmap.ledgerassets_icon_construction));
        banks.add(new BankResponse("中国银行", R.mipmap.ledgerassets_icon_chinabank));
        banks.add(new BankResponse("农业银行", R.mipmap.ledgerassets_icon_agriculturalbank));
        banks.add(new BankResponse("交通银行", R.mipmap.ledgerassets_icon_communications));
        banks.add(new BankResponse("招商银行", R.mipmap.ledgerassets_icon_merchants));
        banks.add(new BankResponse("浦发银行", R.mipmap.ledgerassets_icon_pufa));
        banks.add(new BankResponse("光大银行", R.mipmap.ledgerassets_icon_everbright));
        banks.add(new BankResponse("广发银行", R.mipmap.ledgerassets_icon_guangfa));
        banks.add(new BankResponse("中信银行", R.mipmap.ledgerassets_icon_alipay));
        banks.add(new BankResponse("其他银行", R.mipmap.ledgerassets_icon_other));

        BankAdapter adapter = new BankAdapter(this);
        RecyclerView rvBank = findViewById(R.id.rvBank);
        // A vertical LinearLayoutManager lays out one bank per row.
        rvBank.setLayoutManager(new LinearLayoutManager(this));
        rvBank.setAdapter(adapter);
        adapter.setItems(banks);
        adapter.setListener(new BaseAdapter.OnItemClickListener<BankResponse>() {
            @Override
            public void onItemClick(BankResponse item, int position) {
                // Only the bank name is passed on; the icon stays in this list.
                Intent intent = new Intent(BankListActivity.this, AddModifyAccountActivity.class);
                intent.putExtra("PAY_WAY", payWay);
                intent.putExtra("BANK_NAME", item.getBankName());
                startActivity(intent);
                // Finishing after starting the form leaves the form where the picker was, so going
                // back from the form skips the picker.
                finish();
            }
        });
    }
}
