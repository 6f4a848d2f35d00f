/*
 * Declares no methods, so implementing it adds only a type.
 */
package com.bh.sdk;

public interface ITestin {
}
