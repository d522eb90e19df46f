// Stand-in for the wandoujia SDK's logout outcome (see com.wandoujia.mariosdk.plugin.api.api.WandouGamesApi).
package com.wandoujia.mariosdk.plugin.api.model.model;

public enum LogoutFinishType { LOGOUT }
