/*
 * Builds a mailto intent whose recipients are collected in a list and only written into the
 * intent's EXTRA_EMAIL when build() runs.
 */
package bratania.android.res.intents;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import bratania.android.underdogs.NonNull;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Builds an e-mail intent.
 */
public class EmailBuilder extends ActivityBuilder {

    private final ArrayList<String> recipients = new ArrayList<>();

    /**
     * @param context the context.
     */
    public EmailBuilder(@NonNull Context context) {
        // An empty mailto URI limits the choice to e-mail apps; the addresses travel in the extra,
        // not in the URI.
        super(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
    }

    /**
     * Adds recipients.
     *
     * @param recipients e-mail addresses.
     * @return this builder.
     */
    @NonNull
    public <T extends EmailBuilder> T addRecipients(@NonNull String... recipients) {
        // Duplicates are kept, in call order.
        Collections.addAll(this.recipients, recipients);
        return (T) this;
    }

    @NonNull
    @Override
    public Intent build() {
        // Each call rewrites the extra from the current list, so recipients added after a build
        // need another build.
        return getIntent().putExtra(Intent.EXTRA_EMAIL, recipients.toArray(new String[0]));
    }
}
