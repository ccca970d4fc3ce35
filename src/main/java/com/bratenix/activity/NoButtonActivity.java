/*
 * Shows a screen with only a toolbar. onCreate binds the views, installs the toolbar as action bar
 * with its built-in title hidden, leaves the custom title empty and sets the back icon, whose
 * click finishes the activity.
 */
package com.bratenix.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratenix.R;

public class NoButtonActivity extends BaseAppCompatActivity {

    @BindView(R.id.toolbar_layout)
    Toolbar toolbar;
    @BindView(R.id.toolbar_left_icon)
    ImageView toolbarLeftIcon;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_icon)
    ImageView toolbarRightIcon;
    @BindView(R.id.activity_no_button)
    LinearLayout activityNoButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_button);
        ButterKnife.bind(this);
        initToolbar();
        toolbarTitle.setText("");
        toolbarLeftIcon.setImageResource(R.drawable.icon_back);
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        // Hides the action bar's own title so only the layout's toolbar_title text, set empty in
        // onCreate, is shown.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
    @OnClick(R.id.toolbar_left_icon)
    public void OnClick(){
        finish();
    }

}
