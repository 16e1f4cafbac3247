package heartbeat;

/**
 * A library that reports heartbeats; HeartBeatController is given the set of them.
 */
public class HeartBeatComponent {
}
