package app.flags;

public class FeatureFlags {

    /**
     * Raised to bring the main screen back to its home tab on its next resume.
     */
    public static boolean resetHome;
}
