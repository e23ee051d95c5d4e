/*
 * Enumerates two HTTP request methods, GET and POST, and nothing more.
 */
package com.priberen.waa.live.http;

public enum HttpMethod {

    GET,
    POST
}
