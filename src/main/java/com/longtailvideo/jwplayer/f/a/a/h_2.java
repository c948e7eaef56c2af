/*
 * Declares two boolean checks, c and g, each taking an enum constant implementing s_2 and a p0_2.
 */
package com.longtailvideo.jwplayer.f.a.a;

import ee.p0_2;

import kf.s_2;

public interface h_2<T extends Enum<T> & s_2> {

    boolean c(T type, p0_2 frameRate);

    boolean g(T type, p0_2 frameRate);
}
