/*
 * Feeds the message screen from two sources: the conversation list, which arrives through a
 * registered listener, and a home-message summary fetched over HTTP. Each arriving conversation
 * list goes straight to the view. Error callbacks and request failures are ignored.
 */
package com.bratenix.presenter;

import android.text.TextUtils;

import com.bratenix.bean.HomeMsgBean;
import com.bratenix.http.i.HttpResultListener;
import com.bratenix.api.ConversationApi;
import com.bratenix.api2.ListenerRegisterApi;
import com.bratenix.listener.ChoiceListener;
import com.bratenix.view.MessageView;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * 消息页面的处理
 */
public class MessagePresenter extends BasePresenter implements ChoiceListener {

    private MessageView view;

    private ListenerRegisterApi model ;


    public MessagePresenter(MessageView view) {
        this.view = view;
        model = new ConversationApi() ;
    }

    @Override
    public void loadConversations() {
        // Registers a listener rather than making a one-off request, so the view is updated every
        // time the model calls onConversationsLoaded.
        model.registerListener(new ConversationListener() {
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }

            @Override
            public void onConversationsLoaded(List<Conversation> conversations) {

                view.showConversations(conversations);
            }
        });
    }

    @Override
    public void loadHomeMessage() {


        // The home-message endpoint takes no parameters, so null is passed for the parameter list.
        model.requestList("msgIndex", null, new HttpResultListener() {
            @Override
            public void onFail(String result) {

            }

            @Override
            public void onSuccess(String result) {



                //获取首页消息
                if (!TextUtils.isEmpty(result)) {
                    HomeMsgBean homeMsgBean = new Gson().fromJson(result, HomeMsgBean.class);
                    view.showHomeMessage(homeMsgBean);

                } else {
                    Logger.d("获取首页消息失败！");
                }

            }
        });
    }

    /**
     * Callback contract between the conversation source and this presenter: an error code on
     * failure, or the loaded conversations.
     */
    public interface ConversationListener {
        void onError(RongIMClient.ErrorCode errorCode);

        void onConversationsLoaded(List<Conversation> conversations);
    }
}
