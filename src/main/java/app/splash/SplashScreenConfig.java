/*
 * Declares a final class with no members of its own that implements LoginAccessor.LoginRepository.
 */
package app.splash;

public final class SplashScreenConfig implements LoginAccessor.LoginRepository {

}
