// Stand-in for the image loader bundled in the Yl (yx19196) SDK (not served under this package name): names cached files by the MD5 of their address.
package com.yx19196.imageloader.cache.disc.naming;

public class Md5FileNameGenerator {
}
