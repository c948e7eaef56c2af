/*
 * Declares the dependency injection entry point for article detail fragments.
 */
package article.detail;

public interface ArticleDetailFragmentInjector {
  void inject(ArticleDetailFragment fragment);
}
