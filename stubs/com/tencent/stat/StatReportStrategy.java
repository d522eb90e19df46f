// Stand-in for Tencent MTA statistics (not served by any registry): when reports are sent.
package com.tencent.stat;

public enum StatReportStrategy {
    APP_LAUNCH
}
