/*
 * Handles a finished player-info upload POST by logging one success line, whatever the response
 * message holds.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LogUtil;

import com.paojiao.sdk.utils.HttpPost;

class PlayerInfoUploadResponse implements HttpPost.HttpPostResponse {
    final PjReportTask reportTask;

    PlayerInfoUploadResponse(PjReportTask reportTask) {
        this.reportTask = reportTask;
    }

    @Override
    public void response(String message) {
        LogUtil.log("玩家信息上报成功！");
    }
}
