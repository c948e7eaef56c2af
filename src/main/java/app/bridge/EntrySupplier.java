/*
 * Captures an AccountCreatedViewModel and an AuthEntryMessage; invoke passes them to
 * AuthEntryMessage.createEntry, view model first, and returns the result unchanged.
 */
package app.bridge;

import app.viewmodel.AccountCreatedViewModel;
import kotlin.jvm.functions.Function0;

class EntrySupplier implements Function0 {
   private final AccountCreatedViewModel source;
   private final AuthEntryMessage owner;

   public EntrySupplier(AccountCreatedViewModel source, AuthEntryMessage owner) {
      this.source = source;
      this.owner = owner;
   }

   @Override
   public Object invoke() {
      return AuthEntryMessage.createEntry(this.source, this.owner);
   }
}
