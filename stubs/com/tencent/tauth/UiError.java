// Stand-in for the QQ open SDK (not served by any registry): the error given to IUiListener.onError.
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;
}
