package cn.draritro.commonsdk.entry;

/**
 * Login options from the game; the game passes none.
 */
public class CommonSdkLoginInfo {
}
