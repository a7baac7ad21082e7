package com.eltavel.gateway.config;

import com.eltavel.gateway.constant.GatewayCodeEnum;
import com.eltavel.gateway.constant.PatternConstant;
import com.eltavel.gateway.exception.BusinessException;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cloud.gateway.filter.GatewayFilterChain;
import org.springframework.cloud.gateway.filter.GlobalFilter;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.Ordered;
import org.springframework.http.server.reactive.ServerHttpRequest;
import org.springframework.util.CollectionUtils;
import org.springframework.web.server.ServerWebExchange;

import reactor.core.publisher.Mono;

@Configuration
public class AuthCheckFilter implements Ordered, GlobalFilter {
    private Logger log = LoggerFactory.getLogger(AuthCheckFilter.class);

    private static final String HEAD_TOKEN_KEY ="detailToken";
    private static final String TENANT_ID="tenantId";
    private static final String USER_ID="userId";


    @Override
    public Mono<Void> filter(ServerWebExchange exchange, GatewayFilterChain chain) {
        ServerHttpRequest serverHttpRequest = exchange.getRequest();
        ServerHttpRequest.Builder mutate = serverHttpRequest.mutate();
        // Only the path is matched, so a query string never affects the whitelist check.
        String requestUrl = serverHttpRequest.getURI().getPath();
        log.info("=====================================================================================================================");
        log.info("当前完整请求【{}】：{}",serverHttpRequest.getMethodValue(), serverHttpRequest.getURI());
        log.info("当前模块请求：{}",requestUrl);


        // 校验是否为不需要身份校验的地址
        if (judgeUrl(requestUrl)) {
            return chain.filter(exchange);
        }
        // get returns null when a header is absent; CollectionUtils.isEmpty treats null and an
        // empty list alike.
        List<String> tenantIds = serverHttpRequest.getHeaders().get(TENANT_ID);
        List<String> userIds = serverHttpRequest.getHeaders().get(USER_ID);
        serverHttpRequest.getHeaders().get(HEAD_TOKEN_KEY);
        // Tenant is checked first, so a request missing both headers fails with G_005; the
        // exception is thrown directly rather than returned as an error Mono.
        if(CollectionUtils.isEmpty(tenantIds)){
            throw new BusinessException(GatewayCodeEnum.TENANT_ID_IS_NOT_NULL.getCode(),GatewayCodeEnum.TENANT_ID_IS_NOT_NULL.getName());
        }
        if(CollectionUtils.isEmpty(userIds)){
            throw new BusinessException(GatewayCodeEnum.USER_ID_IS_NOT_NULL.getCode(),GatewayCodeEnum.USER_ID_IS_NOT_NULL.getName());
        }
        return chain.filter(exchange.mutate()
                .request(mutate.build()).build());

    }

    @Override
    public int getOrder() {
        return 0;
    }

    /**
     * 判断当前URL是否无需权限校验组
     */
    private boolean judgeUrl(String url){
        for(String s : PatternConstant.GATEWAY_EXCLUDE_URL){
            if(s.contains("/**")){
                s=s.replace("/**","");
                // 通配地址按前缀匹配
                if(url.startsWith(s)){
                    return true;
                }
                continue;
            }
            if(url.equals(s)){
                return true;
            }
        }
        return false;
    }

}
