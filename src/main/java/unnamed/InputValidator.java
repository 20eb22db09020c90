/*
 * Static checks for user input: string length bounds, an email regular expression, an all-digits
 * regular expression and a card-number checksum. The checksum doubles every second digit, folds
 * two-digit products back to one digit with sumDigits, and passes only when the grand total is a
 * multiple of ten.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputValidator {
  public static String emailPattern =
       "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

  public static String numericPattern = "^[0-9]+";

  public static boolean isLongerThan(String text, int length) {
    return text.length() > length;
  }


  public static boolean isEmptyOrShorterThan(String text, int length) {
    return StringUtils.isEmpty(text) || text.length() < length;
  }

    /**
     * Assumes a string of exactly 16 decimal digits. The doubled positions are 14, 12, …, 0, which
     * gives eight of them and fills the eight-slot array. The undoubled positions are 1, 3, …, 15.
     * Example: a 7 at position 0 doubles to 14, which sumDigits turns into 5.
     */
    public static boolean isValidCardNumber(String cardNumber) {
        int length = cardNumber.length();
        int shifter = 2;
        int[] sumOfEvenNumbers = new int[8];
        int y = 0;
        for (int i = (length - shifter); i >= 0; i = i - 2) {
            int singleNumber =
                    Integer.parseInt(String.valueOf(cardNumber.charAt(i))) * 2;
            if (isTwoDigitNumber(singleNumber)) {
                sumOfEvenNumbers[y++] =
                        sumDigits(singleNumber);
            } else {
                sumOfEvenNumbers[y++] = singleNumber;
            }
        }
        int sumOfOddNumbers = 0;
        for (int i = 0; i < 8; i++) {
            sumOfOddNumbers += sumOfEvenNumbers[i] +
                    Integer.parseInt(String.valueOf(cardNumber.charAt((i *
                            shifter) + 1)));
        }
        return (sumOfOddNumbers % 10 == 0);
    }

  public static boolean isValidEmail(String email) {
    boolean isValid = false;
    Pattern pattern = Pattern.compile(emailPattern);
    Matcher matcher = pattern.matcher(email);
    if (matcher.matches()) {
      isValid = true;
    }

    return isValid;
  }

    /**
     * Because matches() must cover the whole input, a string with any non-digit gives false, and
     * so does an empty string.
     */
    public static boolean isNumeric(String s) {
        return Pattern.compile(numericPattern).matcher(s).matches();
    }

    public static boolean isTwoDigitNumber(int no) {
        return (no > 9 && no < 100);
    }

    public static int sumDigits(int no) {
        int sum = 0;
        for (; no > 0; no /= 10) {
            sum += no % 10;
        }
        return sum;
    }
}
