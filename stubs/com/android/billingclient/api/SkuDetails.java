package com.android.billingclient.api;

/** Stand-in for Play Billing's SkuDetails: the product a purchase flow is opened for. */
public final class SkuDetails {
    final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }
}
