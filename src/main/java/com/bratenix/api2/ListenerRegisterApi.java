/*
 * Declares registration of a MessagePresenter.ConversationListener, plus a list request taking a
 * URL, strings and a result listener.
 */
package com.bratenix.api2;

import com.bratenix.presenter.MessagePresenter.ConversationListener;
import com.bratenix.http.i.HttpResultListener;

import java.util.ArrayList;

public interface ListenerRegisterApi {
    void registerListener(ConversationListener listener);
    void requestList(String url, ArrayList<String> list, HttpResultListener listener);
}
