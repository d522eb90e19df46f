package cn.draritro.commonsdk.entry;

/**
 * The 360 channel's user; it carries no field the code reads.
 */
public class QihooUserInfo {
}
