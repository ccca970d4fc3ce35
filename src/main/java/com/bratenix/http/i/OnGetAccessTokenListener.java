/*
 * Reports token retrieval: a Retrofit call on success, a bare signal on failure.
 */
package com.bratenix.http.i;

import retrofit2.Call;

import okhttp3.ResponseBody;

public interface OnGetAccessTokenListener {
   void onSuccess(Call<ResponseBody> call);

   void onFail();
}
