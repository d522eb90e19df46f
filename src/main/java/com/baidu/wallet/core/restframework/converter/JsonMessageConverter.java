/*
 * Turns an HTTP body into an object of the requested class. It decodes the text with the charset
 * from the Content-Type header, or UTF-8 when none is found, and hands the string to
 * JsonUtils.fromJson. Any class is accepted, so canRead checks only the media type. No media types
 * are set here, so the inherited list stays empty unless set later, and until then only a null
 * media type passes.
 */
package com.baidu.wallet.core.restframework.converter;

import com.baidu.wallet.core.restframework.RestRuntimeException;
import com.baidu.wallet.core.restframework.http.HttpHeaders;
import com.baidu.wallet.core.restframework.http.HttpInputMessage;
import com.baidu.wallet.core.restframework.http.MediaType;
import com.baidu.wallet.core.utils.FileCopyUtils;
import com.baidu.wallet.core.utils.JsonUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import org.json.JSONException;

/**
 * 
 * 
 * JSON消息转换器实现，用于反序列化
 * 
 */
public class JsonMessageConverter extends MessageConverter {

	public static final Charset DEFAULT_CHARSET = Charset.forName("UTF-8");

	@Override
	protected boolean supports(Class<?> clazz) {
		return true;
	}
	
	@Override
	public boolean canRead(Class<?> clazz, MediaType mediaType) {
		// Overrides the base check so the class test is skipped and only the media type decides.
		return (isSupportedMediaType(mediaType));
	}
	
	@Override
	protected Object readInternal(Class<?> clazz, HttpInputMessage inputMessage)
			throws IOException, RestRuntimeException {
	
		InputStream stream = inputMessage.getBody();
		HttpHeaders headers = inputMessage.getHeaders();
		Charset charset = resolveCharset(headers);
		InputStreamReader reader = new InputStreamReader(stream, charset);
		// The whole body is read into one string before parsing starts.
		String data = FileCopyUtils.copyToString(reader);
		try {
			Object result = JsonUtils.fromJson(data, clazz);
			reader.close();
			return result;
		} catch (JSONException ex) {
			// A JSON parse failure becomes a RestRuntimeException carrying the original as its
			// cause. IOExceptions from reading the body pass through unchanged.
			throw new RestRuntimeException("Could not read JSON: " + ex.getMessage(), ex);
		}
	}
	
	/**
	 * A null at any step (headers, content type or its charset) falls through to UTF-8.
	 */
	private Charset resolveCharset(HttpHeaders headers) {
		if(headers!=null){
			if(headers.getContentType()!=null&& headers.getContentType().getCharSet()!=null){
				return headers.getContentType().getCharSet();
			}
		}
		return DEFAULT_CHARSET;		
	}

}
