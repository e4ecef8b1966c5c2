package com.facebook.login;

/** Stand-in for Facebook's LoginBehavior: how the login is shown. The stand-in has one way only. */
public enum LoginBehavior {
    WEB_ONLY
}
