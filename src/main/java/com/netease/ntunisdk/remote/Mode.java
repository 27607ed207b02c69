/*
 * An empty class with no fields, methods or constructors of its own.
 */
package com.netease.ntunisdk.remote;

public class Mode {
}
