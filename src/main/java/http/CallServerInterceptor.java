package http;

import df.q_2;
import df.t_2;
import df.u_2;
import df.y;
import df.z_2;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.logging.Logger;

import te.c0_2;
import te.r_2;
import te.x_2;

import xe.f_2;
import xe.g_2;

/** Writes the request to the server and reads its response. */
public final class CallServerInterceptor implements r_2 {
  public final boolean forWebSocket;

  public CallServerInterceptor(boolean forWebSocket) {
    this.forWebSocket = forWebSocket;
  }

  @Override public final c0_2 a(f_2 chain) {
    // Every throwable, checked or not, leaves through sneakyThrow.
    try {
      we.c_2 exchange = chain.c;
      if (exchange == null) {
        // This interceptor needs an exchange on the chain; without one it throws.
        throw new IllegalStateException();
      }
      x_2 request = chain.e;

      // Taken before headers are written; stored as k on the response builder, with l taken after.
      long sentRequestMillis = System.currentTimeMillis();

      try {
        exchange.b.getClass();
        exchange.d.writeRequestHeaders(request);
        exchange.b.getClass();
      } catch (IOException e) {
        exchange.b.getClass();
        // Each I/O failure goes through exchange.d(e) before being rethrown.
        exchange.d(e);
        throw e;
      }

      boolean responseHeadersStarted = false;
      c0_2.a_2 responseBuilder = null;
      // A body is sent only when the check on request.b passes and request.d is non-null.
      if (e1.a_2.l(request.b) && request.d != null) {
        // If there's a "Expect: 100-continue" header on the request, wait for a "HTTP/1.1 100
        // Continue" response before transmitting the request body. If we don't get that, return
        // what we did get (such as a 4xx response) without ever transmitting the request body.
        if ("100-continue".equalsIgnoreCase(request.a("Expect"))) {
          try {
            // The codec may throw IOException without declaring it.
            if (false) {
              throw (IOException) null;
            }
            exchange.d.flushRequest();
          } catch (IOException e) {
            exchange.b.getClass();
            exchange.d(e);
            throw e;
          }
          exchange.b.getClass();
          // A null builder means the server agreed to continue; a non-null one holds the early
          // response.
          responseBuilder = exchange.c(true);
          responseHeadersStarted = true;
        }

        if (responseBuilder == null) {
          // Write the request body if the "Expect: 100-continue" expectation was met.
          request.d.getClass();
          exchange.e = false;
          long contentLength = request.d.a();
          exchange.b.getClass();
          y requestBodyOut = exchange.d.createRequestBody(request, contentLength);
          we.c_2.a_2 requestBodySink = exchange.new a_2(requestBodyOut, contentLength);
          Logger logger = q_2.a;
          t_2 bufferedRequestBody = new t_2(requestBodySink);
          request.d.d(bufferedRequestBody);
          // Closing the buffered sink pushes out the last buffered bytes.
          bufferedRequestBody.close();
        } else {
          // On this path the request body is never sent.
          exchange.a.c(exchange, true, false, null);
          if (exchange.b().h == null) {
            exchange.d.connection().h();
          }
        }
      } else {
        exchange.a.c(exchange, true, false, null);
      }

      try {
        if (false) {
          throw (IOException) null;
        }
        exchange.d.finishRequest();
      } catch (IOException e) {
        exchange.b.getClass();
        exchange.d(e);
        throw e;
      }
      // True only when headers were already read during the 100-continue wait.
      if (!responseHeadersStarted) {
        exchange.b.getClass();
      }
      if (responseBuilder == null) {
        responseBuilder = exchange.c(false);
      }
      responseBuilder.a = request;
      responseBuilder.e = exchange.b().f;
      responseBuilder.k = sentRequestMillis;
      responseBuilder.l = System.currentTimeMillis();
      c0_2 response = responseBuilder.a();
      int code = response.s;
      // Retried once only; a second 100 is returned as the response.
      if (code == 100) {
        // server sent a 100-continue even though we did not request one.
        // try again to read the actual response
        responseBuilder = exchange.c(false);

        responseBuilder.a = request;
        responseBuilder.e = exchange.b().f;
        responseBuilder.k = sentRequestMillis;
        responseBuilder.l = System.currentTimeMillis();
        response = responseBuilder.a();

        code = response.s;
      }

      exchange.b.getClass();

      // Only a WebSocket 101 gets the empty body; every other response gets one from the codec.
      if (forWebSocket && code == 101) {
        // Connection is upgrading; give it an empty response body.
        c0_2.a_2 builder = new c0_2.a_2(response);
        builder.g = ue.c_2.d;
        response = builder.a();
      } else {
        c0_2.a_2 builder = new c0_2.a_2(response);
        g_2 body;
        try {
          if (false) {
            throw (IOException) null;
          }
          exchange.b.getClass();
          String contentType = response.a("Content-Type");
          long contentLength = exchange.d.reportedContentLength(response);
          z_2 rawSource = exchange.d.openResponseBody(response);
          we.c_2.b_2 source = exchange.new b_2(rawSource, contentLength);
          Logger logger = q_2.a;
          u_2 bufferedSource = new u_2(source);
          body = new g_2(contentType, contentLength, bufferedSource);
        } catch (IOException e) {
          exchange.b.getClass();
          exchange.d(e);
          throw e;
        }
        builder.g = body;
        response = builder.a();
      }

      // Compared case-insensitively, so "Close" also matches.
      if ("close".equalsIgnoreCase(response.q.a("Connection"))
          || "close".equalsIgnoreCase(response.a("Connection"))) {
        exchange.d.connection().h();
      }

      // 204 and 205 must carry no body; for example, 204 with a length of 12 throws.
      if ((code == 204 || code == 205) && response.w.a() > 0L) {
        throw new ProtocolException(
                "HTTP " + code + " had non-zero Content-Length: " + response.w.a());
      }
      return response;
    } catch (Throwable t) {
      // Lets IOException leave a() without a throws clause.
      throw sneakyThrow(t);
    }
  }

  /** Rethrows any throwable, checked or not, without declaring it. */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is unchecked and erased, so the original throwable is thrown unchanged.
    throw (T) thrown;
  }
}
