package com.lt.plugin.gtpush.model;

public class BadgeConfig {
    public int badge;
}
