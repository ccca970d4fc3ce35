/*
 * Runs a card-swipe screen of grab orders, where the top card can be skipped or quoted on.
 * onCreate binds views, wires the swipe listener, and creates the presenter and an adapter over
 * orderList. It then issues the first request according to the launch Intent, and for push links
 * may also connect RongIM. The presenter answers through the QuicklyGrabView callbacks, which
 * append batches, drop the grabbed card and toggle the loading and no-data views. orderList and
 * cargoId decide what is requested next, and the static ShareUtils.backToPrevious decides whether
 * back finishes this screen or resets to MainActivity.
 */
package com.bratenix.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratenix.AFQApplication;
import com.bratenix.R;
import com.bratenix.adapter.QuicklyGrabOrderAdapter;
import com.bratenix.bean.QuicklyGrabOrderBean;
import com.bratenix.bean.QuicklyGrabOrderXBean;
import com.bratenix.bean.UserBean;
import com.bratenix.presenter.QuicklyGrabOrderPresenter2;
import com.bratenix.util.ActivityStack;
import com.bratenix.util.ShareUtils;
import com.bratenix.util.SpUtils;
import com.bratenix.view.QuicklyGrabView;
import com.bratenix.widget.dialog.PriceInputPopup;
import com.bratenix.widget.swipecardview.SwipeFlingAdapterView;
import com.hitomi.tilibrary.TransferImage;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows grab orders as swipe cards. A swipe or a successful grab requests the next order. The back
 * action depends on ShareUtils.backToPrevious.
 */
