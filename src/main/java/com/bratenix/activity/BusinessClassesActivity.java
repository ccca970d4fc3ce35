/*
 * Lets the user pick business categories, prices them per year and pays for them. The categories
 * come from the stored "class_type" list, and each grid tap toggles a class in selectedClasses and
 * updates the price labels. Submit opens a channel dialog that records payWay and asks
 * GenerateOrderPresenter for an order. onOrderCreated saves that order and hands the result of
 * buildPayParams and the handler to BusinessPresenter.startPay. Handler message 100 then submits
 * the application with the order's record id, and message 101 opens the failure screen.
 */
package com.bratenix.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratenix.AFQApplication;
import com.bratenix.R;
import com.bratenix.adapter.HomeFilterAdapter;
import com.bratenix.bean.GenerateOrderBean;
import com.bratenix.bean.HomePage;
import com.bratenix.bean.PayParamesBean;
import com.bratenix.bean.UserBean;
import com.bratenix.listener.CompleteListener;
import com.bratenix.listener.PayListener;
import com.bratenix.presenter.GenerateOrderPresenter;
import com.bratenix.presenter.BusinessPresenter;
import com.bratenix.util.SpUtils;
import com.bratenix.view.ClassPriceView;
import com.bratenix.view.PayView;
import com.bratenix.widget.dialog.PayChannelDialog;

import java.util.ArrayList;
import java.util.List;

public class BusinessClassesActivity extends BaseAppCompatActivity implements AdapterView.OnItemClickListener, ClassPriceView, PayView {

