/*
 * Shows the brand list layout and nothing more: it has no data loading or click handling of its
 * own.
 */
package com.bratenix.activity;

import android.os.Bundle;

import com.bratenix.R;

public class BrandListActivity extends BaseAppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_list);
    }
}
