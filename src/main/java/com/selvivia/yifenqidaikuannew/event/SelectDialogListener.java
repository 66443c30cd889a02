package com.selvivia.yifenqidaikuannew.event;

/**
 * SelectDialog's two buttons: left confirms, right declines.
 */
public interface SelectDialogListener {

    void leftClick();

    void rightClick();
}
