package app.signin.api;

/**
 * Type of the last SignInOptions constructor argument, which the constructor ignores.
 */
final class SignInOptionsMarker {
}
