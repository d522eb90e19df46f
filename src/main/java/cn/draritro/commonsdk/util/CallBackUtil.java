package cn.draritro.commonsdk.util;

/**
 * LoginManager under the name some adapters call it by.
 */
public class CallBackUtil extends LoginManager {
}
