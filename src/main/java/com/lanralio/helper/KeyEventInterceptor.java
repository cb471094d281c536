package com.lanralio.helper;

import android.view.KeyEvent;

/**
 * Has the same signature as dispatchKeyEvent, so key events can be passed straight through.
 */
public interface KeyEventInterceptor {
    boolean dispatchKeyEvent(KeyEvent event);
}
