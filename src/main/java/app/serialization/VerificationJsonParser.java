/*
 * Reads an ad verification entry from JSON into a VerificationInfo. It needs the vendor, the
 * verification parameters, the verificationNotExecuted array inside trackers, and the url inside
 * javaScriptResource. If any of these is missing or has the wrong JSON type, the method returns
 * null instead of throwing.
 */
package app.serialization;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import verification.VerificationInfo;

public final class VerificationJsonParser {

    /**
     * Parses a verification JSONObject.
     *
     * @param json the verification JSONObject to parse
     * @return VerificationInfo which contains the parsed verification, or null if the input is null or incomplete
     */
    public static VerificationInfo parseVerification(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }

        String vendor;
        String verificationParameters;
        String javaScriptResourceUrl;

        List<String> verificationNotExecuted = new ArrayList<>();

        // Every required lookup happens in one try block, so one missing field discards the whole
        // entry. For example, JSON without "trackers" returns null even when vendor and url are
        // present.
        try {
            vendor = json.getString("vendor");
            verificationParameters = json.getString("verificationParameters");
            JSONArray verificationNotExecutedJsonArray = json.getJSONObject("trackers").getJSONArray("verificationNotExecuted");
            for (int i = 0; i < verificationNotExecutedJsonArray.length(); i++) {
                // Each array element is cast to String. A non-string element raises
                // ClassCastException, which the JSONException handler does not catch.
                verificationNotExecuted.add((String) verificationNotExecutedJsonArray.get(i));
            }
            javaScriptResourceUrl = json.getJSONObject("javaScriptResource").getString("url");
        } catch (JSONException e) {
            return null;
        }

        return new VerificationInfo(vendor, javaScriptResourceUrl, verificationNotExecuted, verificationParameters);
    }
}
