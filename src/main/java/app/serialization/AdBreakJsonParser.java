/*
 * Parses an ad break from JSON text or an object into an AdBreak2. id and item are optional and
 * become null when absent. breakid and timeoffset are required, so a missing one makes JSONObject
 * throw JSONException.
 */
package app.serialization;

import ads.AdBreak2;

import org.json.JSONException;
import org.json.JSONObject;

public class AdBreakJsonParser {
    public AdBreak2 fromJsonString(String json) throws JSONException {
        return this.fromJson(new JSONObject(json));
    }

    public AdBreak2 fromJson(JSONObject json) throws JSONException {
        String id = json.optString("id", null);
        Integer itemId = json.has("item") ? json.getInt("item") : null;
        String breakId = json.getString("breakid");
        String timeOffset = json.getString("timeoffset");

        return new AdBreak2(id, itemId, breakId, timeOffset);
    }
}
