package app.serialization;

import com.jwplayer.pub.api.configuration.a_2;

import ui.PlayerUiElement;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Translates player UI visibility flags between JSON booleans and the player library's flags
 * object. When reading, each of 17 keys defaults to false when absent. The values are collected
 * into a map keyed by PlayerUiElement, and only elements whose value is true are handed to the
 * builder. Writing reads the 17 values back through accessors and puts every key, so output from
 * toJson contains all 17 keys and can be fed back to fromJson.
 */
public class UiFlagsJsonMapper {
    public a_2 fromJson(JSONObject json) throws JSONException {
        boolean hasOverlay = json.optBoolean("hasOverlay", false);
        boolean hasControlbar = json.optBoolean("hasControlbar", false);
        boolean hasCenterControls = json.optBoolean("hasCenterControls", false);
        boolean hasNextUp = json.optBoolean("hasNextUp", false);
        boolean hasSideSeek = json.optBoolean("hasSideSeek", false);
        boolean hasLogoView = json.optBoolean("hasLogoView", false);
        boolean hasError = json.optBoolean("hasError", false);
        boolean hasPlaylist = json.optBoolean("hasPlaylist", false);
        boolean hasQualitySubMenu = json.optBoolean("hasQualitySubMenu", false);
        boolean hasCaptionsSubMenu = json.optBoolean("hasCaptionsSubMenu", false);
        boolean hasPlaybackRatesSubMenu = json.optBoolean("hasPlaybackRatesSubMenu", false);
        boolean hasAudiotracksSubMenu = json.optBoolean("hasAudiotracksSubMenu", false);
        boolean hasMenu = json.optBoolean("hasMenu", false);
        boolean hasPlayerControlsContainer = json.optBoolean("hasPlayerControlsContainer", false);
        boolean hasCastingMenu = json.optBoolean("hasCastingMenu", false);
        boolean hasChapters = json.optBoolean("hasChapters", false);
        boolean hasAds = json.optBoolean("hasAds", false);

        // Every map value comes from a primitive boolean, so the unboxing at the check below never
        // meets null.
        Map<PlayerUiElement, Boolean> settings = new HashMap<>();
        settings.put(PlayerUiElement.PLAYER_CONTROLS_CONTAINER, hasPlayerControlsContainer);
        settings.put(PlayerUiElement.OVERLAY, hasOverlay);
        settings.put(PlayerUiElement.CONTROLBAR, hasControlbar);
        settings.put(PlayerUiElement.CENTER_CONTROLS, hasCenterControls);
        settings.put(PlayerUiElement.NEXT_UP, hasNextUp);
        settings.put(PlayerUiElement.SIDE_SEEK, hasSideSeek);
        settings.put(PlayerUiElement.LOGO_VIEW, hasLogoView);
        settings.put(PlayerUiElement.ERROR, hasError);
        settings.put(PlayerUiElement.PLAYLIST, hasPlaylist);
        settings.put(PlayerUiElement.SETTINGS_QUALITY_SUBMENU, hasQualitySubMenu);
        settings.put(PlayerUiElement.SETTINGS_CAPTIONS_SUBMENU, hasCaptionsSubMenu);
        settings.put(PlayerUiElement.SETTINGS_PLAYBACK_SUBMENU, hasPlaybackRatesSubMenu);
        settings.put(PlayerUiElement.SETTINGS_AUDIOTRACKS_SUBMENU, hasAudiotracksSubMenu);
        settings.put(PlayerUiElement.SETTINGS_MENU, hasMenu);
        settings.put(PlayerUiElement.CASTING_MENU, hasCastingMenu);
        settings.put(PlayerUiElement.CHAPTERS, hasChapters);
        settings.put(PlayerUiElement.ADS_CONTROL, hasAds);


        a_2.b_2 builder = new a_2.b_2();

        // HashMap iteration order is unspecified, so the true elements reach builder.u in no fixed
        // order. Elements whose value is false are never passed to the builder at all. For
        // example, {"hasOverlay":true} leads to exactly one builder.u call, with OVERLAY.
        for (PlayerUiElement playerUiElement: settings.keySet()) {
            if (settings.get(playerUiElement)) {
                builder.u(playerUiElement);
            }
        }

        return builder.c();
    }

    public JSONObject toJson(a_2 uiFlags) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("hasOverlay", uiFlags.v());
            jsonObject.put("hasControlbar", uiFlags.q());
            jsonObject.put("hasCenterControls", uiFlags.o());
            jsonObject.put("hasNextUp", uiFlags.u());
            jsonObject.put("hasSideSeek", uiFlags.A());
            jsonObject.put("hasLogoView", uiFlags.s());
            jsonObject.put("hasError", uiFlags.r());
            jsonObject.put("hasPlaylist", uiFlags.y());
            jsonObject.put("hasQualitySubMenu", uiFlags.z());
            jsonObject.put("hasCaptionsSubMenu", uiFlags.m());
            jsonObject.put("hasPlaybackRatesSubMenu", uiFlags.w());
            jsonObject.put("hasAudiotracksSubMenu", uiFlags.l());
            jsonObject.put("hasMenu", uiFlags.t());
            jsonObject.put("hasPlayerControlsContainer", uiFlags.x());
            jsonObject.put("hasCastingMenu", uiFlags.n());
            jsonObject.put("hasChapters", uiFlags.p());
            // All 17 keys are written here, including the false ones. JSON read back by fromJson
            // therefore sets every key explicitly instead of relying on its false defaults.
            jsonObject.put("hasAds", uiFlags.k());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }
}
