/*
 * Runs the profile tab. onResume asks UserInfoPresenter for the user on every resume, and bindUser
 * receives the result: it stores it, fills the avatar, id and follow counts, shows the grab record
 * row only for role type 2, check status 2 and an added brand, and picks the business row's label
 * and name from role type and check status. Clicks go through the @OnClick switch to small open
 * methods; the business row branches on the same stored user, opening a screen or a popup with
 * tenant and service provider choices.
 */
package com.bratenix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bratenix.AFQApplication;
import com.bratenix.R;
import com.bratenix.activity.BusinessManagerActivity;
import com.bratenix.activity.CommitGoodsActivity;
import com.bratenix.activity.GrabOrderHistoryActivity;
import com.bratenix.activity.MaillistActivity;
import com.bratenix.activity.MyCouponActivity;
import com.bratenix.activity.PaySuccessActivity;
import com.bratenix.activity.PersonalDataActivity;
import com.bratenix.activity.ServiceClassesActivity;
import com.bratenix.activity.SettingActivity;
import com.bratenix.activity.TenantsActivity;
import com.bratenix.bean.UserBean;
import com.bratenix.listener.DismissListener;
import com.bratenix.presenter.UserInfoPresenter;
import com.bratenix.util.ShareUtils;
import com.bratenix.util.SpUtils;
import com.bratenix.view.MyView;
import com.bratenix.widget.dialog.DateSelectPopup;

public class MyFragment extends BaseFragment implements MyView {

