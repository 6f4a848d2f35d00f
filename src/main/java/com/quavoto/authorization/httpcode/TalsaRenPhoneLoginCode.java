/*
 * Declares a public class whose body is empty, with no members.
 */
package com.quavoto.authorization.httpcode;

public class TalsaRenPhoneLoginCode {

}
