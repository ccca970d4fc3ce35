/*
 * Receives a request's outcome: onSuccess gets the response body text, onFail gets an error
 * message.
 */
package com.bratenix.http.i;

public interface HttpResultListener {
   void onSuccess(String result);

   void onFail(String failMsg);

   // Optional no-op hooks (ContactsFragment/FansFragment override them; no caller yet).
   default void onStart(String url) {}
   default void onFinish(String url) {}
}
