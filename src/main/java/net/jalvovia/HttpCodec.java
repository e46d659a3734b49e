package net.jalvovia;

import d2.B_2;
import d2.D_2;

import java.net.ProtocolException;

import i2.f_2;
import r2.x_2;
import r2.z_2;

/**
 * Declares the steps of one request/response exchange: write headers, create a body, flush,
 * finish, then read response headers and open the body.
 */
public interface HttpCodec {
    /**
     * Declared to throw ProtocolException rather than return a body for some requests.
     */
    x_2 createRequestBody(B_2 request, long contentLength)
            throws ProtocolException;

    void writeRequestHeaders(B_2 request);

    void flush();

    D_2.a_2 readResponseHeaders(boolean expectContinue);

    long reportedContentLength(D_2 response);

    f_2 getConnection();

    z_2 openResponseBody(D_2 response);

    void finishRequest();

    void cancel();
}
