/*
 * Assigns each of three dependencies directly to a field of PuzzleFragment, so those fields must
 * be visible to this package.
 */
package com.jaltevio.puzzles.ui;

import app.config.DeviceConfig;
import config.FlavorConfig;
import app.repository.AppConfig;

/** Static setters used to inject the fields of {@link PuzzleFragment}. */
public final class PuzzleFragmentFieldInjector {
  public static void setSettings(PuzzleFragment instance, AppConfig configRepository) {
    instance.configRepository = configRepository;
  }

  /**
   * Stores the DeviceConfig in deviceConfig without any null check.
   */
  public static void setSubscriptions(PuzzleFragment instance, DeviceConfig configDeviceRepository) {
    instance.deviceConfig = configDeviceRepository;
  }

  public static void setAnalytics(PuzzleFragment instance, FlavorConfig flavorRepository) {
    instance.flavorConfig = flavorRepository;
  }
}
