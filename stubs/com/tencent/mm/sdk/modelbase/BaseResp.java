// Stand-in for the WeChat SDK (not served by any registry): the base of WeChat's answers to the app.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
    }

    public int errCode;
}
