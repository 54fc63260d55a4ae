/*
 * Feeds one typed string to CashierInputFilter as if it were appended at the end of an existing
 * field, and reads the filter's verdict: null keeps the typed text, and an empty string drops it.
 */
package com.raltetor.sunshinelunch.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.SpannedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The amount rule of the acceptance form's quantity field (CheckDetailActivity's item_number). */
@RunWith(RobolectricTestRunner.class)
public class CashierInputFilterTest {

    /** What the filter puts in place of the typed text: null keeps it. */
    private String type(String typed, String field) {
        // Both the start and the end of the destination range are the field's length, so the typed
        // text always lands after what is already there.
        CharSequence out = new CashierInputFilter().filter(typed, 0, typed.length(), new SpannedString(field),
                field.length(), field.length());
        return out == null ? null : out.toString();
    }

    @Test
    public void acceptsPlainAmountsAndDeletion() {
        assertNull(type("5", "12"));
        assertNull(type(".", "12"));
        assertEquals("", type("", "12"));
    }

    @Test
    public void rejectsMalformedAmounts() {
        assertEquals("", type("a", "12"));
        assertEquals("", type(".", ""));
        // A leading 0 takes no further digit, so typing 5 after 0 is dropped.
        assertEquals("", type("5", "0"));
        assertEquals("", type(".", "1.5"));
    }

    @Test
    public void capsDecimalsAtFourAndAmountBelowTenThousand() {
        // With 1.234 shown, a fourth decimal is kept; after 1.2345, a fifth is dropped.
        assertNull(type("4", "1.234"));
        assertEquals("", type("5", "1.2345"));
        // Typing 0 after 1000 would make 10000, which is not below ten thousand, so it is dropped.
        assertEquals("", type("0", "1000"));
    }
}
