/*
 * Stateless function that casts its argument to MemberEvent and returns NavItem.fromEvent of it,
 * so INSTANCE can be shared.
 */
package app.bridge;

import app.events.MemberEvent;
import kotlin.jvm.functions.Function1;

class NavEventMapper implements Function1 {
   public static final NavEventMapper INSTANCE = new NavEventMapper();

   public NavEventMapper() {}

   @Override
   public Object invoke(Object saveable) {
      return NavItem.fromEvent((MemberEvent) saveable);
   }
}
