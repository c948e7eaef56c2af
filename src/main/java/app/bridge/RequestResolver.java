/*
 * Captures an AuthEntryMessage and an AccountCreatedViewModel; invoke casts each item to
 * AuthEntryMessage.Request and passes message, view model and request, in that order, to
 * AuthEntryMessage.resolveRequest.
 */
package app.bridge;

import app.viewmodel.AccountCreatedViewModel;
import kotlin.jvm.functions.Function1;

class RequestResolver implements Function1 {
   private final AuthEntryMessage owner;
   private final AccountCreatedViewModel source;

   public RequestResolver(AuthEntryMessage owner, AccountCreatedViewModel source) {
      this.owner = owner;
      this.source = source;
   }

   @Override
   public Object invoke(Object item) {
      return AuthEntryMessage.resolveRequest(this.owner, this.source, (AuthEntryMessage.Request) item);
   }
}
