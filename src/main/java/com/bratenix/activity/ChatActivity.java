/*
 * Chat screen that shows a Rong IM conversation in a ChatFragment, opened from a "rong" URI, and
 * connects to Rong first when needed. onCreate creates the presenter, initChat asks it to load the
 * other user's info, and then targetId, the conversation type from the last path segment and the
 * title are read from the URI. handleIntent then chooses among showing the conversation,
 * connecting with the stored token, going to login, or handing system conversations to
 * MainActivity. showUserInfo, from the ConversationView interface, sets the toolbar title. The
 * shared ShareUtils.backToPrevious flag, cleared after a connect attempt and set again in
 * onDestroy, decides whether back only finishes or clears the stack and opens MainActivity.
 */
package com.bratenix.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratenix.AFQApplication;
import com.bratenix.R;
import com.bratenix.bean.NameIdBean;
import com.bratenix.fragment.ChatFragment;
import com.bratenix.presenter.HeadImagePresenter2;
import com.bratenix.listener.InputListener;
import com.bratenix.util.ActivityStack;
import com.bratenix.util.DebugLog;
import com.bratenix.util.ShareUtils;
import com.bratenix.util.SpUtils;
import com.bratenix.view.ConversationView;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.Locale;

/**
 * 聊天界面
 */
public class ChatActivity extends FragmentActivity implements ConversationView {

