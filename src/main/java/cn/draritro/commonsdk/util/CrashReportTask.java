/*
 * Carries one crash report to a background thread and uploads its text through ApiClient, using
 * the context that CrashHandler.init stored.
 */
package cn.draritro.commonsdk.util;

import cn.draritro.commonsdk.api.ApiClient;

class CrashReportTask implements Runnable {
    final CrashHandler crashHandler;
    final StringBuffer report;

    CrashReportTask(CrashHandler crashHandler, StringBuffer stringBuffer) {
        this.crashHandler = crashHandler;
        this.report = stringBuffer;
    }

    @Override
    public void run() {
        ApiClient.getInstance(this.crashHandler.context).uploadCrashLog(this.report.toString());
    }
}
