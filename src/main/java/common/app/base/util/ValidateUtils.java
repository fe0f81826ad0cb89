package common.app.base.util;

/**
 * Format checks of the real-name record: mobile number, Chinese name, ID card number.
 */
public class ValidateUtils {

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CHARS = "10X98765432";

    /**
     * 11 digits starting 13 to 19.
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * 2 to 20 Chinese characters, with the middle dot of transcribed names between them.
     */
    public static boolean isName(String name) {
        return name != null && name.matches("[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*") && name.length() >= 2 && name.length() <= 20;
    }

    /**
     * An 18-character resident ID: 17 digits and a check character (0-9 or X) that matches them.
     */
    public static boolean isIdCard(String id) {
        if (id == null || !id.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK_CHARS.charAt(sum % 11);
    }
}
