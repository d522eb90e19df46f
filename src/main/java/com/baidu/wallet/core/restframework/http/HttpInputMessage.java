package com.baidu.wallet.core.restframework.http;

import java.io.IOException;
import java.io.InputStream;

/**
 * The wallet REST framework's received HTTP message: its headers and its body.
 */
public interface HttpInputMessage {
	HttpHeaders getHeaders();

	InputStream getBody() throws IOException;
}
