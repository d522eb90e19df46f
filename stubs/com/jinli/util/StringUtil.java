// Stand-in for the Gionee SDK's string helper, which can't be had: a random 32-letter string.
package com.jinli.util;

import java.util.UUID;

public class StringUtil {
    public static String randomStr() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
