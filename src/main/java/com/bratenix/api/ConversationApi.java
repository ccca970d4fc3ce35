/*
 * Gives a presenter two data sources: the Rong IM conversation list, delivered through a
 * MessagePresenter.ConversationListener, and a GET through the shared Retrofit client, whose
 * result goes to an HTTP listener.
 */
package com.bratenix.api;

import com.bratenix.AFQApplication;
import com.bratenix.http.RetrofitClient;
import com.bratenix.http.i.HttpResultListener;
import com.bratenix.presenter.MessagePresenter;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ConversationApi implements com.bratenix.api2.ListenerRegisterApi {

    @Override
    public void registerListener(final MessagePresenter.ConversationListener listener) {
        // The outcome arrives through this callback: on success the list is forwarded as is, and
        // on failure the Rong error code is forwarded unchanged.
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversationList) {
                listener.onConversationsLoaded(conversationList);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                listener.onError(errorCode);
            }
        });
    }

    @Override
    public void requestList(String url, ArrayList<String> argList, HttpResultListener onResultListener) {
        // argList is handed on as given, with nothing copied or added here.
        RetrofitClient.getInstance(AFQApplication.getAppContext()).get(url, argList, onResultListener);
    }


}
