/*
 * Base for converters that read an HTTP input message into an object. Callers ask canRead with a
 * target class and media type, then call read, which hands straight to the subclass's
 * readInternal. Subclasses decide class support through supports and may pass their media types to
 * the constructor. The list is copied when set and exposed only as a read-only view.
 */
package com.baidu.wallet.core.restframework.converter;

import com.baidu.wallet.core.restframework.RestRuntimeException;
import com.baidu.wallet.core.restframework.http.HttpInputMessage;
import com.baidu.wallet.core.restframework.http.MediaType;
import com.baidu.wallet.core.utils.Assert;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * 消息转换器基类
 * 
 */
public abstract class MessageConverter  {

	/**
	 * Starts empty, so a converter built with the no-arg constructor matches no non-null media
	 * type until setSupportedMediaTypes is called.
	 */
	private List supportedMediaTypes = Collections.emptyList();
	
	protected MessageConverter() {
	}

	/**
	 * 构造新的消息转换器
	 * @param supportedMediaTypes 转换器所支持的内容类型集合
	 */
	protected MessageConverter(MediaType... supportedMediaTypes) {
		// Passing zero media types fails the notEmpty assertion in the setter.
		setSupportedMediaTypes(Arrays.asList(supportedMediaTypes));
	}
		
	/**
	 * 返回此转换器支持的内容类型MIME列表
	 */
	public List getSupportedMediaTypes() {
		// Callers can read the list through this view but cannot modify it.
		return Collections.unmodifiableList(supportedMediaTypes);
	}

	/**
	 * 设置此转换器支持的内容类型MIME列表
	 */
	public void setSupportedMediaTypes(List supportedMediaTypes) {
		Assert.notEmpty(supportedMediaTypes, "supportedMediaTypes' must not be empty");
		// Copied so that later changes to the caller's list do not alter this converter.
		this.supportedMediaTypes = new ArrayList(supportedMediaTypes);
	}

	/**
	 * Checks the listed types in order and returns true at the first one whose includes() accepts
	 * the given type. A null media type is always accepted, even when the list is empty.
	 */
	protected boolean isSupportedMediaType(MediaType mediaType) {
		if(mediaType!=null){
			for (Iterator iterator = getSupportedMediaTypes().iterator(); iterator.hasNext();) {
				MediaType supportedMediaType = (MediaType) iterator.next();
				if (supportedMediaType.includes(mediaType)) {
					return true;
				}
			}
			return false;	
		}
		return true;
	}
	public boolean canRead(Class<?> clazz, MediaType mediaType) {
		// Both the class and the media type must pass. The JSON converter overrides this to drop
		// the class test.
		return (supports(clazz) && (isSupportedMediaType(mediaType)));
	}
	
	/**
	 * Final, so every read goes through this entry point. It adds nothing before delegating to
	 * readInternal.
	 */
	public final Object read(Class<?> clazz, HttpInputMessage inputMessage)
			throws IOException  {
		return readInternal(clazz, inputMessage);
	}
	// Abstract template methods
	/**
	 * 判断是否支持此转换器
     * @param clazz 对象类
	 * @return
	 */
	protected abstract boolean supports(Class<?> clazz);
	
	/**
	 * 真正实现读取操作
	 * @param clazz 对象类
	 * @param inputMessage http输入消息
	 * @return
	 * @throws IOException
	 * @throws RestRuntimeException
	 */
	protected abstract Object readInternal(Class<?> clazz, HttpInputMessage inputMessage)
			throws IOException, RestRuntimeException;
}