    @BindView(R.id.toolbar_layout)
    Toolbar toolbar;
    @BindView(R.id.toolbar_left_icon)
    ImageView toolbarLeftIcon;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.iv_icon_my)
    ImageView ivIconMy;
    @BindView(R.id.ll_personal_my)
    LinearLayout llPersonalMy;
    @BindView(R.id.tv_name_my)
    TextView tvNameMy;
    @BindView(R.id.tv_id_my)
    TextView tvIdMy;
    @BindView(R.id.tv_id_number_my)
    TextView tvIdNumberMy;
    @BindView(R.id.tv_attention_number_my)
    TextView tvAttentionNumberMy;
    @BindView(R.id.tv_attention_my)
    TextView tvAttentionMy;
    @BindView(R.id.tv_fans_number_my)
    TextView tvFansNumberMy;
    @BindView(R.id.tv_fans_my)
    TextView tvFansMy;
    @BindView(R.id.tv_afl_my)
    TextView tvAflMy;
    @BindView(R.id.tv_address_my)
    TextView tvAddressMy;
    @BindView(R.id.tv_rod_record_my)
    TextView tvRodRecordMy;
    @BindView(R.id.tv_report_record_my)
    TextView tvReportRecordMy;
    @BindView(R.id.tv_biz_my)
    TextView tvBizMy;
    @BindView(R.id.tv_set_my)
    TextView tvSetMy;
    @BindView(R.id.tv_share_my)
    TextView tvshareMy;

    /**
     * Replaced by a new popup on each showRoleDialog; the row listeners in bindMenuItems dismiss
     * whichever one this holds.
     */
    private DateSelectPopup dialog;
    private View rootView;

    /**
     * Created in onCreateView; onResume calls it, so it has to be set before the first resume.
     */
    private DismissListener presenter;
    /**
     * Null until the first bindUser; onBizClick then does nothing and openPersonalData passes
     * null.
     */
    private UserBean user;


    /**
     * Wires the popup's rows: each choice opens its screen and then dismisses the popup, and the
     * bottom row only dismisses.
     */
    private void bindMenuItems(View v) {
        ImageView ivImage = (ImageView) v.findViewById(R.id.iv_image);

        //点击我是租户的时候的跳转
        RelativeLayout rlLeft = (RelativeLayout) v.findViewById(R.id.rl_left);
        rlLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TenantsActivity.class);
                getActivity().startActivity(intent);
                dialog.dismissIfShowing();
            }
        });

        //点击我是服务商的时候的跳转
        RelativeLayout rlRight = (RelativeLayout) v.findViewById(R.id.rl_right);
        rlRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ServiceClassesActivity.class);
                getActivity().startActivity(intent);
                dialog.dismissIfShowing();
            }
        });

        //去掉弹框
        RelativeLayout rlBottom = (RelativeLayout) v.findViewById(R.id.rl_bottom);
        rlBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissIfShowing();
            }
        });
    }

    private void updateRodRecordVisibility() {
        // Reads the user stored under user_info, not the bean bindUser received, so the row
        // follows the stored copy.
        UserBean user = (UserBean) SpUtils.getObject(AFQApplication.getAppContext(), "user_info");

        int roletype = user.getRoleType();
        int checkstatus = user.getCheckStatus();
        boolean brandAdded = user.isIfAddBrand();

        // Example: role type 2 with check status 1 hides the row even with a brand; the same three
        // tests gate the rl_roborder row in MessageFragment.
        if (roletype == 2 && checkstatus == 2 && brandAdded) {
            tvRodRecordMy.setVisibility(View.VISIBLE);
        } else {
            tvRodRecordMy.setVisibility(View.GONE);
        }
    }

    private void showRoleDialog() {
        // A new popup every time, anchored to rootView, so this must only run after onCreateView
        // has set it.
        dialog = new DateSelectPopup(getActivity());

        View view = dialog.getView();
        bindMenuItems(view);
        dialog.showAt(rootView);

    }

    /**
     * The host must be an AppCompatActivity or the cast throws; the built-in title is hidden so
     * only toolbarTitle shows.
     */
    private void setupToolbar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    public void openPersonalData() {
        Intent intent = new Intent(getActivity(), PersonalDataActivity.class);
        intent.putExtra("intent_user_info", user);
        getActivity().startActivity(intent);
    }

    public void openMaillist(int index) {
        Intent intent = new Intent(getActivity(), MaillistActivity.class);
        intent.putExtra("index", index);
        getActivity().startActivity(intent);
    }

    @Override
    public void bindUser(UserBean bean) {
        user = bean;
        Glide.with(this).load(bean.getHeadImageUrl()).into(ivIconMy);

        // Concatenating with "" turns the number into text; setText with a bare int would be taken
        // as a string resource id.
        tvIdNumberMy.setText("" + bean.getUserId());

        tvAttentionNumberMy.setText("" + bean.getGuanzhuNum());
        tvFansNumberMy.setText("" + bean.getFensiNum());

        updateRodRecordVisibility();

        // Label and name by role: type 1 shows the nickname; type 2 with check status 2 shows the
        // store name; type 2 with status -1 or any other status changes only the label, leaving
        // the name as it was; any type other than 1 or 2 shows the service provider back-office
        // label and the store name.
        if (bean.getRoleType() == 1) {
            tvBizMy.setText("供应商／服务商入驻");
            tvNameMy.setText(bean.getNickname());
        } else if (bean.getRoleType() == 2) {
            if (bean.getCheckStatus() == 2) {
                tvBizMy.setText("供应商后台");
                tvNameMy.setText(bean.getStoreName());
            } else if (bean.getCheckStatus() == -1) {
                tvBizMy.setText("供应商入驻审核中");
            } else {
                tvBizMy.setText("供应商／服务商入驻");
            }
        } else {
            tvBizMy.setText("服务商后台");
            tvNameMy.setText(bean.getStoreName());
        }
    }

    public void openCoupon() {
        Intent intent = new Intent(getActivity(), MyCouponActivity.class);
        getActivity().startActivity(intent);
    }

    public void openGrabHistory() {
        Intent intent = new Intent(getActivity(), GrabOrderHistoryActivity.class);
        getActivity().startActivity(intent);
    }

    public void openCommitGoods() {
        Intent intent = new Intent(getActivity(), CommitGoodsActivity.class);
        getActivity().startActivity(intent);
    }

    public void onBizClick() {
        if (user == null) {
            return;
        }

        // Branches on the same fields as bindUser: type 1, or type 2 with check status -2, opens
        // the role popup; type 2 with status 2 and type 3 open BusinessManagerActivity; any other
        // type 2 status opens PaySuccessActivity; other types do nothing.
        if (user.getRoleType() == 1) {
            showRoleDialog();
        } else if (user.getRoleType() == 2) {
            if (user.getCheckStatus() == 2) {
                Intent intent = new Intent(getActivity(), BusinessManagerActivity.class);
                getActivity().startActivity(intent);
            } else if (user.getCheckStatus() == -2) {
                showRoleDialog();
            } else {
                startActivity(new Intent(getActivity(), PaySuccessActivity.class));
            }
        } else if (user.getRoleType() == 3) {
            Intent intent = new Intent(getActivity(), BusinessManagerActivity.class);
            getActivity().startActivity(intent);
        }
    }

    public void openSettings() {
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        getActivity().startActivity(intent);
    }

    public void shareApp() {
        ShareUtils.showShareDialog(getActivity(), "https://www.portal.example/", AFQApplication.getInstance().getTencent());
    }

    @OnClick({R.id.iv_icon_my, R.id.tv_attention_my, R.id.tv_fans_my, R.id.ll_personal_my, R.id.tv_afl_my, R.id.tv_address_my,
            R.id.tv_rod_record_my, R.id.tv_report_record_my, R.id.tv_biz_my, R.id.tv_set_my, R.id.tv_share_my})
    public void onClick(View view) {
        // iv_icon_my is bound but has no case, so tapping the avatar does nothing; tv_address_my
        // opens the same contact list index as tv_attention_my.
        switch (view.getId()) {
            case R.id.ll_personal_my:
                openPersonalData();

                break;
            case R.id.tv_attention_my:
                openMaillist(0);

                break;
            case R.id.tv_fans_my:
                openMaillist(1);

                break;
            case R.id.tv_afl_my:
                openCoupon();

                break;
            case R.id.tv_address_my:
                openMaillist(0);
                break;
            case R.id.tv_rod_record_my:
                openGrabHistory();

                break;
            case R.id.tv_report_record_my:
                openCommitGoods();

                break;
            case R.id.tv_biz_my:
                onBizClick();

                break;
            case R.id.tv_set_my:
                openSettings();

                break;
            case R.id.tv_share_my:
                shareApp();

                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept because showRoleDialog anchors the popup to it.
        rootView = inflater.inflate(R.layout.fragment_my, null);
        ButterKnife.bind(this, rootView);

        presenter = new UserInfoPresenter(this);
        toolbarTitle.setText("我的");
        toolbarLeftIcon.setVisibility(View.GONE);
        // setupToolbar needs the bound toolbar, so it runs after ButterKnife.bind.
        setupToolbar();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the profile reloads each time the screen comes back, for
        // example on returning from PersonalDataActivity.
        presenter.loadUserInfo();
    }

}
