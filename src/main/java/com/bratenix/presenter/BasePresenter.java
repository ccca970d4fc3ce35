package com.bratenix.presenter;

/**
 * Presenter的基类
 */
public abstract class BasePresenter {

}
