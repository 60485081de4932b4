package bratania.android.uyenkha;

import bratania.android.underdogs.NonNull;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * A helper class that keeps information of Uyên Kha library.
 */
public final class Uk {
    /**
     * Make this class uninstantiable.
     */
    private Uk() {
    }

    /**
     * This library code name.
     */
    @NonNull
    public static final String LIB_CODE_NAME = "uyen-kha";

    /**
     * The library name.
     */
    @NonNull
    public static final String LIB_NAME = "Uy\u00ean Kha";

    /**
     * Human-friendly version of this library.
     */
    @NonNull
    public static final String LIB_VERSION_NAME = "21.1.0";

    /**
     * Use this {@code TAG} to log library events.
     */
    @NonNull
    public static final String TAG = "UK_633E9B67_21.1.0";

    /**
     * This library unique ID.
     */
    @NonNull
    public static final String UUID = "9bb14fb9-a92d-497e-8147-7cc41bdd8305";

    /**
     * This library release date.
     */
    @NonNull
    public static final Calendar RELEASE_DATE = new GregorianCalendar(2017, Calendar.DECEMBER, 3);
}
