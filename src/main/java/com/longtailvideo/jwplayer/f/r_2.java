package com.longtailvideo.jwplayer.f;

// Marker interface without members.
public interface r_2 {
}
