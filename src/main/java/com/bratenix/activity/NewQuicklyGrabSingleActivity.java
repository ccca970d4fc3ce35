/*
 * Shows grab-able orders as a stack of swipeable cards and lets a supplier quote on the top card.
 * The orders list is shared with the card adapter, and index 0 is always the card that a quote, a
 * swipe or a successful grab acts on. onCreate asks reportPresenter for orders with the intent's
 * reportId and type 2. Each swipe or successful grab drops card 0 and asks again with type 1, and
 * showGrabOrders appends each non-empty batch. A push link with scheme anfu also connects RongIM
 * or sends the user to login, and back then follows the shared ShareUtils.backToPrevious flag.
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
import com.bratenix.presenter.QuicklyGrabOrderPresenter;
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

public class NewQuicklyGrabSingleActivity extends BaseAppCompatActivity implements QuicklyGrabView {

    @BindView(R.id.swipe_quickly_grap_order)
    SwipeFlingAdapterView swipeView;
    @BindView(R.id.tv_yes_show_dialog)
    TextView tv_yes_show_dialog;
    @BindView(R.id.tv_no_item_gone)
    TextView tv_no_item_gone;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.toolbar_layout)
    Toolbar toolbar_layout;
    @BindView(R.id.toolbar_left_icon)
    ImageView toolbarLeftIcon;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * Backs the card stack. The adapter is handed this same list, showGrabOrders appends to its
     * end, and swipes and successful grabs remove from its front, so index 0 is the top card.
     */
    List<QuicklyGrabOrderXBean> orders = new ArrayList<>();
    QuicklyGrabOrderPresenter2 grabPresenter;
    QuicklyGrabOrderPresenter reportPresenter;
    private QuicklyGrabOrderAdapter orderAdapter;
    private PriceInputPopup quoteDialog;
    private Dialog progressDialog;
    private String pushTargetId;//推送的targetId
    /**
     * Starts as the intent's reportId extra and is then replaced by the first cargoId of each
     * non-empty batch; reportGrabSource sends it as text.
     */
    private String reportId;//报货单id
    private String rongToken;
    private String source = "";// 页面来源

    @OnClick({R.id.tv_yes_show_dialog, R.id.tv_no_item_gone, R.id.toolbar_left_icon})
    void click(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left_icon:
                // If backToPrevious is true, back only finishes this screen. Otherwise every stacked
                // activity is finished and MainActivity is opened with pushTargetId, which stays
                // null unless a push link was handled. The RongIM callbacks set the flag to false
                // and onDestroy sets it back to true.
                if (ShareUtils.backToPrevious) {
                    finish();
                } else {
                    ActivityStack.getInstance().finishAll();
                    Intent intent = new Intent(NewQuicklyGrabSingleActivity.this, MainActivity.class);
                    intent.putExtra("targetId", pushTargetId);
                    startActivity(intent);
                }
                break;
            //抢单报价按钮
            case R.id.tv_yes_show_dialog:
                // The guard matters because the quote popup's confirm listener reads
                // orders.get(0), which would throw on an empty list.
                if (orders.size() == 0) {
                    Toast.makeText(NewQuicklyGrabSingleActivity.this, "当前没有订单可供你抢哦", Toast.LENGTH_SHORT).show();
                } else {
                    checkRoleAndQuote(v);
                }
                break;
            //划走当前卡片
            case R.id.tv_no_item_gone:
                //模拟拖拽
                if (orders.size() == 0) {
                    Toast.makeText(NewQuicklyGrabSingleActivity.this, "当前没有抢单订单", Toast.LENGTH_SHORT).show();
                } else {
                    swipeView.getTopCardListener().swipeAway();
                }
                break;
        }
    }

    @Override
    public void onGrabSuccess(QuicklyGrabOrderBean.OrderBean data) {
        Toast.makeText(NewQuicklyGrabSingleActivity.this, "抢单成功", Toast.LENGTH_SHORT).show();
        // 移走抢过的这一单
        if (orders.size() > 0) {
            orders.remove(0);
            orderAdapter.setOrders(orders);
        }
        reportGrabSource("paddle");
    }

    @Override
    public void showGrabOrders(List<QuicklyGrabOrderXBean> orders) {

        // Non-empty batches are appended, not swapped in. Example: two cards left and a batch with
        // cargoIds 15 and 16 gives four cards and reportId "15". An empty batch toasts and shows
        // the no-data text only when no card is left; a null batch shows it even if cards remain.
        if (orders != null) {
            if (orders.size() > 0) {
                reportId = "" + orders.get(0).getCargoId();
            }
            if (orders.size() == 0) {
                Toast.makeText(NewQuicklyGrabSingleActivity.this, "没有数据啦", Toast.LENGTH_SHORT).show();
                if (this.orders.size() == 0) {
                    tv_no_data.setVisibility(View.VISIBLE);
                }
            } else {
                tv_no_data.setVisibility(View.GONE);
                this.orders.addAll(orders);
                orderAdapter.setOrders(this.orders);
            }
        } else {
            tv_no_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading(String message) {
        // One Dialog is created lazily and reused, but its content view is set again on every
        // call, so the message label is looked up afresh each time.
        if (progressDialog == null) {
            progressDialog = new Dialog(this, R.style.progress_dialog);
        }
        progressDialog.setContentView(R.layout.progress_dialog_layout);
        progressDialog.setCancelable(true);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText(message);
        progressDialog.show();
    }

    @Override
    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quickly_grab_single);
        ButterKnife.bind(this);
        initSwipeView();
        initToolbar();

        transferImage = TransferImage.a(NewQuicklyGrabSingleActivity.this);
        // Both presenters must exist before reportGrabSource runs below and before the quote
        // popup's listener can fire.
        grabPresenter = new QuicklyGrabOrderPresenter2(this);
        reportPresenter = new QuicklyGrabOrderPresenter(this);
        orderAdapter = new QuicklyGrabOrderAdapter(this, orders, transferImage);
        swipeView.setAdapter(orderAdapter);
        initQuoteDialog();

        ActivityStack.getInstance().addActivityToStack(this);
        // A missing extra leaves reportId null, and reportGrabSource then sends the text "null",
        // since it appends an empty string to it.
        reportId = getIntent().getStringExtra("reportId");
        reportGrabSource("push");
        // Runs after the first load request, so a push launch starts loading orders before RongIM
        // connects or login opens.
        handlePushIntent(getIntent());

    }

    /**
     * Reads the stored user and picks one outcome. Role 2 with check status 2 and a brand opens
     * the quote popup at the clicked view. Role 2 with status 2 but no brand offers the add-brand
     * dialog. Role 2 with any other status gets the under-review toast, and any other role gets
     * the join-as-supplier toast. Example: role 2, status 1 gives the review toast.
     */
    private void checkRoleAndQuote(View view) {
        UserBean user = (UserBean) SpUtils.getObject(AFQApplication.getAppContext(), "user_info");
        int roleType = user.getRoleType();
        int checkStatus = user.getCheckStatus();
        boolean ifAddBrand = user.isIfAddBrand();
        if (roleType == 2 && checkStatus == 2 && ifAddBrand) {
            quoteDialog.showAt(view);
        } else if (roleType == 2 && checkStatus == 2) {
            showAddBrandDialog();
        } else if (roleType == 2) {
            Toast.makeText(this, "您的供应商申请正在审核中", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "入驻供应商才可以抢单报价", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only a link whose scheme is anfu and whose push parameter is exactly true counts as a push;
     * it supplies the targetId that back later passes to MainActivity.
     */
    private void handlePushIntent(Intent intent) {
        // 获取推送带来的targetId
        if (intent != null && intent.getData() != null
                && intent.getData().getScheme().equals("anfu")
                && intent.getData().getQueryParameter("push") != null
                && intent.getData().getQueryParameter("push").equals("true")
                ) {
            pushTargetId = intent.getData().getQueryParameter("targetId");
            connectOrLogin();
            source = "push";
        }
    }


    /**
     * The parameter hides the field of the same name. Empty text loads through grabPresenter with
     * "0" and 2. "push" and "paddle" load through reportPresenter with reportId and type 2 or 1,
     * and any other text loads nothing. Callers here pass only "push" or "paddle".
     */
    private void reportGrabSource(String source) {
        if (TextUtils.isEmpty(source)) {
            grabPresenter.loadGrabOrderInfo("0", 2);
        } else if (source.equals("push")) {
            reportPresenter.loadQuicklyGrabOrders(reportId + "", 2);
        } else if (source.equals("paddle")) {
            reportPresenter.loadQuicklyGrabOrders(reportId + "", 1);
        }
    }

    private void initSwipeView() {
        swipeView.setFlingListener(new SwipeFlingAdapterView.OnFlingListener() {
            @Override
            public void removeFirstObjectInAdapter() {
                if (orders.size() > 0) {
                    orders.remove(0);
                    orderAdapter.setOrders(orders);
                }
            }

            @Override
            public void onLeftCardExit(Object dataObject) {
                // Left and right exits are handled alike: neither grabs, and both just request the
                // next batch.
                reportGrabSource("paddle");
            }

            @Override
            public void onRightCardExit(Object dataObject) {
                reportGrabSource("paddle");
            }

            @Override
            public void onAdapterAboutToEmpty(int itemsInAdapter) {
            }

            @Override
            public void onScroll(float scrollProgressPercent, float rotation) {
            }
        });
    }


    /**
     * connect to RongCloud
     *
     * @param rongToken stored RongCloud token
     */
    private void connectRongIm(String rongToken) {
        // Success and error both end loading and clear backToPrevious, so back then returns to
        // MainActivity. An incorrect token changes neither.
        RongIM.connect(rongToken, new RongIMClient.ConnectCallback() {
            /**
             * token错误
             */
            @Override
            public void onTokenIncorrect() {
            }

            /**
             * 链接成功
             */
            @Override
            public void onSuccess(String s) {
                if (progressDialog != null) {
                    dismissLoading();
                }
                ShareUtils.backToPrevious = false;
            }

            /**
             * 链接错误
             */
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (progressDialog != null) {
                    dismissLoading();
                }
                ShareUtils.backToPrevious = false;
            }
        });
    }

    private void initQuoteDialog() {
        quoteDialog = new PriceInputPopup(this);
        quoteDialog.setListener(new PriceInputPopup.OnPriceConfirmListener() {
            @Override
            public void onConfirm(String quote, String message) {
                // Always quotes on card 0, the card on top; click only opens the popup when the
                // list is non-empty.
                grabPresenter.grabOrder(orders.get(0).getCargoId() + "", quote, message);
            }
        });
    }

    private void initToolbar() {
        toolbarLeftIcon.setImageResource(R.drawable.icon_back);
        toolbarTitle.setText("快速抢单");
        setSupportActionBar(toolbar_layout);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }


    /**
     * The positive button opens the web page activity with the portal address in its bratenix_url
     * extra.
     */
    private void showAddBrandDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("登陆网页版去添加品牌吧！")
                .setMessage("")
                .setNegativeButton("暂时不", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("马上去添加", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(NewQuicklyGrabSingleActivity.this, BratenixWebpageActivity.class);
                        intent.putExtra("bratenix_url", "https://www.webportal.example/");
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * A stored token equal to "default" is treated as not logged in, so login opens and every
     * stacked activity is finished. Any other value is passed to connectRongIm.
     */
    private void connectOrLogin() {
        rongToken = SpUtils.getString2(AFQApplication.getAppContext(), "rong_token");
        if (rongToken.equals("default")) {
            Intent intent = new Intent(NewQuicklyGrabSingleActivity.this, LoginActivity.class);
            startActivity(intent);
            ActivityStack.getInstance().finishAll();
        } else {
            connectRongIm(rongToken);
        }
    }

    @Override
    public void dismissLoading() {
        // Does nothing if showLoading never created the dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Resetting the flag lets the next screen start with plain back behaviour. Removing this
        // activity undoes the push in onCreate, so finishAll no longer reaches it.
        ShareUtils.backToPrevious = true;
        ActivityStack.getInstance().removeIfPresent(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the toolbar back icon. Returning true consumes the key, so the default back
        // handling does not also finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (ShareUtils.backToPrevious) {
                finish();
            } else {
                ActivityStack.getInstance().finishAll();
                Intent intent = new Intent(NewQuicklyGrabSingleActivity.this, MainActivity.class);
                intent.putExtra("targetId", pushTargetId);
                startActivity(intent);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
