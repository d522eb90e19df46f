/*
 * Supplies the gamesdk's GameServer callback with the server id from the extend data it was built
 * with, and logs that id on each query.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.LogUtil;

import com.immomo.gamesdk.api.GameServer;

class GameServerAdapter implements GameServer {
	private final CommonSdkExtendData extendData;

	GameServerAdapter(CommonSdkExtendData data) {
		extendData = data;
	}

	public String gameServer() {
		LogUtil.log("submitExtendData.gameServer = " + extendData.getServceId());
		return extendData.getServceId();
	}
}
