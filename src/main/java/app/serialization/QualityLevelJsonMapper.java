/*
 * Maps player quality levels to and from org.json values, one object at a time or as lists. Each
 * list method applies the matching single-object method to every element. A null input to any
 * method gives null back rather than an exception. The keys written by toJson are the same ones
 * fromJson reads, so its output can be parsed again.
 */
package app.serialization;

import com.jwplayer.pub.api.media.adaptive.QualityLevel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QualityLevelJsonMapper {
    public List<QualityLevel> fromJsonArray(JSONArray values) throws JSONException {
        if (values == null) {
            return null;
        }

        List<QualityLevel> qualityLevels = new ArrayList<>();
        // Every element must be a JSON object. getJSONObject throws for any other value, and the
        // partly built list is lost.
        for (int i = 0; i < values.length(); i++) {
            qualityLevels.add(fromJson(values.getJSONObject(i)));
        }

        return qualityLevels;
    }


    public QualityLevel fromJsonString(String json) throws JSONException {
        if (json == null) {
            return null;
        }

        JSONObject jsonObject = new JSONObject(json);
        return fromJson(jsonObject);
    }

    public QualityLevel fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }

        // A missing label becomes the empty string, since optString without a fallback returns "".
        String label = json.optString("label");
        // A missing or non-numeric value gives -1. For example, {"label":"720p","bitrate":2000}
        // yields width, height, index and playlistPosition all -1.
        int bitrate = json.optInt("bitrate", -1);
        int width = json.optInt("width", -1);
        int height = json.optInt("height", -1);
        int index = json.optInt("index", -1);
        int playlistPosition = json.optInt("playlistPosition", -1);

        // The parsed values are handed to the builder in this order: bitrate, height, width,
        // index, playlist position, label.
        return new QualityLevel.b_2()
            .c(bitrate)
            .i(height)
            .m(width)
            .l(index)
            .k(playlistPosition)
            .j(label)
            .d();
    }


    public JSONObject toJson(QualityLevel qualityLevel) {
        if (qualityLevel == null) {
            return null;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            // putOpt skips a null value, so a null label leaves the "label" key out instead of
            // writing JSON null.
            jsonObject.putOpt("label", qualityLevel.o());
            jsonObject.putOpt("bitrate", qualityLevel.n());
            jsonObject.putOpt("height", qualityLevel.getHeight());
            jsonObject.putOpt("width", qualityLevel.getWidth());
            jsonObject.putOpt("index", qualityLevel.r());
            jsonObject.putOpt("playlistPosition", qualityLevel.p());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    public JSONArray toJsonArray(List<QualityLevel> qualityLevelList) {
        if (qualityLevelList == null) {
            return null;
        }

        JSONArray jsonArray = new JSONArray();
        for (QualityLevel qualityLevel : qualityLevelList) {
            jsonArray.put(toJson(qualityLevel));
        }

        return jsonArray;
    }

}
