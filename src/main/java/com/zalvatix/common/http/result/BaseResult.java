/*
 * Filled by RequestExecutor; absent keys leave success false and code and message as empty
 * strings.
 */
package com.zalvatix.common.http.result;

/**
 * The envelope every answer carries: success, and the backend's code and message.
 */
public class BaseResult {

    public boolean success;

    public String code;

    public String message;
}
