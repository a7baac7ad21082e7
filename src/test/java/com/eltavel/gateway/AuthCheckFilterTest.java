/*
 * Boots the full application on a random port and checks over real HTTP which requests are let
 * through or refused before routing. One local JDK HttpServer is started before the Spring
 * context, and its address is registered as the uri of all five services. It echoes the path it
 * received plus the tenantId and userId headers, so each assertion shows the forwarded path and
 * the identity. Refused requests come back as a 5xx JSON body whose message names the missing
 * header.
 */
package com.eltavel.gateway;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.reactive.server.WebTestClient;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class AuthCheckFilterTest {
    private static HttpServer downstream;

    @Autowired
    private WebTestClient client;

    @DynamicPropertySource
    static void routes(DynamicPropertyRegistry registry) throws IOException {
        // 下游回显收到的路径与身份请求头
        downstream = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // An absent header concatenates as "null", so a request without identity reads like
        // "/login null null".
        downstream.createContext("/", exchange -> {
            byte[] body = (exchange.getRequestURI().getPath() + " " + exchange.getRequestHeaders().getFirst("tenantId")
                    + " " + exchange.getRequestHeaders().getFirst("userId")).getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        downstream.start();
        // Port 0 lets the OS pick a free port, so the real port is read back after binding.
        String uri = "http://localhost:" + downstream.getAddress().getPort();
        // Every route points at this same server, so a response proves only the forwarded path and
        // headers, not which service was chosen.
        for (String service : new String[]{"auth-service", "outpatient-service", "sdk-service", "sys-service", "oss"}) {
            registry.add(service + ".uri", () -> uri);
        }
    }

    @AfterAll
    static void stop() {
        downstream.stop(0);
    }

    /**
     * Headers come as alternating name, value pairs; an odd count throws
     * ArrayIndexOutOfBoundsException on headers[i + 1].
     */
    private WebTestClient.ResponseSpec get(String path, String... headers) {
        WebTestClient.RequestHeadersSpec<?> request = client.get().uri(path);
        for (int i = 0; i < headers.length; i += 2) {
            request = request.header(headers[i], headers[i + 1]);
        }
        return request.exchange();
    }

    @Test
    void whitelistedPathsPassWithoutIdentity() {
        get("/auth-service/login").expectBody(String.class).isEqualTo("/login null null");
        get("/sdk-service/a/b").expectBody(String.class).isEqualTo("/a/b null null");
        get("/oss/file/1").expectBody(String.class).isEqualTo("/file/1 null null");
        // 精确条目只匹配本身，不按前缀放行
        get("/auth-service/login/x").expectStatus().is5xxServerError()
                .expectBody().jsonPath("$.message").isEqualTo("tenantId不能为空");
    }

    /**
     * tenantId is reported before userId, so supplying only tenantId surfaces the userId error.
     */
    @Test
    void missingIdentityHeadersAreRefused() {
        get("/sys-service/sysUser/list").expectStatus().is5xxServerError()
                .expectBody().jsonPath("$.message").isEqualTo("tenantId不能为空");
        get("/sys-service/sysUser/list", "tenantId", "t1").expectStatus().is5xxServerError()
                .expectBody().jsonPath("$.message").isEqualTo("userId不能为空");
    }

    /**
     * "/outpatient-service/outPay/list" arrives as "/outPay/list", so the first path segment is
     * removed before forwarding.
     */
    @Test
    void identifiedRequestReachesServiceWithPrefixStripped() {
        get("/outpatient-service/outPay/list", "tenantId", "t1", "userId", "u1")
                .expectStatus().isOk().expectBody(String.class).isEqualTo("/outPay/list t1 u1");
    }
}
