// Stand-in for JW Player SDK's caption JSON serializer (file, label, kind, default), under the member names the app calls.
package com.jwplayer.api.b.a;

import com.jwplayer.pub.api.media.captions.Caption;

import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tracks.TrackKind;

public final class h_2 {

    public JSONObject b(Caption caption) throws JSONException {
        JSONObject json = new JSONObject();
        json.putOpt("file", caption.f());
        json.putOpt("label", caption.i());
        json.put("kind", caption.g().name().toLowerCase(Locale.ROOT));
        json.put("default", caption.j());
        return json;
    }

    public JSONArray c(List<Caption> captions) throws JSONException {
        JSONArray array = new JSONArray();
        if (captions != null) {
            for (Caption caption : captions) {
                array.put(b(caption));
            }
        }
        return array;
    }

    public Caption d(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        return new Caption.b_2()
                .g(object.optString("file", null))
                .k(object.optString("label", null))
                .j(TrackKind.valueOf(object.optString("kind", "captions").toUpperCase(Locale.ROOT)))
                .h(object.optBoolean("default"))
                .c();
    }

    public String f(Caption caption) {
        try {
            return b(caption).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
