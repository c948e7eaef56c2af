/*
 * Binds a MemberIndex; invoke casts its argument to DeleteAccountEvent and returns
 * MemberIndex.mapEvent for the index and event, throwing ClassCastException on other types.
 */
package app.bridge;

import app.events.DeleteAccountEvent;
import kotlin.jvm.functions.Function1;

class DeleteEventMapper implements Function1 {
   private final MemberIndex source;

   public DeleteEventMapper(MemberIndex source) {
      this.source = source;
   }

   @Override
   public Object invoke(Object event) {
      return MemberIndex.mapEvent(this.source, (DeleteAccountEvent) event);
   }
}
