package app.serialization;

import com.jwplayer.pub.api.configuration.RelatedConfig;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts related-content player settings between JSON and RelatedConfig. When parsing, it can
 * insert a media ID into the file value. fromJsonString and fromJson both end in
 * fromJsonWithMediaId, and they pass no media ID, so no insertion happens. toJson writes five
 * keys, and putOpt leaves out any field that is null.
 */
public class RelatedConfigJsonMapper {
    public RelatedConfig fromJsonString(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        return fromJson(jsonObject);
    }

    public RelatedConfig fromJson(JSONObject jsonObject) throws JSONException {
        return fromJsonWithMediaId(jsonObject, null);
    }

    /**
     * The substitution matches "mediaid" in any letter case and replaces only its first
     * occurrence. For example, file "feeds/MEDIAID.json" with mediaId "abc" becomes
     * "feeds/abc.json". With a null mediaId or no match, the file is kept unchanged.
     */
    public RelatedConfig fromJsonWithMediaId(JSONObject jsonObject, String mediaId) throws JSONException {
        RelatedConfig.b_2 builder = new RelatedConfig.b_2();

        String file = jsonObject.optString("file", null);
        if (file != null) {
            String search = "mediaid";
            int index = file.toLowerCase(Locale.US).indexOf(search);
            if (index >= 0 && mediaId != null) {
                String newFile = file.substring(0, index) + mediaId + file.substring(index + search.length());
                file = newFile;
            }
        }
        builder.i(file);
        builder.k(jsonObject.optString("oncomplete", null));
        builder.j(jsonObject.optString("onclick", null));
        builder.b(jsonObject.optString("autoplaymessage", null));
        // The timer is set only when the key exists. The fallback of 10 applies only when the key
        // is present but its value cannot be read as an int. An absent key leaves the builder's
        // own value.
        if (jsonObject.has("autoplaytimer")) {
            builder.c(jsonObject.optInt("autoplaytimer", 10));
        }
        return builder.e();
    }

    public JSONObject toJson(RelatedConfig relatedConfig) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("file", relatedConfig.a);
            jsonObject.putOpt("oncomplete", relatedConfig.b);
            jsonObject.putOpt("onclick", relatedConfig.c);
            jsonObject.putOpt("autoplaytimer", relatedConfig.d);
            jsonObject.putOpt("autoplaymessage", relatedConfig.e);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
