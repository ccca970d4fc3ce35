package com.bratenix.http.i;

public interface HttpResultListener {
   void onSuccess(String result);

   void onFail(String failMsg);
}
