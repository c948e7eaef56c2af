/*
 * Static helpers that each store one dependency straight into a field of a MirrorApp, as given and
 * with no null check, so the caller decides which fields get set and in what order.
 */
package app.di;

import app.repository.AppConfig;

import appinit.AppInitializer;

import com.solrodor.news.MirrorApp;

import workers.TaskFactory;

public final class AppMembersInjector {
  public static void injectAppInitializer(MirrorApp mirrorApp, AppInitializer appInitializer) {
    mirrorApp.appInitializer = appInitializer;
  }

  public static void injectAppConfig(MirrorApp mirrorApp, AppConfig appConfig) {
    mirrorApp.appConfig = appConfig;
  }

  public static void injectTaskFactory(MirrorApp mirrorApp, TaskFactory taskFactory) {
    mirrorApp.taskFactory = taskFactory;
  }
}
