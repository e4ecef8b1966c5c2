package com.facebook;

/** Stand-in for Facebook's FacebookException: a failed Facebook call. */
public class FacebookException extends RuntimeException {
}