    @BindView(R.id.toolbar_left_icon)
    ImageView toolbarLeftIcon;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_icon)
    ImageView toolbarRightIcon;

    /**
     * Last message from showUserInfo, kept so a later call with a null bean can reuse it.
     */
    private String userInfoMsg;
    private String[] parts;
    private String userName;
    private InputListener chatPresenter;
    private ChatFragment conversationFragment;
    private Dialog progressDialog;
    /**
     * conversationType, targetId and titleExtra are read from the intent URI in onCreate and used
     * later by handleIntent and the connect callbacks to build the conversation.
     */
    private Conversation.ConversationType conversationType;
    private String targetId;
    /**
     * Read from SpUtils under "rong_token"; the value "default" is treated as no stored token.
     */
    private String rongToken;
    private String titleExtra;


    @OnClick({R.id.toolbar_left_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            // While backToPrevious is false, which happens after a Rong connect from this screen,
            // back clears the whole stack and opens MainActivity instead of simply returning.
            case R.id.toolbar_left_icon://返回
                if (ShareUtils.backToPrevious) {
                    finish();
                } else {
                    ActivityStack.getInstance().finishAll();
                    startActivity(new Intent(this, MainActivity.class));
                }
                break;
        }
    }

    /**
     * Does nothing without a URI. A URI with the "rong" scheme and an isFromPush parameter goes
     * through the push branch; any other URI shows the conversation when connected, or reconnects
     * after 300 ms when disconnected.
     */
    private void handleIntent(Intent intent) {
        if (intent != null && intent.getData() != null) {
            // isFromPush "true" always reconnects; any other value reconnects only when the client
            // is disconnected, and in both connection states a path containing
            // "conversation/system" goes to MainActivity with "systemconversation" instead.
            if (intent.getData().getScheme().equals("rong") && intent.getData().getQueryParameter("isFromPush") != null) {
                if (intent.getData().getQueryParameter("isFromPush").equals("true")) {
                    if(progressDialog!=null && !progressDialog.isShowing()) {
                        showProgress("");
                    }
                    checkTokenAndConnect();
                } else if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED)) {
                    if(progressDialog!=null && !progressDialog.isShowing()) {
                        showProgress("");
                    }

                    if (intent.getData().getPath().contains("conversation/system")) {
                        Intent intent1 = new Intent(this, MainActivity.class);
                        intent1.putExtra("systemconversation", true);
                        startActivity(intent1);
                        ActivityStack.getInstance().finishAll();
                    } else {
                        checkTokenAndConnect();
                    }
                } else {
                    if (intent.getData().getPath().contains("conversation/system")) {
                        Intent intent1 = new Intent(this, MainActivity.class);
                        intent1.putExtra("systemconversation", true);
                        startActivity(intent1);
                        ActivityStack.getInstance().finishAll();
                    } else {
                        showConversation(conversationType, targetId);
                    }
                }
            } else {
                if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED)) {
                    if(progressDialog!=null && !progressDialog.isShowing()) {
                        showProgress("");
                    }
                    // The connect is delayed 300 ms on this path only; the push path connects at
                    // once.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkTokenAndConnect();
                        }
                    }, 300);
                } else {
                    showConversation(conversationType, targetId);
                }
            }
        }
    }

    private void updateTitle(Conversation.ConversationType conversationType, String targetId) {
        if (conversationType != null) {
            if (conversationType.equals(Conversation.ConversationType.PRIVATE)) {
                //如果是私聊，显示title为对方名字，并通过id查找
                setConversationTitle(targetId);
            }
        }
    }

    private void checkTokenAndConnect() {
        rongToken = SpUtils.getString2(AFQApplication.getAppContext(), "rong_token");
        // Without a stored token the user is sent to LoginActivity and the stack is finished
        // instead of connecting.
        if (rongToken.equals("default")) {
            startActivity(new Intent(this, LoginActivity.class));
            ActivityStack.getInstance().finishAll();
        } else {
            connectRong(rongToken);
        }
    }

    private void showConversation(Conversation.ConversationType conversationType, String targetId) {

        conversationFragment = new ChatFragment();
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(conversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId)
                .build();

        //设置聊天会话界面要显示的Uri
        conversationFragment.setUri(uri);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.add(R.id.rong_content, conversationFragment);
        // This can run from the asynchronous connect callback, possibly after the activity state
        // was saved; commitAllowingStateLoss doesn't throw in that case, while commit would.
        transaction.commitAllowingStateLoss();
    }

    /**
     * No title extra falls back to the target id; the literal string "null" means look up the name
     * in Rong's user cache; any other value is used as is. These set the activity title through
     * setTitle, not toolbarTitle, which showUserInfo fills.
     */
    private void setConversationTitle(String targetId) {
        if (!TextUtils.isEmpty(titleExtra)) {
            if (titleExtra.equals("null")) {
                if (!TextUtils.isEmpty(targetId)) {
                    UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(targetId);
                    if (userInfo != null)
                        setTitle(userInfo.getName());
                }
            } else {
                setTitle(titleExtra);
            }
        } else {
            setTitle(targetId);
        }
    }

    private void initChat() {
        //通过拦截聊天页面的intent来获取用户id
        Uri uri = getIntent().getData();
        String targetId= uri.getQueryParameter("targetId");
        DebugLog.debug("MyCHATACTIVITY received targetId:"+targetId);
        // The user id is the piece after the first "r", e.g. "user42" splits into "use" and "42",
        // giving "42".
        String[] sourceStrArray = targetId.split("r");
        String userId = sourceStrArray[1];
        chatPresenter.loadUserInfo(userId);

        toolbarLeftIcon.setImageResource(R.drawable.icon_back);
        toolbarTitle.setTextColor(getResources().getColor(R.color.color_white));
        // The toolbar title stays empty until showUserInfo sets it.
        toolbarTitle.setText("");

    }

    /**
     * Success and error are handled the same way: the conversation is shown and backToPrevious is
     * cleared, which switches back navigation to the stack-clearing path. onTokenIncorrect does
     * nothing.
     */
    private void connectRong(String rongToken) {
        RongIM.connect(rongToken, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userid) {
                if (progressDialog != null) {
                    dismissProgress();
                }
                showConversation(conversationType, targetId);
                ShareUtils.backToPrevious = false;
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (progressDialog != null) {
                    dismissProgress();
                }
                showConversation(conversationType, targetId);
                ShareUtils.backToPrevious = false;
            }

            @Override
            public void onTokenIncorrect() {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        // Must exist before initChat, which calls loadUserInfo on it.
        chatPresenter = new HeadImagePresenter2(this);
        initChat();

        Intent intent = getIntent();
        if (intent != null && intent.getData() != null) {
            //这个地方我传了两个数据回来，
            // 一个是targetId，一个是title，这个targetId就是对方的id决定跟谁聊天。
            targetId = intent.getData().getQueryParameter("targetId");
            // The last path segment names the type, e.g. "private" becomes PRIVATE; valueOf throws
            // IllegalArgumentException for a name that isn't a conversation type.
            conversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.US));
            titleExtra = intent.getData().getQueryParameter("title");
            updateTitle(conversationType, targetId);
            handleIntent(intent);
            // Registered only when the intent has a URI, so finishAll can close this screen;
            // onDestroy removes it again.
            ActivityStack.getInstance().addActivityToStack(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Restores plain back navigation for the next chat screen until it connects again.
        ShareUtils.backToPrevious = true;
        ActivityStack.getInstance().removeIfPresent(this);
        super.onDestroy();
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showUserInfo(NameIdBean nameIdBean) {
        // The message is split on "#" and the name is the second field, e.g. "7#name" gives
        // "name"; one without "#" leaves the name as it is. With a null bean, a message from an
        // earlier call is reused.
        if (nameIdBean != null) {
            userInfoMsg = nameIdBean.getMsg();
        }
        if (userInfoMsg != null && userInfoMsg.contains("#")) {
            parts = userInfoMsg.split("#");
            userName = parts[1];
        }
        Uri uri = getIntent().getData();

        // A title in the URI wins over the name taken from the user info.
        String title = uri.getQueryParameter("title");

        if (!TextUtils.isEmpty(title)) {
            toolbarTitle.setText(title);
        } else {
            toolbarTitle.setText(userName);
        }

    }

    public void showProgress(String pMsg) {
        // The dialog is built once and reused; its layout and message are set again on each call.
        if (progressDialog == null)
            progressDialog = new Dialog(this, R.style.progress_dialog);

        progressDialog.setContentView(R.layout.progress_dialog_layout);
        progressDialog.setCancelable(true);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText(pMsg);
        progressDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bRet = false;

        // Follows the same rule as the toolbar back icon; returning true consumes the key so the
        // default back handling doesn't also finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {

            if (ShareUtils.backToPrevious) {
                finish();
            } else {
                ActivityStack.getInstance().finishAll();
                startActivity(new Intent(this, MainActivity.class));
            }
            bRet = true;
        } else {
            bRet = super.onKeyDown(keyCode, event);
        }

        return bRet;
    }


}
