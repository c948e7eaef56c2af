/*
 * Stateless function that casts its argument to MemberEvent and returns
 * StaticContentScope.fromMemberEvent of it, so INSTANCE can be shared.
 */
package app.bridge;

import app.events.MemberEvent;
import kotlin.jvm.functions.Function1;

class MemberEventMapper implements Function1 {
   public static final MemberEventMapper INSTANCE = new MemberEventMapper();

   public MemberEventMapper() {}

   @Override
   public Object invoke(Object events) {
      return StaticContentScope.fromMemberEvent((MemberEvent) events);
   }
}
