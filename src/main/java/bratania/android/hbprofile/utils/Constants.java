/*
 * Holds two fixed strings, a work e-mail and a profile URL, as static constants.
 */
package bratania.android.hbprofile.utils;

/**
 * Application-specific constants.
 */
public final class Constants {
    /**
     * Work e-mail.
     */
    public static final String HB_EMAIL = "developer@mail.example";

    /**
     * Profile URL.
     */
    public static final String HB_UPWORK_PROFILE_URL = "https://profiles.example/users/developer/";

    /**
     * Private, so the class is never instantiated and only serves its constants.
     */
    private Constants() {
    }
}
