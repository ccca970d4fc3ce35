package com.bratenix.view;

/**
 * Service provider application form.
 */
public interface IServiceSettledView {
    String getStoreName();
    String getIntroduction();
    String getPhone();
    String getQq();
    String getAddress();
    int getRecordId();
    void onSubmitSuccess();
}
