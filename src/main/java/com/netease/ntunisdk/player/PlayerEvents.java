package com.netease.ntunisdk.player;

public class PlayerEvents {
}
