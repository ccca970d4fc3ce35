/*
 * Lets the user edit a remark and returns it to the calling screen. onCreate inflates the layout
 * and binds the fields. initViews then sets up the toolbar and prefills the text from the
 * "remark_goods" extra, and loadContent replaces that text with the "content" extra when one is
 * given. The back icon only finishes. The remark button returns the edited text under
 * "intent_result" with RESULT_OK.
 */
package com.bratenix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratenix.R;

/**
 * 添加备注Activity
 */
public class RemarkActivity extends BaseAppCompatActivity {

    @BindView(R.id.et_content)
    EditText etContent;//编辑内容
    @BindView(R.id.toolbar_right_tv)
    TextView toolbar_right_tv;
    @BindView(R.id.toolbar_three_layout)
    Toolbar toolbar_three_layout;
    @BindView(R.id.toolbar_left_icon)
    ImageView toolbarLeftIcon;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    private void initViews() {
        toolbarLeftIcon.setImageResource(R.drawable.icon_back);
        toolbarTitle.setText("添加备注");
        toolbar_right_tv.setVisibility(View.GONE);
        setSupportActionBar(toolbar_three_layout);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        etContent.setText(getIntent().getStringExtra("remark_goods"));
    }

    void loadContent() {
        String content = getIntent().getStringExtra("content");
        // This runs after initViews, so a non-null "content" extra takes the place of
        // "remark_goods". A null one keeps the prefilled text.
        if (content != null) {
            etContent.setText(content);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_text);
        ButterKnife.bind(this);

        initViews();
        loadContent();
    }

    @OnClick({R.id.toolbar_left_icon, R.id.remark_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_icon:
                finish();
                break;
            case R.id.remark_btn:
                // This intent only goes to setResult as result data for the caller's
                // onActivityResult. It is never started, so its target class does not decide where
                // the user goes next.
                Intent intent = new Intent(this, ServiceSettledActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("intent_result", etContent.getText().toString());
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }
}
