package com.norrerio.utils;

/**
 * https 证书处理方式：true 时用 HttpClient.initSSL2，否则 initSSL1
 */
public class SslConfig {

	public static boolean useSsl2 = false;
}
