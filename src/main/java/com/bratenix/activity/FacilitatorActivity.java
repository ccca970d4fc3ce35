/*
 * Detail screen for a service provider. onCreate hands the "service_brand_id" extra to a presenter
 * that reports back through onProviderLoaded. onProviderLoaded stores the provider and fills the
 * header, name, phone, address and intro. The stored provider is the shared state for the follow,
 * call and chat actions: follow posts the provider's user id and greys out the button on success,
 * call asks for confirmation and dials, and chat opens a Rong conversation. Clicks other than back
 * are ignored until the provider has arrived.
 */
package com.bratenix.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bratenix.AFQApplication;
import com.bratenix.R;
import com.bratenix.bean.ServiceProviderFacilitaorBean;
import com.bratenix.presenter.ServiceProviderFacilitatorPresenter;
import com.bratenix.util.ShareUtils;
import com.bratenix.util.ToastUtils;
import com.bratenix.http.RetrofitClient;
import com.bratenix.http.i.HttpResultListener;
import com.bratenix.rong.Rong;
import com.bratenix.view.FacilitatorView;
import com.bratenix.widget.CircleImageView;

import java.util.ArrayList;

/**
 * 服务商家详情页面
 */

public class FacilitatorActivity extends BaseAppCompatActivity implements FacilitatorView {

    @BindView(R.id.toolbar_left_icon)
    ImageView toolbarLeftIcon;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.iv_header)
    CircleImageView iv_header;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_site)
    TextView tv_site;
    @BindView(R.id.tv_introduce)
    TextView tv_introduce;

    /**
     * This is the follow button, bound to R.id.tv_title rather than the toolbar title.
     * markFollowed greys it out and turns off both enabled and clickable.
     */
    @BindView(R.id.tv_title)
    TextView followbtn;

    /**
     * This stays null until onProviderLoaded runs. The follow, call and chat handlers all read it,
     * so taps on them do nothing until then.
     */
    private ServiceProviderFacilitaorBean provider;

    private ServiceProviderFacilitatorPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facilitator);
        ButterKnife.bind(this);
        initToolbar();
        presenter = new ServiceProviderFacilitatorPresenter(this);
        // Loading starts only after binding and the toolbar setup, so onProviderLoaded can write
        // to the bound views.
        presenter.loadServiceDetail(getIntent().getStringExtra("service_brand_id"));
    }

    private void initToolbar() {
        toolbarLeftIcon.setImageResource(R.drawable.icon_back);
        // The toolbar title comes from the "name" extra, so it is shown before the details arrive.
        toolbarTitle.setText(getIntent().getStringExtra("name"));
    }

    @Override
    public void onProviderLoaded(ServiceProviderFacilitaorBean provider) {
        this.provider = provider;
        refreshView();
    }

    private void refreshView() {
        //直接后台决定是否已关注
        if (provider.getFollow() == 1) {
            markFollowed();
        }

        Glide.with(this).load(provider.getImageUrl()).into(iv_header);
        // The intro text is always prefixed with a fixed label, even when getJieshao returns
        // nothing.
        tv_introduce.setText("店铺介绍：" + provider.getJieshao());
        tv_name.setText(provider.getName());
        tv_phone.setText(provider.getTelephone());//拨打电话联系
        tv_site.setText(provider.getAddress());
    }


    /**
     * The post body is a one-element list holding the provider's user id as a string. On success
     * the button is marked followed and a toast is shown. On failure only a log line is written,
     * and the button stays active so the user can retry.
     */
    public void followProvider() {
        ArrayList<String> args = new ArrayList<>();
        // Concatenating with "" turns the id into text, so a user id of 42 is sent as "42".
        args.add("" + provider.getUserId());
        RetrofitClient.getInstance(AFQApplication.getAppContext())
                .getExecutePost("user_relation/follow", args, new HttpResultListener() {
            @Override
            public void onFail(String resutlts) {
                Log.d("FacilitatorActivity", "=============失败情况");
            }

            @Override
            public void onSuccess(String results) {
                System.out.println("请求反馈"+results);
                markFollowed();
                ToastUtils.showToast(FacilitatorActivity.this, "关注成功");
            }
        });
    }

    /**
     * This runs both from refreshView, for a provider already followed, and from a successful
     * follow post. Disabling the button stops later taps from reaching onClick.
     */
    private void markFollowed() {
        followbtn.setText("已关注");
        followbtn.setEnabled(false);
        followbtn.setClickable(false);
        followbtn.setBackgroundResource(R.drawable.shape_price_pop_ed_bg);
        followbtn.setTextColor(getResources().getColor(R.color.color_back_text));
    }

    @OnClick({R.id.toolbar_left_icon, R.id.tv_title, R.id.tv_relation, R.id.bt_immediately})
    public void onClick(View view) {
        // The back icon is let through before loading so the user can always leave.
        if (provider == null && view.getId() != R.id.toolbar_left_icon) {
            return;
        }
        switch (view.getId()) {
            case R.id.toolbar_left_icon:
                this.finish();
                break;
            case R.id.tv_title:
                followProvider();
                break;
            case R.id.tv_relation:
                showCallDialog();//打拨服务商家
                break;
            case R.id.bt_immediately:
                // The chat target id is ShareUtils.userIdPrefix followed by the provider's user id,
                // and the chat title is the provider's name.
                Rong.startChat(this, ShareUtils.userIdPrefix + provider.getUserId(), provider.getName());
                break;
        }
    }

    //创建弹出对话框
    private void showCallDialog() {
        //创建一个AlertDialog.Builder的对象
        AlertDialog.Builder builder = new AlertDialog.Builder(FacilitatorActivity.this);

        //设置参数
        builder.setTitle("提示")
                .setMessage("确定要给" +provider.getTelephone()+"打电话吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The number is turned into a tel: URI, so a telephone of 12345 gives
                        // "tel:12345".
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + provider.getTelephone()));
                        // The call starts only if CALL_PHONE is already granted. Otherwise
                        // confirming asks for it, and the call needs another confirm.
                        if (ActivityCompat.checkSelfPermission(FacilitatorActivity.this, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                        } else {
                            // The request code passed here is 1, and onRequestPermissionsResult
                            // does not look at the code.
                            ActivityCompat.requestPermissions(FacilitatorActivity.this, new String[]{android.Manifest.permission.CALL_PHONE}, 1);
                        }

                    }

                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });


        //使用builder创建出对话框
        AlertDialog dialog = builder.create();

        //显示出该对话框
        dialog.show();
    }

    /**
     * Only the first result is checked. A denial shows a toast, while a grant does nothing
     * further, and an empty result array, as on a cancelled request, shows nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this,"用户取消拨打电话权限",Toast.LENGTH_SHORT).show();
        }
    }
}
