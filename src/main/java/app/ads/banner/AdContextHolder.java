package app.ads.banner;

/**
 * The format of an ad slot, by which a load failure is reported.
 */
public enum AdContextHolder {
    /**
     * The only format a failure can report.
     */
    VALUE
}
