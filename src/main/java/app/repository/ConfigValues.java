package app.repository;

/** The config values that callers read both as properties and as getters. */
public interface ConfigValues {
    String getDomain();

    boolean isPrebidEnabled();
}
