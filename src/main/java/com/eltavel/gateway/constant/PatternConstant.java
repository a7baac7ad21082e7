/*
 * Holds the request paths that AuthCheckFilter lets through without checking the tenantId and
 * userId headers.
 */
package com.eltavel.gateway.constant;

public class PatternConstant {
    //  网关无需身份校验地址
    public static String[] GATEWAY_EXCLUDE_URL ={
            "/auth-service/login",
            "/auth-service/sysUser/getVerCode",
            "/auth-service/oauth/authorize",
            "/auth-service/oauth/token",
            "/auth-service/oauth/token",
            //(前台)门诊支付回调接口
            "/outpatient-service/outPay/v1/paymentCallback",
            //(前台)门诊退款回调接口
            "/outpatient-service/outPay/v1/refundCallback",
            //门诊当天挂号信息统计
            "/outpatient-service/wechat/stat/select",
            //HIS处方信息发送至药品配送系统
            "/sdk-service/medicationDeliveryOrder/receiveMedicationDeliveryOrder",
            //第三方系统访问SDK
            "/sdk-service/",
            //查询通告
            "/sys-service/sysNotice/select",
            //确认收货/收货拒绝
            "/sys-service/sysDrug/pharmacyOut/update/status",
            //医生信息查询
            "/sys-service/sysDoctor/doctorById",
            "/sys-service/sysDict/value/select",
            "/sys-service/drug/drugIdDetails",
            "/sys-service/drug/drugIds",
            "/sys-service/drug/drugInternalCodes",
            "/sys-service/sysDrug/pharmacyOut/search/byIds",
            "/sys-service/sysDrug/pharmacyOut/sdkSearch",
            "/sys-service/sysDrug/pharmacyOut/search",
            "/sys-service/sysDrug/pharmacy/storage/queryList",
            "/sys-service/sysDepartment/selectDeptList",
            //风险评估设备接口等
            "/sdk-service/outBloodSugarResult/getBloodSugarResult",
            "/sdk-service/outBloodSugarResult/deleteBloodSugarResult",
            "/sdk-service/**",
            //  OSS
            "/oss/**",
    };

}
