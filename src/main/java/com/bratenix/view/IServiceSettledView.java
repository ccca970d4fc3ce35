/*
 * Getters expose every field of the provider application, including the head image name and record
 * id, plus a success callback.
 */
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
    String getHeadImageName();
    int getRecordId();
    void onSubmitSuccess();
}
