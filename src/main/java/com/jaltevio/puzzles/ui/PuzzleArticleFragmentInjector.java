/*
 * Declares one method that injects dependencies into a given PuzzleArticleFragment.
 */
package com.jaltevio.puzzles.ui;

public interface PuzzleArticleFragmentInjector {

  void inject(PuzzleArticleFragment fragment);
}
