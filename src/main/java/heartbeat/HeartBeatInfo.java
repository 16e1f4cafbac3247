package heartbeat;

public interface HeartBeatInfo {
    /** The results of heartbeat tracking over a period of time. */
    enum HeartBeatResult {
        /**
         * The values act as bit flags: COMBINED (3) is SDK (1) plus GLOBAL (2).
         */
        NONE(0),
        SDK(1),
        GLOBAL(2),
        COMBINED(3);

        private final int value;

        HeartBeatResult(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** Returns the heartbeat result for the given tag. */
    HeartBeatResult getHeartBeatCode(String heartBeatTag);
}
