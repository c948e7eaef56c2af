package com.jaltevio.auth.ui.username;

// Injection binding contract interface for fragment com.jaltevio.auth.ui.username.UsernameDialogFragment.
public interface UsernameDialogFragmentInjector {
  void inject(UsernameDialogFragment fragment);
}
