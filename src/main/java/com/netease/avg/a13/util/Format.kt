package com.netease.avg.a13.util

/** Pads 0–9 to two digits ("05"), as ExtendKt.format does; for countdown fields. */
fun Long.format(): String = ExtendKt.format(this)

fun Int.format(): String = ExtendKt.format(this.toLong())

@JvmName("formatLong")
fun format(time: Long): String = ExtendKt.format(time)

@JvmName("formatInt")
fun format(time: Int): String = ExtendKt.format(time.toLong())
