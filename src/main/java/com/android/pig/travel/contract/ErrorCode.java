package com.android.pig.travel.contract;

/**
 * Result codes and user-facing messages. Several codes share one message, so compare getCode()
 * rather than the text.
 */
public enum ErrorCode {

    /**
     * 处理完成
     */
    SUCCESS(0, "成功"),
    ERROR_SYSTEM(1, "系统错误"),
    // 用户登录密码错误
    ERROR_PWD(2, "密码错误"),
    ERROR_LOGINNAME_NOT_EXIST(3, "用户名不存在"),
    ERROR_EMAIL_EXIST(4, "此email已注册"),
    ERROR_MOBILE_EXIST(5, "此手机号码已注册"),

    ERROR_File_UPLOAD(6, "上传失败"),
    ERROR_WECHANT_AUTH(9, "微信授权失败"),

    // 网络不可用
    Code_Network_Unavaiable(-800, "哎呀，网络出问题了"),
    // 网络错误
    Code_Canceled(-801, "网络异常"),
    // incorrect param passed to request
    Code_Request_ParamErr(-802, "哎呀，网络出问题了"),
    // http 请求 - http response header received invalid html
    Code_Received_Html(-803, "网络异常"),
    // http 请求 - http 请求格式错误
    Code_Http_MalformedURLErr(-820, "哎呀，网络出问题了"),
    // http 请求 - http 协议错误
    Code_Http_Client_ProtocolErr(-821, "哎呀，网络出问题了"),
    // http 请求 - http 连接超时
    Code_Http_Connect_TimeOut(-822, "请求超时"),
    // http 请求 - http SocketTimeoutException 超时
    Code_Http_Socket_Timeout(-823, "请求超时"),
    // http 请求 - http ConnectException
    Code_Http_ConnectErr(-824, "服务器错误"),
    // http 请求 - http SocketException
    Code_Http_SocketErr(-825, "哎呀，网络出问题了"),
    // http 请求 - http 联接异常
    Code_Http_IOErr(-826, "哎呀，网络出问题了"),
    // http 请求 - http 其他异常
    Code_Http_Err(-827, "服务器错误"),
    // http 请求 - http 返回值为空
    Code_Http_EntityNull(-840, "服务器错误"),
    // http 请求 - http 返回值为空
    Code_Http_ResponseNull(-841, "哎呀，网络出问题了"),
    // http 请求 - http 服务器返回值不是 200
    Code_Http_NOT_200(-842, "服务器错误"),
    /**
     * These empty-result cases are still non-zero, so they arrive through onEvent like failures.
     */
    Code_N0_Search_Result(-8548, "没有找到相关玩法"),
    Code_N0_Message(-8549, "没有相关消息"),
    Code_N0_Order(-8550, "没有订单"),
    // Need Login
    Code_Need_Login(-8551, "请登录"),

    /**
     * protobuf错误
     */
    ERROR_NO_Id(1001, "不存在的命令字"),
    ERROR_NO_EXCUTE(1002, "不存在的处理类"),
    ERROR_IO_EXCEPITON(1003, "哎呀，网络出问题了"), // IO异常

    // 账号错误
    ERROR_TOKEN_EXPIRE(1006, "身份已失效，请重新登录"),
    ERROR_NOT_LOGIN(1007, "无效身份，请重新登录");


    /**
     * There is no lookup from an int back to a constant. Callers compare against getCode().
     */
    ErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    private int code;
    private String message;

    public final int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

}
