/*
 * Stateless function that casts its argument to Requester and returns
 * StaticContentScope.fromRequester of it, so INSTANCE can be shared.
 */
package app.bridge;

import app.request.Requester;
import kotlin.jvm.functions.Function1;

class RequesterMapper implements Function1 {
   public static final RequesterMapper INSTANCE = new RequesterMapper();

   public RequesterMapper() {}

   @Override
   public Object invoke(Object requester) {
      return StaticContentScope.fromRequester((Requester) requester);
   }
}
