/*
 * Empty class that declares no fields, constructors or methods.
 */
package com.priberen.waa.live.http;

public class HttpConfig {
}
