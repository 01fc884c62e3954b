package pams.function.zhengzhou.util;

import org.apache.commons.lang3.StringUtils;

public final class Tools {

    private Tools() {
    }

    /**
     * The level part of a unit code: the code without its trailing "00" pairs, so
     * "410100000000" gives "4101" and "410102000000" gives "410102"; a blank code gives "".
     */
    public static String getDepLevel(String depCode) {
        if (StringUtils.isBlank(depCode)) {
            return "";
        }
        String level = depCode;
        while (level.endsWith("00")) {
            level = level.substring(0, level.length() - 2);
        }
        return level;
    }
}
