package com.zalvatix.common.http.builder;

/**
 * A request's parameters: its public fields are sent by their names.
 */
public interface RequestBuilder {
}
