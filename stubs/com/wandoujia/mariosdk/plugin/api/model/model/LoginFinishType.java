// Stand-in for the wandoujia SDK's login outcome (see com.wandoujia.mariosdk.plugin.api.api.WandouGamesApi).
package com.wandoujia.mariosdk.plugin.api.model.model;

public enum LoginFinishType { LOGIN, CANCEL }
