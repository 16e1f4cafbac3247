// Stand-in for Play services' Result (play-services-base): the result of an API call.
package j3;

/**
 * Lacks getStatus, which Play services' Result declares.
 */
public interface k_2 {
}
