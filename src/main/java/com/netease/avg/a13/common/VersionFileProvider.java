/*
 * Extends androidx FileProvider without adding or overriding any member.
 */
package com.netease.avg.a13.common;

import androidx.core.content.FileProvider;

public class VersionFileProvider extends FileProvider {
}
