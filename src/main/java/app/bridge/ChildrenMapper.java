/*
 * Traversal children source that casts each node to ArticlePagerState and returns
 * StaticContentScope.childrenOf of it; it holds no state, so INSTANCE is shareable.
 */
package app.bridge;

import app.content.ArticlePagerState;
import app.traversal.Traversal;

class ChildrenMapper implements Traversal.ChildrenSource {
   public static final ChildrenMapper INSTANCE = new ChildrenMapper();

   public ChildrenMapper() {}

   @Override
   public Iterable children(Object state) {
      return StaticContentScope.childrenOf((ArticlePagerState) state);
   }
}
