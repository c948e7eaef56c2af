/*
 * A component implements this to fill in a SponsorshipFragment's injected dependencies.
 */
package com.jaltevio.main.ui.splash.sponsorship;

public interface SponsorshipFragmentInjector {
  void injectSponsorshipFragment(SponsorshipFragment fragment);
}
