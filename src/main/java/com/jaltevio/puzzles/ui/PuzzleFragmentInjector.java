/*
 * Declares one method that injects dependencies into a given PuzzleFragment.
 */
package com.jaltevio.puzzles.ui;

public interface PuzzleFragmentInjector {

  void inject(PuzzleFragment fragment);
}
