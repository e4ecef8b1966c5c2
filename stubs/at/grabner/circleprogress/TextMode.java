package at.grabner.circleprogress;

/** Stand-in for CircleProgressView's TextMode: what the dial's centre text shows. */
public enum TextMode {
    /** The value as a percentage of the maximum, e.g. "42%". */
    PERCENT
}
