/*
 * Shows one coupon's code as text and as a QR image, along with three rule lines, for a coupon
 * passed in the launching Intent. onCreate binds the views, sets the toolbar title and calls
 * loadCouponData, which reads the extra and fills every view from it. The back icon finishes the
 * activity.
 */
package com.bratenix.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratenix.R;
import com.bratenix.bean.RedbagItemBeanFormer;
import com.bratenix.util.QrCodeUtils;
import com.bratenix.widget.RedbagRuleFormatter;

/**
 * 券的详情
 */
public class CouponCodeActivity extends BaseAppCompatActivity {

    /**
     * Read from the "bratenix_coupon_code" extra. If the extra is missing, coupon is null and
     * loadCouponData throws on getCode.
     */
    RedbagItemBeanFormer coupon;

    @BindView(R.id.toolbar_left_icon)
    ImageView toolbarLeftIcon;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_data)
    TextView tv_data;

    @BindView(R.id.ewm_img)
    ImageView ewm_img;
    @BindView(R.id.rule1)
    TextView rule1;
    @BindView(R.id.rule2)
    TextView rule2;
    @BindView(R.id.rule3)
    TextView rule3;

    private void initToolbar() {
        toolbarLeftIcon.setImageResource(R.drawable.icon_back);
        toolbarTitle.setText("安福令二维码");
    }

    private void loadCouponData() {
        coupon = (RedbagItemBeanFormer) getIntent().getSerializableExtra("bratenix_coupon_code");
        tv_data.setText(coupon.getCode());
        // The QR bitmap is made with size argument 200. The view is then resized to a square half
        // the screen width, so the image is scaled to fit. A 1080 px wide screen gives 540 by 540.
        Bitmap bitmap = QrCodeUtils.createQrCode(coupon.getCode(), 200);
        ewm_img.setImageBitmap(bitmap);

        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        int side = screenWidth/2;
        ViewGroup.LayoutParams layoutParams =  ewm_img.getLayoutParams();
        layoutParams.height = side;
        layoutParams.width = side;
        ewm_img.setLayoutParams(layoutParams);


        rule1.setText("1.该安福令金额为："+coupon.getWorth()+"元");
        // The text of the second rule comes from RedbagRuleFormatter, chosen by the coupon's type.
        rule2.setText("2."+RedbagRuleFormatter.getInstance().describeRule(coupon.getType(),coupon));

        String time = coupon.getExpirationDate();
        // Keeps only the text before the first space of the expiration value. With no space,
        // indexOf returns -1 and substring throws.
        int index = time.indexOf(" ");
        rule3.setText("3.有效期于"+time.substring(0,index));
    }

    @OnClick({R.id.toolbar_left_icon})
    public void onClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_code_ui);
        ButterKnife.bind(this);
        initToolbar();
        loadCouponData();
    }
}
