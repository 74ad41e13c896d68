package http;

import df.y;
import df.z_2;

import java.net.ProtocolException;

import te.c0_2;
import te.x_2;

/** Encodes HTTP requests and decodes HTTP responses. */
public interface HttpCodec {
  /**
   * contentLength is the request body length; CallServerInterceptor passes request.d.a().
   */
  y createRequestBody(x_2 request, long contentLength);

  void writeRequestHeaders(x_2 request) throws ze.a_2;

  void flushRequest();

  void finishRequest();

  /** Returns a builder for the response headers. */
  c0_2.a_2 readResponseHeaders(boolean expectContinue) throws ProtocolException;

  /**
   * Used with openResponseBody to size the response body source.
   */
  long reportedContentLength(c0_2 response);

  z_2 openResponseBody(c0_2 response);

  void cancel();

  we.e_2 connection();
}
