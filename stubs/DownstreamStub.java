// 替身：代替网关后面的下游服务（auth-service、outpatient-service、sdk-service、sys-service、oss），
// 这些服务在此无法获得。它把收到的请求原样回答：方法、路径以及 tenantId 和 userId 请求头。
// 启动：java stubs/DownstreamStub.java 9100
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Answers every path on localhost with status 200 and a one-line UTF-8 echo; an absent header
 * prints as null.
 */
public class DownstreamStub {
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9100;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            String body = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath()
                    + " tenantId=" + exchange.getRequestHeaders().getFirst("tenantId")
                    + " userId=" + exchange.getRequestHeaders().getFirst("userId") + "\n";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.out.println("DownstreamStub listening on localhost:" + port);
    }
}
