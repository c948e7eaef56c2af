package util

import java.text.Normalizer

// Lower-case ASCII letters and digits, every other run of characters joined by the separator.
fun String.slug(separator: String): String =
    Normalizer.normalize(this, Normalizer.Form.NFD)
        .replace(Regex("\\p{M}+"), "")
        .lowercase()
        .replace(Regex("[^a-z0-9]+"), separator)
        .removePrefix(separator)
        .removeSuffix(separator)
