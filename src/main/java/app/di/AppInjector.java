/*
 * Declares the one call that injects dependencies into a MirrorApp instance.
 */
package app.di;

import com.solrodor.news.MirrorApp;

public interface AppInjector {
  void injectApp(MirrorApp app);
}
