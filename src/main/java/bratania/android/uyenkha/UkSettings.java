/*
 * Keeps one boolean pirate-mode flag through SimpleSettings, keyed by this class and a fixed key,
 * and supplies the database file name to its provider base class. Reads fall back to true on any
 * failure, while writes only log their failures.
 */
package bratania.android.uyenkha;

import android.content.Context;
import android.util.Log;

import bratania.android.simpleprovider.simplesettings.SimpleSettingsProvider;
import bratania.android.underdogs.NonNull;

public class UkSettings extends SimpleSettingsProvider
{

    //
    // INTERNAL DATA
    //

    private static final String CLASSNAME = UkSettings.class.getName();

    //
    // SETTINGS' KEY NAMES
    //

    private static final String PKEY_SECURITY_PIRATE_MODE = "security.pirate_mode";

    //
    // PUBLIC METHODS
    //

    public static boolean isPirateMode(@NonNull Context context)
    {
        try
        {
            // An absent value yields false through the default argument, so only a stored true
            // turns the mode on.
            return SimpleSettings.getXBoolean(context, UkSettings.class, PKEY_SECURITY_PIRATE_MODE, false);
        } catch (Throwable t)
        {
            Log.e("UK_633E9B67_21.1.0", t.getMessage(), t);
            // Treat an unreadable setting as pirate mode
            return true;
        }
    }// isPirateMode()

    public static void setPirateMode(@NonNull Context context, boolean value)
    {
        try
        {
            SimpleSettings.setXValue(context, UkSettings.class, PKEY_SECURITY_PIRATE_MODE, value);
        } catch (Throwable t)
        {
            // The failure is only logged, so callers never learn that the flag was not saved.
            Log.e("UK_633E9B67_21.1.0", t.getMessage(), t);
        }
    }// setPirateMode()

    //
    // OVERRIDE
    //

    @Override
    protected String getDatabaseFileName()
    {
        return "uyen-kha.settings.9bb14fb9-a92d-497e-8147-7cc41bdd8305";
    }// getDatabaseFileName()

}
