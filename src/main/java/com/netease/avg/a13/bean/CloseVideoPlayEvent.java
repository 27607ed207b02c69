/*
 * Declares an empty class with no fields or methods, so only its type carries any meaning.
 */
package com.netease.avg.a13.bean;

public class CloseVideoPlayEvent {

}
