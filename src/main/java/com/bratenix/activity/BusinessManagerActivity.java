/*
 * Merchant management menu that shows the current user's avatar and store name and opens the
 * category, brand, store and verification screens. onCreate reads the user once through
 * UserBean.getUserBean, and updateUserInfo fills the header from it. A role type of 3 hides the
 * category and brand rows and sends the store row to ServiceSettledActivity instead of
 * TenantsActivity. onClick builds at most one intent per click and starts it at the end, except
 * for the verification row, which starts its screen directly.
 */
package com.bratenix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bratenix.R;
import com.bratenix.bean.UserBean;

public class BusinessManagerActivity extends BaseAppCompatActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_class)
    RelativeLayout rlClass;
    @BindView(R.id.rl_brand)
    RelativeLayout rlBrand;
    @BindView(R.id.rl_store)
    RelativeLayout rlStore;
    private UserBean user;

    /**
     * The aflverification view has no field in this class; it is bound only for its click.
     */
    @OnClick({R.id.iv_back, R.id.rl_class, R.id.rl_brand, R.id.rl_store, R.id.aflverification})
    public void onClick(View view){
        Intent intent = null;
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_class:
                intent = new Intent(this, UserClassManagerActivity.class);
                // The type is passed as the string "0", not a number.
                intent.putExtra("type","0");
                break;
            case R.id.rl_brand:
                intent = new Intent(this, BrandadminActivity.class);
                break;
            case R.id.rl_store:
                // A null user takes the else branch, so it opens TenantsActivity; both store
                // screens get isModifyData set to true.
                if (user!=null && user.getRoleType() == 3) {
                    intent = new Intent(this, ServiceSettledActivity.class);
                    intent.putExtra("isModifyData",true);
                }else {
                    intent = new Intent(this, TenantsActivity.class);
                    intent.putExtra("isModifyData",true);
                }
                break;
            case R.id.aflverification:
                // Started here rather than through intent, so intent stays null and the final
                // check starts nothing a second time.
                startActivity(new Intent(this,UseAflActivity.class));
                break;
        }
        // The back case also leaves intent null, so finishing needs no extra start.
        if(intent != null){
            startActivity(intent);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bussiness_manager);
        ButterKnife.bind(this);
        // May be null; updateUserInfo then leaves the header as laid out, and role-based hiding
        // doesn't happen.
        user = UserBean.getUserBean();
        updateUserInfo();

    }


    private void updateUserInfo() {
        if(user!=null){
            Glide.with(this)
                    .load(user.getHeadImageUrl())
                    .into(ivHeader);
            tvName.setText(user.getStoreName());

            // 角色类型为3时隐藏类目和品牌
            if (user.getRoleType() == 3){
                rlClass.setVisibility(View.GONE);
                rlBrand.setVisibility(View.GONE);
            }

        }
    }
}
