/*
 * Pairs each gateway error with a code string and a message that AuthCheckFilter passes into
 * BusinessException; the filter raises only G_004 and G_005.
 */
package com.eltavel.gateway.constant;

public enum  GatewayCodeEnum {
    TOKEN_TIME_OUT("G_001","TOKEN有效期已过，请重新获取"),
    REQUEST_HAVE_NOT_TOKEN("G_002","请求没有有效TOKEN，请检查"),
    REQUEST_TOKEN_IS_BLANK("G_003","TOKEN为空，请传入有效TOKEN"),
    USER_ID_IS_NOT_NULL("G_004","userId不能为空"),
    TENANT_ID_IS_NOT_NULL("G_005","tenantId不能为空"),
    ;
    private  String code;
    private  String name;

    GatewayCodeEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }
    /**
     * This constructor leaves code and name null.
     */
    GatewayCodeEnum() {
    }



    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
