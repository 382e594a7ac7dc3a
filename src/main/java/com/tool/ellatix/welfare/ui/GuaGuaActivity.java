/*
 * Navigation-host activity that only runs the base onCreate and sets its layout; everything else
 * comes from BaseNavActivity and that layout.
 */
package com.tool.ellatix.welfare.ui;

import android.os.Bundle;

import com.tool.ellatix.R;

import app.base.BaseNavActivity;

public final class GuaGuaActivity extends BaseNavActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welfare_activity_gua_gua);
    }
}
