/*
 * Supplies the page to load; receives that page's notices and the has-more flag when loading ends.
 */
package com.bratenix.view;

import com.bratenix.bean.NoticeMessageBean;

import java.util.List;

/**
 * Paged notice messages.
 */
public interface NoticeMessageView {
    int getPage();
    void onLoadFinished(boolean hasMore);
    void showMessages(List<NoticeMessageBean.ListBean> messages);
}
