/*
 * Screen for picking a first-level class and a brand, then adding that brand through the
 * "brand/addSystemBrand" post. Tapping the first row opens UserClassManagerActivity, and an OK
 * result fills both the class and the brand. Tapping the second row opens SecondDirectoryActivity
 * for the chosen class, and its 1001 result replaces only the brand. Submit sends brandId with
 * this activity as the listener. onSuccess parses the reply with Gson, shows its message and, on
 * the success message, returns result 1001 and closes. classId and brandId are the state shared
 * between the click handler and onActivityResult.
 */
package com.bratenix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratenix.AFQApplication;
import com.bratenix.R;
import com.bratenix.bean.CurrencyBean;
import com.bratenix.util.ToastUtils;
import com.bratenix.http.RetrofitClient;
import com.bratenix.http.i.HttpResultListener;
import com.google.gson.Gson;

/**
 * 通用品牌界面
 */

public class CurrencyActivity extends BaseAppCompatActivity implements HttpResultListener {

    @BindView(R.id.toolbar_left_icon)
    ImageView toolbarLeftIcon;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.brand_name_one)
    TextView brandNameOne;
    @BindView(R.id.brand_name_two)
    TextView brandNameTwo;


    /**
     * Both start as the empty literal. classId gates opening the second-level picker and brandId
     * gates submit. Both are overwritten only from picker results in onActivityResult.
     */
    String classId = "";
    String brandId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_currency);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout. It must also come before initView, which writes to the bound fields.
        ButterKnife.bind(this);
        initView();

    }

    /**
     * The request codes chosen here (5000 and 1000) are the ones onActivityResult matches, so
     * changing one means changing both places.
     */
    @OnClick({R.id.toolbar_left_icon, R.id.ll_currency_one, R.id.ll_currency_two, R.id.currency_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_icon:
                this.finish();
                break;
            case R.id.ll_currency_one:
                Intent intent = new Intent(CurrencyActivity.this, UserClassManagerActivity.class);
                intent.putExtra("type", "1");
                startActivityForResult(intent, 5000);
                break;
            case R.id.ll_currency_two:
                // While classId still holds its initial empty literal, the same interned ""
                // instance is compared, so this branch only shows the toast.
                if (classId != "") {
                    Intent intent1 = new Intent(CurrencyActivity.this, SecondDirectoryActivity.class);
                    intent1.putExtra("intent_class_id", classId);
                    startActivityForResult(intent1, 1000);

                } else {
                    ToastUtils.showToast(CurrencyActivity.this, "请先选择一级目录");
                }
                break;
            case R.id.currency_submit:
                if (!brandId.equals("")) {
                    // The path, the "ADDSYSTEMBRAND_URL" tag and brandId go to BasePost, and the
                    // outcome comes back to this activity's onSuccess or onFail.
                    RetrofitClient.getInstance(AFQApplication.getAppContext()).BasePost("brand/addSystemBrand", "ADDSYSTEMBRAND_URL", brandId, this);
                } else {
                    ToastUtils.showToast(CurrencyActivity.this, "请先选择品牌");
                }

                break;
        }
    }

    private void initView() {
        toolbarLeftIcon.setImageResource(R.drawable.icon_back);
        toolbarTitle.setText("添加通用品牌");

    }

    /**
     * Any exception thrown while parsing or reading the message is caught and printed, so a bad
     * reply leaves the screen open without a toast.
     */
    @Override
    public void onSuccess(String results) {
        Gson gson = new Gson();
        try {
            CurrencyBean bean = gson.fromJson(results, CurrencyBean.class);
            ToastUtils.showToast(this, bean.getMsg());
            // Only an exact match on the server's message closes the screen, and 1001 is the
            // result code the caller receives.
            if (bean.getMsg().equals("添加成功")) {
                setResult(1001);
                finish();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(String resutlts) {
        // The failure text from the HTTP layer is shown unchanged.
        ToastUtils.showToast(this, resutlts);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: picking class A with brand B in the first picker sets both ids and both labels.
        // A later pick of brand C from the second-level picker hits the 1000/1001 branch and
        // replaces only brandId and row two, keeping class A.
        if (resultCode == RESULT_OK && requestCode == 5000) {
            classId = data.getStringExtra("classId");
            brandId = data.getStringExtra("brandId");
            brandNameOne.setText(data.getStringExtra("className"));
            brandNameTwo.setText(data.getStringExtra("brandName"));
        } else if (requestCode == 1000 && resultCode == 1001) {
            brandId = data.getStringExtra("brandId");
            brandNameTwo.setText(data.getStringExtra("brandName"));
        }
    }
}
