/*
 * Has no fields; an instance carries meaning only through its type.
 */
package com.ralteto.hub.bean;

public class LogoutEvent {
}
