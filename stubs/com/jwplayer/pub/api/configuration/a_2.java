// Stand-in for JW Player SDK's UiConfig (SDK not available): the set of UI elements shown, builder and queries under the names the app calls.
package com.jwplayer.pub.api.configuration;

import java.util.EnumSet;
import java.util.Set;

import ui.PlayerUiElement;

public final class a_2 {
    private final Set<PlayerUiElement> shown;

    private a_2(Set<PlayerUiElement> shown) {
        this.shown = shown;
    }

    private boolean has(PlayerUiElement element) { return shown.contains(element); }

    public boolean v() { return has(PlayerUiElement.OVERLAY); }
    public boolean q() { return has(PlayerUiElement.CONTROLBAR); }
    public boolean o() { return has(PlayerUiElement.CENTER_CONTROLS); }
    public boolean u() { return has(PlayerUiElement.NEXT_UP); }
    public boolean A() { return has(PlayerUiElement.SIDE_SEEK); }
    public boolean s() { return has(PlayerUiElement.LOGO_VIEW); }
    public boolean r() { return has(PlayerUiElement.ERROR); }
    public boolean y() { return has(PlayerUiElement.PLAYLIST); }
    public boolean z() { return has(PlayerUiElement.SETTINGS_QUALITY_SUBMENU); }
    public boolean m() { return has(PlayerUiElement.SETTINGS_CAPTIONS_SUBMENU); }
    public boolean w() { return has(PlayerUiElement.SETTINGS_PLAYBACK_SUBMENU); }
    public boolean l() { return has(PlayerUiElement.SETTINGS_AUDIOTRACKS_SUBMENU); }
    public boolean t() { return has(PlayerUiElement.SETTINGS_MENU); }
    public boolean x() { return has(PlayerUiElement.PLAYER_CONTROLS_CONTAINER); }
    public boolean n() { return has(PlayerUiElement.CASTING_MENU); }
    public boolean p() { return has(PlayerUiElement.CHAPTERS); }
    public boolean k() { return has(PlayerUiElement.ADS_CONTROL); }

    public static final class b_2 {
        private final Set<PlayerUiElement> shown = EnumSet.noneOf(PlayerUiElement.class);

        public b_2 u(PlayerUiElement element) { shown.add(element); return this; }
        public a_2 c() { return new a_2(EnumSet.copyOf(shown)); }
    }
}
