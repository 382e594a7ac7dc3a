package app.intercept;

import f.z.m;

import h.a0;
import h.b0;
import h.c0;
import h.h0;
import h.j0;
import h.k0;

import i.f_2;
import i.h_2;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;

/**
 * Lets subclasses inspect each response body as text. The response itself is always passed back as
 * received.
 */
public abstract class GzipJsonInterceptor implements b0 {
    /**
     * The return value is ignored, because intercept returns the original response. Exceptions
     * thrown here leave intercept unwrapped.
     */
    public abstract j0 onJsonBody(j0 response, String url, String body) throws JSONException;

    @Override
    public j0 intercept(b0.a chain) {
        try {
            h0 request = chain.request();
            a0 url = request.j();
            j0 response = chain.proceed(request);
            k0 body = response.n();
            // A null body skips all reading, and the response is returned as is.
            Long contentLength = body != null ? body.contentLength() : null;
            h_2 source;
            if (body != null) {
                source = body.source();
            } else {
                source = null;
            }

            // Buffer the whole body so it can be read without consuming the response
            if (source != null) {
                source.b(Long.MAX_VALUE);
            }

            f_2 buffer = null;
            if (source != null) {
                buffer = source.getBuffer();
            }

            if (buffer != null) {
                boolean gzipped = m.j("gzip", response.v("Content-Encoding"), true);
                if (gzipped) {
                    i.m gzipSource = new i.m(buffer.clone());
                    // The original error is kept so the finally step sees it. The throwable is
                    // still rethrown.
                    Throwable failure = null;
                    try {
                        f_2 decompressed = new f_2();
                        decompressed.N(gzipSource);
                        buffer = decompressed;
                    } catch (Throwable thrown) {
                        failure = thrown;
                        throw thrown;
                    } finally {
                        f.u.a.a(gzipSource, failure);
                    }
                }

                c0 contentType = body != null ? body.contentType() : null;
                Charset charset;
                // Falls back to UTF-8 when there is no content type or it yields no charset.
                if (contentType == null || (charset = contentType.b(StandardCharsets.UTF_8)) == null) {
                    charset = StandardCharsets.UTF_8;
                }

                // Only a declared length of zero skips the callback.
                if (contentLength == null || contentLength.longValue() != 0L) {
                    String urlString = url.toString();
                    onJsonBody(response, urlString, buffer.clone().L(charset));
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
        // The generic cast is erased, so the original throwable leaves as it is, checked or not.
        throw (T) thrown;
    }
}
