/*
 * Holds the three navigation arguments for the JW Player fragment and rebuilds them from either a
 * Bundle or a SavedStateHandle. Both factories read the keys "articleUi", "topic" and "content" in
 * that order. For each key they check that the declared type is Parcelable or Serializable, and
 * they require the key to be present. articleUi and content must also be non-null, while topic may
 * be stored as null. A missing key, a null required value or an unsupported type throws before any
 * instance is built.
 */
package com.jaltevio.video.jwplayer

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.Topic
import com.jaltevio.domain.model.content.Content
import java.io.Serializable

/**
 * topic is the only nullable argument, but its key must still be present in the source; only its
 * value may be null.
 */
public data class JwPlayerFragmentArgs(
    public val articleUi: ArticleUi,
    public val topic: Topic?,
    public val content: Content
) : NavArgs {

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): JwPlayerFragmentArgs {
            // Sets the bundle's class loader to the app's loader so that bundle.get can unmarshal
            // Parcelable values of ArticleUi, Topic and Content rather than relying on the default
            // loader.
            bundle.setClassLoader(JwPlayerFragmentArgs::class.java.getClassLoader())
            val __articleUi: ArticleUi?
            if (bundle.containsKey("articleUi")) {
                // The check looks at the declared class, not at the stored value, so it gives the
                // same result on every call. A stored value of some other type fails at the cast
                // below with ClassCastException instead.
                if (Parcelable::class.java.isAssignableFrom(ArticleUi::class.java) ||
                        Serializable::class.java.isAssignableFrom(ArticleUi::class.java)) {
                    __articleUi = bundle.get("articleUi") as ArticleUi?
                } else {
                    throw UnsupportedOperationException(ArticleUi::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but maps to null gets its own message, separate from the
                // missing-key case below.
                if (__articleUi == null) {
                    throw IllegalArgumentException("Argument \"articleUi\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"articleUi\" is missing and does not have an android:defaultValue")
            }
            // topic has no null check, so a present key holding null yields a null topic, while an
            // absent key still throws.
            val __topic: Topic?
            if (bundle.containsKey("topic")) {
                if (Parcelable::class.java.isAssignableFrom(Topic::class.java) ||
                        Serializable::class.java.isAssignableFrom(Topic::class.java)) {
                    __topic = bundle.get("topic") as Topic?
                } else {
                    throw UnsupportedOperationException(Topic::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"topic\" is missing and does not have an android:defaultValue")
            }
            val __content: Content?
            if (bundle.containsKey("content")) {
                if (Parcelable::class.java.isAssignableFrom(Content::class.java) ||
                        Serializable::class.java.isAssignableFrom(Content::class.java)) {
                    __content = bundle.get("content") as Content?
                } else {
                    throw UnsupportedOperationException(Content::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__content == null) {
                    throw IllegalArgumentException("Argument \"content\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"content\" is missing and does not have an android:defaultValue")
            }
            // The arguments are passed in constructor order, and both required values are already
            // smart-cast to non-null by the checks above.
            return JwPlayerFragmentArgs(__articleUi, __topic, __content)
        }

        /**
         * Mirrors fromBundle step for step but reads typed values through get. There is no
         * class-loader step, and the null-value messages end without a period.
         */
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): JwPlayerFragmentArgs {
            val __articleUi: ArticleUi?
            if (savedStateHandle.contains("articleUi")) {
                if (Parcelable::class.java.isAssignableFrom(ArticleUi::class.java) ||
                        Serializable::class.java.isAssignableFrom(ArticleUi::class.java)) {
                    __articleUi = savedStateHandle.get<ArticleUi?>("articleUi")
                } else {
                    throw UnsupportedOperationException(ArticleUi::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__articleUi == null) {
                    throw IllegalArgumentException("Argument \"articleUi\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"articleUi\" is missing and does not have an android:defaultValue")
            }
            val __topic: Topic?
            if (savedStateHandle.contains("topic")) {
                if (Parcelable::class.java.isAssignableFrom(Topic::class.java) ||
                        Serializable::class.java.isAssignableFrom(Topic::class.java)) {
                    // As in fromBundle, a null stored topic is accepted and only an absent key is
                    // rejected.
                    __topic = savedStateHandle.get<Topic?>("topic")
                } else {
                    throw UnsupportedOperationException(Topic::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"topic\" is missing and does not have an android:defaultValue")
            }
            val __content: Content?
            if (savedStateHandle.contains("content")) {
                if (Parcelable::class.java.isAssignableFrom(Content::class.java) ||
                        Serializable::class.java.isAssignableFrom(Content::class.java)) {
                    __content = savedStateHandle.get<Content?>("content")
                } else {
                    throw UnsupportedOperationException(Content::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__content == null) {
                    throw IllegalArgumentException("Argument \"content\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"content\" is missing and does not have an android:defaultValue")
            }
            return JwPlayerFragmentArgs(__articleUi, __topic, __content)
        }
    }
}
