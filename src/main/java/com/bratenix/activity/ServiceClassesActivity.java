/*
 * Lets the user pick a service category from a grid and pay a yearly fee, showing the price 500
 * beside a struck-through 3600. Submitting requires a picked category and then opens a
 * payment-channel dialog. The chosen channel sets payWay and asks the order presenter to create an
 * order. When onOrderCreated receives it, buildPayParams turns it into a payment request for the
 * business presenter's startPay. payHandler handles the result: on success it opens
 * ServiceSettledActivity with the order's record id and closes this screen; on failure it shows a
 * toast.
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
import com.bratenix.adapter.HomeFilterAdapter2;
import com.bratenix.bean.GenerateOrderBean;
import com.bratenix.bean.PayParamesBean;
import com.bratenix.bean.ServiceProviderBean;
import com.bratenix.bean.UserBean;
import com.bratenix.listener.PagerListener;
import com.bratenix.listener.PayListener;
import com.bratenix.presenter.BusinessPresenter;
import com.bratenix.presenter.ServiceClassesPresenter;
import com.bratenix.util.SpUtils;
import com.bratenix.view.IServiceClassesView;
import com.bratenix.view.PayView;
import com.bratenix.widget.dialog.PayChannelDialog;

import java.util.List;

public class ServiceClassesActivity extends BaseAppCompatActivity implements AdapterView.OnItemClickListener, IServiceClassesView, PayView {

    @BindView(R.id.toolbar_left_icon)
    ImageView toolbarLeftIcon;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.gv_classes)
    GridView gvClasses;

    @BindView(R.id.submit)
    TextView submit;
    private PagerListener orderPresenter;
    private PayListener payPresenter;
    private List<ServiceProviderBean.ListBean> classes;
    private HomeFilterAdapter2 classAdapter;
    private String serviceType = "SERVICEBUSINESS";
    private GenerateOrderBean order;
    private ServiceProviderBean.ListBean selectedClass;
    private String payWay;
    /**
     * Shown as the yearly price in initViews and returned by getPrice.
     */
    private final int price = 500;
    /**
     * Shown with a strike-through line as the former price.
     */
    private final int originalPrice = 3600;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;

    /**
     * Created on the UI thread and passed to startPay, so payment results are handled here.
     * Success reads order, which buildPayParams sets before startPay is called.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:// 支付宝或微信支付成功

                    showToast("支付成功");
                    Intent intent = new Intent(ServiceClassesActivity.this, ServiceSettledActivity.class);
                    intent.putExtra("intent_record_id",order.getRecordId());
                    startActivity(intent);
                    finish();
                    break;
                case 101:// 支付宝或微信支付失败

                    showToast("支付失败");
                    break;
                default:
                    break;
            }
        }
    };


    private void initViews() {
        toolbarLeftIcon.setImageResource(R.drawable.icon_back);
        toolbarTitle.setText("选择类目");
        // The adapter starts with no items; they arrive in onClassesLoaded, so the grid has
        // nothing to tap before then.
        classAdapter = new HomeFilterAdapter2(this, null);
        gvClasses.setAdapter(classAdapter);
        gvClasses.setOnItemClickListener(this);

        tvPrice.setText(price + "/年");
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //实现TextView中文字的中间删除横线的功能
        tvOldPrice.setText(originalPrice + "/年");

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_classes);
        ButterKnife.bind(this);
        initViews();
        orderPresenter = new ServiceClassesPresenter(this);
        payPresenter = new BusinessPresenter(this);
        orderPresenter.loadClasses();
    }

    @OnClick({R.id.toolbar_left_icon, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_icon:
                finish();
                break;
            case R.id.submit:
                // Without a pick only a toast appears; the pay dialog needs selectedClass, because
                // buildPayParams reads it.
                if(selectedClass==null){
                    showToast("请选择类目");
                }else{
                    showPayDialog();
                }
                break;
        }
    }

    public void showPayDialog() {
        PayChannelDialog payDialog = new PayChannelDialog(this, R.style.pay_dialog);
        payDialog.setListener(new PayChannelDialog.OnPayChannelListener() {

            @Override
            public void onAlipayClick() {
                // payWay must be set before createOrder, because buildPayParams reads it when the
                // order comes back.
                payWay= "ALIPAY";
                orderPresenter.createOrder();
                }



            @Override
            public void onWxPayClick() {
                payWay= "WECHAT";
                orderPresenter.createOrder();
            }
        });
        payDialog.show();
    }

    /**
     * Requests one unit with the order number and record id from the created order, payWay from
     * the dialog, the picked category id as a String and a fixed total of 50000. It stores order
     * first, since payHandler reads its record id on success. It needs a UserBean saved under
     * "user_info" and a non-null selectedClass.
     */
    public PayParamesBean buildPayParams(GenerateOrderBean order) {
        this.order =order;
        UserBean userBean = (UserBean) SpUtils.getObject(AFQApplication.getAppContext(), "user_info");
        PayParamesBean payParamesBean = new PayParamesBean();
        payParamesBean.setUserId(userBean.getUserId());
        payParamesBean.setNum(1);
        payParamesBean.setOrderNo(order.getOrderNo());
        payParamesBean.setPayType("PARENTCLASS");
        payParamesBean.setPayWay(payWay);
        payParamesBean.setRecordId(order.getRecordId());
        payParamesBean.setTotalPrice(50000);
        payParamesBean.setClassIdArray(selectedClass.getId() + "");
        return payParamesBean;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // classes is set by onClassesLoaded, and the grid has no rows before then, so it is
        // non-null here.
        selectedClass = classes.get(position);
        // Tells the adapter which cell to show as selected.
        classAdapter.setSelectedIndex(position);
    }

    @Override
    public void onClassesLoaded(List<ServiceProviderBean.ListBean> classes) {
        this.classes = classes;
        classAdapter.setItems(classes);

    }

    public String getProductName() {
        return null;
    }

    public String getProductDesc() {
        return null;
    }

    public String getNotifyUrl() {
        return null;
    }

    public String getReturnUrl() {
        return null;
    }

    public String getExtraData() {
        return null;
    }

    @Override
    public int getPayType() {
        return 1;
    }

    @Override
    public String getPayWay() {
        return payWay;
    }
    @Override
    public String getClassIdArray() {
        // null until a category has been tapped; otherwise the id as a String.
        return selectedClass==null?null:selectedClass.getId() + "";
    }
    @Override
    public int getPrice() {
        return price;
    }

    /**
     * Second step of payment: the created order goes straight into the payment request, and
     * payHandler receives the outcome.
     */
    @Override
    public void onOrderCreated(GenerateOrderBean order) {
        payPresenter.startPay(buildPayParams(order),this,payHandler);
    }

    /**
     * Left empty; this screen reacts to payment results through payHandler.
     */
    @Override
    public void onPaySuccess(String message) {

    }

    // This screen only pays through BusinessPresenter (startPay); it has no shop data, so these
    // PayView values are empty.
    @Override
    public String getAddress() {
        return "";
    }

    @Override
    public String getIntroduction() {
        return "";
    }

    @Override
    public String getQq() {
        return "";
    }

    @Override
    public String getStoreName() {
        return "";
    }

    @Override
    public String getPpUrl() {
        return "";
    }
}
