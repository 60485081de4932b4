package bratania.android.simpleprovider.utils;

import bratania.android.underdogs.NonNull;

/**
 * String utilities.
 */
public final class Strings {
    private Strings() {
    }

    /**
     * Joins items with a separator, using {@link String#valueOf(Object)} for each.
     *
     * @param separator between items.
     * @param items     the items.
     * @return the joined string.
     */
    @NonNull
    public static String joinWith(final char separator, @NonNull final Object... items) {
        final StringBuilder builder = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            if (i > 0) builder.append(separator);
            builder.append(String.valueOf(items[i]));
        }
        return builder.toString();
    }

    /**
     * Concatenates items, using {@link String#valueOf(Object)} for each.
     *
     * @param items the items.
     * @return the concatenated string.
     */
    @NonNull
    public static String join(@NonNull final Object... items) {
        final StringBuilder builder = new StringBuilder();
        for (final Object item : items) builder.append(String.valueOf(item));
        return builder.toString();
    }
}
