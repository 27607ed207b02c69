package com.netease.nimlib.push.schedule;

public class LinkProber {
}
