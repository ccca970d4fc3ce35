/*
 * Shows the switch-cards layout and nothing more; it binds no views and handles no clicks.
 */
package com.bratenix.activity;

import android.os.Bundle;

import com.bratenix.R;

/**
 *開關卡
 */
public class SwitchCardsActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_cards);
    }
}
