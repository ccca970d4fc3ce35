/*
 * Edits a single text value. The "nickName" extra prefills the field, and tapping the toolbar's
 * right text returns the edited text as the "intent_result" extra with RESULT_OK. The back icon
 * finishes without setting a result, so the caller sees RESULT_CANCELED.
 */
package com.bratenix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratenix.R;

public class UserInforEditActivity extends BaseAppCompatActivity {


    @BindView(R.id.toolbar_left_icon)
    ImageView toolbarLeftIcon;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.toolbar_right_tv)
    TextView toolbar_right_tv;
    @BindView(R.id.activity_user_infor_edit)
    LinearLayout activityUserInforEdit;

    private void initToolbar() {
        toolbarLeftIcon.setImageResource(R.drawable.icon_back);
        toolbarTitle.setText("编辑");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_infor_edit);
        ButterKnife.bind(this);
        initToolbar();
        initContent();

    }
    public void initContent(){
        String nickName = getIntent().getStringExtra("nickName");
        etContent.setText(nickName);
    }

    @OnClick({R.id.toolbar_left_icon,R.id.toolbar_right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_icon:
                finish();
                break;
            case R.id.toolbar_right_tv:
                // The intent only carries the result back to the caller; naming
                // PersonalDataActivity does not start it. The text is sent as typed, with no
                // trimming or check.
                Intent intent = new Intent(this,PersonalDataActivity.class);
                intent.putExtra("intent_result",etContent.getText().toString());
                setResult(RESULT_OK,intent);
                finish();
                break;
            default:
                break;
        }
    }
}
