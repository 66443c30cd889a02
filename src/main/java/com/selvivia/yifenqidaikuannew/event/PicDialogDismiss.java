package com.selvivia.yifenqidaikuannew.event;

/**
 * Receives the picture code that the user typed into PictureDialog.
 */
public interface PicDialogDismiss {

    void onInput(String code);
}
