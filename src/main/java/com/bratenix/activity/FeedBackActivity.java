/*
 * Feedback form whose submit tap is passed to a FeedBackPresenter built with this activity as its
 * FeedBackView. The presenter can read the typed text back through getOpinion and getContact. The
 * back icon just closes the screen.
 */
package com.bratenix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratenix.R;
import com.bratenix.listener.ClickListener;
import com.bratenix.presenter.FeedBackPresenter;
import com.bratenix.view.FeedBackView;

public class FeedBackActivity extends BaseAppCompatActivity implements FeedBackView {
    @BindView(R.id.toolbar_left_icon)
    ImageView toolbarLeftIcon;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.et_opinion_feed)
    EditText etOpinionFeed;
    @BindView(R.id.et_contact_feed)
    EditText etContactFeed;
    @BindView(R.id.submit)
    TextView submit;

    /**
     * The field's type is ClickListener, and submit is the only call made on it here.
     */
    private ClickListener presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);

        // The presenter is created after binding, so the EditTexts exist by the time it reads them
        // through the getters.
        presenter=new FeedBackPresenter(this);
        initToolbar();
    }

    private void initToolbar() {
        toolbarLeftIcon.setImageResource(R.drawable.icon_back);
        toolbarTitle.setText("意见反馈");

    }

    @OnClick({R.id.toolbar_left_icon, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_icon:
                this.finish();
                break;
            case R.id.submit:
                presenter.submit();
                break;
        }
    }

    @Override
    public String getOpinion() {
        return etOpinionFeed.getText().toString();
    }

    @Override
    public String getContact() {
        return etContactFeed.getText().toString();
    }
}
