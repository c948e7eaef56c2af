package app.di.injectors;

import com.solrodor.news.initializer.ShortcutsInitializer;

import dispatchers.AppDispatcher;

import app.repository.FontProvider;
import repository.TopicRepository;

public final class ShortcutsInitializerInjector {
    public static void setShortcutsManager(ShortcutsInitializer target, FontProvider value) {
        target.fontRepository = value;
    }

    public static void setShortcutsContext(ShortcutsInitializer target, AppDispatcher value) {
        target.ioContext = value;
    }

    public static void setShortcutsDelegate(ShortcutsInitializer target, TopicRepository value) {
        target.topicRepository = value;
    }
}
