package com.facebook;

/** Stand-in for Facebook's FacebookCallback: how a login ended. */
public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
