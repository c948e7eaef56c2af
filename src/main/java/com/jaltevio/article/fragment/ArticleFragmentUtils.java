/*
 * Declares a final class with no fields, constructors or methods of its own.
 */
package com.jaltevio.article.fragment;

public final class ArticleFragmentUtils {

}
