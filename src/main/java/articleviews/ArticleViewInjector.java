/*
 * Declares no members; implementing it adds no methods to a class.
 */
package articleviews;

public interface ArticleViewInjector {}
