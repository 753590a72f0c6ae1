/*
 * Stand-in for the MobWIN SDK's play status option (its names are the stand-in's own) payload: only the members that the data layer uses.
 */
package MobWin;

public enum APP_PLAY_STATUS_OPTION {
    OFF, ON, DEFAULT;

    public int value() {
        return ordinal();
    }

    /** The option with this value, or null for an unknown one. */
    public static APP_PLAY_STATUS_OPTION convert(int value) {
        return value >= 0 && value < values().length ? values()[value] : null;
    }
}
