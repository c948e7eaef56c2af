package com.longtailvideo.jwplayer.a;

// Marker interface without members.
public interface a_2 {
}
