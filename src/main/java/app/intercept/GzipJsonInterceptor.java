/*
 * Abstract OkHttp interceptor that lets a subclass read each response body as text without
 * consuming it. intercept proceeds with the request, buffers the whole body, and inflates a copy
 * when Content-Encoding is gzip (matched ignoring case). It decodes the text with the content
 * type's charset or UTF-8, passes the URL and text to onJsonBody, and then returns the same
 * response. Any throwable, including a JSONException from the subclass, is rethrown unchecked.
 */
package app.intercept;

import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;

public abstract class GzipJsonInterceptor implements Interceptor {
    /**
     * Called at most once per response with the decoded text. Its return value is ignored, because
     * intercept always returns the response it received from the chain.
     */
    public abstract Response onJsonBody(Response response, String url, String body) throws JSONException;

    @Override
    public Response intercept(Interceptor.Chain chain) {
        try {
            Request request = chain.request();
            HttpUrl url = request.url();
            Response response = chain.proceed(request);
            ResponseBody body = response.body();
            Long contentLength = body != null ? body.contentLength() : null;
            BufferedSource source;
            if (body != null) {
                source = body.source();
            } else {
                source = null;
            }

            // Buffer the whole body so it can be read without consuming the response
            if (source != null) {
                source.request(Long.MAX_VALUE);
            }

            Buffer buffer = null;
            if (source != null) {
                buffer = source.getBuffer();
            }

            if (buffer != null) {
                boolean gzipped = StringsKt.equals("gzip", response.header("Content-Encoding"), true);
                if (gzipped) {
                    // Inflates a clone, so the original compressed bytes stay in the source for
                    // whoever reads the response body later.
                    GzipSource gzipSource = new GzipSource(buffer.clone());
                    Throwable failure = null;
                    try {
                        Buffer decompressed = new Buffer();
                        decompressed.writeAll(gzipSource);
                        buffer = decompressed;
                    } catch (Throwable thrown) {
                        failure = thrown;
                        throw thrown;
                    } finally {
                        CloseableKt.closeFinally(gzipSource, failure);
                    }
                }

                MediaType contentType = body != null ? body.contentType() : null;
                Charset charset;
                // For example, application/json with no charset parameter returns the default
                // passed in, which is UTF-8.
                if (contentType == null || (charset = contentType.charset(StandardCharsets.UTF_8)) == null) {
                    charset = StandardCharsets.UTF_8;
                }

                // An unknown length (-1) still reaches onJsonBody; only a declared length of zero
                // skips it.
                if (contentLength == null || contentLength.longValue() != 0L) {
                    String urlString = url.toString();
                    onJsonBody(response, urlString, buffer.clone().readString(charset));
                    return response;
                }
            }

            return response;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions the interface does not declare
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
