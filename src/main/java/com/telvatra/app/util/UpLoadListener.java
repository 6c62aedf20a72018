/*
 * Generic callback pair: one success value of type T, or a failure message.
 */
package com.telvatra.app.util;

public interface UpLoadListener<T> {

    public void onSucceedListener(T data);
    public void onFailListener(String message);
}