    @BindView(R.id.toolbar_left_icon)
    ImageView toolbarLeftIcon;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.gv_classes)
    GridView gvClasses;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.submit)
    TextView submit;

    private List<HomePage.ClassListBean> classList;
    private HomeFilterAdapter classAdapter;
    private List<HomePage.ClassListBean> selectedClasses = new ArrayList<>();
    /**
     * Price per selected class per year; the total is this value times the number of selected
     * classes.
     */
    private int pricePerYear = 300;
    //原价
    private int oldPricePerYear = 3600;
    /**
     * Set by the pay dialog before generateOrder, then copied into the pay parameters.
     */
    private String payWay;
    /**
     * The latest generated order; its record id is read when the handler gets message 100.
     */
    private GenerateOrderBean order;

    private PayListener payPresenter;
    private CompleteListener payWayPresenter;

    /**
     * Created with the activity on the main thread, so it handles messages there; messages with
     * any other what value are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    showToast("支付成功");
                    payPresenter.submitApplication(order.getRecordId());
                    break;
                case 101:
                    showToast("支付失败");
                    Intent payFailure = new Intent(BusinessClassesActivity.this, PayFailureActivity.class);
                    startActivity(payFailure);
                    finish();
                    break;
            }
        }
    };


    /**
     * Matches by pId rather than by object identity.
     */
    private boolean isSelected(HomePage.ClassListBean classBean) {
        boolean isSelected = false;
        for (int i = 0; i < selectedClasses.size(); ++i) {
            if (selectedClasses.get(i).getPId() == classBean.getPId()) {
                isSelected = true;
                break;
            }
        }
        return isSelected;
    }

    private void removeSelected(HomePage.ClassListBean classBean) {
        // Drops the entry whose pId matches; onItemClick adds a class only when no entry matches,
        // so the list holds no duplicate pIds.
        for (int i = 0; i < selectedClasses.size(); ++i) {
            if (selectedClasses.get(i).getPId() == classBean.getPId()) {
                selectedClasses.remove(i);
            }
        }
    }

    private void initViews() {
        toolbarLeftIcon.setImageResource(R.drawable.icon_back);
        toolbarTitle.setText("类目选择");
        classAdapter = new HomeFilterAdapter(this, classList);
        gvClasses.setAdapter(classAdapter);
        gvClasses.setOnItemClickListener(this);
    }

    public PayParamesBean buildPayParams(GenerateOrderBean order) {
        // The user id comes from the object stored under "user_info".
        UserBean user = (UserBean) SpUtils.getObject(AFQApplication.getAppContext(), "user_info");
        PayParamesBean payParams = new PayParamesBean();
        payParams.setUserId(user.getUserId());
        payParams.setNum(selectedClasses.size());
        payParams.setOrderNo(order.getOrderNo());
        payParams.setPayType("PARENTCLASS");
        payParams.setPayWay(payWay);
        payParams.setRecordId(order.getRecordId());
        // The total is multiplied by 100, so three classes give 900 and a sent value of 90000.
        payParams.setTotalPrice(getTotalPrice() * 100);
        payParams.setClassIdArray(getClassIdArray());
        payParams.setNotifyUrl(order.getNotifyUrl());
        return payParams;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bussiness_classes);
        ButterKnife.bind(this);
        // This stored list is both the adapter's data and the index source in onItemClick, so grid
        // positions line up with it.
        classList = (List<HomePage.ClassListBean>) SpUtils.getObject(AFQApplication.getAppContext(), "class_type");
        payPresenter = new BusinessPresenter(this);
        payWayPresenter = new GenerateOrderPresenter(this);
        initViews();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HomePage.ClassListBean classBean = classList.get(position);
        // The adapter's check mark toggles by position while selectedClasses tracks the bean; both
        // flip on every tap.
        classAdapter.toggleChecked(position);

        // An empty selection skips the search; otherwise a second tap on the same class removes
        // it.
        if (selectedClasses.size() == 0) {
            selectedClasses.add(classBean);
        } else if (isSelected(classBean)) {
            removeSelected(classBean);
        } else {
            selectedClasses.add(classBean);
        }
        // With two selected classes this shows ￥600/年, and ￥7200/年 struck through.
        tvPrice.setText("￥" + pricePerYear * selectedClasses.size() + "/年");
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvOldPrice.setText("￥" + oldPricePerYear * selectedClasses.size() + "/年");
    }

    @OnClick({R.id.toolbar_left_icon, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_icon:
                finish();
                break;
            case R.id.submit:
                // Nothing is priced or ordered while the selection is empty.
                if (selectedClasses.size() <= 0) {
                    showToast("请选择类目");
                    return;
                }
                showPayDialog();
                break;
        }
    }

    @Override
    public void onOrderCreated(GenerateOrderBean order) {
        this.order = order;
        // The pay parameters are built now, from the selection and payWay as they stand when the
        // order arrives.
        payPresenter.startPay(buildPayParams(order), this, handler);
    }

    @Override
    public void onPaySuccess(String orderNo) {
        startActivity(new Intent(this, PaySuccessActivity.class));
        finish();
    }

    @Override
    public int getClassCount() {
        return selectedClasses.size();
    }

    @Override
    public int getTotalPrice() {
        return pricePerYear * selectedClasses.size();
    }

    @Override
    public String getStoreName() {
        // These getters read extras from the launching intent; each one returns null when its
        // extra is absent.
        return getIntent().getStringExtra("storeName");
    }

    @Override
    public String getIntroduction() {
        return getIntent().getStringExtra("introduction");
    }

    @Override
    public String getQq() {
        return getIntent().getStringExtra("qq");
    }

    @Override
    public String getAddress() {
        return getIntent().getStringExtra("address");
    }

    @Override
    public String getPpUrl() {
        return getIntent().getStringExtra("ppUrl");
    }

    @Override
    public String getClassIdArray() {
        // Joins the selected pIds with commas and no trailing comma: pIds 3 and 7 give "3,7", and
        // an empty selection gives "".
        String classIdArray = "";
        for (int i = 0; i < selectedClasses.size(); ++i) {
            if (i == selectedClasses.size() - 1) {
                classIdArray += selectedClasses.get(i).getPId();
                continue;
            }
            classIdArray += selectedClasses.get(i).getPId() + ",";
        }
        return classIdArray;
    }

    public void showPayDialog() {
        PayChannelDialog payDialog = new PayChannelDialog(this, R.style.pay_dialog);
        payDialog.setListener(new PayChannelDialog.OnPayChannelListener() {
            @Override
            public void onAlipayClick() {
                // payWay is set before generateOrder so getPayWay() returns the chosen channel if
                // the presenter reads it.
                payWay = "ALIPAY";
                payWayPresenter.generateOrder();
            }

            @Override
            public void onWxPayClick() {
                // Follows the same flow as the Alipay choice, but with the WeChat channel.
                payWay = "WECHAT";
                payWayPresenter.generateOrder();
            }
        });
        payDialog.show();
    }

    @Override
    public String getPayWay() {
        return payWay;
    }

}
