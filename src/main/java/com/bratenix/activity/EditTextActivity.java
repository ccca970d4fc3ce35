/*
 * Text-editing screen that shows the "content" extra in an EditText and hands the edited text back
 * to its caller. The right toolbar text puts the text under "intent_result" and finishes with
 * RESULT_OK. The back icon finishes without setting a result, so the caller gets the default
 * cancel result.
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
 * 编辑资料
 */
public class EditTextActivity extends BaseAppCompatActivity {


    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.toolbar_left_icon)
    ImageView toolbarLeftIcon;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_three_layout)
    Toolbar toolbar_three_layout;

    @BindView(R.id.toolbar_right_tv)
    TextView toolbar_right_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_text);
        ButterKnife.bind(this);
        // initToolbar and loadContent both use bound views, so they must run after
        // ButterKnife.bind.
        initToolbar();
        loadContent();
    }

    private void initToolbar() {
        toolbarLeftIcon.setImageResource(R.drawable.icon_back);
        toolbarTitle.setText("编辑资料");
        setSupportActionBar(toolbar_three_layout);
        // The toolbar's own title is turned off, so the only visible title is the toolbarTitle
        // text set above.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @OnClick({R.id.toolbar_left_icon,R.id.toolbar_right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_icon://返回的时候不发请求保持原数据。
                this.finish();
                break;
            case R.id.toolbar_right_tv:
                // The result goes back to whichever activity started this one for a result, and
                // only the intent's extras matter to it.
                Intent intent = new Intent(EditTextActivity.this, ServiceSettledActivity.class);
                //传递内容到上一页面
                Bundle bundle = new Bundle();
                bundle.putString("intent_result",etContent.getText().toString());
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
                break;

        }
    }

    void loadContent() {
        String content = getIntent().getStringExtra("content");
        // A missing extra leaves the field with the layout's initial text.
        if (content != null)
            etContent.setText(content);
    }


}
