/*
 * Runs app helpers under Robolectric: an amount watcher on a real EditText, StringUtils phone
 * handling, and DateUtils checks fed dates made from the current clock.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Rules the payment and card screens rest on: amounts, phone numbers, card expiry. */
@RunWith(RobolectricTestRunner.class)
public class HelperRulesTest {

    @Test
    public void amountFieldShowsNairaWithThousandsAndStaysEmptyWhenCleared() {
        EditText amount = new EditText(RuntimeEnvironment.getApplication());
        amount.addTextChangedListener(new PayCodeUtils.AmountTextWatcher(amount));

        // The watcher rewrites the text as it changes: "1234567" becomes the naira sign followed
        // by the digits with commas every three.
        amount.setText("1234567");
        assertEquals("₦1,234,567", amount.getText().toString());
        // stripFormatting undoes the display format, giving back the bare digits.
        assertEquals("1234567", StringUtils.stripFormatting(amount.getText().toString()));

        // Clearing must leave no lone currency sign behind.
        amount.setText("");
        assertEquals("", amount.getText().toString());
    }

    @Test
    public void phoneNumbersAreNormalisedThenChecked() {
        // The +234 country code becomes a leading 0 and the spaces go.
        assertEquals("08031234567", StringUtils.normalizePhoneNumber("+234 803 123 4567"));
        assertTrue(StringUtils.isValidPhone(StringUtils.normalizePhoneNumber("0803-123-4567")));
        // Ten digits, one short of the eleven in the example above, is rejected.
        assertFalse(StringUtils.isValidPhone("0803123456"));
    }

    @Test
    public void cardExpiryDependsOnTheEndOfItsMonth() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Calendar lastMonth = Calendar.getInstance();
        // On 31 March this lands on February's last day, as Calendar clamps the day, so the date
        // stays in last month.
        lastMonth.add(Calendar.MONTH, -1);
        Calendar thisMonth = Calendar.getInstance();
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);

        assertTrue(DateUtils.isMonthEndBeforeToday(format.format(lastMonth.getTime())));
        assertFalse(DateUtils.isMonthEndBeforeToday(format.format(thisMonth.getTime())));
        assertTrue(DateUtils.isWithinDaysOfToday(format.format(thisMonth.getTime())));
        assertFalse(DateUtils.isWithinDaysOfToday(format.format(nextYear.getTime())));
    }
}
