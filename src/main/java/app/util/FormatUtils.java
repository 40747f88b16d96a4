package app.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Formatter;
import java.util.Locale;

/**
 * 格式化工具类
 */
public class FormatUtils {

    public static DecimalFormat decimalFormat = new DecimalFormat("#.###");

    /**
     * 格式化毫秒时长
     */
    public static String formatDuration(long duration) {
        // Zero, negative or 24 hours and over all give 00:00.
        if (duration <= 0 || duration >= 24 * 60 * 60 * 1000) {
            return "00:00";
        }
        
        // E.g. 3725000 ms gives 1 h 2 min 5 s, shown as 01:02:05; under an hour gives mm:ss.
        long second = (duration / 1000) % 60;
        long minute = ((duration / 1000) / 60) % 60;
        long hour = ((duration / 1000) / 60) / 60;

        StringBuilder builder = new StringBuilder();
        Formatter formatter = new Formatter(builder, Locale.getDefault());
        if (hour > 0) {
            return formatter.format("%02d:%02d:%02d", hour, minute, second).toString();
        } else {
            return formatter.format("%02d:%02d", minute, second).toString();
        }
    }
    
    /**
     * 格式化数字
     */
    public static String formatNumber(Object number) {
        // NaN is handled because BigDecimal cannot parse it; Double NaN or null would throw here.
        if (number instanceof Float && ((Float) number).isNaN()) {
            return "NaN";
        }

        // Rounds half up to 3 places, then #.### drops trailing zeros: 1.2005 becomes 1.201, 2.500
        // becomes 2.5.
        BigDecimal bigDecimal = new BigDecimal(number.toString()).setScale(3, BigDecimal.ROUND_HALF_UP);
        return decimalFormat.format(bigDecimal.floatValue());
    }

    /**
     * 判断一个 float 是否为整数
     */
    public static boolean isWholeNumber(float value) {
        // The cast truncates toward zero; values beyond int range clamp and so report false.
        int intValue = (int) value;

        return value - intValue == 0;
    }
}
