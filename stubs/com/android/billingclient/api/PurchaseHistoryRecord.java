package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play Billing's PurchaseHistoryRecord: one past purchase, kept as its original JSON
 * so the app can store it and build it again from that text.
 */
public final class PurchaseHistoryRecord {
    private final String originalJson;
    private final List<String> products = new ArrayList<>();

    public PurchaseHistoryRecord(String originalJson) throws JSONException {
        this.originalJson = originalJson;
        JSONObject json = new JSONObject(originalJson);
        JSONArray ids = json.optJSONArray("productIds");
        if (ids == null) {
            products.add(json.getString("productId"));
        } else {
            for (int i = 0; i < ids.length(); i++) {
                products.add(ids.getString(i));
            }
        }
    }

    public List<String> getProducts() {
        return products;
    }

    public String getOriginalJson() {
        return originalJson;
    }
}
