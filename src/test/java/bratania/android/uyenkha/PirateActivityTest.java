/*
 * Starts the pirate activity and checks that its info text is the parsed, styled message: it
 * contains the expected wording, no markup angle brackets remain, and exactly one bold span covers
 * the store-page phrase.
 */
package bratania.android.uyenkha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PirateActivityTest {

    @Test
    public void showsTheStyledPirateMessage() throws Exception {
        PirateActivity activity = Robolectric.buildActivity(PirateActivity.class).setup().get();
        CharSequence text = ((TextView) activity.findViewById(R.id.uk_633e9b67__text__info)).getText();

        String shown = text.toString();
        assertTrue(shown, shown.contains("not signed by its developer"));
        assertTrue(shown, !shown.contains("<") && !shown.contains(">"));
        // The text is a Spanned because the markup became spans; the span's start and end index
        // into the plain string.
        Spanned styled = (Spanned) text;
        StyleSpan[] spans = styled.getSpans(0, styled.length(), StyleSpan.class);
        assertEquals(1, spans.length);
        assertEquals(Typeface.BOLD, spans[0].getStyle());
        assertEquals("install it from its store page",
                shown.substring(styled.getSpanStart(spans[0]), styled.getSpanEnd(spans[0])));
    }
}
