/*
 * Shows one report's details and the users listed under it, and lets the user open a chat from
 * that list. onCreate works out the report id, hands this activity to ReportDetailPresenter as its
 * view and asks it to load. The activity then serves the presenter's callbacks: getReportId
 * supplies the id, showLoading and dismissLoading drive a progress dialog, and showReportDetail
 * fills the header and the user list. When the screen is opened from an "anfu" push URI, it also
 * connects to RongIM. Once that connect reports back, the back icon and the back key clear the
 * activity stack and open MainActivity with the push's targetId instead of only finishing.
 */
package com.bratenix.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bratenix.AFQApplication;
import com.bratenix.R;
import com.bratenix.adapter.ReportedUserAdapter;
import com.bratenix.bean.ReportedDetailBean;
import com.bratenix.listener.StateListener;
import com.bratenix.presenter.ReportDetailPresenter;
import com.bratenix.util.ActivityStack;
import com.bratenix.util.SpUtils;
import com.bratenix.view.IReportDetailView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

public class ReportDetailActivity extends BaseAppCompatActivity implements AdapterView.OnItemClickListener, IReportDetailView {
    @BindView(R.id.toolbar_left_icon)
    ImageView toolbarLeftIcon;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.report_bussiness)
    ListView reportBussiness;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_brand_name)
    TextView tvBrandName;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    private StateListener presenter;
    private List<ReportedDetailBean.BaohuoUserListBean> userList = new ArrayList<>();
    private ReportedUserAdapter adapter;
    private int reportId;
    private String targetId;
    private Dialog progressDialog;
    /**
     * True means back only finishes this screen. Either RongIM connect callback sets it to false,
     * so back then clears the stack and opens MainActivity. onDestroy sets it to true again.
     */
    private boolean finishOnBack = true;
    private String rongToken;

    /**
     * Acts only on a URI with scheme "anfu" whose "push" query parameter is exactly "true". In
     * that case it keeps the "targetId" parameter for the later MainActivity launch and checks
     * login. Any other intent leaves targetId null and finishOnBack true.
     */
    private void handlePushIntent(Intent intent) {
        if (intent != null) {
            if (intent.getData() != null && intent.getData().getScheme().equals("anfu")) {
                if (intent.getData().getQueryParameter("push") != null && intent.getData().getQueryParameter("push").equals("true")) {
                    targetId = intent.getData().getQueryParameter("targetId");
                    checkLoginAndConnect();
                }
            }
        }
    }

    private void connectRongIM(String token) {
        // Success and error are handled alike: the loading dialog is closed if one was ever
        // created, and finishOnBack becomes false. onTokenIncorrect does nothing, so that case
        // leaves finishOnBack true.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                if (progressDialog != null) {
                    dismissLoading();
                }
                finishOnBack = false;
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (progressDialog != null) {
                    dismissLoading();
                }
                finishOnBack = false;
            }

            @Override
            public void onTokenIncorrect() {

            }
        });
    }

    private void checkLoginAndConnect() {
        // A stored value of "default" is treated as not logged in: the login screen is started and
        // every activity in ActivityStack is finished. Any other value is used as the RongIM
        // token.
        rongToken = SpUtils.getString2(AFQApplication.getAppContext(), "rong_token");
        if (rongToken.equals("default")) {
            Intent intent = new Intent(ReportDetailActivity.this, LoginActivity.class);
            startActivity(intent);
            ActivityStack.getInstance().finishAll();
        } else {
            connectRongIM(rongToken);
        }
    }

    private void initList() {
        adapter = new ReportedUserAdapter(ReportDetailActivity.this, userList);
        reportBussiness.setAdapter(adapter);
        reportBussiness.setOnItemClickListener(this);
    }

    private void initToolbar() {
        toolbarLeftIcon.setImageResource(R.drawable.icon_back);
        toolbarTitle.setText("报价详情");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_detail);
        ButterKnife.bind(this);
        initToolbar();

        Intent intent = getIntent();
        if (intent != null) {
            // A zero "intent_report_id" extra means none was passed, so the id is read from the
            // URI query instead. Without URI data, or when that parameter is absent or not
            // numeric, reportId stays 0.
            if (intent.getIntExtra("intent_report_id", 0) == 0) {
                if (intent.getData() != null) {
                    String id = intent.getData().getQueryParameter("intent_report_id");
                    reportId = !TextUtils.isEmpty(id) && TextUtils.isDigitsOnly(id) ? Integer.parseInt(id) : 0;
                } else {
                    reportId = intent.getIntExtra("intent_report_id", 0);
                }
            } else {
                reportId = intent.getIntExtra("intent_report_id", 0);
            }
        }
        // reportId is already set at this point, so getReportId() returns it once the presenter is
        // created and loadDetail runs.
        presenter = new ReportDetailPresenter(this);
        presenter.loadDetail();
        initList();
        handlePushIntent(intent);
        // Added to ActivityStack, on which the login redirect and the back handling call
        // finishAll. onDestroy removes it again.
        ActivityStack.getInstance().addActivityToStack(ReportDetailActivity.this);
    }

    @Override
    public void showReportDetail(ReportedDetailBean reportedDetailBean) {
        // Appends a fixed query with width and height 200 to the image URL, so "a.jpg" becomes
        // "a.jpg?imageView2/1/w/200/h/200".
        Glide.with(this).load(reportedDetailBean.getImageUrl() + "?imageView2/1/w/" + 200 + "/h/" + 200).into(ivImage);
        tvBrandName.setText(reportedDetailBean.getName());
        // Count and size get unit suffixes: num 3 shows "3件", and size 42 shows "42码".
        tvCount.setText(reportedDetailBean.getNum() + "件");
        tvSize.setText(reportedDetailBean.getSize() + "码");
        tvRemark.setText("备注：" + reportedDetailBean.getRemark());


        // A null or empty user list shows the no-data text and empties the backing list. Otherwise
        // the received users are added to that list and the no-data text is hidden. In both cases
        // the adapter is given the same list object.
        if (reportedDetailBean.getBaohuoUserList() == null || reportedDetailBean.getBaohuoUserList().size() == 0) {
            tv_no_data.setVisibility(View.VISIBLE);
            userList.clear();

        } else {
            tv_no_data.setVisibility(View.GONE);
            userList.addAll(reportedDetailBean.getBaohuoUserList());
        }
        adapter.setUsers(userList);
    }

    @Override
    public void showLoading(String msg) {
        // The dialog is created once and reused. Each call resets its layout and message, so the
        // text from the latest call is shown. The user can cancel it.
        if (progressDialog == null)
            progressDialog = new Dialog(this, R.style.progress_dialog);
        progressDialog.setContentView(R.layout.progress_dialog_layout);
        progressDialog.setCancelable(true);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView tv = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
        tv.setText(msg);
        progressDialog.show();
    }

    @Override
    public int getReportId() {
        return reportId;
    }

    @Override
    public void dismissLoading() {
        // Does nothing when no dialog has been created yet.
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @OnClick({R.id.toolbar_left_icon})
    public void onClick() {
        if (finishOnBack) {
            finish();
        } else {
            ActivityStack.getInstance().finishAll();
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("targetId", targetId);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Reset to true while the screen is torn down. The screen also leaves ActivityStack, so
        // finishAll no longer reaches it.
        finishOnBack = true;
        ActivityStack.getInstance().removeIfPresent(this);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the row position is passed, and no user object is looked up here.
        presenter.startChat(position);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event of the back key is handled. Returning true consumes it, so the
        // default back action never runs for it. Other keys and the up event go to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (finishOnBack) {
                finish();
            } else {
                ActivityStack.getInstance().finishAll();
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("targetId", targetId);
                startActivity(intent);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
