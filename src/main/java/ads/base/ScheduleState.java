/*
 * Possible states of an ad request schedule.
 */
package ads.base;

public enum ScheduleState {
	NOT_RUNNING,
	RUNNING,
	PAUSED,
	STOPPED;
}
