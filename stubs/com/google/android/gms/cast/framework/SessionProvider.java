// Stand-in for Google Cast's framework (play-services-cast-framework, which no registry here serves): a provider of
// cast sessions besides the default one.
package com.google.android.gms.cast.framework;

public abstract class SessionProvider {
}
