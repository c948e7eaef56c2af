package utils;

import java.util.Locale;

public final class LocaleUtils {
    private LocaleUtils() {
    }

    /** The English name of a track's language code, or the device's language when the track names none. */
    public static String resolveLanguage(String languageCode, String deviceLanguage) {
        if (languageCode == null || languageCode.isEmpty()) {
            return deviceLanguage;
        }
        String name = Locale.forLanguageTag(languageCode).getDisplayLanguage(Locale.ENGLISH);
        return name.isEmpty() ? languageCode : name;
    }
}
