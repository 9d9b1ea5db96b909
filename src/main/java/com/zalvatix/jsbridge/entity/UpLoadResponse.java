package com.zalvatix.jsbridge.entity;

/**
 * The empty data of a failed face capture's answer.
 */
public class UpLoadResponse {
}
