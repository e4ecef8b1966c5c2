package com.android.billingclient.api;

/** Stand-in for Play Billing's BillingClientStateListener: told when startConnection is done. */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
