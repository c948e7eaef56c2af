/*
 * Static setters that fill a ShortcutsInitializer's fontRepository, ioContext and topicRepository
 * fields from a FontProvider, a coroutine dispatcher and a TopicRepository. Each setter writes
 * exactly one field and does nothing else.
 */
package app.di.injectors;

import com.solrodor.news.initializer.ShortcutsInitializer;

import kotlinx.coroutines.CoroutineDispatcher;

import app.repository.FontProvider;
import app.repository.TopicRepository;

public final class ShortcutsInitializerInjector {
    public static void setShortcutsManager(ShortcutsInitializer target, FontProvider value) {
        target.fontRepository = value;
    }

    public static void setShortcutsContext(ShortcutsInitializer target, CoroutineDispatcher value) {
        target.ioContext = value;
    }

    public static void setShortcutsDelegate(ShortcutsInitializer target, TopicRepository value) {
        target.topicRepository = value;
    }
}