public class QuicklyGrabSingleActivity extends BaseAppCompatActivity implements QuicklyGrabView
    {
        @BindView(R.id.toolbar_left_icon)
        ImageView toolbarLeftIcon;
        @BindView(R.id.toolbar_title)
        TextView toolbarTitle;
        @BindView(R.id.toolbar_layout)
        Toolbar toolbar_layout;
        @BindView(R.id.swipe_quickly_grap_order) SwipeFlingAdapterView swipeView;

        /**
         * Shared backing list for the cards. The adapter is handed this list, and the swipe
         * listener, onGrabSuccess and the quote popup all treat index 0 as the top card, so each
         * removal is remove(0) followed by adapter.setOrders.
         */
        List<QuicklyGrabOrderXBean> orderList = new ArrayList<QuicklyGrabOrderXBean>();
        private QuicklyGrabOrderAdapter adapter;

        private Dialog progressDialog;

        private PriceInputPopup quoteDialog;   // 抢单报价输入框

        @BindView(R.id.tv_no_item_gone) TextView tv_no_item_gone;
        @BindView(R.id.tv_yes_show_dialog) TextView tv_yes_show_dialog;
        @BindView(R.id.tv_no_data)
        TextView tv_no_data;

        /**
         * Id sent with "push" and "paddle" requests. It starts at 0, is set from a numeric
         * intent_report_id, and is replaced by the first order's cargo id each time a non-empty
         * batch arrives.
         */
        private int cargoId;
        QuicklyGrabOrderPresenter2 grabPresenter;

        // 推送 Intent 中的 targetId 参数
        private String targetId;

        // 融云参数
        private String rongToken;

        // 请求来源: "push", "paddle" 或空
        private String pushSource = "";

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_quickly_grab_single);
            ButterKnife.bind(this);  // 附加Activity

            // 绑定卡片监听器
            setupSwipeListener();

            // 初始化toolbar
            initToolbar();

            // 初始化 响应器 上下文感知器
            transferImage = TransferImage.a(this);
            // The presenter receives this activity as its QuicklyGrabView and reports back through
            // showGrabOrders, onGrabSuccess, showLoading, dismissLoading and showError.
            grabPresenter = new QuicklyGrabOrderPresenter2(this);
            adapter = new QuicklyGrabOrderAdapter(this, orderList,transferImage);
            swipeView.setAdapter(adapter);
            initQuoteDialog();
            // Registered so that ActivityStack.finishAll, used by the back paths and the login
            // redirect, also reaches this screen; onDestroy removes it again.
            ActivityStack.getInstance().addActivityToStack(this);

            // 接收并处理 推送打开的这接口的报价
            Intent intent = getIntent();
            if(intent != null && intent.getData()!=null){

                // 处理由推送进入这个界面的情况
                String reportId = intent.getData().getQueryParameter("intent_report_id");
                // A link carrying intent_report_id=42 sets cargoId to 42, and the first request
                // becomes loadGrabOrderInfo("42", 2). A missing or non-digit value falls back to
                // the empty source, which requests "0".
                if(!TextUtils.isEmpty(reportId) && TextUtils.isDigitsOnly(reportId)){
                    cargoId = Integer.parseInt(reportId);
                    pushSource = "push";
                }else{
                    pushSource = "";
                }
                // The first request is made before handlePushIntent runs, so the "push" value that
                // method may write to pushSource does not affect it.
                reportGrabAction(pushSource);


                // 连接融云逻辑
                handlePushIntent(intent);
            }
            else{
                reportGrabAction(pushSource);
            }
        }


        /**
         * 处理 Push 相关逻辑
         * @param intent
         */
        private void handlePushIntent(Intent intent) {
            // Only links with the scheme anfu and push=true connect to RongIM and record targetId,
            // which both back paths later pass to MainActivity.
            if(intent != null && intent.getData()!=null && intent.getData().getScheme().equals("anfu")){
                if(intent.getData().getQueryParameter("push") != null
                        &&intent.getData().getQueryParameter("push").equals("true")){
                    targetId = intent.getData().getQueryParameter("targetId");
                    connectRongIfLoggedIn();

                    pushSource = "push";
                }
            }
        }


        /**
         * 处理融云连接的逻辑
         */
        private void connectRongIfLoggedIn() {
            rongToken = SpUtils.getString2(AFQApplication.getAppContext(), "rong_token");
            // A stored token equal to "default" leads to LoginActivity and finishAll; any other
            // value is used to connect.
            if(rongToken.equals("default")){
                startActivity(new Intent(this, LoginActivity.class));
                ActivityStack.getInstance().finishAll();
            }else{
                connectRongIM(rongToken);
            }
        }






        /**
         * 按来源请求抢单数据
         */
        private void reportGrabAction(String pushSource) {
            // The parameter shadows the field. Empty maps to ("0", 2), "push" to (cargoId, 2) and
            // "paddle" to (cargoId, 1); for example, cargoId 17 with "paddle" gives ("17", 1). Any
            // other string sends no request.
            if(TextUtils.isEmpty(pushSource)){
                grabPresenter.loadGrabOrderInfo("0",2);
            }
            else if(pushSource.equals("push")){
                grabPresenter.loadGrabOrderInfo(cargoId+"", 2);
            }
            else if(pushSource.equals("paddle")){
                grabPresenter.loadGrabOrderInfo(cargoId+"",1);
            }
        }


        private void setupSwipeListener() {
            swipeView.setFlingListener(new SwipeFlingAdapterView.OnFlingListener() {
                @Override
                public void removeFirstObjectInAdapter() {
                    // Keeps orderList in step with the card that just left the view; the guard
                    // turns an exit on an empty list into a no-op.
                    if(orderList.size() > 0){
                        // 移走第一个
                        orderList.remove(0);

                        adapter.setOrders(orderList);
                    }
                }


                @Override
                public void onAdapterAboutToEmpty(int itemsInAdapter) {
                }

                // Left and right exits are handled alike: each asks for the next order using the
                // current cargoId.
                @Override
                public void onLeftCardExit(Object dataObject) {
                    reportGrabAction("paddle");
                }

                @Override
                public void onRightCardExit(Object dataObject) {
                    reportGrabAction("paddle");
                }

                @Override
                public void onScroll(float scrollProgressPercent, float scrollOffset) {

                }

            });
        }


        private void connectRongIM(String rongToken) {
            // 链接融云
            RongIM.connect(rongToken, new RongIMClient.ConnectCallback() {
                // Successfully connected to the server
                @Override
                public void onSuccess(String userId) {
                    // Both success and error dismiss the loading dialog and clear backToPrevious,
                    // which makes back go to MainActivity. onTokenIncorrect does neither.
                    if (progressDialog != null) {
                        dismissLoading();
                    }
                    ShareUtils.backToPrevious = false;
                }

                @Override
                public void onTokenIncorrect() {

                }

                // Connect errors
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    if (progressDialog != null) {
                        dismissLoading();
                    }
                    ShareUtils.backToPrevious = false;

                }
            });
        }

        @Override
        public void onGrabSuccess(QuicklyGrabOrderBean.OrderBean orderBean) {
            Toast.makeText(this, "抢单成功", Toast.LENGTH_SHORT).show();

            // 移走抢过的这一单
            if(orderList.size() > 0){
                // A grab comes from the quote popup rather than a card swipe, so the top order is
                // removed here directly to keep index 0 pointing at the next card.
                orderList.remove(0);
                adapter.setOrders(orderList);
            }

            // 直接请求下一单
            reportGrabAction("paddle");
        }

        @Override
        public void showGrabOrders(List<QuicklyGrabOrderXBean> orders) {

            // There are three cases. A null result shows the no-data text even if cards remain. An
            // empty batch toasts and shows it only when no cards remain. A non-empty batch is
            // appended: with 1 card left, a batch of 3 gives 4 cards, and cargoId is taken from
            // the batch's first order.
            if(orders != null){
                if(orders.size() == 0){
                    Toast.makeText(this, "没有数据啦", Toast.LENGTH_SHORT).show();
                    if(orderList.size() == 0){
                        tv_no_data.setVisibility(View.VISIBLE);
                    }
                }
                else{
                    // 更新当前的货物id
                    cargoId = orders.get(0).getCargoId();
                    tv_no_data.setVisibility(View.GONE);
                    orderList.addAll(orders);
                    adapter.setOrders(orderList);
                }
            }
            else{
                tv_no_data.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void showLoading(String msg) {
            // The dialog is created once and reused. Its content view, cancelable flag,
            // transparent background and message are reapplied on every call, so each call shows
            // the latest msg.
            if(progressDialog == null) {
                progressDialog = new  Dialog(this, R.style.progress_dialog);
            }
            progressDialog.setContentView(R.layout.progress_dialog_layout);
            progressDialog.setCancelable(true);
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            TextView msgText = (TextView)progressDialog.findViewById(R.id.id_tv_loadingmsg);
            msgText.setText(msg);
            progressDialog.show();
        }

        @Override
        public void showError(String msg) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }

        @OnClick({R.id.toolbar_left_icon,R.id.tv_no_item_gone,R.id.tv_yes_show_dialog})
        void click(View view) {
            switch (view.getId()) {
                case R.id.toolbar_left_icon:

                    // With backToPrevious true this only finishes. Otherwise the stack is cleared
                    // and MainActivity opens with targetId, which stays null unless a push link
                    // set it.
                    if(ShareUtils.backToPrevious){
                        finish();
                    }else {
                        ActivityStack.getInstance().finishAll();
                        Intent intent = new Intent(this, MainActivity.class);
                        intent.putExtra("targetId",targetId);
                        startActivity(intent);
                    }

                    break;
                case R.id.tv_no_item_gone:

                    // The card is swiped away in code only when orderList holds at least one
                    // order.
                    if(orderList.size() == 0){
                        Toast.makeText(this, "当前没有抢单订单", Toast.LENGTH_SHORT).show();
                    } else {
                        swipeView.getTopCardListener().swipeAway();
                    }
                    break;
                case R.id.tv_yes_show_dialog:
                    if(orderList.size() == 0){
                        Toast.makeText(this, "当前没有订单可供你抢哦", Toast.LENGTH_SHORT).show();
                    } else {
                        checkGrabPermission(view);
                    }
                    break;
            }
        }

        /**
         * Reads the user saved under "user_info". Only roleType 2 with checkStatus 2 and the brand
         * flag set opens the quote popup anchored at the tapped view. roleType 2 with checkStatus
         * 2 but no brand gets the add-brand dialog, roleType 2 with any other status gets one
         * toast, and every other role gets a different toast.
         */
        private void checkGrabPermission(View view) {
            UserBean bean = (UserBean) SpUtils.getObject(AFQApplication.getAppContext(), "user_info");
            int roleType = bean.getRoleType();
            int checkStatus = bean.getCheckStatus();
            boolean ifAddBrand = bean.isIfAddBrand();
            if(roleType == 2 && checkStatus == 2 && ifAddBrand){
                quoteDialog.showAt(view);
            } else {
                if(roleType == 2 && checkStatus == 2){
                    showAddBrandDialog();
                } else {
                    if(roleType == 2){
                        Toast.makeText(this,"您的供应商申请正在审核中",Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this,"入驻供应商才可以抢单报价",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

        /**
         * The dialog is cancelable, and the negative button only closes it. The positive button
         * opens BratenixWebpageActivity with a fixed portal address under the extra bratenix_url,
         * then closes the dialog.
         */
        private void showAddBrandDialog() {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder
                    .setTitle("登陆网页版去添加品牌吧！").setMessage("")
                    .setNegativeButton("暂时不", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("马上去添加", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 登陆网页版去添加品牌
                            Intent intent = new Intent(QuicklyGrabSingleActivity.this, BratenixWebpageActivity.class);
                            intent.putExtra("bratenix_url", "https://www.portal.example/");
                            startActivity(intent);

                            dialog.dismiss();
                        }
                    }).setCancelable(true);
            builder.create().show();
        }

        // 关闭Loading
        @Override
        public void dismissLoading(){
            // Does nothing if showLoading has never run, so callers may invoke it before any
            // dialog exists.
            if(progressDialog!=null) {
                progressDialog.dismiss();
            }
        }


        /**
         * 初始化订单抢单的里面确认输入的里面的对话框
         */
        private void initQuoteDialog() {
            // Built once in onCreate and reused; checkGrabPermission shows it at the tapped
            // button.
            quoteDialog = new PriceInputPopup(this);
            quoteDialog.setListener(new PriceInputPopup.OnPriceConfirmListener() {
                @Override
                public void onConfirm(String price, String remark) {
                    // Grabs the order at index 0, the card currently on top of the list.
                    // onGrabSuccess then removes it and requests the next order.
                    grabPresenter.grabOrder(orderList.get(0).getCargoId()+"", price,remark);
                }
            });
        }

        /**
         * 初始化toolbar
         */
        private void initToolbar() {
            toolbarLeftIcon.setImageResource(R.drawable.icon_back);
            toolbarTitle.setText("快速抢单");
            setSupportActionBar(toolbar_layout);
            // Hides the action bar's default title so only the custom toolbarTitle text appears.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // 监听系统返回键
        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            // Acts on the down event of back and returns true so the framework's default back
            // handling does not also run. With backToPrevious true it defers to onBackPressed;
            // otherwise it takes the same clear-and-open-MainActivity path as the toolbar icon.
            // Other keys go to super.
            if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
                if(ShareUtils.backToPrevious){
                    onBackPressed();
                }else {
                    ActivityStack.getInstance().finishAll();
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("targetId",targetId);
                    startActivity(intent);
                }
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }

        @Override
        protected void onDestroy() {
            // backToPrevious is static and shared, so it is reset to true on leaving, and this
            // screen is taken off ActivityStack.
            ShareUtils.backToPrevious = true;
            ActivityStack.getInstance().removeIfPresent(this);
            super.onDestroy();
        }
    }
