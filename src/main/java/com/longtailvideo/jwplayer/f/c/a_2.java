/*
 * Builds strings of the form playerInstance.trigger('event', json); for two caption events and
 * passes each to a.a with both flags true. The tracks value comes from b.c.
 */
package com.longtailvideo.jwplayer.f.c;

import com.jwplayer.api.b.a.h_2;
import com.jwplayer.pub.api.media.captions.Caption;
import com.longtailvideo.jwplayer.f.g_2;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class a_2 {

    private final g_2 a;
    private final h_2 b;

    public a_2(g_2 executor, h_2 serializer) {
        this.a = executor;
        this.b = serializer;
    }

    /**
     * Example: track 2 yields playerInstance.trigger('captionsChanged', {"track":2});.
     */
    public final void a(int track) {
        JSONObject json = new JSONObject();
        try {
            json.put("track", track);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Object[] formatArgs = {String.format("trigger('%s', %s);",
                "captionsChanged", json.toString())};
        a.a(String.format("playerInstance.%s", formatArgs), true, true);
    }

    public final void b(List<Caption> list, int track) {
        JSONObject json = new JSONObject();
        try {
            // If a put fails, the keys after it are skipped and the partly filled object is still
            // sent.
            json.put("tracks", b.c(list));
            json.put("track", track);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Object[] formatArgs = {String.format("trigger('%s', %s);",
                "captionsList", json.toString())};
        a.a(String.format("playerInstance.%s", formatArgs), true, true);
    }
}
