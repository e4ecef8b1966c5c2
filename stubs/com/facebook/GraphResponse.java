package com.facebook;

import org.json.JSONObject;

/** Stand-in for Facebook's GraphResponse: the JSON a Graph request answered. */
public final class GraphResponse {
    private final JSONObject jsonObject;

    GraphResponse(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public JSONObject getJSONObject() {
        return jsonObject;
    }
}
