// Stand-in for the ZhiDian game SDK (not served by any registry): the entries of its float menu.
package com.zhidian.gamesdk.manager;

public enum Menu {
    CENTER, FORUM, CUSTOMSERVER, PAYHISTORY, STRATEGY, PURSE
}
