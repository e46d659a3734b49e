/*
 * Declares the steps for writing one HTTP request and reading its response over a connection. It
 * uses OkHttp request and response types, and Okio sinks and sources carry the bodies.
 */
package net.jalvovia;

import okhttp3.Request;
import okhttp3.Response;

import java.net.ProtocolException;

import okhttp3.internal.connection.RealConnection;
import okio.Sink;
import okio.Source;

public interface HttpCodec {
    Sink createRequestBody(Request request, long contentLength)
            throws ProtocolException;

    void writeRequestHeaders(Request request);

    void flush();

    Response.Builder readResponseHeaders(boolean expectContinue);

    long reportedContentLength(Response response);

    RealConnection getConnection();

    Source openResponseBody(Response response);

    void finishRequest();

    void cancel();
}
