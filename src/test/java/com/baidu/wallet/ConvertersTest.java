/*
 * Checks two REST message converters against in-memory messages built by message(). The byte array
 * converter is checked for which targets it accepts. The JSON converter is checked for media type
 * matching, charset choice and its error on input it cannot parse.
 */
package com.baidu.wallet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.baidu.wallet.core.restframework.RestRuntimeException;
import com.baidu.wallet.core.restframework.converter.ByteArrayMessageConverter;
import com.baidu.wallet.core.restframework.converter.JsonMessageConverter;
import com.baidu.wallet.core.restframework.http.HttpHeaders;
import com.baidu.wallet.core.restframework.http.HttpInputMessage;
import com.baidu.wallet.core.restframework.http.MediaType;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConvertersTest {

    /**
     * A header is set only when its value is not null, so a converter sees a missing header rather
     * than an empty one. getBody opens a new stream over the same bytes on each call.
     */
    private static HttpInputMessage message(byte[] body, String contentType, String contentLength) {
        HttpHeaders headers = new HttpHeaders();
        if (contentType != null) {
            headers.set("Content-Type", contentType);
        }
        if (contentLength != null) {
            headers.set("content-length", contentLength);
        }
        return new HttpInputMessage() {
            public HttpHeaders getHeaders() { return headers; }
            public InputStream getBody() { return new ByteArrayInputStream(body); }
        };
    }

    @Test
    public void byteArrayConverterReadsAnyMediaTypeIntoBytesOnly() throws Exception {
        ByteArrayMessageConverter converter = new ByteArrayMessageConverter();
        // Any media type is accepted, but only for a byte[] target.
        assertTrue(converter.canRead(byte[].class, MediaType.parseMediaType("image/png")));
        assertFalse(converter.canRead(String.class, MediaType.parseMediaType("image/png")));
        byte[] body = {1, 2, 3, 4};
        assertArrayEquals(body, (byte[]) converter.read(byte[].class, message(body, null, "4")));
        // The body reads the same with a declared length of 4 or with no length header at all.
        assertArrayEquals(body, (byte[]) converter.read(byte[].class, message(body, null, null)));
    }

    @Test
    public void jsonConverterDecodesWithTheContentTypeCharsetOrUtf8() throws Exception {
        JsonMessageConverter converter = new JsonMessageConverter();
        // Only application/json is supported here; a charset parameter still matches, while
        // text/html does not.
        converter.setSupportedMediaTypes(java.util.Arrays.asList(new MediaType("application", "json")));
        assertTrue(converter.canRead(Object.class, MediaType.parseMediaType("application/json;charset=GBK")));
        assertFalse(converter.canRead(Object.class, MediaType.parseMediaType("text/html")));

        String json = "{\"name\":\"钱包\"}";
        // The GBK bytes decode right only because the charset parameter is honoured. With no
        // content type at 544, UTF-8 is assumed.
        JSONObject gbk = (JSONObject) converter.read(JSONObject.class,
                message(json.getBytes("GBK"), "application/json; charset=GBK", null));
        assertEquals("钱包", gbk.getString("name"));
        JSONObject utf8 = (JSONObject) converter.read(JSONObject.class, message(json.getBytes("UTF-8"), null, null));
        assertEquals("钱包", utf8.getString("name"));
        try {
            // The truncated "[1" must raise RestRuntimeException; fail() is reached otherwise, and
            // the empty catch is the passing path.
            converter.read(JSONObject.class, message("[1".getBytes("UTF-8"), null, null));
            fail();
        } catch (RestRuntimeException expected) {
        }
    }
}
