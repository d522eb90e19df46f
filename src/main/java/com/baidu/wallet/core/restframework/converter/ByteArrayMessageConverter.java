/*
 * Reads an HTTP message body into a byte array. Its media types are application/octet-stream and
 * the all-types wildcard, and byte[] is the only target class it accepts.
 */
package com.baidu.wallet.core.restframework.converter;

import com.baidu.wallet.core.restframework.http.HttpHeaders;
import com.baidu.wallet.core.restframework.http.HttpInputMessage;
import com.baidu.wallet.core.restframework.http.MediaType;
import com.baidu.wallet.core.utils.FileCopyUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 
 * 字节流消息转换器
 * 
 */
public class ByteArrayMessageConverter extends MessageConverter {

	

	public ByteArrayMessageConverter() {
		super(new MediaType("application", "octet-stream"), MediaType.ALL);
	}
	
	@Override
	public boolean supports(Class<?> clazz) {
		//只对字节数组转换
		return byte[].class.equals(clazz);
	}	
	@Override
	protected byte[] readInternal(Class<?> clazz, HttpInputMessage inputMessage) throws IOException {
		HttpHeaders headers = inputMessage.getHeaders();
		long contentLength = headers.getContentLength();
		// A zero or positive header length presizes the buffer so the copy needs no growth. A
		// negative length takes the other branch, where the copy sizes its own buffer.
		if (contentLength >= 0) {
			ByteArrayOutputStream bos = new ByteArrayOutputStream((int)contentLength);
			FileCopyUtils.copy(inputMessage.getBody(), bos);
			return bos.toByteArray();
		}
		else {
			return FileCopyUtils.copyToByteArray(inputMessage.getBody());
		}
	}
	
}
