package bratania.android.underdogs;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * A helper class for {@code Underdogs} library that are accessible from any where in your projects.
 */
public interface Underdogs {

    /**
     * The name of this library.
     */
    @NonNull
    String LIB_NAME = "Underdogs";

    /**
     * Human-friendly version of this library.
     */
    @NonNull
    String LIB_VERSION_NAME = "4.2.0";

    /**
     * Use this {@code TAG} to log events of this library.
     */
    @NonNull
    String TAG = "UNDERDOGS_A6972EAD_4.2.0";

    /**
     * This library unique ID.
     */
    @NonNull
    String UUID = "046d8004-1727-40c3-9da4-3ba9999988cb";

    /**
     * This library release date.
     */
    @NonNull
    Calendar RELEASE_DATE = new GregorianCalendar(2017, Calendar.DECEMBER, 3);
}
