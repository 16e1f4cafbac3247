package app.signin2;

/**
 * The client of the Google sign-in API that sign-in calls run against.
 */
final class SignInApiClient implements j3.a_2.f_2 {
}
