package com.selvivia.yifenqidaikuannew.base;

/**
 * What every presenter may ask of its screen besides the screen's own contract.
 */
public interface BaseView {

    void showLoading(String message);

    void hideLoading();
}
