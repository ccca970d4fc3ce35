// Stand-in for the RongCloud IM SDK (not served by any registry): base class of every message body.
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {
    private UserInfo userInfo;

    /**
     * This is the only constructor here. The SDK's MessageContent also has a byte-array
     * constructor, which subclasses use to decode a received body.
     */
    public MessageContent() {
    }

    public abstract byte[] encode();

    // The sender's info, attached when the sending side has setMessageAttachedUserInfo(true).
    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
